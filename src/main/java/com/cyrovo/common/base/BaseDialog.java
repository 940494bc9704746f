/*
 * Runs an activity as a full-width dialog that closes when the area outside its content is tapped.
 * onCreate stretches the window to the screen width and reads the theme's close animations, which
 * finish then applies. Each onResume records a view-show event with a new page id and start time
 * through EHelper, and the next onPause records the matching hide with the elapsed time. onResume
 * also attaches the tap-outside and content click listeners to the view found by getRootView.
 * Results of launched activities go through ActivityCallBackHelper in both directions.
 */
package com.cyrovo.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.cyrovo.common.utils.ActivityCallBackHelper;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.eventtracker.utils.IdWorker;

import java.util.Observable;
import java.util.Observer;

public class BaseDialog extends AppCompatActivity implements View.OnClickListener, Observer, BaseAppView {
    // activity关闭时的进入动画
    protected int activityCloseEnterAnimation;
    // activity关闭时的退出动画
    protected int activityCloseExitAnimation;
    /**
     * Shared by every instance and built once with arguments (0, 0); it supplies the page id for
     * each visible period.
     */
    static IdWorker idWorker;
    static {
        idWorker = new IdWorker(0, 0);
    }
    /**
     * Id of the current visible period, sent with both the show and hide events; 0 until
     * appViewShow assigns one.
     */
    private long pageId = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        // 去掉窗口的内边距，宽度占满屏幕
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // 从主题的windowAnimationStyle中读取关闭动画
        int[] attrsAnim = {android.R.attr.windowAnimationStyle};
        int indexAnim = 0;
        // Resolves the theme's windowAnimationStyle resource; the id is 0 when the theme sets
        // none.
        TypedArray typedArrayAnim = getTheme().obtainStyledAttributes(attrsAnim);
        int resourceId = typedArrayAnim.getResourceId(indexAnim, 0);
        typedArrayAnim.recycle();
        int[] attrsExitEnterAnim = {android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation};
        // Reads the close animations from that style: index 0 is the enter animation and index 1
        // the exit one, each 0 when absent, which overridePendingTransition treats as no
        // animation.
        TypedArray typedArray = getTheme().obtainStyledAttributes(resourceId, attrsExitEnterAnim);
        activityCloseEnterAnimation = typedArray.getResourceId(0, 0);
        activityCloseExitAnimation = typedArray.getResourceId(1, 0);
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public String getScreenTitle() {
        // getTitle can return null, so null is passed on rather than converted.
        return this.getTitle() == null ? null : this.getTitle().toString();
    }

    /**
     * Subclasses return a custom title for the tracking events; the default is empty.
     */
    protected String getCustomTitle() {
        return "";
    }

    private void appViewHide() {
        // Reports a hide only if a show was recorded since the last hide; getViewDuration clears
        // the start time, so a second onPause reports nothing.
        if(mViewDuration_Start!=0){
            EHelper.recordViewHide(this, getCustomTitle(), getScreenTitle(), this.getClass().getCanonicalName(), getViewDuration(), pageId + "");
        }
    }

    private void appViewShow() {
        EHelper.startTrack();
        // Start of the visible period, read later by getViewDuration.
        mViewDuration_Start=System.currentTimeMillis();
        pageId = 0;
        // Retries until the id is non-zero. When nextId throws, the current time is used as the id
        // instead, so the loop ends.
        while (pageId == 0) {
            try {
                pageId = idWorker.nextId();
            } catch (Exception e) {
                pageId = System.currentTimeMillis();
            }
        }
        EHelper.recordViewShow(this, getCustomTitle(), getScreenTitle(), this.getClass().getCanonicalName(), pageId + "");
    }

    /**
     * Start time in milliseconds of the current visible period; 0 means none is open.
     */
    private long mViewDuration_Start = 0;

