/*
 * Shows a RecyclerView of multi-select options built from SleepAndHypoglycemiaDataResponse.Data
 * items, each row showing a title, an optional description and a check image. Tapping a row flips
 * that item's checked flag, enables the confirm button only while at least one item is checked,
 * and redraws just that row. setItems must be called before the adapter is counted or bound, and
 * setConfirm before any row is tapped, because getItemCount and the click handler use those fields
 * directly.
 */
package com.cyrovo.semihealth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.semihealth.response.SleepAndHypoglycemiaDataResponse;

import java.util.List;

/**
 * 多选选项
 */
public class SleepQualityAdapter extends RecyclerView.Adapter<SleepQualityAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * The caller's list is held by reference, not copied, so toggles write the checked flags
     * straight into the caller's Data objects.
     */
    private List<SleepAndHypoglycemiaDataResponse.Data> items;

    private Context context;
    private Button confirm;

    public SleepQualityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(List<SleepAndHypoglycemiaDataResponse.Data> allList) {
        this.items = allList;
        notifyDataSetChanged();
    }

    public void setConfirm(Button view) {
        this.confirm = view;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView checkImageView;
        TextView titleTextView;
        TextView descTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            checkImageView = (ImageView) itemView.findViewById(R.id.checkImageView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            descTextView = (TextView) itemView.findViewById(R.id.descTextView);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_sleep_quality_item, parent, false);
        final ViewHolder vh = new ViewHolder(view);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled first and re-enabled only if the loop finds a checked
                // item; for example, unchecking the only checked item leaves it disabled.
                confirm.setEnabled(false);
                // The holder's current layout position maps the tapped row back to its item,
                // because a position captured when the holder was created would go stale once the
                // holder is recycled.
                boolean isChecked = items.get(vh.getLayoutPosition()).isChecked();
                items.get(vh.getLayoutPosition()).setChecked(!isChecked);
                for (SleepAndHypoglycemiaDataResponse.Data item :
                        items) {
                    if (item.isChecked()){
                        confirm.setEnabled(true);
                    }
                }
                // Only the tapped row changed state, so only that row is rebound to swap its check
                // image.
                notifyItemChanged(vh.getLayoutPosition());
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.checkImageView.setImageResource(R.drawable.friendunselected);

        SleepAndHypoglycemiaDataResponse.Data subItem = items.get(position);

        holder.titleTextView.setText(subItem.getText());
        if (!TextUtils.isEmpty(subItem.getDescription())) {
            holder.descTextView.setText(subItem.getDescription());
        } else {
            // The text is cleared so that a recycled row does not keep the previous item's
            // description.
            holder.descTextView.setText("");
        }
        if (subItem.isChecked()) {
            holder.checkImageView.setImageResource(R.drawable.select);
        } else {
            holder.checkImageView.setImageResource(R.drawable.friendunselected);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The ID is the position, so IDs are not stable if the list changes.
        return i;
    }
}
