/*
 * Draws a semicircular BMI gauge from four drawable bitmaps: an outer ring, an inner fill, an
 * inner shadow and a pointer. It also draws three centred text lines: a label, the BMI value and a
 * body-type category. The view keeps two values. realityBmiNum is drawn as text, and bmiNum is the
 * same value clamped to 12–38, which only places the pointer. The bitmaps must be loaded before
 * onMeasure and onSizeChanged, and onSizeChanged must build the rectangles before onDraw uses
 * them; refreshDmi updates both values and triggers a redraw.
 */
package com.cyrovo.healthbase.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovo.healthbase.R;

/**
 * 计算体型评分View（用于BMI计算）
 */
public class CircleBmiView extends View{
    /**
     * Static, so every instance shares it and the last bitmap load sets it; the inner bitmap's
     * height serves as the radius for the text position and the pointer distance.
     */
    private static int innerR;
    private int topTextSize;
    private int middleTextSize;
    private int blowTextSize;
    private int topTextInterval;//与上边界的间距
    private int middleTextInterval;
    private int blowTextInterval;
    private Paint circlePaint;
    private Resources mResources;
    private Bitmap bitmap;//外面的圈圈
    private Bitmap bitmap_inner;//里面的填充色
    private Bitmap bitmap_inner_shadow;//里面的阴影
    private Bitmap bitmap_san;//里面的三角符号
    private Rect circleDesRect;
    private Rect circleSrcRect;
    private Rect innerSrcRect;
    private Rect innerDesRect;
    private Rect innerShadowSrcRect;
    private Rect innerShadowDesRect;
    private int circleBitmapWidth;
    private int circleBitmapHeight;
    private int innerBitmapWidth;
    private int innerBitmapHeight;
    private int sanBitmapWidth;
    private int sanBitmapHeight;
    private int innerShadowBitmapWidth;
    private int innerShadowBitmapHeight;
    /**
     * Clamped copy used only for the pointer angle; realityBmiNum keeps the unclamped value that
     * is shown as text.
     */
    private float bmiNum=12;

    private float realityBmiNum=12;

    /**
     * This constructor skips getAttrs, so text sizes and intervals stay 0 and the BMI stays 12.
     */
    public CircleBmiView(Context context) {
        super(context);
        initPaint();
        initBitmap();
    }

