// Stand-in for the NetEase IM UIKit (a source module, never published as a library). The chat screen: the session's
// messages from the SDK, new ones as they arrive, and a text box that sends. The title is the name the
// caller passed, or the doctor's name when it passed the doctor as JSON (uikit.thchange.data.DoctorInfoResponse).
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.inter.ImRecordPermission;
import com.netease.nim.uikit.thchange.ImP2PInitialization;
import com.netease.nim.uikit.thchange.data.DoctorInfoResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class P2PMessageActivity extends Activity implements ModuleProxy {
    private static P2PMessageActivity current;
    private static ImP2PInitialization pendingInitialization;
    private static ImRecordPermission pendingRecordPermission;

    private String account;
    private SessionTypeEnum sessionType;
    private final BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter();
    private RecyclerView list;
    private EditText input;

    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (message.getSessionId().equals(account)) {
                    load();
                    return;
                }
            }
        }
    };

    public static Activity getActivity() {
        return current;
    }

    public static void start(Context context, String account, SessionTypeEnum type, String title,
                             ImP2PInitialization initialization, ImRecordPermission recordPermission) {
        pendingInitialization = initialization;
        pendingRecordPermission = recordPermission;
        Intent intent = new Intent(context, P2PMessageActivity.class)
                .putExtra("account", account)
                .putExtra("type", type)
                .putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setContentView(R.layout.nim_message_activity);
        account = getIntent().getStringExtra("account");
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        ((TextView) findViewById(R.id.nim_session_title)).setText(titleOf(getIntent().getStringExtra("title")));
        list = (RecyclerView) findViewById(R.id.nim_message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        input = (EditText) findViewById(R.id.nim_message_input);
        findViewById(R.id.nim_message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        load();
        ImP2PInitialization initialization = pendingInitialization;
        ImRecordPermission recordPermission = pendingRecordPermission;
        pendingInitialization = null;
        pendingRecordPermission = null;
        if (initialization != null && adapter.getItemCount() == 0) {
            initialization.action(this);
            load();
        }
        if (recordPermission != null) {
            recordPermission.handleImRecordPermission(this);
        }
    }

    private String titleOf(String text) {
        if (TextUtils.isEmpty(text)) {
            return account;
        }
        try {
            DoctorInfoResponse doctor = JSON.parseObject(text, DoctorInfoResponse.class);
            if (doctor != null && doctor.getData() != null && doctor.getData().getName() != null) {
                return doctor.getData().getName();
            }
        } catch (RuntimeException notJson) {
            // a plain name
        }
        return text;
    }

    private void load() {
        adapter.setNewData(NIMClient.getService(MsgService.class).queryMessageListBlock(account, sessionType));
        if (adapter.getItemCount() > 0) {
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(account, sessionType, text), false);
        input.setText("");
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        if (current == this) {
            current = null;
        }
    }
}
