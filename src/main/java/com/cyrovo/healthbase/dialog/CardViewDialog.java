/*
 * Confirmation dialog that runs as its own activity. The Builder starts it for a result and passes
 * an int CONTENT extra that selects which prompt text and button labels appear. Confirm sets
 * RESULT_OK with RESULT true; cancel or the close view sets RESULT_CANCELED with RESULT false.
 * Both paths then finish the activity.
 */
package com.cyrovo.healthbase.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.healthbase.R;

public class CardViewDialog extends TempDialog implements View.OnClickListener {

    private Button cancel;

    private Button comfirm;

    private View close;

    public TextView content;

    /**
     * A single Intent carries the result for either outcome.
     */
    Intent intent = new Intent();

    private int type;

    public TextView title;

    @Override
    protected void initContentView() {
        // The content view must be set before initView looks up its views.
        setContentView(R.layout.dialog_cardview);

        initView();
    }

    public void initView() {
        this.title = (TextView) findView(R.id.dialog_title);
        this.content = (TextView) findView(R.id.dialog_content);
        this.comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        this.cancel = (Button) findView(R.id.dialog_cancel_btn);
        this.close = findView(R.id.close);
        this.comfirm.setOnClickListener(this);
        this.cancel.setOnClickListener(this);
        this.close.setOnClickListener(this);
        // With no CONTENT extra, as when started through show(Activity), type is 0 and the first
        // prompt is shown. Values outside 0 to 7 keep the layout's own texts.
        this.type = getIntent().getIntExtra("CONTENT", 0);
        if (this.type == 0) {
            this.content.setText("确认删除好友？");
        } else if (this.type == 1) {
            this.content.setText("确认删除好友消息？");
        }else if (this.type == 2) {
            this.content.setText("确认清除缓存？");
        }else if (this.type == 3) {
            // Only type 3 also replaces the title.
            this.title.setText("会员激活确认");
            this.content.setText("您是否确认替换当前会员服务？替换后以往会员服务将失效。");
            // Types 3 to 7 relabel both buttons; types 0 to 2 keep the layout's button labels.
            this.comfirm.setText("是");
            this.cancel.setText("否");
        }else if (this.type == 4) {
            this.content.setText("确认删除提醒?");
            this.comfirm.setText("是");
            this.cancel.setText("否");
        }else if (this.type == 5) {
            this.content.setText("确认删除宝宝?");
            this.comfirm.setText("是");
            this.cancel.setText("否");
        }else if (this.type == 6) {
            this.content.setText("确认修改宝宝信息?");
            this.comfirm.setText("是");
            this.cancel.setText("否");
        }else if (this.type == 7) {
            this.content.setText("是否确认添加医生?");
            this.comfirm.setText("是");
            this.cancel.setText("否");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_comfirm_btn) {
            this.intent.putExtra("RESULT", true);
            // The caller receives this in onActivityResult under the request code it used to start
            // the dialog.
            setResult(RESULT_OK, this.intent);
            finish();
        } else if (id == R.id.dialog_cancel_btn || id == R.id.close) {
            this.intent.putExtra("RESULT", false);
            setResult(RESULT_CANCELED, this.intent);
            finish();
        }
    }

    public static class Builder extends TempDialog.Builder {
        @Override
        public void show(Activity context) {
            Intent intent = new Intent(context, CardViewDialog.class);
            intent.putExtra("DIALOG_DATA", data);

            context.startActivityForResult(intent, 0);
        }
        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, CardViewDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            intent.putExtra("CONTENT", requestCode);

            context.startActivityForResult(intent, requestCode);
        }
        @Override
        public void show(Fragment fragment, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), CardViewDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            intent.putExtra("CONTENT", requestCode);

            fragment.startActivityForResult(intent,requestCode);
        }
    }


}
