package com.cyrovo.health.fragment.health;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.mobileim.conversation.YWMessage;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.familydr.activity.DiagnosisDoctorActivity;
import com.cyrovo.healthbase.activity.LoginActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.im.SessionManager;
import com.cyrovo.health.model.DiagnosisModel;
import com.cyrovo.health.model.IMModel;
import com.cyrovo.health.utils.IMUtils;
import com.cyrovo.health.utils.NetworkRequest;

import java.io.IOException;

public class HCIMPlusFragment extends BaseFragment implements View.OnClickListener {
    IMModel mModel;
    DiagnosisModel diagnosisModel;

    private RelativeLayout rlAdvise;
    private RelativeLayout rlDoctor;
    private View unReadAdvise;
    private View unReadDoctor;

    private IMUtils.NewIMMessageCallback callback;

    public HCIMPlusFragment() {
        mModel = new IMModel(this);
        diagnosisModel = new DiagnosisModel(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hc_im_plus, container, false);
    }

    @Override
    protected void init() {
        rlAdvise = (RelativeLayout) findView(R.id.rlAdvise);
        rlDoctor = (RelativeLayout) findView(R.id.rlDoctor);
        unReadAdvise = findView(R.id.unReadAdvise);
        unReadDoctor = findView(R.id.unReadDoctor);
        rlAdvise.setOnClickListener(this);
        rlDoctor.setOnClickListener(this);
        mModel.init();
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mModel.startChat();
            }
        });

        diagnosisModel.getDiagnosisDoctorListByMemberID(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
            }
        });

        callback = new IMUtils.NewIMMessageCallback() {
            @Override
            public void receive(YWMessage message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUnReadState();
                    }
                });
            }
        };
        IMUtils.getInstance().addNewMessageCallback(callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && NetworkRequest.getInstance().isLogin() && IMUtils.getInstance().checkLogin()) {
            refreshUnReadState();
        }
    }

    private void refreshUnReadState() {
        if (IMUtils.getInstance().isUnReadAdvise()) {
            unReadAdvise.setVisibility(View.VISIBLE);
        } else {
            unReadAdvise.setVisibility(View.GONE);
        }
        if (IMUtils.getInstance().isUnReadDoctor()) {
            unReadDoctor.setVisibility(View.VISIBLE);
        } else {
            unReadDoctor.setVisibility(View.GONE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rlAdvise:
                SessionManager.getInstance().chatWithAdviser();
                mModel.startChat();
                break;
            case R.id.rlDoctor:
                if (NetworkRequest.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), DiagnosisDoctorActivity.class);
                    startActivity(intent);
                } else {
                    if (getActivity() != null) {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMUtils.getInstance().removeNewMessageCallback(callback);
    }
}