    /**
     * Elapsed time since the show, e.g. start 1000 and now 4500 give 3500; the start is reset to 0
     * so each show yields one duration.
     */
    private long getViewDuration() {
        long duration=System.currentTimeMillis() - mViewDuration_Start;
        mViewDuration_Start = 0;
        return duration;
    }

    // 软键盘弹出时将root整体上移，隐藏时复位
    public void controlKeyboardLayout(final View root, final View scrollToView) {
        // Each call adds a separate listener, which runs on every layout pass of the tree.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // Height of the root view below the visible frame, i.e. the covered part; e.g.
                // root 1920 and rect.bottom 1100 give 820.
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                Log.i("tag", "最外层的高度" + root.getRootView().getHeight());
                // More than 100 px hidden is taken as the keyboard being up; smaller gaps reset
                // the scroll instead.
                if (rootInvisibleHeight > 100) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // How far the bottom of scrollToView sits below the visible bottom, e.g. top
                    // 1000, height 200 and rect.bottom 1100 give 100.
                    int distance = (location[1] + scrollToView.getHeight() - rect.bottom);
                    // Root shifts up just far enough to bring the bottom of scrollToView to the frame bottom.
                    root.scrollTo(0, Math.max(0, root.getScrollY() + distance));
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {

    }

    /**
     * Hook run just before finish when the area outside the content is tapped; empty by default.
     */
    protected void onClickOutSide() {
    }

    public void startActivityForResult(Intent it, Intent next) {
        // Both intents go to the helper, which handles the launch and what follows the result.
        ActivityCallBackHelper.startActivityForResult(this, it, next);
    }

    public void setActivityResult(int resultCode) {
        // The result intent is built by the helper from the launching intent, with no extra data
        // here.
        setResult(resultCode, ActivityCallBackHelper.onFinish(getIntent(), null));
    }

    public void setActivityResult(int resultCode, Intent itData) {
        setResult(resultCode, ActivityCallBackHelper.onFinish(getIntent(), itData));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super so the helper sees the result once the framework has processed it.
        ActivityCallBackHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Paired with appViewHide in onPause, so every resume starts a new tracked period.
        appViewShow();

        // Listeners are set again on each resume; nothing is attached when getRootView finds no
        // view.
        ViewGroup rootView = getRootView(this);
        if (rootView != null) {
            // The root takes focus only if none of its descendants wants it.
            rootView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // 点击对话框内容以外的区域时关闭
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickOutSide();
                    finish();

                }
            });

            // 拦截内容区域的点击，避免触发关闭
            View viewDialog = rootView.getChildAt(0);
            if (viewDialog != null) {
                viewDialog.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the tracked period opened in onResume.
        appViewHide();
    }


    /**
     * One color is applied to both the status bar and the navigation bar.
     */
    public void setStatusBarColor(int statusColor) {
        // Only API level 21 and above get the colors. The translucent flags are cleared because bar
        // colors are not drawn while they are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(statusColor);
            getWindow().setNavigationBarColor(statusColor);
        }
    }


    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }


    /**
     * 获得当前Activity的ViewGroup。
     */
    public ViewGroup getRootView(Activity activity) {
        if (activity == null) return null;
        // Follows a fixed child path 0, 1, 0, 1, 0 from the decor view and returns null as soon as
        // a step is missing; each step is cast to ViewGroup.
        ViewGroup mainView = (ViewGroup) activity.getWindow().getDecorView();
        if (mainView == null) return null;
        mainView = (ViewGroup) mainView.getChildAt(0);
        if (mainView == null) return null;
        mainView = (ViewGroup) mainView.getChildAt(1);
        if (mainView == null) return null;
        mainView = (ViewGroup) mainView.getChildAt(0);
        if (mainView == null) return null;
        mainView = (ViewGroup) mainView.getChildAt(1);
        if (mainView == null) return null;
        mainView = (ViewGroup) mainView.getChildAt(0);
        return mainView;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish to replace the default transition with the close animations
        // read in onCreate.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }
}
