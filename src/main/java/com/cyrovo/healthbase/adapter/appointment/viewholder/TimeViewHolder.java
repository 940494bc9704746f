/*
 * Holds one time-slot cell: a text view for its label and a public selectPosition that starts at
 * 0. Because RecyclerView reuses holders, a value set on selectPosition stays with the holder.
 */
package com.cyrovo.healthbase.adapter.appointment.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.healthbase.R;

public class TimeViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public int selectPosition = 0;

    public TimeViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.time_txt);
    }
}
