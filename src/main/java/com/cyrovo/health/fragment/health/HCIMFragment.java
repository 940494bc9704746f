package com.cyrovo.health.fragment.health;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.IMModel;
import com.cyrovo.health.utils.IMUtils;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.health.utils.Utils;

import java.io.IOException;

public class HCIMFragment extends BaseFragment {
    TextView mContent, mTime;
    IMModel mModel;
    Handler mHandler;

    public HCIMFragment() {
        mModel = new IMModel(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hc_im, container, false);
    }

    @Override
    protected void init() {
        mContent = (TextView) findView(R.id.content);
        mTime = (TextView) findView(R.id.time);
        mModel.init();
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mModel.startChat();
            }
        });

        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (NetworkRequest.getInstance().isLogin()) {
                    if (IMUtils.getInstance().checkLogin()) {
                        IMUtils.IMMessage message = mModel.getLatestMessage();
                        if (message != null) {
                            switch (message.mType) {
                                case 1:
                                    mContent.setText(message.mContent);
                                    break;
                                case 2:
                                    mContent.setText(R.string.type_image);
                                    break;
                                case 3:
                                    mContent.setText(R.string.type_voice);
                                    break;
                            }
                            mTime.setText(Utils.timeToSentence(System.currentTimeMillis() / 1000, message.mTime));
                        }
                    } else {
                        IMUtils.getInstance().requestLoginInfo(new IHttpListener() {
                            @Override
                            public void reponse(String response, IOException e) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            IMUtils.IMMessage message = mModel.getLatestMessage();
                                            if (message != null) {
                                                switch (message.mType) {
                                                    case 1:
                                                        mContent.setText(message.mContent);
                                                        break;
                                                    case 2:
                                                        mContent.setText(R.string.type_image);
                                                        break;
                                                    case 3:
                                                        mContent.setText(R.string.type_voice);
                                                        break;
                                                }
                                                mTime.setText(Utils.timeToSentence(System.currentTimeMillis() / 1000, message.mTime));
                                            }
                                        }
                                    });
                                }
                            }
                        }, new IHttpListener() {
                            @Override
                            public void reponse(String response, IOException e) {
                                THLog.d("IM登陆失败");
                            }
                        });
                    }
                } else {
                    mContent.setText(R.string.dhOnlineRequest_tip);
                    mTime.setText(R.string.dhOnlineRequest_time);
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
}
