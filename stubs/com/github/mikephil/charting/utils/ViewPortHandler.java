// Stand-in for MPAndroidChart's ViewPortHandler: the chart's content area and its zoom. The
// stand-in charts do not zoom by gesture, so the scale stays inside the limits the app sets.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    final RectF content = new RectF();
    private float scaleX = 1f, scaleY = 1f;
    private float minScaleX = 1f, minScaleY = 1f, maxScaleX = Float.MAX_VALUE, maxScaleY = Float.MAX_VALUE;

    public RectF getContentRect() {
        return content;
    }

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setMinimumScale(float x, float y) {
        minScaleX = Math.max(1f, x);
        minScaleY = Math.max(1f, y);
        clamp();
    }

    public void setMaximumScale(float x, float y) {
        maxScaleX = x;
        maxScaleY = y;
        clamp();
    }

    private void clamp() {
        scaleX = Math.min(Math.max(scaleX, minScaleX), maxScaleX);
        scaleY = Math.min(Math.max(scaleY, minScaleY), maxScaleY);
    }
}
