/*
 * Activity shown as a dialog. On creation it colours the system bars and reads the theme's close
 * animations, which finish then plays. On resume it finds the content layout by a fixed child path
 * in the decor view. A tap on that outer area calls onClickOutSide and then finishes, while an
 * empty listener on its first child keeps taps on the dialog body from closing it.
 * controlKeyboardLayout is a separate helper that scrolls a root view so a given view stays above
 * the soft keyboard.
 */
package com.cyrovo.healthbase.base;

import android.app.Activity;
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

import com.cyrovo.common.R;
import com.cyrovo.core.ToastUtil;

public class HealthBaseDialog extends AppCompatActivity {
    /**
     * These are the close animations from the theme's window animation style. Each is 0 when the
     * theme does not define it.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        // The lookup has two steps: first the windowAnimationStyle resource id from the theme,
        // then the two close-animation attributes read from that style. Each TypedArray is
        // recycled once it has been read.
        TypedArray activityStyle=getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId=activityStyle.getResourceId(0, 0);
        activityStyle.recycle();
        activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = activityStyle.getResourceId(0, 0);
        activityCloseExitAnimation = activityStyle.getResourceId(1, 0);
        activityStyle.recycle();


    }

    /**
     * Each call adds another global layout listener, and none is ever removed. Call it once per
     * root, or several listeners will scroll the same view on every layout pass.
     */
    public void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // 计算root底部的内容被键盘隐藏部分的高度。
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                Log.i("tag", "最外层的高度" + root.getRootView().getHeight());
                // More than 100 px hidden below the visible frame is treated as an open keyboard;
                // e.g. root height 1920 and frame bottom 1100 leave 820 hidden, and the root
                // scrolls just far enough to bring the bottom of scrollToView up to the frame bottom.
                if (rootInvisibleHeight > 100) { // 当键盘弹出
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    int distance = location[1] + scrollToView.getHeight()
                            - rect.bottom;
                    root.scrollTo(0, Math.max(0, root.getScrollY() + distance));
                } else { // 当键盘收起
                    root.scrollTo(0, 0);
                }
            }
        });
    }


    /**
     * Subclasses can override this hook. It runs before finish when the outer area is tapped, and
     * by default it does nothing.
     */
    protected void onClickOutSide() {

    }



    @Override
    protected void onResume() {
        super.onResume();
        // getRootView returns null when any step of its fixed path is missing, and then no
        // outside-tap handling is installed. The listener is set on a second getRootView call
        // rather than on rootView.
        ViewGroup rootView = getRootView(HealthBaseDialog.this);
        if (rootView != null) {
            // 背景透明，fff地方可点击
            rootView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            getRootView(HealthBaseDialog.this).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickOutSide();
                    HealthBaseDialog.this.finish();
                }
            });

        }

        // The empty listener makes the dialog body consume its own taps, so they never reach the
        // outer listener that finishes the activity.
        View subView = rootView != null ? rootView.getChildAt(0) : null;
        if (subView != null) {
            // 有背景的，ffe地方不可点击
            subView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    /**
     * 设置状态栏和导航栏颜色
     *
     */
    public void setStatusBarColor(int statusColor)
    {
        // The comparison is strictly greater, so API 21 itself is skipped. The translucent flags
        // are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because the bar colours take
        // effect only with that flag set. The navigation bar gets the same colour as the status
        // bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置状态栏颜色
            getWindow().setStatusBarColor(statusColor);

            getWindow().setNavigationBarColor(statusColor);
        }

    }

    public void showMessage(String message){
        ToastUtil.showToast(message);
    }

    /**
     * The method walks a fixed path: decor child 0, its child 1, that view's child 0, its child 1,
     * then child 0. It returns null at the first missing step. The path depends on the window's
     * view hierarchy, and each cast assumes the child is a ViewGroup.
     */
    public ViewGroup getRootView(Activity context) {
        if (context == null) {
            return null;
        }
        ViewGroup decor = (ViewGroup) context.getWindow().getDecorView();
        if (decor == null) {
            return null;
        }
        ViewGroup content = (ViewGroup) decor.getChildAt(0);
        if (content == null) {
            return null;
        }
        ViewGroup ll = (ViewGroup) content.getChildAt(1);
        if (ll == null) {
            return null;
        }
        ViewGroup fr = (ViewGroup) ll.getChildAt(0);
        if (fr == null) {
            return null;
        }

        ViewGroup contentParent = (ViewGroup) fr.getChildAt(1);
        if (contentParent == null) {
            return null;
        }

        ViewGroup myContent = (ViewGroup) contentParent.getChildAt(0);
        if (myContent == null) {
            return null;
        }
        return myContent;
    }
    @Override
    public void finish() {
        // overridePendingTransition is called right after super.finish so the close animations
        // read in onCreate replace the default exit transition. If either is 0, the default is
        // used for it.
        super.finish();
        overridePendingTransition(
                activityCloseEnterAnimation, activityCloseExitAnimation);
    }
}
