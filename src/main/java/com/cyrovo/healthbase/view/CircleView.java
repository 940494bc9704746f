/*
 * Draws a round water-level gauge: a ball filled up to a level in [0,1], two animated sine waves
 * on its surface, a gradient progress arc around it and the level as a whole percentage in the
 * centre. setmWaterLevel animates the shared mWaterLevel field, and startWave starts a Handler
 * loop that invalidates every 60 ms. Each onDraw then bumps frameCounter, which shifts the wave
 * phase. onSizeChanged fills in the centre, radii and gradient rotation that onDraw reads, and
 * nothing is drawn until startWave. frameCounter is kept across state save and restore through
 * SavedState.
 */
package com.cyrovo.healthbase.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovo.healthbase.R;

public class CircleView extends View {

    private Paint linePaint;
    private Paint mWavePaint;
    private Paint mWavePaint2;
    private Paint mRingPaint;
    private Paint mCirclePaint;
    private Paint mProgressCirclePaint;
    private Path mPath;
    private Paint leftPaint;
    private Paint innerPaint;

    private Context mContext;
    private int outLineWidth;
    private int outToInnerDistance;
    private int progressTextSize;
    private int progressTextColor;
    private int numberTextSize;

    /**
     * Each frame shifts the waves by 2·width·0.033 px along a 2·width period, which is 3.3% of a
     * cycle, so the main wave repeats about every 30 frames.
     */
    private final float waveSpeed = 0.033f;
    private int mAlpha = 255;

    private int mRingSTROKEWidth = 15; // 外环轮廓

    private int mLineSTROKEWidth = 1;
    private int mCircleColor = Color.parseColor("#D9EDDF");
    private float mAmplitude = 10f; // 振幅
    private int mRingColor = Color.BLACK;
    private int mWaveColor = Color.BLUE; // 水波

    /**
     * Level in [0,1] that the gauge shows; the level animator writes it and onDraw reads it for
     * the text, the wave span and the progress arc.
     */
    private float mWaterLevel = 0.0f;
    /**
     * Per-frame copy of mWaterLevel capped at 0.95, so the surface and water geometry stay below
     * the top of the ball.
     */
    private float mTempWaterLevel;
    private ValueAnimator mLevelAnimator;

    private int innerLineCircleRadius;
    private int innerBallCircleRadius; // inner waterball radius
    private int outLineCircleRadius; // outline radius
    private int centerOfTheCircle_Height; // y of center of the circle
    private int centerOfTheCircle_Width; // x of center of the circle
    private String flowNum = "";
    private String flowLeft = "";

    /**
     * Sweep-gradient stops for the outer progress arc, alternating two greens evenly around the
     * circle.
     */
    private int[] colors = new int[]{Color.parseColor("#59E27D"),
            Color.parseColor("#9DE5B7"), Color.parseColor("#59E27D"),
            Color.parseColor("#9DE5B7"), Color.parseColor("#59E27D")};
    private int[] lineColors = new int[]{Color.parseColor("#7AF0A4"),
            Color.parseColor("#81F7AB"), Color.parseColor("#7CD79E")};

