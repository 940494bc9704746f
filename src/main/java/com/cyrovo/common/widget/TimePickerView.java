/*
 * Wraps a dialog pinned to the bottom edge at full width, holding a DatePicker and a 24-hour
 * TimePicker whose wheels are hidden unless the type is ALL. Cancel only dismisses. Confirm reads
 * getTime, passes the result to the listener when one is set, then dismisses. setRange, setTime
 * and setCyclic change the picker widgets directly and can run before show.
 */
package com.cyrovo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.cyrovo.common.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom dialog picking a date (YEAR_MONTH_DAY) or a date and time (ALL) within a range; the
 * confirm button hands the picked time to the OnTimeSelectListener.
 */
public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog mDialog;
    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private final Type mType;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        // A null type falls back to YEAR_MONTH_DAY.
        mType = type == null ? Type.YEAR_MONTH_DAY : type;
        View view = LayoutInflater.from(context).inflate(R.layout.view_time_picker, null);
        mDatePicker = (DatePicker) view.findViewById(R.id.date);
        mTimePicker = (TimePicker) view.findViewById(R.id.time);
        mTimePicker.setIs24HourView(true);
        // In YEAR_MONTH_DAY the hidden time picker still exists and setTime still updates it;
        // getTime just ignores it.
        mTimePicker.setVisibility(mType == Type.ALL ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_comfirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, confirm only closes the dialog.
                if (mListener != null) {
                    mListener.onTimeSelect(getTime());
                }
                dismiss();
            }
        });
        mDialog = new Dialog(context);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Full width with height from the content, so the picker sits as a sheet along the
            // bottom.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The picker cannot leave [start, end]; either may be null for no limit.
     */
    public void setRange(Calendar start, Calendar end) {
        if (start != null) {
            mDatePicker.setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            mDatePicker.setMaxDate(end.getTimeInMillis());
        }
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time, so setTime(null) shows now.
        if (date != null) {
            calendar.setTime(date);
        }
        // Calendar.MONTH is zero-based like DatePicker's month, so it passes through unchanged.
        mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * The picked time; without the time wheels (YEAR_MONTH_DAY) it is the start of the day.
     */
    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including seconds and milliseconds, so a picked 14:30 gives
        // exactly 14:30:00.000.
        calendar.clear();
        if (mType == Type.ALL) {
            calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                    mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
        } else {
            calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
        return calendar.getTime();
    }

    /**
     * Whether the wheels wrap around from their last value to their first.
     */
    public void setCyclic(boolean cyclic) {
        setWrap(mDatePicker, cyclic);
        setWrap(mTimePicker, cyclic);
    }

    /**
     * Walks the view tree depth-first, setting wrap on each NumberPicker found; other views that
     * are not ViewGroups are left alone.
     */
    private void setWrap(View view, boolean cyclic) {
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setWrapSelectorWheel(cyclic);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setWrap(((ViewGroup) view).getChildAt(i), cyclic);
            }
        }
    }

    /**
     * Dialog.setCancelable decides whether the back key closes the dialog; the cancel button
     * dismisses either way.
     */
    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
