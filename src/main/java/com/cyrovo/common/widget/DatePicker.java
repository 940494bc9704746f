/*
 * Screen (a BaseDialog subclass) that lets the user pick a calendar date and returns it to the
 * caller as an activity result. The static start methods launch it for a result with request code
 * ID. They pass an opaque Serializable token and, optionally, a starting date string. onCreate
 * parses that date, initialises the platform DatePicker and seeds mDate. onDateChanged rewrites
 * mDate on each change, and the confirm button returns mDate together with the same token.
 * onResume recolors and resizes the picker's inner NumberPicker wheels through reflection.
 */
package com.cyrovo.common.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyrovo.common.R;
import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.core.DateTime;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePicker extends BaseDialog implements android.widget.DatePicker.OnDateChangedListener {

    /**
     * Request code passed to startActivityForResult. DateTimePicker uses the same value 0x103, so
     * a caller that launches both can tell the results apart only by the token.
     */
    public static final int ID = 0x103;

    android.widget.DatePicker mDatePicker;

    /**
     * Date string returned on confirm. The seed from onCreate is not zero-padded, but
     * onDateChanged pads month and day. For month index 2 and day 5, the seed ends in "3-5", while
     * a user change ends in "03-05".
     */
    String mDate;

    /**
     * Starting date parsed from the CURR extra. It stays null when the extra is missing, empty or
     * unparsable, and the picker then opens on today.
     */
    Date mCurr;

    /**
     * Opaque value echoed back unchanged in the result, so the caller can match the returned date
     * to its own request.
     */
    Serializable mToken;

    /**
     * Launches the picker for a result with request code ID. onCreate later parses curr with
     * DateTime.NORMAL_DATE. A null Activity makes this a no-op.
     */
    public static void start(Activity context, Serializable token, String curr) {
        if (context != null) {
            Intent intent = new Intent(context, DatePicker.class);
            intent.putExtra("TOKEN", token);
            intent.putExtra("CURR", curr);
            context.startActivityForResult(intent, ID);
        }
    }

    /**
     * Same as the three-argument start but without a CURR extra, so the picker opens on the
     * current date.
     */
    public static void start(Activity context, Serializable token) {
        if (context != null) {
            Intent intent = new Intent(context, DatePicker.class);
            intent.putExtra("TOKEN", token);
            context.startActivityForResult(intent, ID);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_date_picker);

        if (getIntent() != null) {
            mToken = getIntent().getSerializableExtra("TOKEN");
            try {
                // A ParseException is only logged. mCurr then stays null and the picker falls back
                // to today.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("CURR"))) {
                    mCurr = DateTime.shortTimeToDate(getIntent().getStringExtra("CURR"), DateTime.NORMAL_DATE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        mDatePicker = (android.widget.DatePicker) findViewById(R.id.date);
        // Shows only the spinner wheels. Those are the NumberPickers that onResume later finds and
        // restyles.
        mDatePicker.setCalendarViewShown(false);
        Calendar cal = Calendar.getInstance();
        if (mCurr != null) {
            cal.setTime(mCurr);
        }
        // Calendar.MONTH is zero-based and the platform picker expects it that way. Passing this
        // as the listener keeps mDate in sync through onDateChanged.
        mDatePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), this);
        // Seed for the case where the user confirms without touching the picker. The month is
        // shifted to one-based with no padding, so month index 0 and day 7 give "Y-1-7".
        mDate = "" + cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);

        // Returns mDate under "date" and the token under "TOKEN" with RESULT_OK, then closes the
        // screen.
        findViewById(R.id.dialog_comfirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                String data = null;
                if (mDate != null) {
                    data = mDate;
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
        // Restyling runs on every resume, after setContentView has built the picker, so the
        // reflection work repeats each time the screen returns to the foreground.
        resizePikcer(mDatePicker);
    }

    @Override
    public void onDateChanged(android.widget.DatePicker datePicker, int year, int month, int day) {
        StringBuffer sb = new StringBuffer();
        sb.append(year).append("-");
        if (month + 1 < 10) {
            sb.append("0");
        }
        sb.append(month + 1).append("-");
        if (day < 10) {
            sb.append("0");
        }
        sb.append(day);
        mDate = sb.toString();
    }

    /**
     * Collects the NumberPicker wheels inside the given picker and restyles each one.
     */
    private void resizePikcer(FrameLayout tp) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
        }
    }

    /**
     * Reads NumberPicker's private fields mSelectorWheelPaint, mInputText and mSelectionDivider by
     * reflection to paint the wheel text, input text and divider in colorPrimary. If the running
     * platform lacks one of these fields, the exception skips the remaining steps for that picker
     * and is only logged.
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
            // A wheel whose current value exceeds 999 (a four-digit year) gets 100 px of width,
            // and every other wheel gets 50 px. The widths and the 10 px side margins are raw
            // pixels, not dp.
            if (np.getValue() > 999) {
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
            // SRC mode replaces the divider's pixels with the solid color.
            mSelectionDivider.setColorFilter(color, PorterDuff.Mode.SRC);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Depth-first search that descends only into LinearLayout children. The first nested
     * LinearLayout that yields any NumberPicker returns its list at once, dropping pickers already
     * collected at this level and any siblings not yet visited. A null group or no match gives an
     * empty list.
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
