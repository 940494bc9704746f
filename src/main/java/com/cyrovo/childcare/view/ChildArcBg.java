/*
 * Draws a white filled shape made of the top half of a circle above a rectangle, and lets a
 * vertical drag reshape it. onDraw reads the shared fields ry (the arc's top edge) and r (its
 * radius). setR and onTouchEvent rewrite those fields and then request a redraw. flag records
 * which resting state the last release chose: the arc state, with ry 154 and r three quarters of
 * the height, or the filled state, with r 1000, in which the whole view is painted.
 */
package com.cyrovo.childcare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

public class ChildArcBg extends View {

    private Paint paint;
    //弧形的最后一个点
    int ry = 154;
    int r;

    private int width;

    public ChildArcBg(Context context) {
        this(context,null);
        initPaint();
    }

    public ChildArcBg(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        initPaint();
    }

    public ChildArcBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        scroller = new Scroller(context);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    private int height;

    /**
     * The first draw replaces r with three quarters of the height, so a value given here before
     * that draw is lost.
     */
    public void setR(int r) {
        this.r = r;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // width doubles as the first-draw marker; the size is read only once, so a later resize
        // keeps the old width and height.
        if(width == 0){
            width = getWidth();
            height = getHeight();
            r = height * 3/4;
        }
        Log.e("con", "ry"+ry);
        if(ry>154){
            ry=154;
        }
        // A radius of 1000 or more skips the arc and fills the whole view.
        if(r < 1000){
            // The rect bounds a circle centred at (width/2, r+ry); starting at 180 degrees, a
            // 180-degree sweep with useCenter true fills its upper half, and the rectangle
            // continues from that centre line down to the bottom.
            canvas.drawArc(new RectF( width / 2 - r, ry, width / 2 + r, 2 * r + ry), 180, 180, true, paint);
            canvas.drawRect(0, r + ry, width, height, paint);
        }else{
            canvas.drawRect(0, 0, width, height, paint);
        }
        Log.e("flag", flag+"");
    }

    private float lastY;

    //能否进行移动
    private boolean isLock;
    private Scroller scroller;
    private boolean flag;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        int yMove = 0;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // yMove is positive when the finger has moved up since DOWN, and each pixel counts
                // four times: in the arc state, 10 px up gives ry 114 and r three quarters of the
                // height plus 40, so the arc rises and widens.
                yMove = (int) (lastY - y);
                // Once ry has gone below zero, later moves leave r and ry unchanged until release.
                if(ry >= 0){
                    if(!flag){
                        ry = 154 - yMove * 4;
                        r =(3 * height/4) + yMove * 4;
                    }else{
                        // In the filled state a downward drag makes yMove negative, giving a
                        // positive ry and an r below 1000, so the arc reappears.
                        ry =  0 - yMove * 4;
                        r = yMove * 4 + 1000;
                    }
                }
                // A downward drag in the arc state pushes ry above 154; no redraw is requested
                // then, and onDraw clamps ry to 154 anyway.
                if(ry <= 154){
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                isLock = true;
                yMove = (int) (lastY - y);
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // A release within 10 px of the DOWN point keeps the dragged shape; more than 10
                // px down snaps to the arc state, more than 10 px up to the filled state.
                if(yMove < -10){
                    r = 3 * height / 4;
                    ry = 154;
                    flag = false;
                    postInvalidate();
                }
                if(yMove > 10){
                    r = 1000;
                    ry = 0;
                    flag = true;
                    postInvalidate();
                }
                break;
        }
        // Returning true for every event keeps MOVE and UP events coming to this view.
        return true;
    }


}
