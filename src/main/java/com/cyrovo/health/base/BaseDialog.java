/*
 * Activity base for screens shown as dialogs. onCreate reads the theme's close animations, and
 * finish applies them so every close uses them. onResume makes a click on an inner view found by
 * getRootView close the screen, while that view's first child swallows clicks, so only taps
 * outside the content close it. controlKeyboardLayout scrolls a root view so a chosen view stays
 * above the on-screen keyboard.
 */
package com.cyrovo.health.base;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;
import com.cyrovo.health.utils.ToastUtil;

public class BaseDialog extends AppCompatActivity {
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

        // Two lookups: first the resource id of the theme's windowAnimationStyle, then the two
        // close animations inside that style. A missing attribute yields 0, which
        // overridePendingTransition treats as no animation.
        TypedArray activityStyle = getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowAnimationStyle });
        int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);
        activityStyle.recycle();
        activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[] {  android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });
        activityCloseEnterAnimation = activityStyle.getResourceId(0, 0);
        activityCloseExitAnimation = activityStyle.getResourceId(1, 0);
        activityStyle.recycle();
    }

    //请求中可不动layout布局，实现键盘覆盖

    public void controlKeyboardLayout(final View root, final View scrollToView) {
        // Each call adds another listener, and it runs on every global layout of the tree, not
        // only when the keyboard changes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取root在窗体的可视区域
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                //若不可视区域高度大于100，则键盘显示
                Log.i("tag", "最外层的高度" + root.getRootView().getHeight());
                // Example: a root view height of 1920 and a visible frame bottom of 1200 give 720,
                // over the 100 pixel threshold, so the keyboard counts as shown.
                if (rootInvisibleHeight > 100) {
                    //获取scrollToView在窗体的坐标
                    int[] location = new int[2];

                    scrollToView.getLocationInWindow(location);

                    // How far scrollToView's bottom sits below the visible frame. With the view at
                    // y 1100, height 200 and frame bottom 1200, this is 100, added to the current
                    // scroll; a negative value scrolls back up.
                    int scrollToViewBottom = location[1] + scrollToView.getHeight() - rect.bottom;
                    root.scrollTo(0, root.getScrollY() + scrollToViewBottom);
                } else {
                    //键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    protected void onClickOutSide(){}

    @Override
    protected void onResume() {
        super.onResume();
        ViewGroup rootView = getRootView(this);
        if (rootView != null) {
            rootView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            getRootView(this).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onClickOutSide();
                    finish();
                }
            });
        }
        // The first child of the found view holds the content. Its empty click handler consumes
        // taps so they don't reach the closing handler above.
        View rootViewSon = rootView != null ? rootView.getChildAt(0) : null;
        if(rootViewSon!=null) {
            // 点击内容区域时不关闭
            rootViewSon.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                }
            });
        }
    }

    public void setStatusBarColor(int color) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置Window半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
            getWindow().setNavigationBarColor(color);
        }
    }

    public void showMessage(String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }

    public ViewGroup getRootView(Activity context)
    {
        if (context == null) return null;
        // Walks child indices 0, 1, 0, 1, 0 below the decor view and returns null as soon as a
        // step is missing, since getChildAt gives null for an out-of-range index. A child that
        // isn't a ViewGroup throws ClassCastException, so the result depends on the window's exact
        // view tree.
        ViewGroup tmpView = (ViewGroup)context.getWindow().getDecorView();
        if (tmpView == null) return null;
        tmpView = (ViewGroup) tmpView.getChildAt(0);
        if (tmpView == null) return null;
        tmpView = (ViewGroup) tmpView.getChildAt(1);
        if (tmpView == null) return null;
        tmpView = (ViewGroup) tmpView.getChildAt(0);
        if (tmpView == null) return null;
        tmpView = (ViewGroup) tmpView.getChildAt(1);
        if (tmpView == null) return null;
        tmpView = (ViewGroup) tmpView.getChildAt(0);
        return tmpView;
    }

    @Override
    public void finish(){
        super.finish();
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }
}
