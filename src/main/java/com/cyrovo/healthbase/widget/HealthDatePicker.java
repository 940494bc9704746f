/*
 * Single-date picker dialog that runs inside the SimpleDialog activity and hands the chosen date
 * back to the caller. startDialog puts a new instance in the intent as the listener, loads the
 * marked days into the shared DPCManager and starts the activity for a result. init then
 * configures the calendar, tracks the last picked date and draws dots from those same DPCManager
 * lists. On confirm it returns the date with RESULT_OK.
 */
package com.cyrovo.healthbase.widget;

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

import com.cyrovo.common.R;
import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.common.dialog.SimpleDialog;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Utils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthDatePicker extends SimpleDialog implements SimpleDialog.OnDialogListener, Serializable {
    /**
     * Request code passed to startActivityForResult, so the caller sees it again with the returned
     * date.
     */
    public static final int ID = 258;
    DatePicker mDatePicker;
    Button mConfirm;
    /**
     * Copied from the launching intent's TOKEN extra and returned unchanged; it is null when that
     * extra is absent.
     */
    Serializable mToken;


    /**
     * Defaults to the moment the instance is created, so confirming without picking returns that
     * day.
     */
    Date mSelectedDate = new Date();

    @Override
    public void init(BaseDialog activity) {
        activity.setContentView(R.layout.widget_date);
        if (activity.getIntent() != null) {
            mToken = activity.getIntent().getSerializableExtra("TOKEN");
        }
        mConfirm = (Button) activity.findViewById(R.id.dialog_comfirm_btn);
        mDatePicker = (DatePicker) activity.findViewById(com.cyrovo.healthbase.R.id.calendar);

        mDatePicker.setFestivalDisplay(false);
        mDatePicker.setDeferredDisplay(false);
        mDatePicker.setHolidayDisplay(false);

        Date date = new Date();
        mDatePicker.setDate(Integer.parseInt(DateTime.dateToYear(date)), Integer.parseInt(DateTime.dateToMonth(date)));
        mDatePicker.setMode(DPMode.SINGLE);
        mDatePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // On a ParseException the previous selection is kept and only the stack trace is
                // printed.
                try {
                    mSelectedDate = DateTime.shortTimeToDate(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        mDatePicker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorD(Canvas canvas, Rect rect, Paint paint, String data, boolean isSelected) {
                // Both lists are read from the DPCManager singleton on every cell draw, so they
                // must still hold what startDialog stored.
                List<String> hasDataDays = DPCManager.getInstance().getDataDays();

                List<String> hasErrorDataDays = DPCManager.getInstance().getErrorDataDays();
                // Error days are checked first and return early, so a day in both lists gets the
                // error color. A selected day's dot uses colorBG instead.
                for (String p : hasErrorDataDays) {
                    if (p.equals(data)) {
                        if (isSelected) {
                            paint.setColor(DPTManager.getInstance().colorBG());
                        } else {
                            paint.setColor(DPTManager.getInstance().colorErrorDay());
                        }
                        HealthDatePicker.this.paint(activity, canvas, rect, paint);
                        return;
                    }
                }

                for (String p : hasDataDays) {
                    if (p.equals(data)) {
                        if (isSelected) {
                            paint.setColor(DPTManager.getInstance().colorBG());
                        } else {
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
            public void onClick(View v) {
                Intent intent = new Intent();
                // "date" carries mSelectedDate after clearDateTime, and TOKEN echoes the value
                // read in init.
                intent.putExtra("date", DateTime.clearDateTime(mSelectedDate));
                intent.putExtra("TOKEN", mToken);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });

    }

    @Override
    public void result(BaseDialog activity, int requestCode, int resultCode, Intent data) {

    }

    private void paint(Context context, Canvas canvas, Rect rect, Paint paint) {
        canvas.drawCircle(rect.centerX(), rect.centerY(), Utils.dip2px(context, 3), paint);
    }

    public static void startDialog(Activity context) {
        startDialog(context, null, null);
    }

    public static void startDialog(Activity context, ArrayList<Date> data) {
        startDialog(context, data, null);
    }

    /**
     * Clearing first means a call without data also wipes days left by an earlier launch. Each
     * non-empty list becomes day strings, for example two dates become two entries.
     */
    public static void startDialog(Activity context, ArrayList<Date> data, ArrayList<Date> errorData) {
        Intent intent = new Intent(context, SimpleDialog.class);
        intent.putExtra("LISTENER", new HealthDatePicker());
        DPCManager.getInstance().clear();
        if (data != null && !data.isEmpty()) {
            List<String> hasDataDays = datesToDays(data);
            DPCManager.getInstance().setDateHasDataDays(hasDataDays);
            DPCManager.getInstance().setDecorD(hasDataDays);
        }
        if (errorData != null && !errorData.isEmpty()) {
            List<String> errorDataDays = datesToDays(errorData);
            DPCManager.getInstance().setErrorDataDays(errorDataDays);
            DPCManager.getInstance().setDecorD(errorDataDays);
        }

        context.startActivityForResult(intent, ID);
    }

    private static List<String> datesToDays(ArrayList<Date> data) {
        List<String> days = new ArrayList<>();
        for (Date date : data) {
            // These strings must equal the ones the calendar passes to drawDecorD, since the decor
            // matches them with equals.
            days.add(DateTime.dateToShortDateTimeRemoveZero(date));
        }
        return days;
    }
}
