/*
 * Shows a list of consultation items in a RecyclerView, one advisory_item row each, with name,
 * sex, age, question text, read and "useful" counts and their status icons. The item list is
 * filled by setData, which ignores a list whose ids match the current ones in order, by
 * setAdvisoryData, which swaps in a non-empty list, or by addAdvisoryData, which appends. Tapping
 * a row passes its position, id and reply time to the OnAdvisoryItemClicked listener, then marks
 * the item read and redraws that row. The isRecommended flag makes every row show the not-useful
 * icon, whatever the item's support status.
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

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.advisory.AdvisoryItem;
import com.cyrovo.healthbase.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:问诊列表通用适配器
 */

public class AdvisoryAdapter extends RecyclerView.Adapter<AdvisoryAdapter.AdvisoryViewHolder> {

    /**
     * Starts empty, but setData stores the caller's list as given, including null, and
     * getItemCount counts null as zero rows.
     */
    private List<AdvisoryItem> advisoryItems = new ArrayList<>();

    private Context context;
    private boolean isRecommended;

    private OnAdvisoryItemClicked advisoryItemClicked;

    public AdvisoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empties the list in place with no notify call, so rows already on screen stay until
     * something notifies the adapter.
     */
    public void clearAdvisoryItems() {
        advisoryItems.clear();
    }

    /**
     * A null argument is ignored and the earlier listener is kept.
     */
    public void setAdvisoryItemClicked(OnAdvisoryItemClicked advisoryItemClicked) {
        if (advisoryItemClicked != null) {
            this.advisoryItemClicked = advisoryItemClicked;
        }
    }


    /**
     * Nothing is notified here, so the flag only shows on rows bound after this call.
     */
    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    /**
     * The early return needs equal sizes and equal ids at every index. With current ids [3,5] and
     * new ids [3,5] it returns and keeps the old listener too; with [3,6] the loop breaks at i=1
     * and the list is replaced. Two empty lists never reach the return, because the loop body
     * never runs.
     */
    public void setData(List<AdvisoryItem> advisoryItems, OnAdvisoryItemClicked advisoryItemClicked) {
        if (this.advisoryItems != null && advisoryItems != null) {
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
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // reach this adapter.
        this.advisoryItems = advisoryItems;
        notifyDataSetChanged();
    }

    @Override
    public AdvisoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params while RecyclerView does the
        // attaching itself.
        return new AdvisoryViewHolder(LayoutInflater.from(context).inflate(R.layout.advisory_item, parent, false));
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<AdvisoryItem> getAdvisoryItems() {
        return advisoryItems;
    }

    @Override
    public void onBindViewHolder(final AdvisoryViewHolder holder, int position) {

        final AdvisoryItem advisoryItem = advisoryItems.get(position);
        holder.tvGender.setText(TextUtil.getSexStr(advisoryItem.getSex()));
        holder.tvName.setText(advisoryItem.getName());
        holder.tvAge.setText(advisoryItem.getAge());
        holder.tvAdvisoryContent.setText(advisoryItem.getConsultContent());
        holder.tvHasRead.setText("阅读" + advisoryItem.getShowReadNum());
        holder.tvHasUseful.setText("有用" + advisoryItem.getShowSupportNum());
        // Any non-zero read status counts as read and gets the primary colour and the pressed read
        // icon.
        if (advisoryItem.getReadStatus() != 0) {
            holder.tvHasRead.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.ivReadStatus.setImageResource(R.drawable.advisory_read_press);
        } else {
            holder.tvHasRead.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.ivReadStatus.setImageResource(R.drawable.advisory_not_read);
        }

        // The recommended flag is checked first, so it hides each item's support status.
        if (isRecommended) {
            holder.ivSupportStatus.setImageResource(R.drawable.advisory_not_useful);
        } else if (advisoryItem.getSupportStatus() != 0) {
            holder.ivSupportStatus.setImageResource(R.drawable.advisory_useful_press);
        } else {
            holder.ivSupportStatus.setImageResource(R.drawable.advisory_not_useful);
        }
        // A new listener is set on every bind and replaces the one from the holder's earlier item.
        holder.rlAdvisoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, because the position passed at bind
                // time can be stale after rows move.
                int position = holder.getAdapterPosition();
                advisoryItemClicked.onAdvisoryItemClicked(position, advisoryItem.getId(),advisoryItem.getReplyTime());
                // After the listener is told, the item is marked read in memory and only this row
                // is rebound, so its icon turns to the read state.
                advisoryItem.setReadStatus(1);
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Only when every incoming item is already present (by equals) are they removed first, so they
     * move to the end. For [A,B,C] plus [B] the result is [A,C,B]. For [A,B,C] plus [B,D], B is
     * not all-present-together with D, so the result is [A,B,C,B,D].
     */
    public void addAdvisoryData(List<AdvisoryItem> datas) {
        if (advisoryItems == null) {
            return;
        }

        if (advisoryItems.containsAll(datas)) {
            advisoryItems.removeAll(datas);
        }
        advisoryItems.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * An empty incoming list is ignored and the current rows stay. Otherwise the caller's list
     * object is stored directly.
     */
    public void setAdvisoryData(List<AdvisoryItem> datas) {

        if (advisoryItems != null && !datas.isEmpty()) {
            advisoryItems = datas;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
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
        void onAdvisoryItemClicked(int position, long advisoryId,String replayTime);
    }
}
