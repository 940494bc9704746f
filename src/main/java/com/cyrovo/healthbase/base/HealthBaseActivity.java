package com.cyrovo.healthbase.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.view.ViewAttachHelper;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.view.NetworkErrorView;

/**
 * Base of the health screens: knows whose data the page shows (mPageOwner, read from the
 * intent), loads its data on the first resume (loadData), hears when the network comes back
 * (onNetworkAvailable, through HealthBaseViewModel) and shows a retry view over the content.
 */
public abstract class HealthBaseActivity extends BaseActivity {

    /**
     * True while one of the app's health screens is in the foreground.
     */
    public static boolean appIsActive = false;

    public PageOwner mPageOwner = new PageOwner();

    private boolean mIsInForeground = false;
    private boolean initLoad = false;
    private NetworkErrorView networkErrorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mPageOwner.parser(getIntent());
        requestPermission();
    }

    /**
     * Runs once in onCreate; screens drawn under a transparent status bar override it.
     */
    protected void initStatusBar() {
    }

    /**
     * Runs once in onCreate; screens that need a permission at start override it.
     */
    protected void requestPermission() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsInForeground = true;
        appIsActive = true;
        // initLoad is set only by this class's loadData, so an override that skips super loads
        // again on every resume.
        if (!initLoad) {
            loadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsInForeground = false;
        appIsActive = false;
    }

    protected void loadData() {
        initLoad = true;
    }

    /**
     * Called (on the UI thread) when the network becomes available while this screen is in the
     * foreground, and by the retry view's button.
     */
    protected void onNetworkAvailable() {
    }

    public boolean isInForeground() {
        return mIsInForeground;
    }

    /**
     * An intent for a screen showing the same page owner.
     */
    @Override
    public Intent obtainIntent(Class targetClass) {
        return mPageOwner.obtainIntent(new Intent(this, targetClass));
    }

    public Intent obtainIntent(Class targetClass, int ownerId) {
        return mPageOwner.obtainIntent(new Intent(this, targetClass), ownerId);
    }

    /**
     * Starts nextIntent when logged in; otherwise opens login, which starts nextIntent after it.
     */
    public void startActivityNeedLogin(Intent nextIntent) {
        if (NetworkHelper.instance().isLogin()) {
            startActivity(nextIntent);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_LOGIN), nextIntent);
        }
    }

    public void showNetworkRetryView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                progressBarIsVisible(false);
                if (networkErrorView == null) {
                    networkErrorView = new NetworkErrorView(HealthBaseActivity.this);
                    networkErrorView.setRefreshListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onNetworkAvailable();
                        }
                    });
                }
                ViewAttachHelper.attachView(getContentView(), networkErrorView);
                networkErrorView.bringToFront();
            }
        });
    }

    /**
     * Where the network retry view goes: the activity's content frame unless a screen names a part
     * of its layout.
     */
    protected ViewGroup getContentView() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    public void hideNetworkRetryView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (networkErrorView != null) {
                    ViewAttachHelper.detachView(networkErrorView);
                }
            }
        });
    }
}