    /**
     * Rotation of -45° about the centre, set in onSizeChanged and applied to the sweep gradient so
     * its colour stops start turned from the 3 o'clock default.
     */
    private Matrix matrix = new Matrix();

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable p = super.onSaveInstanceState();
        SavedState ss  = new SavedState(p);
        // onDraw wraps frameCounter before it passes 8388607, so the int cast keeps its value.
        ss.progress = (int)frameCounter;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable p) {
        // Expects the state made by onSaveInstanceState above; only the wave phase is restored,
        // not the level.
        SavedState ss = (SavedState)p;
        super.onRestoreInstanceState(ss.getSuperState());
        frameCounter = ss.progress;
    }

    static class SavedState extends BaseSavedState {
        int progress;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
        }

        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public CircleView(Context context) {
        super(context);
        this.mContext = context;
        init(this.mContext);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        getAttrs(context, attrs);
        init(this.mContext);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        getAttrs(context, attrs);
        init(this.mContext);
    }

    /**
     * Reads sizes in pixels from XML attributes, falling back to 5, 30, 30 and 40 px and black
     * text; with the one-argument constructor these fields keep their default of 0.
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray arrays = context.obtainStyledAttributes(attrs,
                R.styleable.CircleView);
        this.outLineWidth = arrays.getDimensionPixelSize(
                R.styleable.CircleView_out_line_with, 5);
        this.outToInnerDistance = arrays.getDimensionPixelSize(
                R.styleable.CircleView_out_to_linner_distance, 30);
        this.progressTextSize = arrays.getDimensionPixelSize(
                R.styleable.CircleView_progress_text_size, 30);
        this.progressTextColor = arrays.getColor(
                R.styleable.CircleView_progress_text_color, Color.BLACK);
        this.numberTextSize = arrays.getDimensionPixelSize(
                R.styleable.CircleView_number_text_size, 40);
        arrays.recycle();
    }

    /**
     * Clamps to [0,1], so 1.4 becomes 1 and -0.2 becomes 0. On a change it cancels any running
     * animation, animates from the level now shown to the target over 1000 ms and posts a redraw
     * on each update; nothing appears before startWave, because onDraw returns early until then.
     */
    public void setmWaterLevel(float level) {
        if (level >= 1.f) {
            level = 1.f;
        }
        if (level <= 0.0f) {
            level = 0.0f;
        }
        if (mWaterLevel != level) {
            if (mLevelAnimator != null) {
                mLevelAnimator.cancel();
            }
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.mWaterLevel, level);
            mLevelAnimator = valueAnimator;
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mWaterLevel = (float) valueAnimator.getAnimatedValue();
                    postInvalidate();
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Builds every paint once; stroke and text sizes read the attribute fields, so getAttrs has to
     * run first, as it does in the constructors.
     */
    private void init(Context context) {
        mRingPaint = new Paint();
        mRingPaint.setColor(Color.parseColor("#E5F3E9"));
        mRingPaint.setStyle(Style.FILL);
        mRingPaint.setAntiAlias(true);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Style.STROKE);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStrokeWidth(this.outLineWidth);

        innerPaint = new Paint();
        innerPaint.setColor(getResources().getColor(R.color.colorBg));
        innerPaint.setStyle(Style.STROKE);
        innerPaint.setAntiAlias(true);
        // Background-coloured 30 px band drawn just outside the ball, over the gap between the
        // ball and the outer line.
        innerPaint.setStrokeWidth(30f);


        mProgressCirclePaint = new Paint();
        mProgressCirclePaint.setColor(Color.parseColor("#81f4cf"));
        mProgressCirclePaint.setStyle(Style.STROKE);
        mProgressCirclePaint.setStrokeWidth(this.outLineWidth);
        mProgressCirclePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setStyle(Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(mLineSTROKEWidth);

        leftPaint = new Paint();
        leftPaint.setColor(Color.parseColor("#333333"));
        leftPaint.setStyle(Style.FILL);
        leftPaint.setAntiAlias(true);
        leftPaint.setTextSize(this.numberTextSize);
        leftPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/helveticaneueltstdultltex.ttf"));

        // Waves
        mWavePaint = new Paint();
        mWavePaint.setStrokeWidth(1.0F);

        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(mWaveColor);
        mWavePaint.setAlpha(mAlpha);

        // Waves 2
        mWavePaint2 = new Paint();
        mWavePaint2.setStrokeWidth(1.0F);

        mWavePaint2.setColor(Color.parseColor("#C1F1D1"));
        mWavePaint2.setAlpha(mAlpha);
        mWavePaint2.setStyle(Paint.Style.FILL);

        mPath = new Path();

        // Redraw loop: each message 0 invalidates the view and, while started, schedules the next
        // one 60 ms later, about 16 frames a second.
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    invalidate();
                    if (mStarted) {
                        mHandler.sendEmptyMessageDelayed(0, 60);
                    }
                }
            }
        };
    }

    /**
     * Makes the view square on the smaller measured side; the geometry in onSizeChanged and onDraw
     * relies on this.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthResult = measure(widthMeasureSpec, true);
        int heightResult = measure(heightMeasureSpec, false);

        if (widthResult < heightResult) {
            setMeasuredDimension(widthResult, widthResult);
        } else {
            setMeasuredDimension(heightResult, heightResult);
        }

    }

    /**
     * 测量尺寸
     */
    private int measure(int measureSpec, boolean isWidth) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight()
                : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getSuggestedMinimumWidth()
                    : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.max(result, size);
                }
            }
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A 400x400 view puts the centre at (200,200).
        centerOfTheCircle_Height = h / 2;
        centerOfTheCircle_Width = w / 2;

        matrix.setRotate(-45, centerOfTheCircle_Width, centerOfTheCircle_Height); // 设置旋转角度与中点

        // Radii come from the half-width: 400 px wide, a 5 px outline and a 30 px gap give an
        // outer radius of 195 and a ball radius of 165.
        this.outLineCircleRadius = this.centerOfTheCircle_Width - this.outLineWidth;
        this.innerBallCircleRadius = this.outLineCircleRadius - this.outToInnerDistance;

    }

    private long frameCounter = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing, not even the background, until startWave has run.
        if (!mStarted) {
            return;
        }

        // The percentage is truncated, not rounded: level 0.456 gives "45.6%", which splitting on
        // the dot turns into "45%".
        flowLeft = mWaterLevel * 100 + "%";

        if (flowLeft.contains(".")) {
            String prog[];
            prog = flowLeft.split("\\.");
            flowLeft = prog[0] + "%";
        }

        mTempWaterLevel = mWaterLevel;
        if (mTempWaterLevel >= 0.95f) {
            mTempWaterLevel = 0.95f;
        }

        int width = getWidth();
        int height = getHeight();
        setBackgroundColor(getResources().getColor(R.color.colorBg));

        // Vertical distance from the centre to the water line: radius 100 at level 0.25 gives |50
        // - 100| = 50, the same as at level 0.75.
        float offsetAngle = Math.abs(innerBallCircleRadius * 2 * mTempWaterLevel - innerBallCircleRadius);

        // Wraps the phase counter before the increment so it stays within int range for
        // SavedState.
        if (frameCounter >= 8388607L) {
            frameCounter = 0;
        }

        frameCounter++;

        // 半径XOFFSET 用来计算波的坐标
        float xOffSet = (float) Math.sqrt(innerBallCircleRadius * innerBallCircleRadius - offsetAngle * offsetAngle);

        // xOffSet is half the chord at the water line, and offSet is how far that chord's ends sit
        // in from the ball's sides: radius 100 and distance 50 give 86.6 and 13.4.
        float offSet = this.innerBallCircleRadius - xOffSet;

        // In the square view cx - r equals outLineWidth + outToInnerDistance, so this is the
        // ball's bottom minus level times diameter, which is the water line, lifted by mAmplitude;
        // originPX next is the half-chord at the row 3·mAmplitude above the water line.
        float waterY = this.innerBallCircleRadius * 2 + this.outLineWidth + this.outToInnerDistance - mTempWaterLevel * 2 * this.innerBallCircleRadius - mAmplitude;

        // 这部分用来计算波起伏的宽度.循环的起始和终点
        float originPX = (float) Math.sqrt((Math.pow(innerBallCircleRadius, 2) - Math.pow(waterY - 2 * mAmplitude - centerOfTheCircle_Height, 2)));

        // The water line itself, where every wave column ends.
        int top = (int) (mAmplitude + waterY);
        mPath.reset();

        int start;
        int end;
        // 水波从水球坐标开始
        if (mTempWaterLevel > 0.5F) {
            // Above half, the span is the chord at the water line, also kept at least the outline
            // width plus a level-based margin in from each view edge.
            start = (int) Math.max(this.outLineWidth + (mWaterLevel - 0.5F) * this.innerBallCircleRadius, centerOfTheCircle_Width - innerBallCircleRadius + offSet);
            end = (int) Math.min(width - (this.outLineWidth + (mWaterLevel - 0.5F) * this.innerBallCircleRadius), centerOfTheCircle_Width + innerBallCircleRadius - offSet);
        } else {
            // At or below half, the span is the originPX half-chord on each side of the centre.
            start = (int) (centerOfTheCircle_Width - originPX);
            end = (int) (centerOfTheCircle_Width + originPX);
        }

        // 水波左到右
        //linear gradient 设置线性梯度填充颜色
        Shader mShader = new LinearGradient(centerOfTheCircle_Width - innerBallCircleRadius,
                centerOfTheCircle_Height - innerBallCircleRadius,
                centerOfTheCircle_Width + innerBallCircleRadius,
                centerOfTheCircle_Height + innerBallCircleRadius,
                lineColors, null, Shader.TileMode.CLAMP);
        // Diagonal gradient over the ball's bounding box, shared by the main wave and the
        // water-body arc.
        mWavePaint.setShader(mShader);

        // Offscreen layer for the whole view, so the ball, waves and rings are composed together
        // before restoreToCount.
        int layID = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // Disk in mRingPaint's colour as the ball's background; the waves and water are drawn over
        // it.
        canvas.drawCircle(width / 2, height / 2, innerBallCircleRadius, mRingPaint);
        // 画正弦波的时候可以将浮点坐标取整画竖直的线段来简化计算.
        for (int i = start; i < end; i++) {
            // One-pixel vertical columns trace the wave: the main wave has amplitude 2·mAmplitude
            // and period 2·width, and frameCounter shifts it by 0.066·width px per frame.
            int sY = (int) (waterY - (2 * mAmplitude) * Math.sin(Math.PI * (2f * (i + ((frameCounter * width * 2) * waveSpeed))) / (width * 2)));
            // Second wave with a fixed 5 px amplitude and a period of 4/3·width, so the two drift
            // against each other.
            int sY2 = (int) (waterY - (5) * Math.sin(Math.PI * (3f * (i + ((frameCounter * width * 2) * waveSpeed))) / (width * 2)));
            // 修复防中间断层
            sY = (int) Math.min(centerOfTheCircle_Height + offsetAngle, sY);
            // Both waves are capped at y = centre + offsetAngle, which is the water line when the
            // level is at or under half, so no column dips below the surface.
            sY2 = (int) Math.min(centerOfTheCircle_Height + offsetAngle, sY2);

            // Back wave first, so the main wave paints over it.
            canvas.drawLine(i, sY2, i, top, mWavePaint2);
            canvas.drawLine(i, sY, i, top, mWavePaint);

        }

        // 水球边框圆弧
        float quadrantArc = (float) (Math.asin(offsetAngle / this.innerBallCircleRadius) * 180 / Math.PI); //返回在[-PI/2,PI/2]之间的角度 180/PI=57.3°此处算出角度
        //根据水面位置，设置扇形的起始角度和滑动角度
        float startAngle;
        float sweepAngle;
        // quadrantArc is asin(offsetAngle/r) in degrees and places the chord ends, with angles
        // running clockwise from 3 o'clock; a filled arc without its centre paints the segment
        // under the chord, which is the water body.
        if (mTempWaterLevel > 0.5F) {
            // Above half, the water is the larger segment, from 360 - q round through the bottom
            // to 180 + q, widened by one degree at each end so it overlaps the wave columns.
            startAngle = 360f - quadrantArc - 1;  // 记录初始位置
            sweepAngle = 180 + (quadrantArc * 2) + 2;
        } else {
            // At or below half, radius 100 and distance 50 give q = 30, so start 29 and sweep 122
            // cover 29° to 151°.
            startAngle = quadrantArc - 1;
            sweepAngle = 180 - (quadrantArc * 2) + 2;
        }

        RectF waveCircleRectF = new RectF(centerOfTheCircle_Width - innerBallCircleRadius, centerOfTheCircle_Height - innerBallCircleRadius,
                centerOfTheCircle_Width + innerBallCircleRadius, centerOfTheCircle_Height + innerBallCircleRadius);

        if (mStarted && centerOfTheCircle_Height != 0
                && centerOfTheCircle_Width != 0) {

            // 水球弧改变, 根据最高水位
            if (mTempWaterLevel >= 1.0f) {
                sweepAngle = 360f;
            }

            canvas.drawArc(waveCircleRectF, startAngle, sweepAngle, false, mWavePaint);
            RectF aplyFrameRectF = new RectF(outLineWidth,
                    outLineWidth,
                    width - outLineWidth,
                    height - outLineWidth);

            // The centre of the 30 px stroke sits half its width beyond the ball edge, so the band
            // starts right at the ball.
            canvas.drawCircle(centerOfTheCircle_Width, centerOfTheCircle_Height, this.innerBallCircleRadius + innerPaint.getStrokeWidth() / 2, innerPaint);

            // 渐变用于mProgressCirclePaint
            Shader shader = new SweepGradient(centerOfTheCircle_Width,
                    centerOfTheCircle_Height, colors, null);

            //绘制中心剩余流量文本
            float leftFlowWidth = leftPaint.measureText(flowLeft);
            // Centred horizontally; height/2 is the text baseline, so the glyphs sit above the
            // centre.
            canvas.drawText(flowLeft, width * 4 / 8 - leftFlowWidth / 2, height / 2, leftPaint);

            shader.setLocalMatrix(matrix);
            mProgressCirclePaint.setShader(shader);

            //画外圆
            canvas.drawCircle(centerOfTheCircle_Width, centerOfTheCircle_Height, outLineCircleRadius, mCirclePaint);

            // Starts at 12 o'clock and sweeps level × 360°, so 0.25 gives a quarter; the rect is
            // inset by outLineWidth, giving the same radius as the outer circle, and it uses the
            // uncapped level so it closes fully at 1.
            canvas.drawArc(aplyFrameRectF, -90, mWaterLevel * 360, false, mProgressCirclePaint);

            // Composites the offscreen layer back onto the view's canvas.
            canvas.restoreToCount(layID);

            super.onDraw(canvas);
        } else {
            canvas.drawArc(waveCircleRectF, startAngle, sweepAngle, false, mWavePaint);
            canvas.restoreToCount(layID);
        }

    }

    private boolean mStarted = false;
    private Handler mHandler;

    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mWaterLevel += 0.02f;
            invalidate();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Software layer for this view, set again on every attach.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Resumes the redraw loop after a reattach when the wave was started and no frame is
        // queued, so two loops never run side by side.
        if (mStarted && !mHandler.hasMessages(0)) {
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop while detached but leaves mStarted set, so onAttachedToWindow can resume
        // it.
        mHandler.removeMessages(0);
    }

    /**
     * Restarts the phase at zero and kicks off the loop; a call while already running does
     * nothing.
     */
    public void startWave() {
        if (!mStarted) {
            frameCounter = 0;
            mStarted = true;
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Also resets the phase; with mStarted false, the next redraw draws nothing.
     */
    public void stopWave() {
        if (mStarted) {
            frameCounter = 0;
            mStarted = false;
            mHandler.removeMessages(0);
        }
    }
}
