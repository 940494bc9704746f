/*
 * Shows a list of items, each with an icon loaded through Image and a name. The caller supplies
 * the list through setItemses and may register a listener through setOnItemClickLitener. Rows get
 * click and long-click handlers only if that listener is set before they bind. The context passed
 * to the constructor must be an Activity, because binding casts it to one.
 */
package com.cyrovo.vip.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.utils.Image;

import java.util.List;

public class PreDiagnoseListAdapter extends RecyclerView.Adapter<PreDiagnoseListAdapter.ViewHolder>{
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied. It is null until setItemses is called, and getItemCount
     * treats null as zero rows.
     */
    private List<Items> itemses;
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PreDiagnoseListAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setItemses(List<Items> itemses){
        this.itemses = itemses;
        notifyDataSetChanged();
    }

    @Override
    public PreDiagnoseListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = layoutInflater.inflate(R.layout.acceptgridview_item, parent,
                false);
        PreDiagnoseListAdapter.ViewHolder holder = new PreDiagnoseListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PreDiagnoseListAdapter.ViewHolder holder, int pos) {
        Image.headDisplayImageByApi((Activity) context,itemses.get(pos).getIcon(),holder.img);
        holder.name.setText(itemses.get(pos).getName());
        // With no listener set, bound rows get no handlers, and they keep none until they are
        // bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of being captured at bind, so it
                    // stays correct after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view's normal click
                    // handling may still follow it.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemses == null? 0 : itemses.size() ;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView img;
        private TextView name;
        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.accept_gridview_item_img);
            name = (TextView) itemView.findViewById(R.id.accept_gridview_item_tv);
        }
    }
}
