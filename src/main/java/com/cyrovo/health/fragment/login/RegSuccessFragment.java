/*
 * Shows the registration-success layout, and its tryItNow button closes the hosting activity.
 */
package com.cyrovo.health.fragment.login;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseFragment;

public class RegSuccessFragment extends BaseFragment {
    TextView mNoticeText;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_regist_success, container, false);
    }

    @Override
    protected void init() {
        findView(R.id.tryItNow).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is reported to the GrowingIO agent before finish() closes the whole
                // activity, not only this fragment.
                VdsAgent.onClick(this, view);
                getActivity().finish();
            }
        });
        mNoticeText = (TextView)findView(R.id.error_message);
    }
}
