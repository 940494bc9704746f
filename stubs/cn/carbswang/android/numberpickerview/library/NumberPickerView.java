// Stand-in for NumberPickerView (cn.carbswang.android, not served by any registry the build can use):
// a vertical picker of whole values from min to max, shown as the displayed texts when given. Dragging
// up or down by one row moves one value; the scrolling listener hears each step and the change
// listener hears the result when the finger lifts. Setting a value in code notifies no one.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class NumberPickerView extends View {
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private String[] displayedValues;
    private boolean wrapSelectorWheel = true;
    private OnValueChangeListener onValueChangeListener;
    private OnValueChangeListenerInScrolling onValueChangeListenerInScrolling;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downValue;

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) maxValue = minValue;
        value = clamp(value);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(maxValue, minValue);
        value = clamp(value);
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setValue(int value) {
        this.value = clamp(value);
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public void setDisplayedValues(List<String> displayedValues) {
        setDisplayedValues(displayedValues.toArray(new String[0]));
    }

    /** New texts; the value stays where it is as far as the range allows. */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        setDisplayedValues(displayedValues);
        value = clamp(value);
    }

    public void refreshByNewDisplayedValues(List<String> displayedValues) {
        refreshByNewDisplayedValues(displayedValues.toArray(new String[0]));
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
    }

    /** The text shown for the current value. */
    public String getContentByCurrValue() {
        return contentOf(value);
    }

    private String contentOf(int v) {
        int index = v - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        onValueChangeListenerInScrolling = listener;
    }

    private int clamp(int v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private float rowHeight() {
        return Math.max(1f, getHeight() > 0 ? getHeight() / 3f : 40 * getResources().getDisplayMetrics().density);
    }

    private int stepped(int from, int steps) {
        int count = maxValue - minValue + 1;
        int v = from + steps;
        if (wrapSelectorWheel && count > 0) {
            return minValue + ((v - minValue) % count + count) % count;
        }
        return clamp(v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downValue = value;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging up brings the next value into the middle row.
                int next = stepped(downValue, Math.round((downY - event.getY()) / rowHeight()));
                if (next != value) {
                    int old = value;
                    value = next;
                    invalidate();
                    if (onValueChangeListenerInScrolling != null) {
                        onValueChangeListenerInScrolling.onValueChangeInScrolling(this, old, next);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && value != downValue && onValueChangeListener != null) {
                    onValueChangeListener.onValueChange(this, downValue, value);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = getHeight() / 3f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(row * 0.5f);
        for (int i = -1; i <= 1; i++) {
            int v = value + i;
            // Rows outside min..max are left blank even when the wheel wraps, whereas the
            // library's picker draws the wrapped neighbours, such as max above min.
            if (v < minValue || v > maxValue) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(contentOf(v), getWidth() / 2f, row * (i + 1) + row * 0.65f, paint);
        }
    }
}
