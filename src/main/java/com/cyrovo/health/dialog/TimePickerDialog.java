/*
 * Wraps TimePickerView with a year range, a default date and a picker type. Builder fills a Param
 * with defaults, and build() hands that same Param object to a TimePickerDialog. Each show() call
 * creates a new picker from the Param. Because the Param is shared rather than copied, Builder
 * changes made after build() still reach later show() calls.
 */
package com.cyrovo.health.dialog;

import android.content.Context;

import com.cyrovo.common.widget.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog  {
    private Param param;
    private Context context;
    private TimePickerDialog(Context context,Param param){
        this.context=context;
        this.param=param;
    }
    public void show(){
        TimePickerView pvTime = new TimePickerView(context, param.type);
        // The range is kept in years; the picker takes Calendars.
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        // Only YEAR is replaced, so month, day and time at both ends come from the current moment.
        // With the defaults, the range runs from today's date 150 years ago up to now.
        start.set(Calendar.YEAR, param.rangeStart);
        end.set(Calendar.YEAR, param.rangeEnd);
        pvTime.setRange(start, end);
        pvTime.setTime(param.defaultDate);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
//时间选择后回调
        pvTime.setOnTimeSelectListener(param.onIOnTimeSelectListener);
        pvTime.show();
    }
    public static class Builder{
        private Param param;
        private Context context;
        public Builder(Context context){
            this.context=context;
            this.param=new Param();
            this.param.defaultDate=new Date();
            Calendar calendar= Calendar.getInstance();
            // The defaults go through the public setters, so later calls to setRangeStart or
            // setRangeEnd override them. Nothing checks that the start year is not after the end
            // year.
            setRangeStart(calendar.get(Calendar.YEAR) - 150);//从150年前开始
            setRangeEnd(calendar.get(Calendar.YEAR));//到今年
            this.param.type=TimePickerView.Type.YEAR_MONTH_DAY;
        }
        public Builder setDefaultDate(Date date){
            this.param.defaultDate=date;
            return this;
        }
        public Builder setRangeEnd(int year){
            this.param.rangeEnd=year;
            return this;
        }
        public Builder setRangeStart(int year){
            this.param.rangeStart=year;
            return this;
        }
        public Builder setType(TimePickerView.Type type){
            this.param.type=type;
            return this;
        }
        public Builder setOnIOnTimeSelectListener(TimePickerView.OnTimeSelectListener onIOnTimeSelectListener){
            this.param.onIOnTimeSelectListener=onIOnTimeSelectListener;
            return this;
        }

        public TimePickerDialog build(){
            return new TimePickerDialog(context,param);
        }
    }
    public static class Param{
        Date defaultDate;
        int rangeStart;
        int rangeEnd;
        TimePickerView.Type type;
        TimePickerView.OnTimeSelectListener onIOnTimeSelectListener;
    }
}
