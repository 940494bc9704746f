/*
 * Collects a view, a duration and one float property with its target value through chained
 * setters. build then creates an ObjectAnimator that moves that property from its current value to
 * the target, starts it and returns it.
 */
package com.cyrovo.pedo.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds one property animation of a view: setView, setDuration, setType (the property and the
 * value it moves to), then build starts it.
 */
public class AnimationUtil {

    public enum AnimationType {
        TRANSLATIONX("translationX"), TRANSLATIONY("translationY"), ALPHA("alpha");

        /**
         * The property name ObjectAnimator looks up on the view, so "alpha" drives setAlpha.
         */
        private final String property;

        AnimationType(String property) {
            this.property = property;
        }
    }

    private View mView;
    private long mDuration;
    /**
     * Without a setType call, build animates translationX to 0.
     */
    private AnimationType mType = AnimationType.TRANSLATIONX;
    private float mValue;

    public AnimationUtil setView(View view) {
        mView = view;
        return this;
    }

    public AnimationUtil setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public AnimationUtil setType(AnimationType type, float value) {
        mType = type;
        mValue = value;
        return this;
    }

    public ObjectAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, mType.property, mValue);
        animator.setDuration(mDuration);
        animator.start();
        return animator;
    }
}
