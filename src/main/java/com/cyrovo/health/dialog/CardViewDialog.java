/*
 * Asks a yes/no question chosen by the integer "CONTENT" extra and returns the answer as an
 * activity result. Confirm sets RESULT_OK with "RESULT" true, and cancel sets RESULT_CANCELED with
 * "RESULT" false. The typed Builder methods pass the type both as the extra and as the request
 * code, so the caller's onActivityResult can tell which question was answered.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.model.FriendCenterModel;

public class CardViewDialog extends TempDialog implements View.OnClickListener {

    public TextView title;
    public TextView content;
    private Button comfirm;
    private Button cancel;
    /**
     * One result Intent is shared by both buttons; only one button's handler runs before finish.
     */
    Intent it = new Intent();
    FriendCenterModel friendCenterModel;
    private int type;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_cardview);
        initView();
    }

    public void initView(){
        this.title = (TextView) findView(R.id.dialog_title);
        this.content = (TextView) findView(R.id.dialog_content);
        this.comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        this.cancel = (Button) findView(R.id.dialog_cancel_btn);
        comfirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // A missing extra gives 0. Values outside 0 to 3 leave the layout's own text. Type 3 also
        // replaces the title and both button labels.
        type = getIntent().getIntExtra("CONTENT",0);
        if (type == 0) {
            content.setText("确认删除好友？");
        } else if (type == 1) {
            content.setText("确认删除好友消息？");
        } else if (type == 2) {
            content.setText("确认清除缓存？");
        } else if (type == 3) {
            title.setText("会员激活确认");
            content.setText("您是否确认替换当前会员服务？替换后以往会员服务将失效。");
            comfirm.setText("是");
            cancel.setText("否");
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.dialog_comfirm_btn:
                it.putExtra("RESULT", true);
                setResult(RESULT_OK, it);
                finish();
                break;
            case R.id.dialog_cancel_btn:
                it.putExtra("RESULT", false);
                setResult(RESULT_CANCELED, it);
                finish();
                break;
        }
    }

    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity context, int type) {
            Intent intent = new Intent(context, CardViewDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            intent.putExtra("CONTENT", type);
            context.startActivityForResult(intent, type);
        }

        @Override
        public void show(Fragment fragment, int type) {
            Intent intent = new Intent(fragment.getContext(), CardViewDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            intent.putExtra("CONTENT", type);
            fragment.startActivityForResult(intent, type);
        }

        @Override
        public void show(Activity context) {
            Intent intent = new Intent(context, CardViewDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            context.startActivityForResult(intent, 0);
        }
    }
}
