/*
 * Draws a circular progress ring: two full background rings, then a gradient-colored arc starting
 * at the top, whose sweep is mAngel percent of a full turn. setAngel animates mAngel with a
 * ValueAnimator whose update listener stores the value and invalidates the view. onDraw recomputes
 * the geometry from the current size on each frame. When an animation ends or is cancelled, a
 * Handler message strips the listeners from whichever animator mValueAnimator holds at that
 * moment.
 */
package com.cyrovo.childcare.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovo.healthbase.R;

public class PercentView extends View {

    private Paint paint;
    private int width;
    private int height;
    private int outCircle;
    private int inCircle;
    private int percentred;
    private int percentyellow;
    private int percentgreen;
    private int percentcyan;
    private int percentblue;
    private int veryLightGrey_40;
    /**
     * 270 degrees is the 12 o'clock position, since Canvas angles start at 3 o'clock and run
     * clockwise.
     */
    private double floatAngel = 270;//设置进度部分从第二象限就开始
    private float spaceWidth;//空余间隙的宽度
    private float inspace;//外圆与内圆之间的间隙

    private int radius;

    private float insideArcRadius;//内圆半径
    private float scrollCircleRadius; //滚动点的半径

    private Paint shaderPaint;

    private Canvas mCanvas;

    /**
     * Progress in percent, 0 to 100 for ratios between 0 and 1; the update listener writes it and
     * onDraw reads it.
     */
    private double mAngel;
    private float outerArcWidth;
    private float insideArcWidth;

    public PercentView(Context context) {
        super(context);
        initView(context);
    }

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        shaderPaint = new Paint();

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        outerArcWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp10);
        insideArcWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp16);
        spaceWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp8);
        inspace = context.getResources().getDimensionPixelOffset(R.dimen.dp3);
        outCircle = context.getResources().getColor(R.color.outCircle);
        inCircle = context.getResources().getColor(R.color.inCircle);
        veryLightGrey_40 = context.getResources().getColor(R.color.veryLightGrey_40);
        percentred = context.getResources().getColor(R.color.percentred);
        percentyellow = context.getResources().getColor(R.color.percentyellow);
        percentgreen = context.getResources().getColor(R.color.percentgreen);
        percentcyan = context.getResources().getColor(R.color.percentcyan);
        percentblue = context.getResources().getColor(R.color.percentblue);
    }
