/*
 * Caches a time-slot row that is split into a morning section and an afternoon section. Each
 * section has a nested RecyclerView, an enclosing LinearLayout and a divider line. All of them are
 * public fields, so an adapter can fill each list and show or hide each section directly.
 */
package com.cyrovo.healthbase.adapter.appointment.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrovo.healthbase.R;

public class TimeHolder extends RecyclerView.ViewHolder {
    public RecyclerView viewMorning, viewAfternoon;
    /**
     * The divider views are looked up by the generic ids line1 and line2; line1 belongs to morning
     * and line2 to afternoon.
     */
    public View lineMorning, lineAfternoon;
    public LinearLayout morningLayout, afternoonLayout;

    public TimeHolder(View itemView) {
        super(itemView);
        viewMorning = (RecyclerView) itemView.findViewById(R.id.recyclerview_morning);
        viewAfternoon = (RecyclerView) itemView.findViewById(R.id.recyclerview_afternoon);
        morningLayout = (LinearLayout) itemView.findViewById(R.id.morning_layout);
        afternoonLayout = (LinearLayout) itemView.findViewById(R.id.afternoon_layout);
        lineMorning = itemView.findViewById(R.id.line1);
        lineAfternoon = itemView.findViewById(R.id.line2);
    }

}
