package com.cyrovo.healthbase.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtil {

    /**
     * Fades a view to the given alpha; with goneAtEnd the view is hidden (GONE) once faded.
     */
    public static void AlphaDelayAnimation(final View view, long duration, float toAlpha, final boolean goneAtEnd) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), toAlpha);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (goneAtEnd) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    /**
     * Slides a view horizontally from x = fromX to x = toX (tab underline).
     */
    public static void horizontalPropertyAnimation(View view, long duration, float fromX, float toX) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "x", fromX, toX);
        animator.setDuration(duration);
        animator.start();
    }
}
