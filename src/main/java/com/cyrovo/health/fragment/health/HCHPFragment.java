package com.cyrovo.health.fragment.health;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.EmptyPlanActiviy;
import com.cyrovo.health.base.BaseFragment;

public class HCHPFragment extends BaseFragment {
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hc_hp, container, false);
    }

    @Override
    protected void init() {
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(getActivity(), EmptyPlanActiviy.class));
            }
        });
    }
}
