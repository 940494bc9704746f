/*
 * Common base for the app's activities. It forwards resume, pause and touch events to Bugtags and,
 * when asked, registers with NetworkRequest as an Observer, turning each notification into a
 * message on a Handler built in onCreate. It also supplies helpers for the toolbar, status bar
 * color, toasts, a pending indicator and the version string. Subclasses must supply getModel,
 * which fragments reach through BaseFragment.getModel. Registration is opt-in through
 * enbaleNetworkObserver, while onDestroy always unregisters.
 */
package com.cyrovo.health.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bugtags.library.Bugtags;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;
import com.cyrovo.health.dialog.EditDialog;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.ToastUtil;
import com.cyrovo.health.widget.PendingView;

import java.util.Observable;
import java.util.Observer;

/**
 * Base Activity
 */

public abstract class BaseActivity extends AppCompatActivity implements Observer {
    public static final int MESSAGRE_UPDATE = 0X00F0;
    Toolbar mToolbar;
    TextView toolBarTextView;
    LinearLayout toolBarImageView;
    Handler mHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is created on the thread running onCreate, so messages sent from update are
        // handled on that thread's looper, whichever thread called update.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGRE_UPDATE:
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }

    public abstract BaseModel getModel();

    /**
     * Called by the observed object. Before onCreate has run, mHandler is still null and the
     * notification is dropped.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(mHandler!=null) {
            mHandler.sendEmptyMessage(MESSAGRE_UPDATE);
        }
    }

    /**
     * 启用或关闭网络状况监听器
     */
    protected void enbaleNetworkObserver(boolean enable) {
        if (enable) {
            NetworkRequest.getInstance().addObserver(this);
        } else {
            NetworkRequest.getInstance().deleteObserver(this);
        }
    }

    /**
     * Builder handed out by obtainDialog. It marks that a dialog result is expected and is cleared
     * after the next onActivityResult, whatever the outcome.
     */
    EditDialog.Builder mDialogBuilder;

    protected EditDialog.Builder obtainDialog() {
        mDialogBuilder = new EditDialog.Builder();
        return mDialogBuilder;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A result is read only when a builder was obtained, the result is RESULT_OK and an Intent
        // came back. The builder is then dropped, so it covers a single result.
        if(mDialogBuilder != null && resultCode == RESULT_OK && data != null) {
            data.getStringExtra("RESULT");
        }
        mDialogBuilder = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so a registration made through enbaleNetworkObserver(true) is
        // undone here without subclasses doing it.
        enbaleNetworkObserver(false);
    }

    /**
     * Unchecked cast to whatever type the caller assigns to; a wrong type fails with
     * ClassCastException at the call site.
     */
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void setStatusBarColor(int color) {
        // Strictly greater than LOLLIPOP, so the colors apply from API 22 on and nothing happens
        // on 21 and below.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置Window半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
            getWindow().setNavigationBarColor(color);
        }
    }

    public void showErrorMessage() {
        Log.d("", "Network Error");
    }

    public void showMessage(String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }

    /**
     * Needs a layout containing toolBarTextView and toolBarImageView, or setText throws. Tapping
     * the image area finishes the activity.
     */
    public void initActionBar(int stringId){
        toolBarTextView = (TextView) this.findView(R.id.toolBarTextView);
        toolBarImageView = (LinearLayout) this.findView(R.id.toolBarImageView);
        toolBarTextView.setText(this.getString(stringId));
        toolBarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    public void initActionBar(String strTitle){
        toolBarTextView = (TextView) this.findView(R.id.toolBarTextView);
        toolBarImageView = (LinearLayout) this.findView(R.id.toolBarImageView);
        toolBarTextView.setText(strTitle);
        toolBarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    /**
     * Same as initActionBar(String), except the tap moves the whole task to the background instead
     * of finishing, so the activity stays alive.
     */
    public void initActionBarNoExit(String strTitle){
        toolBarTextView = (TextView) this.findView(R.id.toolBarTextView);
        toolBarImageView = (LinearLayout) this.findView(R.id.toolBarImageView);
        toolBarTextView.setText(strTitle);
        toolBarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                moveTaskToBack(true);
            }
        });
    }

    public void progressBarIsVisible(boolean isVisible) {
        PendingView.setVisiablity(this, isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the version name with the version code appended, e.g. name 2.1 and code 7 give 2.17.
     * A null or empty name returns an empty string. If the package lookup throws, the result is 0:
     * the empty name joined with the zero code.
     */
    public String getAppVersionName(Context context) {
        String versionName = "";
        int versioncode =0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            versioncode = pi.versionCode;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName+versioncode;
    }
}
