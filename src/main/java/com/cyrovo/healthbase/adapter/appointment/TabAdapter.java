/*
 * Shows time slot strings as selectable tags, with at most one tag selected. selectPosition holds
 * the highlighted index, or -1 when none is highlighted. A tap stores the new index, passes the
 * tag's text to the listener and rebinds every tag. Each bind styles a tag as selected only when
 * its position equals selectPosition, so the previous highlight clears.
 */
package com.cyrovo.healthbase.adapter.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.appointment.viewholder.TimeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TimeViewHolder> {
    /**
     * 文件说明:预约时间适配器
     */

    private Context activity;
    /**
     * -1 means no tag is highlighted.
     */
    private int selectPosition = -1;
    private OnItemClickListner onItemClickListner;
    private List<String> timeList = new ArrayList<>();

    public TabAdapter(Context activity, List<String> timeList) {
        this.activity = activity;
        // Keeps the caller's list object, so setTimeList writes through to it. Passing that same
        // object to setTimeList keeps its items, because they are copied before the clear.
        this.timeList = timeList;
    }

    public void setTimeList(List<String> timeList) {
        List<String> newList = new ArrayList<>(timeList);
        this.timeList.clear();
        this.timeList.addAll(newList);
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        // Out-of-range values are ignored and the current selection stays; with 8 tags, 8 or -1
        // changes nothing.
        if (selectPosition >= 0 && selectPosition < timeList.size()) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_appointment_tab_time, parent, false);
        return new TimeViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final TimeViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        holder.textView.setText(timeList.get(pos));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped index so the rebind below moves the highlight to this tag.
                selectPosition = pos;
                if (onItemClickListner != null) {
                    // The listener receives the tag's text, not its index.
                    onItemClickListner.onItemClick(holder.textView.getText().toString());
                }
                notifyDataSetChanged();
            }
        });

        // Style depends only on whether this position is selected, so each rebind restyles every
        // visible tag.
        if (pos == selectPosition) {
            holder.textView.setBackgroundResource(R.drawable.shape_appointment_tag);
            holder.textView.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.textView.setBackgroundResource(R.drawable.shape_appointment_tag_uncheck);
            holder.textView.setTextColor(activity.getResources().getColor(R.color.recordName));
        }
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    public interface OnItemClickListner {
        void onItemClick(String time);
    }

}
