/*
 * Wraps TimePickerView. Builder collects a default date, a selectable range, a picker type and a
 * selection listener into a Param, and show builds a non-cyclic, cancelable picker from them. By
 * default the range runs from 150 years before to the time NtpTimeHelper.getRealTime returns for
 * the device clock. The device's current date is preselected, in year-month-day mode.
 */
package com.cyrovo.common.dialog;

import android.content.Context;

import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.core.THLog;
import com.cyrovo.http.NtpTimeHelper;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog {
    private Context context;
    private Param param ;

    /**
     * Private, so instances come only from Builder.build.
     */
    private TimePickerDialog(Context context, Param param){
        this.context = context;
        this.param = param;
    }

    public void show() {
        TimePickerView pvTime = new TimePickerView(context, param.type);
        // A failure while setting the range or the time is logged by its message only, and the
        // picker is still shown.
        try {
            pvTime.setRange(param.rangeStart, param.rangeEnd);
            pvTime.setTime(param.defaultDate);
        } catch (Exception e) {
            THLog.d(e.getMessage());
        }

        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(param.onIOnTimeSelectListener);
        pvTime.show();
    }

    public static class Builder{
        private Context context;
        private Param param;

        public Builder(Context context) {
            this.context = context;
            param = new Param();

            param.defaultDate = new Date();
            Calendar end_calendar = Calendar.getInstance();
            end_calendar.setTimeInMillis(NtpTimeHelper.getRealTime(System.currentTimeMillis()));
            Calendar start_calendar = Calendar.getInstance();
            // start_calendar is a separate instance holding the end time, so subtracting 150 years
            // leaves the end unchanged.
            start_calendar.setTimeInMillis(end_calendar.getTimeInMillis());
            start_calendar.add(Calendar.YEAR, -150);
            setRangeStart(start_calendar);
            setRangeEnd(end_calendar);
            param.type = TimePickerView.Type.YEAR_MONTH_DAY;
        }

        public Builder setDefaultDate(Date defaultDate) {
            param.defaultDate = defaultDate;
            return this;
        }

        /**
         * The Calendar is stored by reference, so changing it after this call changes the range
         * that show uses.
         */
        public Builder setRangeEnd(Calendar rangeEnd) {
            param.rangeEnd = rangeEnd;
            return this;
        }

        public Builder setRangeStart(Calendar rangeStart) {
            param.rangeStart = rangeStart;
            return this;
        }

        public Builder setType(TimePickerView.Type type) {
            param.type = type;
            return this;
        }

        public Builder setOnIOnTimeSelectListener(TimePickerView.OnTimeSelectListener onIOnTimeSelectListener) {
            param.onIOnTimeSelectListener = onIOnTimeSelectListener;
            return this;
        }

        public TimePickerDialog build() {
            return new TimePickerDialog(context, param);
        }
    }

    public static class Param {
        Date defaultDate;
        Calendar rangeEnd;
        Calendar rangeStart;
        TimePickerView.Type type;
        TimePickerView.OnTimeSelectListener onIOnTimeSelectListener;
    }
}
