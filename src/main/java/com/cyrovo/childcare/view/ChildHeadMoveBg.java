/*
 * Paints the same white half-circle-above-rectangle shape as a ScrollView's drawing, with its top
 * edge and growth driven by d from setD. The first draw fixes width, height and a starting radius
 * of three quarters of the height. Every later draw adds d to the radius again, caps it at the
 * height and places the arc's top at d.
 */
package com.cyrovo.childcare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ScrollView;

public class ChildHeadMoveBg extends ScrollView {

    private Paint paint;
    //弧形的最后一个点
    private int ry = 190;
    int r;

    private boolean hasDrawn;
    private int width;

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    private ImageView imageView;

    public ChildHeadMoveBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public ChildHeadMoveBg(Context context) {
        this(context,null);
        initPaint();
    }

    public ChildHeadMoveBg(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    private int height;

    private int d = 190;
    public void setD(int d) {
        this.d = d;
        // Negative values are stored as 0, so the arc's top never sits above the view's top edge.
        if(this.d < 0){
            this.d = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!hasDrawn){
            width = getWidth();
            height = getHeight();
            r = height * 3/4;
            hasDrawn = true;
        }else{
            // r grows on every redraw, not on every setD call: with height 400 and d 20,
            // successive draws give 300, 320, 340 and so on up to the cap of 400.
            r = r + d;
        }
        ry = d;
        Log.e("height", ry+"  "+r);
        if(r >= height){
            r = height;
        }
        canvas.drawArc(new RectF( width / 2 - r, ry, width / 2 + r, 2 * r + ry), 180, 180, true, paint);
        canvas.drawRect(0, r + ry, width, height, paint);
    }
}
