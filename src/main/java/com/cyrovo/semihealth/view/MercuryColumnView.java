/*
 * Draws a vertical gauge on a 0 to 300 scale: a thin bar rising from near the bottom of the view
 * to a marker bitmap, with the value printed to the right of the marker. Every layout pass
 * rebuilds the paints, the bar rectangle and the scaled marker from the current size, then
 * reapplies the stored value. setValue on its own moves the marker and bar and requests a redraw.
 */
package com.cyrovo.semihealth.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cyrovo.common.utils.DisplayUtil;
import com.cyrovo.semihealth.R;

public class MercuryColumnView extends View {
    int value = 0;
    ImageView imageView;
    Context mContext;
    TextPaint paint;
    TextPaint textPaint;
    Rect drawRect;
    int showRangeBottom;
    int showHeight;
    float unit;
    int cursorPosX;
    int cursorPosY;
    Bitmap cursor;

    public MercuryColumnView(Context context) {
        this(context, null);
    }

    public MercuryColumnView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MercuryColumnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        mContext = context;
    }

    /**
     * Runs on every layout because every position depends on the measured size. It ends by
     * reapplying the current value.
     */
    private void initParams() {
        // Example with a 400 px tall view where dip2px gives 24 and 18 px: showRangeBottom is 376,
        // showHeight is 358 and unit is about 1.193. A value of 120 then puts the marker top at
        // 358 - 143 = 215.
        showRangeBottom = getHeight() - DisplayUtil.dip2px(mContext, 12.0f);
        showHeight = showRangeBottom - DisplayUtil.dip2px(mContext, 9.0f);
        // 每个刻度对应的像素高度（量程 0-300）
        unit = showHeight / 300.0f;
        paint = new TextPaint();
        paint.setColor(Color.rgb(205, 205, 212));
        paint.setTextSize(36);
        textPaint = new TextPaint();
        textPaint.setColor(Color.rgb(51, 51, 51));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtil.dip2px(mContext, 18.0f));
        textPaint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/helveticaneueltstdthex33.ttf"));
        // The bar is 3dp wide and centred horizontally, and it starts with zero height at
        // showRangeBottom. setValue raises its top to the marker's vertical centre.
        drawRect = new Rect(getWidth() / 2 - DisplayUtil.dip2px(mContext, 1.5f),
                showRangeBottom ,
                getWidth() / 2 + DisplayUtil.dip2px(mContext, 1.5f),
                showRangeBottom);
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.blood_pressure);
        // The marker is scaled to a third of the view width and keeps its aspect ratio. A width of
        // 90 and a 60x80 source give rate 0.5 and a 30x40 marker.
        float size = getWidth() / 3.0f;
        float rate = size / source.getWidth();
        int height = (int) (source.getHeight() * rate);
        cursor = Bitmap.createScaledBitmap(source, (int) size, height, true);
        source.recycle();
        cursorPosX = getWidth() / 2 - cursor.getWidth() / 2;
        textPos = cursorPosX + cursor.getWidth() + DisplayUtil.dip2px(mContext, 3.0f);
        setValue(value);

    }

    int textPos;
    int textPaintHeight;

    /**
     * Needs drawRect, cursor and textPaint from initParams, so it takes effect only after a layout
     * pass. Values above 300 give a negative cursorPosY and place the marker above the top of the
     * view.
     */
    public void setValue(int v) {
        value = v;
        cursorPosY = (int) (showHeight - value * unit);
        // The label baseline is the marker's top plus half the text height, measured from font top
        // to descent.
        textPaintHeight = cursorPosY + (int) (textPaint.getFontMetrics().descent - textPaint.getFontMetrics().top) / 2;
        drawRect.top = cursorPosY + cursor.getHeight() / 2;
        invalidate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initParams();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(drawRect, paint);
        // At 8 or below only the bar is drawn, with no marker and no label.
        if (value > 8) {
            canvas.drawBitmap(cursor, cursorPosX, cursorPosY, paint);
            canvas.drawText("" + value, textPos,textPaintHeight, textPaint);
        }
        canvas.save();
    }
}