private int count = 0;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long time1 = System.currentTimeMillis();
        count ++;
        width = getWidth();
        height = getHeight();
        mCanvas = canvas;

        // The ring's size comes from the height alone and it is centred at (width/2, height/2);
        // the stroke is centred on the path, so half of insideArcWidth lies outside
        // insideArcRadius.
        radius = height/2;
        // Keeps spaceWidth plus scrollCircleRadius between the ring's path and half the height.
        insideArcRadius = radius - scrollCircleRadius - spaceWidth;

        paintPercentBack(mCanvas);
        paintPercent(mAngel, mCanvas);

        long time2 = System.currentTimeMillis();
    }


    private void paintPercentBack(Canvas canvas){
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(inCircle);
        paint.setStrokeWidth(outerArcWidth);
        // Inner background ring: its bounds are inset by insideArcWidth minus inspace on every
        // side, so its radius is insideArcRadius - insideArcWidth + inspace and it sits inside the
        // main ring, stroked with outerArcWidth.
        canvas.drawArc(new RectF(width / 2 - insideArcRadius + insideArcWidth - inspace,  radius - insideArcRadius + insideArcWidth -inspace,
                width / 2+ insideArcRadius - insideArcWidth +inspace, radius + insideArcRadius - insideArcWidth + inspace), START, END, false, paint);
        paint.setColor(outCircle);
        paint.setStrokeWidth(insideArcWidth);
        // The main ring, stroked with insideArcWidth, uses the same bounds as the progress arc in
        // drawInsideArc, so the gradient arc covers it exactly.
        canvas.drawArc(new RectF(width / 2 - insideArcRadius, radius - insideArcRadius, width / 2 + insideArcRadius, radius
                + insideArcRadius), START, END, false, paint);
    }

    private void paintPercent(double percent, Canvas canvas) {
        // Percent becomes degrees: 30 percent gives 0.01 × 30 × 360 = 108 degrees of sweep.
        double roateAngel = 0.01 * percent * 360;//通过旋转角度来显示百分比
        shaderPaint.setColor(percentcyan);
        shaderPaint.setStrokeCap(Paint.Cap.ROUND);
        shaderPaint.setAntiAlias(true);
        shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // With null positions the six colors are spaced evenly from 3 o'clock, 72 degrees apart,
        // with cyan at both ends so the seam matches; an arc starting at 270 therefore begins
        // between red (216) and blue (288).
        int[] colorSweep = new int[]{percentcyan, percentgreen, percentyellow, percentred, percentblue,
                percentcyan};
        SweepGradient sweepGradient = new SweepGradient(width / 2, radius,
                colorSweep, null);
        shaderPaint.setShader(sweepGradient);
        drawInsideArc((float) floatAngel, (float) roateAngel, canvas);


    }

    private void drawInsideArc(float formDegree, float toDegree, Canvas canvas) {
        shaderPaint.setStrokeWidth(insideArcWidth);
        shaderPaint.setStyle(Paint.Style.STROKE);
        // toDegree goes to drawArc as the sweep measured from formDegree, not as an end angle;
        // useCenter false draws only the stroked curve.
        canvas.drawArc(new RectF(width / 2 - insideArcRadius, radius - insideArcRadius, width / 2 + insideArcRadius, radius + insideArcRadius), formDegree, toDegree, false, shaderPaint);
    }

    // 属性动画相关
    private static final float START = 0;
    private static final float END = 360;
    private ValueAnimator mValueAnimator;
    private ValueAnimator.AnimatorUpdateListener mUpdateListener;
    private Animator.AnimatorListener mAnimatorListener;
    private Handler mAnimatorHandler;
    private int defaultDuration = 1500;
    public void setAngel(double day, int days ) {
        // Listeners are removed before cancel so the cancel callback posts no message 0, which
        // would later strip the listeners from the new animator once it is stored in
        // mValueAnimator; a message still pending from an earlier end is dropped too.
        if (mValueAnimator != null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
            mAnimatorHandler.removeMessages(0);
        }
        initListener();
        // A Handler built with no arguments binds to the calling thread's looper, so setAngel must
        // run on a thread that has one, normally the main thread.
        initHandler();
        // The division is done in double: day 3 and days 10 give 0.3, while days 0 yields an
        // infinite value or NaN rather than an exception.
        float to = (float) (day / days);
        initAnimator(to);
        mValueAnimator.start();
    }

    private void initListener() {
        mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a ratio, so multiplying by 100 turns it into the percent
                // that paintPercent reads.
                mAngel = (float) animation.getAnimatedValue() * 100;
                invalidate();
            }
        };
        mAnimatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleanup is posted rather than done here, so the listeners are removed only after
                // the animator has finished dispatching this callback.
                mAnimatorHandler.sendEmptyMessage(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mAnimatorHandler.sendEmptyMessage(0);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
    }
    
    private void initHandler() {
        mAnimatorHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The field is read when the message is handled, so this acts on the most
                        // recently created animator.
                        mValueAnimator.removeAllUpdateListeners();
                        mValueAnimator.removeAllListeners();
                        break;
                }
            }
        };
    }
    private void initAnimator(float to) {
        // Every animation starts from 1, a full ring, and runs to the target over defaultDuration
        // milliseconds; a target of 0.3 shrinks the sweep from 360 to 108 degrees.
        mValueAnimator = ValueAnimator.ofFloat(1f, to)
                .setDuration(defaultDuration);
        mValueAnimator.addUpdateListener(mUpdateListener);
        mValueAnimator.addListener(mAnimatorListener);
    }
}
