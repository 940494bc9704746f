/*
 * Adds a centred spinner to a picture page and hides it once the load is done. attach() returns
 * the spinner, which the caller keeps and later passes to onFinish().
 */
package com.cyrovo.healthbase.view.tilibrary.style.progress;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner a Transferee page shows while its picture loads.
 */
public class ProgressBarIndicator {

    public View attach(FrameLayout page) {
        ProgressBar bar = new ProgressBar(page.getContext());
        page.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return bar;
    }

    public void onFinish(View indicator) {
        indicator.setVisibility(View.GONE);
    }
}
