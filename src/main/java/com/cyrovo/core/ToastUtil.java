/*
 * Shows toasts on the main thread through one shared instance tied to the Application, which also
 * listens to activity lifecycle events so that text toasts appear only while an activity is in
 * front. init must run before any static method, because they all dereference the shared instance,
 * and it creates the main-looper Handler and registers the lifecycle callbacks. Text toasts are
 * posted one second later, filtered by content, and replace the previous toast. Pausing an
 * activity cancels the current text toast, while showToastAnyWhere bypasses the filter, the
 * foreground check and that cancellation.
 */
package com.cyrovo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.common.collect.Sets;

import java.util.Set;

public class ToastUtil implements Application.ActivityLifecycleCallbacks {
    /**
     * Set once by init under double-checked locking; volatile so another thread never sees a
     * half-built instance.
     */
    private static volatile ToastUtil mThis;
    private Application mContext;
    private Handler mHandler;
    private Toast mToast;
    /**
     * Objects whose toasts showToast(Exception) suppresses; the lookup uses equals, so for
     * exceptions it normally matches only the same instance that was added.
     */
    private Set<Object> mBlackList = Sets.newConcurrentHashSet();
    /**
     * True from onActivityCreated or onActivityResumed until onActivityPaused; read by the delayed
     * runnable when it runs, not when the toast was requested.
     */
    public boolean mIsForGround = false;

    private ToastUtil(Application app) {
        mContext = app;
        mHandler = new Handler(mContext.getMainLooper());
        mContext.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Later calls return the existing instance and ignore the Application passed in; a null
     * argument throws even when an instance already exists.
     */
    public static ToastUtil init(Application app) {
        if (app == null) {
            throw new RuntimeException("请传递Context进来");
        }
        if (mThis == null) {
            synchronized (ToastUtil.class) {
                if (mThis == null) {
                    mThis = new ToastUtil(app);
                }
            }
        }
        return mThis;
    }

    public static ToastUtil getInstance() {
        return mThis;
    }

    /**
     * Resolves the string at once, then takes the text path with its delay, filters and foreground
     * check.
     */
    public static void showToast(final int textId) {
        showToast(mThis.mContext.getResources().getString(textId));
    }


    /**
     * Posted without delay and shown regardless of foreground state or filters; not stored in
     * mToast, so pausing does not cancel it.
     */
    public static void showToastAnyWhere(final int textId) {
        mThis.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mThis != null) {
                    Toast.makeText(mThis.mContext, mThis.mContext.getResources().getString(textId), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static void addToBlackList(Object obj) {
        mThis.mBlackList.add(obj);
    }

    /**
     * A null message reaches the text path and is dropped there, since TextUtils.isEmpty treats
     * null as empty.
     */
    public static void showToast(Exception e) {
        if (!mThis.mBlackList.contains(e)) {
            showToast(e.getMessage());
        }
    }

    public static void showToast(final CharSequence text) {
        mThis.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mThis != null) {
                    // Drops empty text and anything containing one of these substrings; for
                    // example "Token Error: 401" is never shown.
                    if (TextUtils.isEmpty(text) || text.toString().contains("http") || text.toString().contains("Token Error") || text.toString().contains("Open ID Expired")
                            || text.toString().contains("Object") || text.toString().contains("Subquery")) {
                        return;
                    }
                    if (mThis.mIsForGround) {
                        // Cancelling first means rapid calls do not queue up; only the latest text
                        // stays visible.
                        if (mThis.mToast != null) {
                            mThis.mToast.cancel();
                        }
                        mThis.mToast = Toast.makeText(mThis.mContext, text, Toast.LENGTH_LONG);
                        mThis.mToast.show();
                    }
                }
            }
        }, 1000);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mIsForGround = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        mIsForGround = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clearing the flag here also hides any delayed toast whose runnable fires while no
        // activity is resumed.
        mIsForGround = false;
        if (mThis != null) {
            if (mThis.mToast != null) {
                mThis.mToast.cancel();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
