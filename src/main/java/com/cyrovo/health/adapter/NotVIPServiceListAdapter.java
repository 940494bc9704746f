/*
 * Binds Items entries (icon, name and content) to vipservice_false_item rows in a RecyclerView,
 * using the caller's list by reference. Clicks and long presses go to a single OnItemClickLitener
 * with the row's layout position at the moment of the tap. addData only reports an insert, so the
 * caller must already have added the item to the shared list. removeData removes the item itself
 * and then reports the change.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.bean.Items;
import com.cyrovo.health.utils.Image;
import com.cyrovo.common.widget.RoundImageView;

import java.util.List;

public class NotVIPServiceListAdapter extends RecyclerView.Adapter<NotVIPServiceListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<Items> itemses;

    /**
     * Nothing is inserted here, so the item must already be at that position in the list for the
     * count and the data to agree.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * Removes from the shared list, so the caller sees it shrink; the position must be within
     * range.
     */
    public void removeData(int position) {
        itemses.remove(position);
        notifyItemRemoved(position);
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Read at bind time, so a listener set after rows are bound reaches only rows bound later.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public NotVIPServiceListAdapter(Context context, List<Items> itemses) {
        this.context = context;
        this.itemses = itemses;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NotVIPServiceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.vipservice_false_item, parent, false);
        NotVIPServiceListAdapter.ViewHolder holder = new NotVIPServiceListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NotVIPServiceListAdapter.ViewHolder holder, final int position) {
        // The context is cast to Activity, so an adapter built with any other context fails here
        // with ClassCastException.
        Image.headDisplayImageByApi((Activity) context, itemses.get(position).getIcon(), holder.img);
        holder.name.setText(itemses.get(position).getName());
        // The item's content text is shown in the lower text view, named times.
        holder.times.setText(itemses.get(position).getContent());
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The position is taken at click time, so it follows the row when inserts or
                    // removals have moved it since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Consuming the long press keeps a normal click from following it.
                    return true;
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return itemses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView img;
        public TextView name, times;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView) itemView.findViewById(R.id.vipservicelistview_item_img);
            name = (TextView) itemView.findViewById(R.id.vipservicelistview_item_text_up);
            times = (TextView) itemView.findViewById(R.id.vipservicelistview_item_text_down);
        }
    }

}
