package com.cyrovo.health.fragment.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.HealthMonitorActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.bean.healthdata.HDResponse;
import com.cyrovo.health.bean.healthdata.HealthDataEntity;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.HealthMonitorModel;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;

import java.io.IOException;
import java.util.List;

public class HCHMFragment extends BaseFragment implements View.OnClickListener{
    HealthMonitorModel mModel;
    TextView mBgValue, mBpValue, mWeightValue;
    View mBPView, mBGView, mWeightView;
    TextView mBgStatus;
    Handler mHandler;

    public HCHMFragment() {
        mModel = new HealthMonitorModel(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hc_hm, container, false);
    }

    @Override
    protected void init() {
        mBgValue = (TextView) findView(R.id.bg_value);
        mBpValue = (TextView) findView(R.id.bp_value);
        mWeightValue = (TextView) findView(R.id.weight);
        mBPView = findView(R.id.bloodPressure);
        mBGView = findView(R.id.bloodSugar);
        mWeightView = findView(R.id.weightView);
        mBgStatus = (TextView) findView(R.id.bgStatus);
        mBPView.setOnClickListener(this);
        mBGView.setOnClickListener(this);
        mWeightView.setOnClickListener(this);

        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (NetworkRequest.getInstance().isLogin()) {
                    mModel.getNewestData(new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            final HDResponse resp;
                            try {
                                resp = JSON.parseObject(response, HDResponse.class);
                            } catch (Exception exception) {
                                THLog.d(exception);
                                return;
                            }

                            if (resp.isSuccess()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<HealthDataEntity> wl = resp.getData().getBg();
                                        if (wl != null && wl.size() > 0) {
                                            mBgValue.setText(wl.get(0).getItemValue());

                                            if (isAdded())
                                                mBgStatus.setText(getResources().getText(mModel.idToStringId(wl.get(0).getHealthItemID())));
                                        } else {
                                            mBgValue.setText(R.string.hm_default);
                                            mBgStatus.setText(R.string.emptyStomach);
                                        }

                                        wl = resp.getData().getBp();
                                        if (wl != null && wl.size() > 0 && (wl.size() % 2) == 0) {
                                            HealthDataEntity dataEntity1 = wl.get(0);
                                            HealthDataEntity dataEntity2 = wl.get(1);
                                            switch (dataEntity1.getHealthItemID()) {
                                                case 1:
                                                    mBpValue.setText(dataEntity1.getItemValue() + "/" + dataEntity2.getItemValue());
                                                    break;
                                                case 2:
                                                    mBpValue.setText(dataEntity2.getItemValue() + "/" + dataEntity1.getItemValue());
                                                    break;
                                            }
                                        } else {
                                            mBpValue.setText(R.string.hm_default);
                                        }

                                        wl = resp.getData().getWeight();
                                        if (wl != null && wl.size() > 0) {
                                            mWeightValue.setText(wl.get(0).getItemValue());
                                        } else {
                                            mWeightValue.setText(R.string.hm_default);
                                        }
                                    }
                                });
                            }
                        }
                    }, new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            THLog.d(response);
                            THLog.d(e);
                        }
                    });
                    mModel.init();
                } else {
                    mBgValue.setText(R.string.hm_default);
                    mBpValue.setText(R.string.hm_default);
                    mWeightValue.setText(R.string.hm_default);
                    mBgStatus.setText(R.string.emptyStomach);
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHandler != null)
            mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.bloodPressure: {
                Intent intent = new Intent(getActivity(), HealthMonitorActivity.class);
                intent.putExtra("MODEL", mModel);
                intent.putExtra("TYPE", 6);
                startActivity(intent);
                break;
            }
            case R.id.bloodSugar: {
                Intent intent = new Intent(getActivity(), HealthMonitorActivity.class);
                intent.putExtra("MODEL", mModel);
                intent.putExtra("TYPE", 5);
                startActivity(intent);
                break;
            }
            case R.id.weightView: {
                Intent intent = new Intent(getActivity(), HealthMonitorActivity.class);
                intent.putExtra("MODEL", mModel);
                intent.putExtra("TYPE", 8);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
