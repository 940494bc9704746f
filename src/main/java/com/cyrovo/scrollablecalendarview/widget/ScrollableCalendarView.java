/*
 * Draws its page as rows of seven TextViews and rebuilds every child through render on each
 * change. pageDay decides which page is shown and selected decides which day is circled; both are
 * the unix seconds of a local midnight. Paging first checks the page limits, then changes pageDay
 * and reports it through setDateTitle. A tap goes through select, which ignores days outside the
 * selectable range and otherwise reports chooseDate. The mode only changes whether pageDays
 * returns 7 or 42 days.
 */
package com.cyrovo.scrollablecalendarview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.scrollablecalendarview.data.CalendarCardStyle;
import com.cyrovo.scrollablecalendarview.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A calendar that shows one week (mode 1) or one month (mode 0) at a time. Pages move within the
 * pager boundary; only days within the selectable range can be chosen. Times are unix seconds.
 */
public class ScrollableCalendarView extends LinearLayout {
    public static final int MODE_MONTH = 0;
    public static final int MODE_WEEK = 1;

    public interface SelectedDateCallback {
        void setToDayIconState(boolean state);

        void updateTitleColor();

        void chooseDate(long selectDate);

        void setDateTitle(long date);
    }

    private final List<SelectedDateCallback> callbacks = new ArrayList<>();
    private CalendarCardStyle style = new CalendarCardStyle();
    private int mode = MODE_WEEK;
    /**
     * All four limits start unbounded, so until setPagerBoundary runs any page can be shown and
     * any day chosen.
     */
    private long pageMin = Long.MIN_VALUE;
    private long pageMax = Long.MAX_VALUE;
    private long selectMin = Long.MIN_VALUE;
    private long selectMax = Long.MAX_VALUE;
    /**
     * Starts at today's midnight, and pageDay starts on the same day, so the first page holds
     * today.
     */
    private long selected = DateUtil.dayUnix(new Date());
    private long pageDay = selected;

    public ScrollableCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        render();
    }

    public void setDefaultCalendarCardStyle(CalendarCardStyle style) {
        this.style = style;
        render();
    }

    public void addSelectDateChangedListener(SelectedDateCallback callback) {
        // Nothing checks for duplicates, so a callback added twice hears each event twice.
        callbacks.add(callback);
    }

    public long getSelectedUnix() {
        return selected;
    }

    public void setPagerBoundary(Date min, Date max) {
        // Uses one range for both paging and selecting.
        setPagerBoundary(min, max, min, max);
    }

    public void setPagerBoundary(Date pageMin, Date pageMax, Date selectMin, Date selectMax) {
        // Each limit is cut to its day's midnight, so a max given at noon still allows that whole
        // day.
        this.pageMin = DateUtil.dayUnix(pageMin);
        this.pageMax = DateUtil.dayUnix(pageMax);
        this.selectMin = DateUtil.dayUnix(selectMin);
        this.selectMax = DateUtil.dayUnix(selectMax);
        render();
    }

    public void moveToDate(Date date) {
        // The page moves even to a day outside the page limits or the selectable range. In the
        // latter case select leaves the selection and the callbacks alone, and setDateTitle is not
        // called.
        pageDay = DateUtil.dayUnix(date);
        render();
        select(pageDay);
    }

    public void moveToPreviousPage() {
        movePage(-1);
    }

    public void moveToNextPage() {
        movePage(1);
    }

    public void changeModeAnimated(int mode) {
        // Only the number of days on the page changes; pageDay stays, so the new page is the week
        // or month that holds it.
        this.mode = mode;
        render();
    }

    private void movePage(int direction) {
        Calendar calendar = calendarOf(pageDay);
        if (mode == MODE_WEEK) {
            calendar.add(Calendar.DAY_OF_MONTH, 7 * direction);
        } else {
            // Calendar clamps the day, so moving one month on from the 31st lands on the last day
            // of a shorter month.
            calendar.add(Calendar.MONTH, direction);
        }
        List<Long> days = pageDays(DateUtil.dayUnix(calendar.getTime()));
        // The move is refused only when the whole new page lies outside the limits. A week that
        // reaches pageMin on its Saturday alone is still shown.
        if (days.get(days.size() - 1) < pageMin || days.get(0) > pageMax) {
            return;
        }
        // pageDay keeps the day the move landed on, not the page's first day, and later moves step
        // from there.
        pageDay = DateUtil.dayUnix(calendar.getTime());
        render();
        for (SelectedDateCallback callback : callbacks) {
            callback.setDateTitle(pageDay);
        }
    }

    private void select(long day) {
        // Out-of-range days change nothing: no render and no chooseDate call.
        if (day < selectMin || day > selectMax) {
            return;
        }
        selected = day;
        render();
        for (SelectedDateCallback callback : callbacks) {
            callback.chooseDate(day);
        }
    }

    private static Calendar calendarOf(long unix) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(unix * 1000L);
        return calendar;
    }

    /**
     * The days of the page holding the given day, from a Sunday.
     */
    private List<Long> pageDays(long day) {
        Calendar calendar = calendarOf(day);
        int count = 7;
        if (mode == MODE_MONTH) {
            // The month grid starts from the 1st. 42 cells are six weeks, and even a 31-day month
            // with six leading days needs only 37.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            count = 42;
        }
        // Steps back to the Sunday on or before the day. For a Wednesday, DAY_OF_WEEK is 4 and
        // SUNDAY is 1, so this adds -3.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        List<Long> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            days.add(DateUtil.dayUnix(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private void render() {
        removeAllViews();
        setBackgroundColor(style.getBackgroundColor());
        List<Long> days = pageDays(pageDay);
        LinearLayout row = null;
        for (int i = 0; i < days.size(); i++) {
            // Starts a new row every seventh day, so each row runs Sunday to Saturday: one row in
            // week mode, six in month mode.
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Zero width with weight 1 splits the row equally among the seven days.
            row.addView(dayView(days.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View dayView(final long day) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        // Converts 8dp of vertical padding to pixels by screen density, which gives 16 px at
        // density 2.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setText(String.valueOf(calendarOf(day).get(Calendar.DAY_OF_MONTH)));
        boolean enabled = day >= selectMin && day <= selectMax;
        // A disabled day does not deliver clicks, so taps outside the range never reach select,
        // which checks the range again anyway.
        view.setEnabled(enabled);
        // The selected day gets the checked colours whether or not it lies in the selectable
        // range.
        if (day == selected) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(style.getCheckedCircleColor());
            view.setBackground(circle);
            view.setTextColor(style.getCheckedTextColor());
        } else {
            view.setTextColor(enabled ? style.getDefaultTextColor() : style.getDisabledTextColor());
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(day);
            }
        });
        return view;
    }
}
