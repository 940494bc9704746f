/*
 * Binds Items entries (icon and name) to acceptgridview_item cells in a RecyclerView, using the
 * caller's list by reference. Clicks and long presses go to a single OnItemClickLitener with the
 * cell's layout position at the moment of the tap. addData only reports an insert, so the caller
 * must already have added the item to the shared list. removeData removes the item and then
 * reports the change.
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

public class PreDiagnoseListAdapter extends RecyclerView.Adapter<PreDiagnoseListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<Items> itemses;

    /**
     * Nothing is inserted here, so the item must already be at that position in the list.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * Removes from the shared list the caller passed in; the position must be within range.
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
     * Checked at bind time, so only cells bound after the listener is set get click handlers.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PreDiagnoseListAdapter(Context context, List<Items> itemses) {
        this.context = context;
        this.itemses = itemses;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public PreDiagnoseListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.acceptgridview_item, parent, false);
        PreDiagnoseListAdapter.ViewHolder holder = new PreDiagnoseListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PreDiagnoseListAdapter.ViewHolder holder, final int position) {
        // The context is cast to Activity, so the adapter needs an Activity context or binding
        // throws ClassCastException.
        Image.headDisplayImageByApi((Activity) context, itemses.get(position).getIcon(), holder.img);
        holder.name.setText(itemses.get(position).getName());
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Taking the layout position at click time keeps it right after other cells
                    // are inserted or removed without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // still fire when the finger is lifted, after onItemLongClick has run.
                    return false;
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
            img = (RoundImageView) itemView.findViewById(R.id.accept_gridview_item_img);
            name = (TextView) itemView.findViewById(R.id.accept_gridview_item_tv);
        }
    }

}
