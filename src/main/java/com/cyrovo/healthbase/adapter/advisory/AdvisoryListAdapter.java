/*
 * Paged version of the consultation list, built on the refresh library's BaseRecyclerAdapter,
 * which asks for rows through getAdapterItemCount and the three-argument create and bind methods.
 * Rows come from advisory_list_item and show the same fields as the plain adapter, but the
 * "useful" count text is also coloured by support status. Page math uses a fixed page size of 8:
 * getLastPageIndex is the number of pages the loaded items fill. Row taps go to the
 * OnAdvisoryItemClicked listener, then the item is marked read and its row redrawn.
 */
package com.cyrovo.healthbase.adapter.advisory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.advisory.AdvisoryItem;
import com.cyrovo.healthbase.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:问诊列表通用适配器
 */

public class AdvisoryListAdapter extends BaseRecyclerAdapter<AdvisoryListAdapter.AdvisoryViewHolder> {

    /**
     * setData swaps this reference for the caller's list, or for a new empty list when given null,
     * so it is never null after construction.
     */
    private List<AdvisoryItem> advisoryItems = new ArrayList<>();

    private Context context;
    private boolean isRecommended;

    private OnAdvisoryItemClicked advisoryItemClicked;

    /**
     * A float, so that the division in getLastPageIndex is not an integer division.
     */
    private float pageSize = 8.0f;

    public AdvisoryListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Unlike the plain adapter, this notifies right away, so the rows disappear.
     */
    public void clearAdvisoryItems() {
        advisoryItems.clear();
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and the current listener stays.
     */
    public void setAdvisoryItemClicked(OnAdvisoryItemClicked advisoryItemClicked) {
        if (advisoryItemClicked != null) {
            this.advisoryItemClicked = advisoryItemClicked;
        }
    }

    public int getPageSize() {
        return (int) pageSize;
    }

    public int getLastPageIndex() {
        // Rounds up, so a partly filled page counts. 17 items give 17/8 = 2.125, rounded up to 3;
        // 16 items give exactly 2; 0 items give 0.
        return (int) Math.ceil(getAdapterItemCount() / pageSize);
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public void setData(List<AdvisoryItem> advisoryItems, OnAdvisoryItemClicked advisoryItemClicked) {
        // The shortcut needs both lists non-null. With a null incoming list, the adapter's list
        // becomes empty.
        if (this.advisoryItems != null && advisoryItems != null) {
            // Equal sizes with the same id at every index returns early, without replacing the
            // listener. Two empty lists skip the loop and fall through to a full replace.
            if (this.advisoryItems.size() == advisoryItems.size()) {
                // Skip the update when the ids are the same as the current list
                for (int i = 0; i < this.advisoryItems.size(); i++) {
                    if (this.advisoryItems.get(i).getId() != advisoryItems.get(i).getId()) {
                        break;
                    } else if (i == this.advisoryItems.size() - 1) {
                        return;
                    }
                }
            }
        }
        this.advisoryItemClicked = advisoryItemClicked;
        // Stores the caller's list object itself, so the caller's later changes to it reach this
        // adapter.
        this.advisoryItems = advisoryItems != null ? advisoryItems : new ArrayList<AdvisoryItem>();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<AdvisoryItem> getAdvisoryItems() {
        return advisoryItems;
    }

    /**
     * Items already present (by equals) are removed before the append only when all of the
     * incoming batch is present, which moves them to the end. With a partial overlap the present
     * ones appear twice.
     */
    public void addAdvisoryData(List<AdvisoryItem> datas) {
        if (advisoryItems.containsAll(datas)) {
            advisoryItems.removeAll(datas);
        }
        advisoryItems.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Copies the contents into the current list instead of keeping the caller's list. An empty
     * argument empties the adapter, unlike the plain adapter.
     */
    public void setAdvisoryData(List<AdvisoryItem> datas) {

        advisoryItems.clear();
        advisoryItems.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public AdvisoryViewHolder getViewHolder(View view) {
        return new AdvisoryViewHolder(view);
    }

    @Override
    public AdvisoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new AdvisoryViewHolder(LayoutInflater.from(context).inflate(R.layout.advisory_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final AdvisoryViewHolder holder, int position, boolean isItem) {

        // The isItem flag is not read, so position is used directly as an index into
        // advisoryItems.
        final AdvisoryItem advisoryItem = advisoryItems.get(position);
        holder.tvGender.setText(TextUtil.getSexStr(advisoryItem.getSex()));
        holder.tvName.setText(advisoryItem.getName());
        holder.tvAge.setText(advisoryItem.getAge());
        holder.tvAdvisoryContent.setText(advisoryItem.getConsultContent());
        holder.tvHasRead.setText("阅读" + advisoryItem.getShowReadNum());
        holder.tvHasUseful.setText("有用" + advisoryItem.getShowSupportNum());

        // Any non-zero read status shows the primary colour and the pressed read icon.
        if (advisoryItem.getReadStatus() != 0) {
            holder.tvHasRead.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.ivReadStatus.setImageResource(R.drawable.advisory_read_press);
        } else {
            holder.tvHasRead.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.ivReadStatus.setImageResource(R.drawable.advisory_not_read);
        }

        // The recommended flag wins over the item's support status. In this branch the useful text
        // colour is not set, so it keeps whatever colour the holder last had.
        if (isRecommended) {
            holder.ivSupportStatus.setImageResource(R.drawable.advisory_not_useful);
        } else if (advisoryItem.getSupportStatus() != 0) {
            holder.tvHasUseful.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.ivSupportStatus.setImageResource(R.drawable.advisory_useful_press);
        } else {
            holder.tvHasUseful.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.ivSupportStatus.setImageResource(R.drawable.advisory_not_useful);
        }
        // Set on every bind, which replaces the listener from the holder's earlier item.
        holder.rlAdvisoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken when the click happens, because a bind-time position can
                // be stale after rows shift.
                int position = holder.getAdapterPosition();
                advisoryItemClicked.onAdvisoryItemClicked(position, advisoryItem.getId(), advisoryItem.getReplyTime());
                // Marks the item read in memory after the callback, and rebinds just this row so
                // the read colour and icon update.
                advisoryItem.setReadStatus(1);
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return advisoryItems == null ? 0 : advisoryItems.size();
    }

    /**
     * Looks up the row's views once so each bind can reuse them.
     */
    class AdvisoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvGender;
        TextView tvAge;
        TextView tvAdvisoryContent;
        TextView tvHasRead;
        TextView tvHasUseful;
        RelativeLayout rlAdvisoryItem;
        ImageView ivReadStatus;
        ImageView ivSupportStatus;

        public AdvisoryViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.advisory_item_name);
            tvGender = (TextView) itemView.findViewById(R.id.tv_advisory_item_gender);
            tvAge = (TextView) itemView.findViewById(R.id.tv_advisory_item_age);
            tvAdvisoryContent = (TextView) itemView.findViewById(R.id.advisory_item_content);
            tvHasRead = (TextView) itemView.findViewById(R.id.advisory_item_read);
            tvHasUseful = (TextView) itemView.findViewById(R.id.advisory_item_used);
            rlAdvisoryItem = (RelativeLayout) itemView.findViewById(R.id.rl_advisory_item);
            ivReadStatus = (ImageView) itemView.findViewById(R.id.advisory_item_read_img);
            ivSupportStatus = (ImageView) itemView.findViewById(R.id.advisory_item_used_img);
        }
    }

    public interface OnAdvisoryItemClicked {
        void onAdvisoryItemClicked(int position, long advisoryId, String replayTime);
    }
}
