/*
 * Shows a list of PHR entries where at most one row can be checked. The adapter keeps its own copy
 * of the supplied list plus the index of the checked row. Each row shows a name, sex and age; the
 * first row always shows a fixed label instead of the name. A user toggle updates the index,
 * reports it through OnAction and rebinds every row so the previous choice unchecks. The onBind
 * flag stops the toggle listener from reacting while binding sets the toggle itself.
 */
package com.cyrovo.healthbase.adapter.advisory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.advisory.PHRListResponse;
import com.cyrovo.healthbase.databinding.ItemPhrBinding;
import com.cyrovo.healthbase.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class PHRListAdapter extends RecyclerView.Adapter<PHRListAdapter.ViewHolder> {
    private OnAction onAction;
    /**
     * Position of the checked row in list, or -1 when no row is checked.
     */
    private int index = -1;

    List<PHRListResponse.PHR> list = new ArrayList<>();

    /**
     * 更新外部数据集
     *
     * @param src 外部更新数据集
     */
    public void setList(final List<PHRListResponse.PHR> src) {
        list.clear();
        list.addAll(src);

        // Drops a selection that no longer fits the new list; for example, index 3 with a new list
        // of 2 items becomes -1.
        if (index >= list.size()) {
            index = -1;
        }

        notifyDataSetChanged();
    }

    /**
     * 设置选中那一个
     * @param pos
     */
    public void setCheck(int pos) {
        // Clamps pos into range: a negative pos clears the selection, and pos 7 on 3 rows selects
        // row 2. With an empty list any non-negative pos gives size - 1, which is -1.
        if (pos < 0) {
            index = -1;
        } else if (pos >= list.size()) {
            index = list.size() - 1;
        } else {
            index = pos;
        }

        notifyDataSetChanged();
    }

    public int getCheckedIndex() {
        return index;
    }

    /**
     * Returns null for any index outside the list, including -1.
     */
    public PHRListResponse.PHR getPHR(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phr, parent, false));
    }

    /**
     * True only while onBindViewHolder sets the toggle itself, so the change listener can tell
     * binding apart from a user tap.
     */
    private boolean onBind;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // pos is captured by both listeners below and used as the row index when they fire.
        final int pos = holder.getAdapterPosition();

        final PHRListResponse.PHR phr = list.get(pos);
        StringBuilder stringBuilder = new StringBuilder();
        if (pos == 0) {
            stringBuilder.append("自己");// 第一个自己写死！
        } else {
            stringBuilder.append(phr.getName());
        }
        stringBuilder.append("(").append(TextUtil.getSexStr(phr.getSex())).append(", ").append(phr.getAge()).append(")");
        holder.binding.tvPhrName.setText(stringBuilder.toString());

        // 跳到编辑PHR信息界面
        holder.binding.rlvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAction != null) {
                    onAction.onClick(pos, list.get(pos));
                }
            }
        });

        // 监听选中状态
        holder.binding.tbPmh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user changes reach this block. Checking a row selects it, and unchecking
                // the selected row sets the index to -1.
                if (!onBind) {
                    if (isChecked) {
                        index = pos;
                    } else {
                        index = -1;
                    }

                    if (onAction != null) {
                        onAction.onChecked(index, phr, buttonView);
                    }

                    // Rebinding every row makes the previously checked row show unchecked.
                    notifyDataSetChanged();
                }
            }
        });

        // The listener is already attached at this point, so without the flag setChecked would
        // fire it during binding and change index from the bound state.
        onBind = true;
        holder.binding.tbPmh.setChecked(pos == index);
        onBind = false;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public OnAction getOnAction() {
        return onAction;
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    public interface OnAction {
        void onClick(int index, PHRListResponse.PHR phr);

        void onChecked(int index, PHRListResponse.PHR phr, CompoundButton buttonView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPhrBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemPhrBinding.bind(itemView);

            // A tap anywhere on the row acts as a click on the toggle, so it goes through the same
            // change listener.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.tbPmh.performClick();
                }
            });
        }
    }
}
