/*
 * Shows service package units as text cards, each with a title, a body that folds to a few lines,
 * and a usage line. setData copies the units into the adapter's own list and redraws every row,
 * and onBindViewHolder passes each unit's content and times to the ViewHolder. After layout, the
 * ViewHolder decides whether the body is long enough to need the fold button. The button's checked
 * state then drives expanding and collapsing.
 */
package com.cyrovo.vip.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.cyrovo.healthbase.databinding.ItemTextCardBinding;
import com.cyrovo.vip.R;
import com.cyrovo.vip.bean.ServiceDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class ServiceUnitDescAdapter extends RecyclerView.Adapter<ServiceUnitDescAdapter.ViewHolder> {
    List<ServiceDetailResponse.Data.ServicePackageUnit> data = new ArrayList<>();
    private SparseIntArray shrinkStates = new SparseIntArray();

    /**
     * Replaces all rows by copying src into the adapter's list, so later changes to src are not
     * seen until setData runs again. A null src makes addAll throw after the list has already been
     * cleared.
     */
    public void setData(List<ServiceDetailResponse.Data.ServicePackageUnit> src) {
        data.clear();
        data.addAll(src);
        shrinkStates.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_card, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int pos = holder.getAdapterPosition();
        ServiceDetailResponse.Data.ServicePackageUnit unit = data.get(pos);
        holder.binding.tvTitle.setText(unit.getName());
        holder.setContentText(unit.getContent());
        holder.setUsageDesc(unit.getTimes());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemTextCardBinding binding;
        /**
         * This is the line cap for the folded body. Text that wraps to more lines than this gets
         * the fold button.
         */
        private int maxLine = 3;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemTextCardBinding.bind(itemView);
            // Tapping the body only flips the button. The expand or collapse happens in the
            // button's change listener, so both paths share one handler.
            binding.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.btnFold.setChecked(!binding.btnFold.isChecked());
                }
            });
            // This runs only when the checked state actually changes. Checked means fully expanded
            // with the up icon, and unchecked means capped at maxLine lines with the down icon.
            binding.btnFold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        expand();
                    } else {
                        collapse();
                    }
                    binding.btnFold.setBackgroundResource(isChecked ? R.drawable.up : R.drawable.down);
                }
            });
        }

        public void setContentText(String text) {
            binding.tvContent.setText(text);
            // The line count is read in a posted runnable because right after setText the TextView
            // may not yet be laid out for the new text. The reset also returns a recycled holder
            // that an earlier row left expanded.
            binding.tvContent.post(new Runnable() {
                @Override
                public void run() {
                    boolean isOverLength = binding.tvContent.getLineCount() > maxLine;   //假设最多显示3行
                    binding.btnFold.setVisibility(isOverLength ? View.VISIBLE : View.GONE);
                    if (isOverLength) {
                        // Over-long text always starts capped at maxLine lines, with the button
                        // unchecked and showing the "down" icon.
                        binding.btnFold.setChecked(false);
                        binding.btnFold.setBackgroundResource(R.drawable.down);
                        collapse();
                    }
                }
            });
        }

        private void expand() {
            binding.tvContent.setMaxLines(Integer.MAX_VALUE);
            binding.tvContent.requestLayout();
        }

        private void collapse() {
            binding.tvContent.setMaxLines(maxLine);
            binding.tvContent.requestLayout();
        }

        /**
         * A count of 0 shows the on-demand wording. Any other value goes between the two bracket
         * tags, so 5 gives "【/tcg】5【/tn】次可用", and the tags reach setSpanText unchanged.
         */
        public void setUsageDesc(int times) {
            if (times == 0) {
                binding.tvUsageDesc.setSpanText("【/tcg】按需【/tn】使用");
            } else {
                binding.tvUsageDesc.setSpanText("【/tcg】" + times + "【/tn】次可用");
            }
        }
    }
}
