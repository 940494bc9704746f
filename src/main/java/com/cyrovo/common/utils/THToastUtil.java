/*
 * Shows short toasts with a custom layout pinned to the top of the screen, in a normal colour or a
 * red error colour, and works from any thread by posting to a main-thread handler. The static show
 * methods get the single instance, post to its handler, and call getToast, which either reuses the
 * cached Toast for the requested type or builds one with makeText and the reflective window tweak
 * in initToast. The cache keeps only the last type used, so switching between normal and error
 * builds a new Toast. init must be called with a Context before any show call, because building
 * and styling the toast read it.
 */
package com.cyrovo.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mars.xlog.THXLog;
import com.cyrovo.common.R;

import java.lang.reflect.Field;

public class THToastUtil {
    /**
     * Shared by every toast path: inflating the layout, creating the Toast and resolving colours
     * and string ids all go through this, so a show call made before init fails.
     */
    private static Context mContext;
    /**
     * Cache keys for toastMap; getToast compares the type with errorToast to choose the red
     * background, and any other type gets the primary colour.
     */
    private static String normalToast = "normalToast";
    private static String errorToast = "errorToast";
    /**
     * Bound to the main looper so the show methods can be called from background threads while the
     * toast is still built and shown on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Never holds more than one entry, because getToast clears the map before storing a newly
     * built toast.
     */
    private ArrayMap<String, Toast> toastMap = new ArrayMap<>();
    /**
     * Last toast built by makeText; getToast works with its own local variable of the same name,
     * not with this field.
     */
    private Toast toast;

    public Handler getmHandler() {
        return mHandler;
    }

    public Context getmContext() {
        return mContext;
    }

    public static void init(Context context) {
        mContext = context;
    }

    private THToastUtil() {

    }

    public static THToastUtil getInstance() {
        return UtilHolder.INSTANCE;
    }

    /**
     * Returns a Toast ready to show with msg and duration applied. Example: showShortToast caches
     * a normal toast; a later showErrorToast finds no errorToast entry, builds a red one and
     * clears the normal one; the next showShortToast then builds a fresh normal toast.
     */
    public Toast getToast(String type, String msg, int duration) {
        Toast toast = toastMap.get(type);
        if (toast == null) {
            toast = makeText();
            View view = toast.getView();
            if (type.equals(errorToast)) {
                // 若为error状态，背景颜色改为红色。
                view.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
            // Clearing before put keeps only the type used last, so alternating types rebuild a
            // toast on each switch.
            toastMap.clear();
            toastMap.put(type, toast);
        }
        View view = toast.getView();
        TextView tvContent = (TextView) view.findViewById(R.id.toast_text);
        tvContent.setText(msg);
        toast.setDuration(duration);
        // A reused toast keeps its view, which may still have a parent from the earlier show; it
        // is detached here so the view can be attached again when the toast is shown.
        if (view.getParent() instanceof ViewGroup) {
            THXLog.debug("rl_log_getToast toast = " + toast + "\n toast view = " + view + "\n toast view's parent = " + toast.getView().getParent());
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return toast;
    }

    public static void showErrorToast(String msg) {
        THToastUtil instance = getInstance();
        Handler handler = instance.getmHandler();
        // Building and showing are deferred to the main thread, so the caller never touches the
        // Toast directly.
        handler.post(() -> {
            Toast toast = instance.getToast(errorToast, msg, Toast.LENGTH_SHORT);
            THXLog.debug("rl_log_toast = " + toast + "\n toast view = " + toast.getView() + "\n toast view's parent = " + toast.getView().getParent());

            toast.show();
        });
    }

    public static void showErrorToast(CharSequence msg) {
        showErrorToast(msg.toString());
    }

    public static void showShortToast(String msg) {
        THToastUtil instance = getInstance();
        Handler handler = instance.getmHandler();
        handler.post(() -> {
            Toast toast = instance.getToast(normalToast, msg, Toast.LENGTH_SHORT);
            THXLog.debug("rl_log_toast = " + toast + "\n toast view = " + toast.getView() + "\n toast view's parent = " + toast.getView().getParent());
            toast.show();
        });
    }

    public static void showShortToast(int strId) {
        // Resolves the string id through the Context from init, then takes the same path as the
        // String overload.
        showShortToast(getInstance().getmContext().getResources().getString(strId));
    }

    public static void showErrorToast(int strId) {
        showErrorToast(getInstance().getmContext().getResources().getString(strId));
    }

    /**
     * Creates the Toast with an empty text, changes its window parameters, then swaps in the
     * custom layout that holds toast_text and anchors it at the top with no offset.
     */
    private Toast makeText() {
        View v = View.inflate(mContext, R.layout.custome_toast_layout, null);
        toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        initToast(toast);
        toast.setView(v);
        toast.setGravity(Gravity.TOP, 0, 0);
        // These flags let the toast's view lay out behind the status bar while keeping a stable
        // layout.
        toast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return toast;
    }

    // 通过反射修改Toast的窗口参数：宽度铺满并使用自定义动画
    private static void initToast(Toast toast) {

        // Reads the Toast's internal mTN object and its mParams to make the window full width,
        // wrap its height and use BaseToastAnimation. Any exception here is caught and printed,
        // and the toast keeps its default window parameters.
        try {
            Field field = toast.getClass().getDeclaredField("mTN");
            field.setAccessible(true);
            Object mTN = field.get(toast);

            field = mTN.getClass().getDeclaredField("mParams");
            field.setAccessible(true);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) field.get(mTN);
            params.width = WindowManager.LayoutParams.FILL_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.BaseToastAnimation;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static class UtilHolder {
        /**
         * Created when UtilHolder is first loaded, which happens on the first getInstance call.
         */
        private static THToastUtil INSTANCE = new THToastUtil();
    }

}
