/*
 * Lists growth measurements (weight, height and head size) per test date in a RecyclerView. Row
 * taps go to an OnGrownItemClick listener as adapter positions. setGrownData must run before the
 * RecyclerView lays out, because counting and binding read the list with no null check, and
 * setOnGrownItemClick must run before any tap. updateDataItem edits matching entries in place in
 * the list the caller passed in, so the caller's list sees the new values.
 */
package com.cyrovo.childcare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.bean.GrownDataBean;

import java.util.List;

public class GrownDataAdapter extends RecyclerView.Adapter<GrownDataAdapter.GrownViewHolder> {

    private Context context;
    private List<GrownDataBean> grownData;
    private LayoutInflater inflater;

    public GrownDataAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Finds the first entry whose test date equals dataItem's, copies its weight, hcf and height
     * onto that entry, and refreshes that row. The date acts as the key, so dataItem itself is
     * never added to the list.
     */
    public void updateDataItem(GrownDataBean dataItem) {
        int changePosition = 0;
        for (int i = 0; i < grownData.size(); i++) {
            GrownDataBean data = grownData.get(i);
            // Dates are compared as plain strings, so both sides must use exactly the same format
            // to match.
            if (data.getTestDate().equals(dataItem.getTestDate())) {
                changePosition = i;
                data.setWeight(dataItem.getWeight());
                data.setHcf(dataItem.getHcf());
                data.setHeight(dataItem.getHeight());
                break;
            }
        }
        notifyItemChanged(changePosition);
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setGrownData(List<GrownDataBean> grownData) {
        this.grownData = grownData;
        notifyDataSetChanged();
    }

    /**
     * Called from every row click.
     */
    private OnGrownItemClick onGrownItemClick;

    public void setOnGrownItemClick(OnGrownItemClick listener) {
        onGrownItemClick = listener;
    }

    @Override
    public GrownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item's layout params; the
        // RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.grown_data_item, parent, false);
        return new GrownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GrownViewHolder holder, int position) {
        GrownDataBean dataBean = grownData.get(position);
        // A value of zero or less shows --- instead of a number. A positive weight is formatted
        // through the weight_show string resource.
        holder.tvWeight.setText((dataBean.getWeight() <= 0) ?
                "---":String.format(context.getResources().getString(R.string.weight_show), dataBean.getWeight()));
        holder.tvHeight.setText((dataBean.getHeight() <= 0)?
                "---":String.format(context.getResources().getString(R.string.height_show), dataBean.getHeight()));
        holder.tvHead.setText((dataBean.getHcf() <= 0) ?
                "---":String.format(context.getResources().getString(R.string.height_show), dataBean.getHcf()));
        holder.tvTestTime.setText(dataBean.getTestDate());
        // Only the last row shows the trailing spacer. The else branch hides it again because
        // holders are recycled.
        if(position == grownData.size()-1){
            holder.last_one_space.setVisibility(View.VISIBLE);
        }else {
            holder.last_one_space.setVisibility(View.GONE);
        }
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // getAdapterPosition is read at click time rather than using the bound position,
                // so the index follows later inserts or removals without a rebind. It can be
                // RecyclerView.NO_POSITION (-1) while a row is being removed.
                onGrownItemClick.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return grownData.size();
    }

    class GrownViewHolder extends RecyclerView.ViewHolder {
        public TextView tvHead;
        public TextView tvHeight;
        public TextView tvWeight;
        public TextView tvTestTime;
        public LinearLayout llItem;
        public View last_one_space;

        public GrownViewHolder(View view) {
            super(view);
            tvHead = (TextView) view.findViewById(R.id.tv_growndataitem_head);
            tvHeight = (TextView) view.findViewById(R.id.tv_growndataitem_height);
            tvWeight = (TextView) view.findViewById(R.id.tv_growndataitem_weight);
            tvTestTime = (TextView) view.findViewById(R.id.tv_growndataitem_time);
            llItem = (LinearLayout) view.findViewById(R.id.ll_growndataitem_item);
            last_one_space = view.findViewById(R.id.last_one_space);
        }

    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnGrownItemClick {
        void onItemClick(int position);
    }

}
