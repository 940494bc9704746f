/*
 * Collects free-text feedback on one screen. Typing updates a length counter, and tapping send
 * either shows a prompt or passes the text to the view model. A SuccessResponse delivered to
 * onUpdate closes the activity. The view model is created as a field and returned from getModel.
 * init must run after setContentView, because it looks the views up in the inflated layout.
 */
package com.cyrovo.healthbase.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.response.SuccessResponse;
import com.cyrovo.healthbase.viewmodel.FeedbackViewModel;

/**
 * Feedback form: shows a running character count and sends non-empty text through
 * FeedbackViewModel; a successful submit closes the screen.
 */
public class FeedbackActivity extends HealthBaseActivity implements TextWatcher, View.OnClickListener {

    private EditText opinion;
    private TextView num;
    private Button send;

    /**
     * Created during field initialization, so it already exists before onCreate runs and before
     * getModel can return it.
     */
    FeedbackViewModel feedbackViewModel = new FeedbackViewModel(this);

    @Override
    public HealthBaseViewModel getModel() {
        return feedbackViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        init();
        initActionBar(R.string.suggestion);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    /**
     * Registering this activity as both text watcher and click listener routes edits to
     * onTextChanged and taps to onClick.
     */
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
            // Typing "abc" shows 3. Concatenating with an empty string turns the int into text, so
            // setText(int) is not called, since that overload would treat the number as a string
            // resource id.
            num.setText(opinion.getText().toString().length() + "");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before the click is handled.
        VdsAgent.onClick(this, v);
        // Only the send button's id is matched; clicks from any other view do nothing.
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

    /**
     * Returns nothing, so this activity learns the outcome only through onUpdate.
     */
    public void getFeedBackInsert(String content) {
        feedbackViewModel.getFeedBackInsert(content);
    }

    @Override
    public void onUpdate(Object o) {
        // The base handling runs before the type check.
        super.onUpdate(o);
        // The view model refreshes only with a successful reply; the typed text stays otherwise.
        if (o instanceof SuccessResponse) {
            finish();
        }
    }
}