    public CircleBmiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getAttrs runs before initPaint and initBitmap; initBitmap depends on mResources, which
        // initPaint sets.
        getAttrs(context,attrs);
        initPaint();
        initBitmap();
    }

    public CircleBmiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context,attrs);
        initPaint();
        initBitmap();
    }

    private void getAttrs(Context context,AttributeSet attrs){
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.CircleBmiView);
        // Defaults to 20 when the attribute is absent; only bmiNum is clamped, e.g. 45 keeps
        // realityBmiNum 45 but bmiNum 38.
        bmiNum=typedArray.getFloat(R.styleable.CircleBmiView_bmi_num,20);
        realityBmiNum=bmiNum;
        if(bmiNum>38){
            bmiNum=38;
        }
        if(bmiNum<12){
            bmiNum=12;
        }

        // getDimensionPixelSize returns these defaults unchanged, so they are raw pixels, not dp
        // or sp.
        topTextSize=typedArray.getDimensionPixelSize(R.styleable.CircleBmiView_top_text_size,14);
        middleTextSize=typedArray.getDimensionPixelSize(R.styleable.CircleBmiView_middle_text_size,41);
        blowTextSize=typedArray.getDimensionPixelSize(R.styleable.CircleBmiView_blow_text_size,14);
        topTextInterval=typedArray.getDimensionPixelSize(R.styleable.CircleBmiView_top_text_interval,14);
        middleTextInterval=typedArray.getDimensionPixelSize(R.styleable.CircleBmiView_middle_text_interval,41);
        blowTextInterval=typedArray.getDimensionPixelSize(R.styleable.CircleBmiView_blow_text_interval,14);
        typedArray.recycle();
    }

    private void initPaint(){
        if(circlePaint==null){
            circlePaint=new Paint();
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(Color.BLACK);
            circlePaint.setStrokeWidth(10);
        }
        mResources=getResources();
    }
    private void initBitmap(){
        bitmap = ((BitmapDrawable) (mResources.getDrawable(R.drawable.bmi_circle))).getBitmap();
        bitmap_san = ((BitmapDrawable) (mResources.getDrawable(R.drawable.bmi_point))).getBitmap();
        bitmap_inner=((BitmapDrawable) (mResources.getDrawable(R.drawable.bmi_inner_circle))).getBitmap();
        bitmap_inner_shadow=((BitmapDrawable) (mResources.getDrawable(R.drawable.bmi_inner_shadow_circle))).getBitmap();
        circleBitmapWidth=bitmap.getWidth();
        circleBitmapHeight=bitmap.getHeight();
        sanBitmapWidth=bitmap_san.getWidth();
        sanBitmapHeight=bitmap_san.getHeight();
        innerBitmapWidth=bitmap_inner.getWidth();
        innerBitmapHeight=bitmap_inner.getHeight();
        innerShadowBitmapWidth=bitmap_inner_shadow.getWidth();
        innerShadowBitmapHeight=bitmap_inner_shadow.getHeight();
        innerR=bitmap_inner.getHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, circleSrcRect, circleDesRect, null);//画空心圈圈
        // Centres the inner bitmap horizontally and aligns its bottom with the ring's bottom; e.g.
        // ring 600x300, inner 400x200 gives an offset of (100, 100).
        canvas.translate((circleBitmapWidth - innerBitmapWidth) / 2, circleBitmapHeight - innerBitmapHeight);
        canvas.drawBitmap(bitmap_inner,innerSrcRect,innerDesRect,null);
        canvas.translate(-(circleBitmapWidth - innerBitmapWidth) / 2, -(circleBitmapHeight - innerBitmapHeight));
        canvas.translate((circleBitmapWidth-innerShadowBitmapWidth)/2,circleBitmapHeight-innerShadowBitmapHeight);
        canvas.drawBitmap(bitmap_inner_shadow,innerShadowSrcRect,innerShadowDesRect,null);
        //归0
        canvas.translate(-(circleBitmapWidth-innerShadowBitmapWidth)/2,-(circleBitmapHeight-innerShadowBitmapHeight));
        // The origin becomes the ring bitmap's bottom-centre, the pivot of the gauge.
        canvas.translate(circleBitmapWidth/2,circleBitmapHeight);//移动到中心
        // drawText uses a 500-pixel-wide box, so moving left 250 centres each line on the pivot;
        // moving up innerR-topTextInterval places the first line inside the inner circle.
        canvas.translate(-250, -(innerR-topTextInterval));
        // changeY collects the net vertical offset of the text steps, so translate(changeX,
        // changeY) later returns the origin to the pivot.
        float changeX = 250, changeY = innerR-topTextInterval;
        drawText(canvas, topTextSize, 0xFFB0B3B1, "BMI");
        canvas.translate(0, middleTextInterval);
        changeY -= middleTextInterval;
        drawText(canvas, middleTextSize, 0xFF333333, "" + realityBmiNum);
        canvas.translate(0, blowTextInterval);
        changeY -= blowTextInterval;
        drawText(canvas, blowTextSize, 0xFF333333, dmidescribe(realityBmiNum));
        canvas.translate(changeX, changeY);
        float angle;
        // Maps each category band to a 60-degree sector: 12–18.5 gives 0–60, 18.5–24 gives 60–120
        // and 24–38 gives 120–180. For example, 21.25 gives 2.75/5.5*60+60 = 90.
        if(bmiNum<=18.5){
            angle= (float) ((bmiNum-12)/6.5*60);
        }else if(bmiNum<=24f){
            angle= (float) ((bmiNum-18.5)/5.5*60+60);
        }else {
            angle= (float) ((bmiNum-24)/14*60+120);
        }
        // Shifts the range to -90..90 so that 0 points straight up; 21.25 ends at 0 and 12 ends at
        // -90, which points left.
        angle=angle-90;
        float r=(float)Math.toRadians(angle);
        // Moves to a point on a circle of radius innerR+sanBitmapHeight+1; at angle 0 this is (0,
        // -radius), directly above the pivot.
        canvas.translate((float)(Math.sin(r)*(innerR+sanBitmapHeight+1)),-(float)(Math.cos(r)*(innerR+sanBitmapHeight+1)));
        canvas.rotate(angle);
        // After the rotation, +y points back toward the pivot, so the pointer is centred on the
        // radius and reaches down to innerR+1.
        canvas.drawBitmap(bitmap_san,-sanBitmapWidth/2,0,null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Source and destination rectangles are both the bitmap's own size, so the bitmaps are
        // drawn unscaled whatever w and h are.
        circleSrcRect=new Rect(0,0,circleBitmapWidth,circleBitmapHeight);
        circleDesRect=new Rect(0,0,circleBitmapWidth,circleBitmapHeight);
        innerSrcRect=new Rect(0,0,innerBitmapWidth,innerBitmapHeight);
        innerDesRect=new Rect(0,0,innerBitmapWidth,innerBitmapHeight);
        innerShadowSrcRect=new Rect(0,0,innerShadowBitmapWidth,innerShadowBitmapHeight);
        innerShadowDesRect=new Rect(0,0,innerShadowBitmapWidth,innerShadowBitmapHeight);
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The measure specs are ignored; the size follows the ring bitmap plus a tenth of its
        // height, e.g. 300 becomes 330.
        setMeasuredDimension(circleBitmapWidth,circleBitmapHeight+(circleBitmapHeight/10));
    }
        /**
     * 单行文本
     */
    private void drawText(Canvas canvas, int size, int color, String text) {
        Rect targetRect = new Rect(0, 0, 500, size+20);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(3);
        paint.setTextSize(size);
        // 0x00FFFF has a zero alpha byte, so this rectangle leaves no visible mark.
        paint.setColor(0x00FFFF);
        canvas.drawRect(targetRect, paint);
        paint.setColor(color);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Puts the centre of the font's top-to-bottom span at the centre of the box, so the text
        // is vertically centred whatever its size.
        int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, targetRect.centerX(), baseline, paint);
    }

    /**
     * 根据bmi来切换描述
     */
    private String dmidescribe(float dmi) {
        String dmidescribe="";
        // Bands are checked in ascending order, so each value matches the first band whose upper
        // bound it is below; 24 counts as the third band, not the second.
        if (dmi < 18.5)
            dmidescribe = "体型偏瘦";
        else if (dmi < 24 && dmi >= 18.5)
            dmidescribe = "体型正常";
        else if (dmi < 27 && dmi >= 24)
            dmidescribe = "体型偏胖";
        else if (dmi < 30 && dmi >= 27)
            dmidescribe = "体型肥胖";
        else if (dmi >= 30)
            dmidescribe = "重度肥胖";
        return dmidescribe;
    }

    /**
     * The text shows the raw value, e.g. 45.0, while the pointer uses 38 and points right;
     * invalidate only schedules onDraw.
     */
    public void refreshDmi(float bmi) {
        this.bmiNum = bmi;
        realityBmiNum = bmi;
        if(bmi>38){
            bmiNum=38;
        }
        if(bmi<12){
            bmiNum=12;
        }
        invalidate();
    }

}
