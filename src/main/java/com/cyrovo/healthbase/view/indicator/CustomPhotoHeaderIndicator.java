/*
 * Text counter that shows a ViewPager's current page as position/total. attach() must run first,
 * because it creates the TextView that onShow() writes to. onShow() sets the starting text and
 * adds a page listener that rewrites the text on each selection.
 */
package com.cyrovo.healthbase.view.indicator;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * "3/9" at the top of the picture viewer: the shown picture's place among all of them.
 */
public class CustomPhotoHeaderIndicator {
    private TextView mText;

    public void attach(FrameLayout parent) {
        mText = new TextView(parent.getContext());
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(16);
        // A 24 dp top margin converted to pixels for the screen's density.
        int top = (int) (24 * parent.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = top;
        parent.addView(mText, params);
    }

    public void onShow(final ViewPager viewPager, final int count) {
        // Pager positions start at zero, so item 0 of 5 reads 1/5.
        mText.setText((viewPager.getCurrentItem() + 1) + "/" + count);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mText.setText((position + 1) + "/" + count);
            }
        });
    }
}
