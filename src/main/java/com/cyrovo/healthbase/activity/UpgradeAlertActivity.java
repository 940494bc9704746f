/*
 * Shows the new-version notice as an activity and starts the upgrade download. start skips
 * launching while an instance is open, tracked by the static showing flag that onCreate sets and
 * onDestroy clears. The texts and the force flag come from UpgradeManager statics. In a forced
 * upgrade the cancel button is hidden, back is ignored and the screen stays open during the
 * download. The confirm button goes through downloadFile, which passes an existing download to
 * setup or chooses a path by network type.
 */
package com.cyrovo.healthbase.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.Constances;
import com.cyrovo.core.Network;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.dialog.UpGradeProgressDialog;
import com.cyrovo.healthbase.upgrade.UpgradeManager;

public class UpgradeAlertActivity extends HealthBaseActivity implements View.OnClickListener {

    TextView tvTitle;
    TextView tvContent;
    TextView tvVersion;
    Button btnOK;
    Button btnCancel;

    UpgradeManager upgradeManager;

    private static volatile boolean showing;

    public static void start(Context context) {
        if (!showing) {
            Intent intent = new Intent(context, UpgradeAlertActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showing = true;
        setContentView(R.layout.dialog_upgrade);
        initView();
        loadData();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.dialog_title);
        tvContent = (TextView) findViewById(R.id.dialog_content);
        tvVersion = (TextView) findViewById(R.id.dialog_version);
        btnOK = (Button) findViewById(R.id.dialog_comfirm_btn);
        btnCancel = (Button) findViewById(R.id.dialog_cancel_btn);
        tvContent.setGravity(Gravity.START);
        btnOK.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        upgradeManager = new UpgradeManager(this);
        tvTitle.setText("发现新版本");
        btnOK.setText("立即更新");
        btnCancel.setText("暂不更新");
        tvContent.setText(UpgradeManager.getVersionNote());
        tvVersion.setText("v" + UpgradeManager.getVersionName());
        // Hiding cancel leaves confirming as the only way out, since back is also ignored when
        // forced.
        if (UpgradeManager.isForceUpgrade()) {
            btnCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(btnOK)) {
            downloadFile();
            // In a forced upgrade the dialog stays up so the progress dialog shown for the
            // download has a host.
            if (!UpgradeManager.isForceUpgrade()) {
                finish();
            }

        } else if (view.equals(btnCancel)) {
            finish();
        }
    }

    @Override
    public BaseViewModel getModel() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing during a forced upgrade.
        if (!UpgradeManager.isForceUpgrade()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showing = false;
    }


    private void downloadFile() {
        // A finished download goes straight to setup and closes the dialog, with no network check.
        if (upgradeManager.isDownloaded()) {
            upgradeManager.setup();
            finish();
        } else {
            NetworkInfo ni = Network.isDownloadNetworkConnected(this);
            // With no connected download network an error message is shown, yet the download is
            // still requested; in the forced case its progress is shown for the returned id.
            if (ni == null || !ni.isConnected()) {
                showMessage(Constances.ERROR_STRING);
                long id = upgradeManager.startDownload();
                if (UpgradeManager.isForceUpgrade()) {
                    UpGradeProgressDialog.show(this, id);
                }
                return;
            }
            // Wi-Fi starts the download at once; any other connection type opens IsConfirmActivity
            // instead and leaves this dialog open.
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                showProgress();
            } else {
                IsConfirmActivity.start(UpgradeAlertActivity.this);
            }
        }
    }

    private void showProgress() {
        // The progress dialog follows the id that startDownload returns; when not forced, a
        // message is shown and the dialog closes.
        long id = upgradeManager.startDownload();
        if (UpgradeManager.isForceUpgrade()) {
            UpGradeProgressDialog.show(this, id);

        } else {
            showMessage("正在下载...");
            finish();
        }
    }
}
