package com.cyrovo.health.fragment.health;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.activity.EmptyReportActiviy;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.model.ExamReportModel;
import com.cyrovo.health.utils.ModelManager;

public class HCREFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hc_re, container, false);
    }

    @Override
    protected void init() {
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(getActivity(), EmptyReportActiviy.class);
                intent.putExtra("MODEL", ModelManager.getInstance().get(ExamReportModel.class));
                startActivity(intent);
            }
        });
    }
}
