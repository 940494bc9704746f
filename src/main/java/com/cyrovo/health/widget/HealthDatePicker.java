/*
 * Supplies the content of a SimpleDialog activity as a single-date calendar picker. startDialog
 * resets the shared DPCManager singleton, loads the day strings to mark, and starts SimpleDialog
 * for a result with a new instance of this class in the LISTENER extra. init then builds the
 * calendar on the current month, records each picked date, and draws coloured dots on marked days.
 * On confirm it returns the date and the TOKEN extra with RESULT_OK. The decorator reads the
 * marked days from DPCManager on every draw, so it sees the lists set before launch.
 */
package com.cyrovo.health.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseDialog;
import com.cyrovo.health.dialog.SimpleDialog;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Utils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthDatePicker extends SimpleDialog implements SimpleDialog.OnDialogListener, Serializable {
    DatePicker mDatePicker;
    /**
     * Defaults to the current time, so confirming without picking returns today; a failed parse
     * keeps the previous value.
     */
    Date mSelectedDate = new Date();
    /**
     * Request code 258, passed to startActivityForResult; callers match it in onActivityResult.
     */
    public static final int ID = 256 + 2;

    Button mConfirm;
    Serializable mToken;

    @Override
    public void init(BaseDialog activity) {
        activity.setContentView(R.layout.widget_date);
        if(activity.getIntent() != null){
            mToken = activity.getIntent().getSerializableExtra("TOKEN");
        }

        mConfirm = (Button) activity.findViewById(R.id.dialog_comfirm_btn);
        mDatePicker = (DatePicker) activity.findViewById(R.id.calendar);
        mDatePicker.setFestivalDisplay(false);
        mDatePicker.setDeferredDisplay(false);
        mDatePicker.setHolidayDisplay(false);
        Date date = new Date();
        // The year and month are formatted as strings and parsed to int, so the grid opens on the
        // current month.
        mDatePicker.setDate(Integer.parseInt(DateTime.dateToYear(date)), Integer.parseInt(DateTime.dateToMonth(date)));
        mDatePicker.setMode(DPMode.SINGLE);
        mDatePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                try {
                    mSelectedDate = DateTime.shortTimeToDate(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        mDatePicker.setDPDecor(new DPDecor() {

            @Override
            public void drawDecorD(Canvas canvas, Rect rect, Paint paint, String data, boolean isC) {
                List<String> hasDataDays = DPCManager.getInstance().getDataDays();
                List<String> hasErrorDataDays = DPCManager.getInstance().getErrorDataDays();

                // error days take precedence over days that only have data
                for (String date : hasErrorDataDays) {
                    if (date.equals(data)) {
                        if(isC){
                            paint.setColor(DPTManager.getInstance().colorBG());
                        }else{
                            paint.setColor(DPTManager.getInstance().colorErrorDay());
                        }

                        HealthDatePicker.this.paint(activity, canvas, rect, paint);
                        return;
                    }
                }


                for (String date : hasDataDays) {
                    if (date.equals(data)) {
                        if(isC){
                            paint.setColor(DPTManager.getInstance().colorBG());
                        }else{
                            paint.setColor(DPTManager.getInstance().colorHasDataDay());
                        }


                        HealthDatePicker.this.paint(activity, canvas, rect, paint);
                        return;
                    }
                }
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                // Returns the selected date after DateTime.clearDateTime, plus the TOKEN read in
                // init, which is null if the launching intent carried none.
                intent.putExtra("date",DateTime.clearDateTime(mSelectedDate));
                intent.putExtra("TOKEN",mToken);
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }
        });


    }

    @Override
    public void result(BaseDialog activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * Draws a dot with a density-scaled 3dp radius at the cell centre.
     */
    private void paint(Context context, Canvas canvas, Rect rect, Paint paint) {
        canvas.drawCircle(rect.centerX(), rect.centerY(), Utils.dip2px(context, 3), paint);
    }


    public static void startDialog(Activity context) {
        startDialog(context, null, null);
    }

    public static void startDialog(Activity context, ArrayList<Date> dateHasDataDays) {
        startDialog(context, dateHasDataDays, null);
    }

    public static void startDialog(Activity context, ArrayList<Date> dateHasDataDays, ArrayList<Date> dateHasErrorDataDays) {
        Intent intent = new Intent(context, SimpleDialog.class);
        intent.putExtra("LISTENER", new HealthDatePicker());
        // Clearing first stops days from an earlier launch from staying marked. A null or empty
        // list leaves its category unset.
        DPCManager.getInstance().clear();
        if(dateHasDataDays != null && !dateHasDataDays.isEmpty()) {
            List<String> dayStrings = datesToDays(dateHasDataDays);
            DPCManager.getInstance().setDateHasDataDays(dayStrings);
            DPCManager.getInstance().setDecorD(dayStrings);
        }

        if (dateHasErrorDataDays != null && !dateHasErrorDataDays.isEmpty()) {
            List<String> dayStrings = datesToDays(dateHasErrorDataDays);
            DPCManager.getInstance().setErrorDataDays(dayStrings);
            DPCManager.getInstance().setDecorD(dayStrings);
        }
        context.startActivityForResult(intent, ID);
    }

    /**
     * Formats each date with DateTime.dateToShortDateTimeRemoveZero, keeping input order and
     * duplicates.
     */
    private static List<String> datesToDays(ArrayList<Date> dateHasDataDays) {
        List<String> dayStrings = new ArrayList<String>();
        for(Date date : dateHasDataDays){
            dayStrings.add(DateTime.dateToShortDateTimeRemoveZero(date));
        }
        return dayStrings;
    }

}
