/*
 * Drives the appointment page as a fixed list of six sections, each with its own view type.
 * getItemViewType maps positions 0 to 5 onto POSITION_TYPE ordinals, and onCreateViewHolder
 * inflates the layout that matches each type. Binding does work only for the time section at
 * position 4. That section fills two three-column grids of half-hour slots, one for the morning
 * and one for the afternoon, and its two headers switch between the grids. The most recently
 * created calendar holder is kept so callers can reach it.
 */
package com.cyrovo.healthbase.adapter.appointment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.appointment.viewholder.AppointmentViewHolder;
import com.cyrovo.healthbase.adapter.appointment.viewholder.CalendarViewHolder;
import com.cyrovo.healthbase.adapter.appointment.viewholder.DocInfoViewHolder;
import com.cyrovo.healthbase.adapter.appointment.viewholder.RemarkViewHolder;
import com.cyrovo.healthbase.adapter.appointment.viewholder.ServiceDircViewHolder;
import com.cyrovo.healthbase.adapter.appointment.viewholder.TimeHolder;
import com.cyrovo.healthbase.utils.AnimUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointmentMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 文件说明:预约主页面adapter
     */

    public Context activity;

    /**
     * Assigned when a CALENDAR holder is created, so it stays null until that row is first laid
     * out.
     */
    private CalendarViewHolder calendarViewHolder;
    private List<String> timeMorninglist = new ArrayList<>();//存放上午时间参数
    private List<String> timeAfternoonlist = new ArrayList<>();//存放下午时间参数

    public AppointmentMainAdapter(Context activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // View types are enum ordinals, so the order of POSITION_TYPE must match the mapping in
        // getItemViewType. An unmatched type leaves viewHolder null.
        if (viewType == POSITION_TYPE.DOCINFO.ordinal()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_appointment_doc_info, parent, false);
            viewHolder = new DocInfoViewHolder(view);
        } else if (viewType == POSITION_TYPE.SERVICEDIRC.ordinal()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_appointment_service_dirc, parent, false);
            viewHolder = new ServiceDircViewHolder(view);
        } else if (viewType == POSITION_TYPE.REMARK.ordinal()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_appointment_remark, parent, false);
            viewHolder = new RemarkViewHolder(view);
        } else if (viewType == POSITION_TYPE.CALENDAR.ordinal()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_appointment_calendar, parent, false);
            calendarViewHolder = new CalendarViewHolder(view);
            viewHolder = calendarViewHolder;
        } else if (viewType == POSITION_TYPE.TIME.ordinal()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_appointment_time, parent, false);
            viewHolder = new TimeHolder(view);
        } else if (viewType == POSITION_TYPE.APPOINTMENT.ordinal()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_appointment_appointment, parent, false);
            viewHolder = new AppointmentViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Only position 4 is bound in this method; the other five positions get no binding here.
        switch (position) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            // Puts the section in its initial state with the morning grid and line fully shown and
            // the afternoon ones at alpha 0. The afternoon visibility is not changed here.
            case 4:
                ((TimeHolder) holder).viewAfternoon.setAlpha(0);
                ((TimeHolder) holder).lineAfternoon.setAlpha(0);
                ((TimeHolder) holder).viewMorning.setVisibility(View.VISIBLE);
                ((TimeHolder) holder).lineMorning.setVisibility(View.VISIBLE);
                ((TimeHolder) holder).viewMorning.setAlpha(1);
                ((TimeHolder) holder).lineMorning.setAlpha(1);
                /**
                 * 上午时间装载，模拟数据
                 */
                timeMorninglist.clear();
                // Eight morning slots from 08:00 to 12:00; in three columns they form rows of 3, 3
                // and 2.
                timeMorninglist.add("08:00~08:30");
                timeMorninglist.add("08:30~09:00");
                timeMorninglist.add("09:00~09:30");
                timeMorninglist.add("09:30~10:00");
                timeMorninglist.add("10:00~10:30");
                timeMorninglist.add("10:30~11:00");
                timeMorninglist.add("11:00~11:30");
                timeMorninglist.add("11:30~12:00");
                // A new TabAdapter is made on each bind, so the selected slot resets when this row
                // is rebound. The adapter keeps this shared list object itself, so the clear above
                // also empties the list held by the previous adapter.
                TabAdapter adapterMorning = new TabAdapter(activity, timeMorninglist);
                // Three slots per grid row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
                ((TimeHolder) holder).viewMorning.setLayoutManager(gridLayoutManager);
                ((TimeHolder) holder).viewMorning.setHasFixedSize(true);//设置recyclerView固定尺寸
                ((TimeHolder) holder).viewMorning.setNestedScrollingEnabled(false);//禁用嵌套滑动
                ((TimeHolder) holder).viewMorning.setAdapter(adapterMorning);

                /**
                 * 下午时间装载，模拟数据
                 */
                timeAfternoonlist.clear();
                // Seven afternoon slots from 14:00 to 17:30, giving rows of 3, 3 and 1.
                timeAfternoonlist.add("14:00~14:30");
                timeAfternoonlist.add("14:30~15:00");
                timeAfternoonlist.add("15:00~15:30");
                timeAfternoonlist.add("15:30~16:00");
                timeAfternoonlist.add("16:00~16:30");
                timeAfternoonlist.add("16:30~17:00");
                timeAfternoonlist.add("17:00~17:30");
                TabAdapter adapterAfternoon = new TabAdapter(activity, timeAfternoonlist);
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 3);
                ((TimeHolder) holder).viewAfternoon.setLayoutManager(gridLayoutManager2);
                ((TimeHolder) holder).viewAfternoon.setHasFixedSize(true);//设置recyclerView固定尺寸
                ((TimeHolder) holder).viewAfternoon.setNestedScrollingEnabled(false);//禁用嵌套滑动
                ((TimeHolder) holder).viewAfternoon.setAdapter(adapterAfternoon);

                ((TimeHolder) holder).morningLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the afternoon grid and line and reveals the morning pair. The
                        // morning views are made visible before their animation starts.
                        AnimUtil.AlphaDelayAnimation(((TimeHolder) holder).viewAfternoon, 500, 0, true);
                        AnimUtil.AlphaDelayAnimation(((TimeHolder) holder).lineAfternoon, 500, 0, true);

                        ((TimeHolder) holder).viewMorning.setVisibility(View.VISIBLE);
                        ((TimeHolder) holder).lineMorning.setVisibility(View.VISIBLE);
                        AnimUtil.AlphaDelayAnimation(((TimeHolder) holder).viewMorning, 500, 1, false);
                        AnimUtil.AlphaDelayAnimation(((TimeHolder) holder).lineMorning, 500, 1, false);
                    }
                });

                ((TimeHolder) holder).afternoonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of the morning handler: hides the morning pair and reveals the
                        // afternoon pair.
                        AnimUtil.AlphaDelayAnimation(((TimeHolder) holder).viewMorning, 500, 0, true);
                        AnimUtil.AlphaDelayAnimation(((TimeHolder) holder).lineMorning, 500, 0, true);


                        ((TimeHolder) holder).viewAfternoon.setVisibility(View.VISIBLE);
                        ((TimeHolder) holder).lineAfternoon.setVisibility(View.VISIBLE);
                        AnimUtil.AlphaDelayAnimation(((TimeHolder) holder).viewAfternoon, 500, 1, false);
                        AnimUtil.AlphaDelayAnimation(((TimeHolder) holder).lineAfternoon, 500, 1, false);
                    }
                });
                break;
            case 5:
                break;
        }
    }

    /**
     * The count of six matches the six cases in getItemViewType and the six POSITION_TYPE values.
     */
    @Override
    public int getItemCount() {
        return 6;//数量写死
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return POSITION_TYPE.DOCINFO.ordinal();
            case 1:
                return POSITION_TYPE.SERVICEDIRC.ordinal();
            case 2:
                return POSITION_TYPE.REMARK.ordinal();
            case 3:
                return POSITION_TYPE.CALENDAR.ordinal();
            case 4:
                return POSITION_TYPE.TIME.ordinal();
            case 5:
                return POSITION_TYPE.APPOINTMENT.ordinal();
        }
        // Any other position falls back to the default type 0, which equals the DOCINFO ordinal.
        return super.getItemViewType(position);
    }

    /**
     * The ordinal order is the order of the sections on screen, from position 0 to 5.
     */
    public enum POSITION_TYPE {
        DOCINFO,
        SERVICEDIRC,
        REMARK,
        CALENDAR,
        TIME,
        APPOINTMENT;
    }

    /**
     * Returns null until the calendar row has been created; after that it returns the latest
     * calendar holder created.
     */
    public CalendarViewHolder getCalendarViewHolder() {
        return calendarViewHolder;
    }
}
