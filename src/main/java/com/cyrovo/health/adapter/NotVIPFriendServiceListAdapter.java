/*
 * Binds FamilyItems entries (icon, name and content) to vipservice_true_item rows in a
 * RecyclerView, using the caller's list by reference. Clicks and long presses go to a single
 * OnItemClickLitener with the row's layout position at the moment of the tap. addData only reports
 * an insert, so the caller must already have put the item into the shared list. removeData removes
 * the item itself and then reports the change.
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
import com.cyrovo.health.bean.FamilyItems;
import com.cyrovo.health.utils.Image;
import com.cyrovo.common.widget.RoundImageView;

import java.util.List;

public class NotVIPFriendServiceListAdapter extends RecyclerView.Adapter<NotVIPFriendServiceListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<FamilyItems> itemses;

    /**
     * Nothing is inserted here, so the item must already sit at that position in the list, or the
     * reported count and the data disagree.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * Removes from the shared list, so the caller's list shrinks as well; the position must be
     * within range.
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

    public NotVIPFriendServiceListAdapter(Context context, List<FamilyItems> itemses) {
        this.context = context;
        this.itemses = itemses;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NotVIPFriendServiceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.vipservice_true_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NotVIPFriendServiceListAdapter.ViewHolder holder, final int position) {
        // The context is cast to Activity, so the adapter must be built with an Activity context
        // or binding throws ClassCastException.
        Image.headDisplayImageByApi((Activity) context, itemses.get(position).getIcon(), holder.img);
        holder.name.setText(itemses.get(position).getName());
        holder.content.setText(itemses.get(position).getContent());
        // Handlers are attached only when a listener exists; a recycled row keeps any handlers set
        // in an earlier bind.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The position is read at click time instead of using the bound position, so
                    // it stays right when inserts or removals shift rows without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire on release.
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
        public TextView name, friend, remind,content;


        public ViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView) itemView.findViewById(R.id.vipservice_true_item_img);
            name = (TextView) itemView.findViewById(R.id.vipservice_true_item_text);
            friend = (TextView) itemView.findViewById(R.id.vipservice_true_item_warn);
            remind = (TextView) itemView.findViewById(R.id.vipservice_true_item_remind);
            content=(TextView)itemView.findViewById(R.id.vipservice_true_item_content);
        }
    }

}
