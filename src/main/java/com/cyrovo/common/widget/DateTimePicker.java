/*
 * Screen (a BaseDialog subclass) that lets the user pick a date and a 24-hour time and returns
 * them as one string. start launches it for a result with an opaque token. onCreate sets up both
 * platform pickers and seeds mDate and mTime from the current moment, and the two change callbacks
 * rewrite those strings. The confirm button joins them as "date time" and returns the result with
 * the token. onResume restyles the inner NumberPicker wheels of both pickers through reflection.
 */
package com.cyrovo.common.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cyrovo.common.R;
import com.cyrovo.common.base.BaseDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateTimePicker extends BaseDialog implements android.widget.DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    /**
     * Same request code as DatePicker.ID, so a caller that launches both screens can tell their
     * results apart only by the token.
     */
    public static final int ID = 0x103;

    android.widget.DatePicker mDatePicker;
    TimePicker mTimePicker;

    /**
     * Time part of the result. Seconds are always ":00" and neither hour nor minute is
     * zero-padded, so hour 9 and minute 5 give "9:5:00".
     */
    String mTime;
    /**
     * Date part of the result, with a one-based month and no padding. Month index 0 and day 7 give
     * "Y-1-7".
     */
    String mDate;

    Serializable mToken;

    /**
     * Launches for a result with request code ID and does nothing for a null Activity. No starting
     * value is passed, so the date seed always comes from the current moment.
     */
    public static void start(Activity context, Serializable token) {
        if (context != null) {
            Intent intent = new Intent(context, DateTimePicker.class);
            intent.putExtra("TOKEN", token);
            context.startActivityForResult(intent, ID);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_datetime_picker);

        if (getIntent() != null) {
            // Token echoed back unchanged in the result so the caller can match it to its request.
            mToken = getIntent().getSerializableExtra("TOKEN");
        }

        mTimePicker = (TimePicker) findViewById(R.id.time);
        // The 24-hour view keeps the hour range at 0 to 23, matching the HOUR_OF_DAY value used
        // for the seed below.
        mTimePicker.setIs24HourView(true);
        mTimePicker.setOnTimeChangedListener(this);

        mDatePicker = (android.widget.DatePicker) findViewById(R.id.date);
        mDatePicker.setCalendarViewShown(false);
        Calendar cal = Calendar.getInstance();
        mDatePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), this);
        mDate = "" + cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
        // Uses the same format as onTimeChanged, so an untouched picker still returns the current
        // hour and minute.
        mTime = "" + cal.get(Calendar.HOUR_OF_DAY) + ":" + String.valueOf(cal.get(Calendar.MINUTE)) + ":00";

        // Both fields are seeded in onCreate, so the result carries the date and the time joined
        // by one space, e.g. "Y-1-7 9:5:00".
        findViewById(R.id.dialog_comfirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                String data = null;
                if (mDate != null) {
                    data = mDate;
                }
                if (mTime != null) {
                    if (data != null) {
                        data = data + " " + mTime;
                    } else {
                        data = mTime;
                    }
                }
                intent.putExtra("date", data);
                intent.putExtra("TOKEN", mToken);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The time picker is searched and restyled first, then the date picker. Each search is
        // independent.
        resizePikcer(mTimePicker);
        resizePikcer(mDatePicker);
    }

    /**
     * Rebuilds the date part with a one-based month and no padding, the same format as the seed.
     */
    @Override
    public void onDateChanged(android.widget.DatePicker datePicker, int year, int month, int day) {
        mDate = "" + year + "-" + (month + 1) + "-" + day;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hour, int min) {
        // Rebuilds the time part with seconds fixed at zero.
        mTime = "" + hour + ":" + min + ":00";
    }

    private void resizePikcer(FrameLayout tp) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
        }
    }

    /**
     * Reads NumberPicker's private fields by reflection to color the wheel paint, input text and
     * divider in colorPrimary. A missing field ends the work for that picker, and the exception is
     * only logged.
     */
    private void resizeNumberPicker(NumberPicker np) {
        Field field;
        try {
            field = np.getClass().getDeclaredField("mSelectorWheelPaint");
            field.setAccessible(true);
            int color = getResources().getColor(R.color.colorPrimary);
            Paint paint = (Paint) field.get(np);
            paint.setColor(color);

            field = np.getClass().getDeclaredField("mInputText");
            field.setAccessible(true);
            TextView textView = (TextView) field.get(np);
            textView.setTextColor(color);
            // Width is decided from the wheel's displayed text rather than its value. A four-digit
            // year shown as text gets 100 px, while any non-numeric text, such as a month name,
            // gets 50 px.
            if (isAbove999(textView.getText())) {
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                p.setMargins(10, 0, 10, 0);
                np.setLayoutParams(p);
            } else {
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(50,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                p.setMargins(10, 0, 10, 0);
                np.setLayoutParams(p);
            }

            field = np.getClass().getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            Drawable mSelectionDivider = (Drawable) field.get(np);
            mSelectionDivider.setColorFilter(color, PorterDuff.Mode.SRC);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the text as a decimal int and reports non-numeric or empty text as false instead of
     * throwing. "1000" gives true, while "999" and "Jan" give false.
     */
    private static boolean isAbove999(CharSequence text) {
        try {
            return Integer.parseInt(text.toString()) > 999;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Depth-first search through LinearLayout children only. The first nested match list is
     * returned at once, and pickers already collected at the same level are dropped.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<>();
        if (viewGroup != null) {
            View child;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * Same search as findNumberPicker, but it collects EditText children.
     */
    private List<EditText> findEditText(ViewGroup viewGroup) {
        List<EditText> npList = new ArrayList<>();
        if (viewGroup != null) {
            View child;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof EditText) {
                    npList.add((EditText) child);
                } else if (child instanceof LinearLayout) {
                    List<EditText> result = findEditText((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

}
