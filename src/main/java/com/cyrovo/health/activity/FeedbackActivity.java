package com.cyrovo.health.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.SettingModel;

import java.io.IOException;

/**
 * Feedback form: shows a running character count and sends non-empty text through SettingModel.
 */
public class FeedbackActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private EditText opinion;
    private TextView num;
    private Button send;

    /**
     * Posts to the main looper so the success callback can show a message and finish the activity
     * from whatever thread the listener runs on.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    SettingModel settingModel = new SettingModel(this);

    @Override
    public BaseModel getModel() {
        return settingModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        init();
        initActionBar(R.string.suggestion);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        opinion = (EditText) findView(R.id.opinion);
        num = (TextView) findView(R.id.num);
        send = (Button) findView(R.id.send);
        opinion.addTextChangedListener(this);
        send.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter stays blank for empty text and otherwise shows the character count.
        if (opinion.getText().toString().length() == 0) {
            num.setText("");
        } else {
            num.setText(opinion.getText().toString().length() + "");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.send:
                // Only an empty string is rejected; whitespace-only text is still sent.
                if (opinion.getText().toString().equals("")) {
                    showMessage("请输入意见反馈");
                } else {
                    getFeedBackInsert(opinion.getText().toString());
                }
                break;
        }
    }

    public void getFeedBackInsert(String content) {
        settingModel.getFeedBackInsert(content, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is read from settingModel.feedBackInsertResponse, not from the
                        // response string. Otherwise the screen stays open and the typed text is
                        // kept.
                        if (settingModel.feedBackInsertResponse.isSuccess()) {
                            showMessage("提交成功");
                            finish();
                        }
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(final String response, IOException e) {
                // The second listener shows the raw response text as the message.
                showMessage(response);
            }
        });
    }


}
