/*
 * Shows the progress of one DownloadManager download in a blocking dialog activity and closes it
 * when the download finishes. show() launches it with the download id and request code 101.
 * onCreate reads the id back and starts a timer that queries the download every second and posts
 * the percentage to the progress bar on the UI thread. A new Intent delivered while the dialog is
 * open removes the download and returns RESULT_OK. onDestroy cancels the timer so polling stops
 * once the activity is gone.
 */
package com.cyrovo.healthbase.dialog;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.view.view.HorizontalProgressBarWithNumber;

import java.util.Timer;
import java.util.TimerTask;

public class UpGradeProgressDialog extends BaseDialog implements View.OnClickListener {

    Context mContext;

    HorizontalProgressBarWithNumber mProgress;

    private TextView tvHint;

    /**
     * Zero means no id was passed, and onCreate then closes the dialog instead of polling.
     */
    long downid = 0;
    private static String dowid = "downloadid";

    /**
     * Kept so onDestroy can cancel the polling timer that updateViews creates.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.pop_type_dowloadprogress);
        initData();
        initView();
        // initData must run before this check because it is what reads the id from the Intent.
        if (downid != 0) {
            updateViews(downid);
        } else {
            finish();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cancels the download in progress, then reports RESULT_OK to the activity that started
        // the dialog.
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        dm.remove(downid);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    // Polls the download progress once a second and closes when it reaches 100%
    private void updateViews(final long downlaodId) {
        final Timer myTimer = new Timer();
        mTimer = myTimer;

        // The task runs on the timer's background thread, so only the progress bar update is
        // posted to the UI thread.
        TimerTask tt = new TimerTask() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                @SuppressLint("NewApi") DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downlaodId);
                Cursor cursor = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).query(q);
                // If the download cannot be found yet, this tick is skipped and the next one
                // queries again.
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return;
                }
                cursor.moveToFirst();
                long bytes_downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long bytes_total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                cursor.close();
                int tmp_progress = 0;
                // The progress is a whole percentage, for example 512 of 2048 bytes gives 51200 /
                // 2048 = 25; a total of zero keeps it at 0 so there is no division by zero.
                if (bytes_total != 0) {
                    tmp_progress = (int) ((bytes_downloaded * 100) / bytes_total);
                }
                final int dl_progress = tmp_progress;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.setProgress(dl_progress);
                    }
                });
                // The timer stops and the dialog closes at exactly 100; destroy also stops the timer.
                if (dl_progress == 100) {
                    myTimer.cancel();
                    finish();
                }
            }
        };
        // The first query runs at once, and each later query runs 1000 ms after the one before.
        myTimer.schedule(tt, 0, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否是back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        mProgress = (HorizontalProgressBarWithNumber) findViewById(R.id.progress);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        // The hint text is shown only on API 24 (N) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    private void initData() {
        downid = getIntent().getLongExtra(dowid, 0);
    }


    public static void show(BaseActivity activity, long downid) {
        Intent dialogIntent = new Intent(activity, UpGradeProgressDialog.class);
        dialogIntent.putExtra(dowid, downid);
        activity.startActivityForResult(dialogIntent, 101);
    }

}
