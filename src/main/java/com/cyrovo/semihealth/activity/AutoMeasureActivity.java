/*
 * Shows the auto-measure layout and keeps its heart image, which initAnim animates by resizing the
 * view over three seconds and starting the image's frame animation.
 */
package com.cyrovo.semihealth.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrovo.common.utils.DisplayUtil;
import com.cyrovo.semihealth.R;

public class AutoMeasureActivity extends AppCompatActivity {

    private ImageView ivHeartBeat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_measure_one);
        ivHeartBeat = (ImageView) findViewById(R.id.iv_auto_measure_heart);

    }

    private void initAnim() {
        // Runs 0 to 30: at 0 the image is 32 by 29 dp, and at 30 it is 92 by 89 dp. Each size is
        // converted to pixels on every update.
        ValueAnimator valueAnim = ValueAnimator.ofInt(0 ,30);

        valueAnim.setDuration(3000);
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentAnim = (int)animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(AutoMeasureActivity.this,currentAnim*2+32),DisplayUtil.dip2px(AutoMeasureActivity.this,currentAnim*2+29));
                ivHeartBeat.setLayoutParams(layoutParams);

            }
        });
        valueAnim.setRepeatMode(ValueAnimator.REVERSE);
        valueAnim.start();

        // The cast needs the image's drawable to be an AnimationDrawable, or a ClassCastException
        // is thrown.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivHeartBeat.getDrawable();
        animationDrawable.start();
    }

}
