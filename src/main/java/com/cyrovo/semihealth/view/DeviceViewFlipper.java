/*
 * A ViewFlipper that cross-fades every three seconds between two pages. The pages come from
 * layouts chosen by a device type, 0 for BP3L or 1 for HS4S. The type comes from the deviceType
 * XML attribute (default 0) when the view is inflated from XML, and stays 0 with the one-argument
 * constructor. init then sets up the animations and auto-flipping and replaces the children.
 * setType reruns init, so the pages can be switched at runtime.
 */
package com.cyrovo.semihealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.cyrovo.semihealth.R;

/**
 * 展示设备的View
 */
public class DeviceViewFlipper extends ViewFlipper {

    public static final int TYPE_BP3L = 0;          // BP3L设备
    public static final int TYPE_HS4S = 1;          // HS4S设备

    private Context context;
    private int type;

    public DeviceViewFlipper(Context context) {
        super(context);

        this.context = context;
        init();
    }

    public DeviceViewFlipper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;

        // initAttrs must run before init, because init reads type to pick which layouts to
        // inflate.
        initAttrs(attributeSet);
        init();
    }

    private void init() {
        setAutoStart(true);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        setFlipInterval(3000);
        startFlipping();

        // 删除原来的View
        removeAllViews();

        // 判断显示哪个Flipper
        if(type == TYPE_HS4S) {
            this.addView(LayoutInflater.from(context).inflate(R.layout.content_flipper_hs4s_1, null));
            this.addView(LayoutInflater.from(context).inflate(R.layout.content_flipper_hs4s_2, null));
        } else if(type == TYPE_BP3L)  {
            this.addView(LayoutInflater.from(context).inflate(R.layout.content_flipper_bp3l_1, null));
            this.addView(LayoutInflater.from(context).inflate(R.layout.content_flipper_bp3l_2, null));
        }
    }

    private void initAttrs(AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DeviceViewFlipper);
        type = typedArray.getInt(R.styleable.DeviceViewFlipper_deviceType, 0);
        typedArray.recycle();
    }

    // 设置显示哪个Flipper
    public void setType(int type) {
        // Any other value is ignored, and the current pages stay in place.
        if (type == 0 || type == 1) {
            this.type = type;
            init();
        }
    }
}
