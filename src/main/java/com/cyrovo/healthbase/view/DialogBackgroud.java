package com.cyrovo.healthbase.view;

import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds of dialog cards and buttons: a solid colour with rounded corners.
 */
public class DialogBackgroud {

    public static class Builder {
        private int mBgColor = 0xFFFFFFFF;
        private float mRadian = 0;

        public Builder setBgColor(int color) {
            mBgColor = color;
            return this;
        }

        /**
         * Corner radius in pixels.
         */
        public Builder setRadian(float radian) {
            mRadian = radian;
            return this;
        }

        public GradientDrawable create() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(mBgColor);
            drawable.setCornerRadius(mRadian);
            return drawable;
        }
    }
}
