/*
 * Shows the settings drawer: the login entry starts LoginActivity through the host activity, while
 * the about, suggestion and settings rows are routed through this fragment's onClick. From there
 * about and suggestion open the about and feedback screens.
 */
package com.cyrovo.health.fragment.main;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.activity.AboutAPPActivity;
import com.cyrovo.healthbase.activity.FeedbackActivity;
import com.cyrovo.healthbase.activity.LoginActivity;
import com.cyrovo.health.base.BaseFragment;

/**
 * My.
 */

public class MyFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Rows looked up in init, each with this fragment as its click listener.
     */
    private LinearLayout about;
    private LinearLayout suggestion;
    private LinearLayout liSetting;
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.drawerlayout_settings,container,false);
    }
    @Override
    protected void init() {
        // The login entry has its own listener, so onClick never sees its id; the result for
        // request code 0 goes to the host activity.
        this.findView(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
            }
        });
        about = (LinearLayout)this.findView(R.id.about);
        suggestion = (LinearLayout)this.findView(R.id.suggestion);
        about.setOnClickListener(this);
        suggestion.setOnClickListener(this);
        liSetting = (LinearLayout)this.findView(R.id.liSetting);
        liSetting.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Records the click with the GrowingIO agent before acting on it.
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.about:
                // Each matched row id starts its screen with a plain startActivity, so no result
                // comes back here.
                Intent intent = new Intent(getActivity(), AboutAPPActivity.class);
                startActivity(intent);
                break;
            case R.id.suggestion:
                Intent feedbackIntent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(feedbackIntent);
                break;
            case R.id.liSetting:
                break;
        }
    }
}
