// Stand-in for GraduatedWheelView's GraduatedWheelViewBlack (com.github.bzsy, not served by any
// registry the build can use): a horizontal ruler from min to max. Value type 1 moves in tenths,
// value type 2 in whole units. Dragging the ruler moves the value under the centre mark and tells the
// listener; setting the value in code tells no one.
package com.github.bzsy.graduatedwheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GraduatedWheelViewBlack extends View {
    public interface OnValueChangedListener {
        void onChanged(float oldValue, float newValue);
    }

    private float minVal = 0f;
    private float maxVal = 100f;
    private float curValue = 0f;
    private int valueType = 1;
    private OnValueChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downValue;

    public GraduatedWheelViewBlack(Context context) {
        super(context);
    }

    public GraduatedWheelViewBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraduatedWheelViewBlack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMinVal(float minVal) {
        this.minVal = minVal;
        curValue = clamp(curValue);
        invalidate();
    }

    public void setMaxVal(float maxVal) {
        this.maxVal = maxVal;
        curValue = clamp(curValue);
        invalidate();
    }

    public void setCurValue(float value) {
        curValue = clamp(value);
        invalidate();
    }

    public float getCurValue() {
        return curValue;
    }

    /** 1: steps of 0.1; 2: steps of 1. */
    public void setValueType(int valueType) {
        this.valueType = valueType;
        curValue = clamp(curValue);
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private float step() {
        return valueType == 2 ? 1f : 0.1f;
    }

    private float clamp(float v) {
        float s = step();
        float snapped = Math.round(v / s) * s;
        return Math.max(minVal, Math.min(maxVal, snapped));
    }

    private float tickSpacing() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = curValue;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging left brings higher values under the centre mark.
                float next = clamp(downValue + Math.round((downX - event.getX()) / tickSpacing()) * step());
                if (next != curValue) {
                    float old = curValue;
                    curValue = next;
                    invalidate();
                    if (listener != null) listener.onChanged(old, next);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = tickSpacing();
        float centre = getWidth() / 2f;
        float s = step();
        int ticks = (int) (centre / spacing) + 1;
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(spacing * 1.2f);
        long base = Math.round(curValue / s);
        for (int i = -ticks; i <= ticks; i++) {
            float v = (base + i) * s;
            if (v < minVal - s / 2 || v > maxVal + s / 2) continue;
            float x = centre + i * spacing;
            boolean major = (base + i) % 10 == 0;
            paint.setColor(Color.GRAY);
            canvas.drawLine(x, 0, x, getHeight() * (major ? 0.5f : 0.3f), paint);
            if (major) canvas.drawText(String.valueOf(Math.round(v)), x, getHeight() * 0.8f, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        canvas.drawLine(centre, 0, centre, getHeight() * 0.6f, paint);
    }
}
