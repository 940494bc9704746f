/*
 * Holds a scrollable calendar row. On construction it binds the layout, gives the calendar a green
 * card style, shows the selected date in a text view, and wires the two arrow buttons to page the
 * calendar back and forth. Each date the calendar reports through chooseDate is reformatted into
 * that text view and stored in the date field. As a result, date holds the last chosen day, or the
 * holder's creation time if no day has been chosen yet.
 */
package com.cyrovo.healthbase.adapter.appointment.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.databinding.ItemAppointmentCalendarBinding;
import com.cyrovo.scrollablecalendarview.data.CalendarCardStyle;
import com.cyrovo.scrollablecalendarview.data.CardColorStyle;
import com.cyrovo.scrollablecalendarview.util.DateUtil;
import com.cyrovo.scrollablecalendarview.widget.ScrollableCalendarView;

import java.util.Calendar;
import java.util.Date;

public class CalendarViewHolder extends RecyclerView.ViewHolder {
    ItemAppointmentCalendarBinding binding;
    ScrollableCalendarView calendarView;
    /**
     * Starts at the time the holder is built and is replaced on every chooseDate callback.
     */
    Date date = new Date();

    public CalendarViewHolder(View itemView) {
        super(itemView);

        binding = ItemAppointmentCalendarBinding.bind(itemView);
        // Looked up by id rather than through the binding; getCalendarView returns this reference,
        // while the setup below goes through binding.calendarView.
        calendarView = (ScrollableCalendarView) itemView.findViewById(R.id.calendar_view);

        binding.calendarView.setDefaultCalendarCardStyle(CalendarCardStyle.newInstance(CardColorStyle.STYLE_GREEN));
        binding.calendarView.addSelectDateChangedListener(new ScrollableCalendarView.SelectedDateCallback() {
            @Override
            public void setToDayIconState(boolean state) {
            }

            @Override
            public void updateTitleColor() {

            }

            @Override
            public void chooseDate(long unix) {
                Calendar calendar = Calendar.getInstance();
                // The callback value is in seconds, so it is scaled to milliseconds; for example,
                // 1,500,000,000 s becomes 1,500,000,000,000 ms.
                calendar.setTimeInMillis(unix * 1000L);
                binding.tvDate.setText(DateTime.dateToFormatTime(calendar.getTime(), DateTime.NORMAL_CHINA_DATE_1));
                // Kept after the text is set, so date and the shown text always describe the same
                // chosen day.
                date = calendar.getTime();
            }

            @Override
            public void setDateTitle(long unix) {

            }
        });

        // The first text comes from DateUtil.formatDataTime, but later updates use DateTime's
        // NORMAL_CHINA_DATE_1 pattern, so the displayed format can change after the first
        // selection.
        binding.tvDate.setText(DateUtil.formatDataTime(binding.calendarView.getSelectedUnix()));
        // Despite its name, ivForward pages the calendar back one page.
        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.calendarView.moveToPreviousPage();
            }
        });
        // ivNext pages the calendar forward one page.
        binding.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.calendarView.moveToNextPage();

            }
        });
    }

    public ScrollableCalendarView getCalendarView() {
        return calendarView;
    }
}
