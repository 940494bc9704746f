/*
 * Shows long toasts on the main thread through one lazily initialised singleton, and each new
 * toast replaces the one shown before. init must first be called with a Context.
 */
package com.cyrovo.health.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import org.jsoup.helper.StringUtil;

public class ToastUtil {
    private static volatile ToastUtil mThis;
    Context mContext;
    Toast mToast;
    Handler mHandler;

    private ToastUtil(Context context) {
        mContext = context;
        mHandler = new Handler(context.getMainLooper());
    }

    public static ToastUtil init(Context context) throws Exception {
        if (context == null) {
            throw new Exception("请传递Context进来");
        }
        // Double-checked locking on the volatile field, so the first context wins and later calls
        // return the existing instance.
        if (mThis == null) {
            synchronized (ToastUtil.class) {
                if (mThis == null) {
                    mThis = new ToastUtil(context);
                }
            }
        }
        return mThis;
    }

    public static ToastUtil getInstance() {
        return mThis;
    }

    public static void showToast(int textId) {
        // Needs init first, since it reads the stored context directly.
        showToast(mThis.mContext.getResources().getString(textId));
    }

    public static void showToast(final String text) {
        // Silently drops calls made before init, blank text, and any text containing http.
        if (mThis != null && !StringUtil.isBlank(text) && !text.contains("http")) {
            // Posting to the main looper lets callers on any thread use this.
            mThis.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cancels the previous toast so a new message replaces it instead of waiting
                    // behind it.
                    if (mThis.mToast != null) {
                        mThis.mToast.cancel();
                    }
                    mThis.mToast = Toast.makeText(mThis.mContext, text, Toast.LENGTH_LONG);
                    VdsAgent.showToast(mThis.mToast);

                }
            });

        }
    }
}
