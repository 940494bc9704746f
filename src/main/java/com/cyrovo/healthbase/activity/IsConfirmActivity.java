/*
 * Shows the upgrade confirmation screen and starts the download when the user accepts. The static
 * showing flag is set in onCreate and cleared in onDestroy, and start checks it so repeated calls
 * do not stack more copies while one is alive. Accepting asks UpgradeManager for a download id. A
 * forced upgrade hands that id to the progress dialog; otherwise a short message is shown. In both
 * branches the screen then finishes.
 */
package com.cyrovo.healthbase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.dialog.UpGradeProgressDialog;
import com.cyrovo.healthbase.upgrade.UpgradeManager;

public class IsConfirmActivity extends HealthBaseActivity implements View.OnClickListener {

    private boolean mIsDismiss = true;
    UpgradeManager upgradeManager;

    /**
     * Shared by every instance and read by whatever thread calls start, hence static and volatile;
     * it is true only between onCreate and onDestroy.
     */
    private static volatile boolean showing = false;

    public static void start(Context context) {
        if (!showing) {
            Intent intent = new Intent(context, IsConfirmActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses an instance already at the top of the task instead
            // of creating a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showing = true;
        setContentView(R.layout.dialog_isconfirm);
        upgradeManager = new UpgradeManager(IsConfirmActivity.this);
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showing = false;
    }

    @Override
    public BaseViewModel getModel() {
        return null;
    }

    private void initView() {

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsDismiss = false;

                finish();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsDismiss = false;
                // The returned id is only used in the forced branch, where the progress dialog
                // receives it.
                long id = upgradeManager.startDownload();
                if (UpgradeManager.isForceUpgrade()) {

                    //强制升级 显示下载进度框
                    UpGradeProgressDialog.show(IsConfirmActivity.this, id);
                } else {

                    //弱制升级  显示下载提示泡泡
                    showMessage("正在下载...");
                    finish();
                }
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

}
