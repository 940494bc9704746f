// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). The video call screen. Audio and
// video are a device's part: the screen shows whom it calls and hangs up; on hang-up the call (never
// connected here) is recorded with the app's server through ConsultVideoStatusModel.
package com.netease.nim.ui.avchat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.thchange.bean.PutVideoStatusRequest;
import com.netease.nim.demo.thchange.model.ConsultVideoStatusModel;
import com.netease.nim.ui.avchat.AVChatProfile;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.healthbase.base.OnResponseListener;

public class AVChatActivity extends Activity {
    private String account;
    private String startTime;

    public static void start(Context context, String account, String displayName) {
        open(context, account, displayName, false);
    }

    public static void launch(Context context, AVChatData data, int source) {
        open(context, data.getAccount(), data.getAccount(), true);
    }

    private static void open(Context context, String account, String name, boolean incoming) {
        Intent intent = new Intent(context, AVChatActivity.class)
                .putExtra("account", account)
                .putExtra("name", name)
                .putExtra("incoming", incoming);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_avchat_activity);
        AVChatProfile.getInstance().setAVChatting(true);
        account = getIntent().getStringExtra("account");
        startTime = String.valueOf(System.currentTimeMillis());
        ((TextView) findViewById(R.id.avchat_name)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.avchat_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
    }

    /**
     * Unlike the IM demo's call screen, which hangs up the live call through the AV-chat SDK
     * before closing, hang-up here only posts the record and finishes. Because no call ever
     * connects, the end state is fixed: REJECTED for an incoming call and CANCELED for an outgoing
     * one.
     */
    private void hangUp() {
        boolean incoming = getIntent().getBooleanExtra("incoming", false);
        PutVideoStatusRequest record = new PutVideoStatusRequest();
        record.setFromAccount(incoming ? account : DemoCache.getAccount());
        record.setToAccount(incoming ? DemoCache.getAccount() : account);
        record.setType("VIDEO");
        record.setChannelEndState(incoming ? "REJECTED" : "CANCELED");
        record.setChannelStartTime(startTime);
        record.setChannelEndTime(String.valueOf(System.currentTimeMillis()));
        ModelManager.getInstance().obtainModel(ConsultVideoStatusModel.class).putVideoStatus(record, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AVChatProfile.getInstance().setAVChatting(false);
    }
}
