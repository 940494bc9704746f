/*
 * Shows one-time onboarding overlays that highlight given views and place a hint card next to the
 * first of them. Callers add views, then call show or showWithListener. A private preference file
 * remembers, per guide type, whether that guide has already been shown, and isNeverShowed reads
 * it. The card layout and its position depend on the type given to the constructor. Touching the
 * card's confirm button removes the overlay.
 */
package com.cyrovo.health.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.cyrovo.core.THLog;
import com.cyrovo.eventtracker.utils.ScreenUtils;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.view.guide.NewbieGuide;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuideManager implements View.OnTouchListener {
    private static final String TAG = "newbie_guide";
    /**
     * Guide types; each one picks its own hint layout and position in show and is part of the
     * preference key.
     */
    public static final int TYPE_HC = 0x1;
    public static final int TYPE_HLIVE = 0x2;
    public static final int TYPE_RECORD = 0x3;
    public static final int TYPE_ADVISIOR = 0x4;
    public static final int TYPE_MY = 0x5;
    private NewbieGuide mNewbieGuide;
    private SharedPreferences sp;
    private Activity mActivity;
    private int mType;
    /**
     * Views in the order added; show places the hint relative to the first one, so at least one
     * must be added first.
     */
    private List<View> highLightView = new ArrayList<>();

    public NewbieGuideManager(Activity activity, int type) {
        mNewbieGuide = new NewbieGuide(activity);
        sp = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        mActivity = activity;
        mType = type;
    }

    public NewbieGuideManager addView(View view, int shape) {
        highLightView.add(view);
        mNewbieGuide.addHighLightView(view, shape);
        return this;
    }

    public void show() {
        show(100);
    }

    /**
     * The type is marked as shown before anything is drawn, so a guide that fails to display still
     * counts as shown. Example: TYPE_HC is stored as key newbie_guide1 = false.
     */
    public void show(int delayTime) {

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(TAG + mType, false);
        editor.apply();
        // The delay gives the views time to be laid out, so the position and measured size read
        // below have values. new Handler() posts to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] locs = new int[2];
                View fistView = highLightView.get(0);
                fistView.getLocationInWindow(locs);
                View view;
                switch (mType) {
                    case TYPE_HC:
                        view = LayoutInflater.from(mActivity).inflate(R.layout.item_guide_hc, null);
                        view.findViewById(R.id.btn_i_know).setOnTouchListener(NewbieGuideManager.this);
                        try {
                            // Card at the left edge, 40 px above the bottom of the first view;
                            // this type alone catches and logs exceptions from display.
                            mNewbieGuide.addHintView(view, 0,
                                    locs[1] + fistView.getMeasuredHeight() - 40).show();
                        } catch (Exception e) {
                            THLog.d(e);
                        }

                        break;
                    case TYPE_HLIVE:
                        view = LayoutInflater.from(mActivity).inflate(R.layout.item_guide_hlive, null);
                        view.findViewById(R.id.btn_i_know).setOnTouchListener(NewbieGuideManager.this);
                        // Centres a 220 dp card under the first view. Example: left 300 px, width
                        // 200 px, 220 dp = 440 px gives x = 300 + 100 - 220 = 180.
                        mNewbieGuide.addHintView(view,
                                locs[0] + fistView.getMeasuredWidth() / 2 - ScreenUtils.dpToPx(mActivity, 220) / 2,
                                locs[1] + fistView.getMeasuredHeight() - 40).show();
                        break;
                    case TYPE_RECORD:
                        view = LayoutInflater.from(mActivity).inflate(R.layout.item_guide_hrecord, null);
                        view.findViewById(R.id.btn_i_know).setOnTouchListener(NewbieGuideManager.this);
                        // Card starts 271 dp to the left of and 67 dp above the first view's
                        // top-left corner.
                        mNewbieGuide.addHintView(view,
                                locs[0] - ScreenUtils.dpToPx(mActivity, 271),
                                locs[1] - ScreenUtils.dpToPx(mActivity, 67)).show();
                        break;
                    case TYPE_ADVISIOR:
                        view = LayoutInflater.from(mActivity).inflate(R.layout.item_guide_hadvisor, null);
                        view.findViewById(R.id.btn_i_know).setOnTouchListener(NewbieGuideManager.this);
                        mNewbieGuide.addHintView(view, 1,
                                locs[0]).show();
                        break;
                    case TYPE_MY:
                        view = LayoutInflater.from(mActivity).inflate(R.layout.item_guide_hmy, null);
                        view.findViewById(R.id.btn_i_know).setOnTouchListener(NewbieGuideManager.this);
                        // Fixed x of 9 dp, with the card 174 dp above the first view's top.
                        mNewbieGuide.addHintView(view,
                                ScreenUtils.dpToPx(mActivity, 9),
                                locs[1] - ScreenUtils.dpToPx(mActivity, 174)).show();
                        break;
                }
            }
        }, delayTime);

    }

    public void showWithListener(int delayTime, NewbieGuide.OnGuideChangedListener onGuideChangedListener) {
        // The listener must be set before show, because the guide is built and displayed inside
        // show's delayed task.
        mNewbieGuide.setOnGuideChangedListener(onGuideChangedListener);
        show(delayTime);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the confirm button closes the guide; returning false leaves the event
        // unconsumed.
        mNewbieGuide.remove();
        return false;
    }

    public static boolean isNeverShowed(Activity activity, int type) {
        SharedPreferences sp = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Defaults to true, so a type with no stored value has not been shown yet.
        return sp.getBoolean(TAG + type, true);
    }

}
