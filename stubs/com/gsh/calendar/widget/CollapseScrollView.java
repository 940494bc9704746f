// Stand-in for the gsh calendar library's CollapseScrollView (no artifact of it is published): a
// month calendar of day cells between two bounds. Tapping a day selects it; days the state response
// lists are marked. Each selection tells the listeners the day, its month title and whether it is
// today.
package com.gsh.calendar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.common.response.HealthDataStateResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CollapseScrollView extends LinearLayout {
    public interface SelectedDateCallback {
        void setToDayIconState(boolean isToday);

        void updateTitleColor();

        void chooseDate(long selectedUnix);

        void setDateTitle(long selectedUnix);
    }

    private final List<SelectedDateCallback> callbacks = new ArrayList<>();
    private final Set<String> markedDays = new HashSet<>();
    private final GridLayout grid;
    private long leftUnix = 0, rightUnix = Long.MAX_VALUE / 1000;
    private long selectedUnix = System.currentTimeMillis() / 1000;

    public CollapseScrollView(Context context) {
        this(context, null);
    }

    public CollapseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    public void addSelectDateChangedListener(SelectedDateCallback callback) {
        callbacks.add(callback);
    }

    /** Days before leftUnix or after rightUnix (seconds) cannot be selected. */
    public void setPagerBoundary(long leftUnix, long rightUnix) {
        this.leftUnix = leftUnix;
        this.rightUnix = rightUnix;
        render();
    }

    public long getSelectedUnix() {
        return selectedUnix;
    }

    public boolean cellSelectedIsToday() {
        return sameDay(selectedUnix, System.currentTimeMillis() / 1000);
    }

    public void moveToToday() {
        select(System.currentTimeMillis() / 1000);
    }

    /** Selects the given day (seconds), showing its month. */
    public void moveToYearMonth(long unixSeconds) {
        select(unixSeconds);
    }

    /** Marks the days the response lists as having records; an empty list clears the marks. */
    public void setStateResponse(HealthDataStateResponse response) {
        markedDays.clear();
        if (response != null && response.getData() != null) {
            for (HealthDataStateResponse.Data day : response.getData()) {
                if (day.getDate() != null) markedDays.add(day.getDate());
            }
        }
        render();
    }

    private void select(long unixSeconds) {
        if (unixSeconds < leftUnix || unixSeconds > rightUnix + 24 * 3600) return;
        selectedUnix = unixSeconds;
        render();
        for (SelectedDateCallback callback : new ArrayList<>(callbacks)) {
            callback.chooseDate(selectedUnix);
            callback.setDateTitle(selectedUnix);
            callback.setToDayIconState(cellSelectedIsToday());
            callback.updateTitleColor();
        }
    }

    private static boolean sameDay(long a, long b) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return f.format(a * 1000L).equals(f.format(b * 1000L));
    }

    private void render() {
        if (grid == null) return;
        grid.removeAllViews();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(selectedUnix * 1000L);
        day.set(Calendar.DAY_OF_MONTH, 1);
        int month = day.get(Calendar.MONTH);
        for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++) grid.addView(new TextView(getContext()));
        SimpleDateFormat key = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        while (day.get(Calendar.MONTH) == month) {
            final long unix = day.getTimeInMillis() / 1000;
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            boolean selectable = unix + 24 * 3600 > leftUnix && unix <= rightUnix;
            cell.setEnabled(selectable);
            cell.setTextColor(sameDay(unix, selectedUnix) ? Color.RED
                    : markedDays.contains(key.format(unix * 1000L)) ? Color.BLUE : selectable ? Color.BLACK : Color.LTGRAY);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(unix);
                }
            });
            grid.addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
