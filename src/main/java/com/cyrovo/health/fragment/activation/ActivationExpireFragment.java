/*
 * Shows the expired-privilege screen for two host activities. init binds the two notice texts and
 * the reminder link. The texts are filled in onHiddenChanged each time the fragment is shown: from
 * VipActivationActivity's notice, or under TransferFriendActivity from the intent's transfer
 * status and expiry. Clicking the reminder opens the dialog that matches the host.
 */
package com.cyrovo.health.fragment.activation;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.vip.activity.TransferFriendActivity;
import com.cyrovo.health.activity.VipActivationActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.dialog.WarmReminderDialog;
import com.cyrovo.healthbase.dialog.WarmReminderTransferDialog;

/**
 * 激活界面 特权过期
 */
public class ActivationExpireFragment extends BaseFragment implements View.OnClickListener {

    private TextView notice_text,noticedetail_text;
    private LinearLayout warmremind;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_activationexpire,container,false);
    }

    @Override
    protected void init() {
        notice_text = (TextView) findView(R.id.notice_text);
        noticedetail_text = (TextView) findView(R.id.noticedetail_text);
        warmremind = (LinearLayout) findView(R.id.warmremind);
        warmremind.setOnClickListener(this);
    }

    /**
     * The texts are set here rather than in init, so they follow the host's current state each
     * time the fragment is shown again. Hiding skips the update.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(getActivity() instanceof VipActivationActivity) {
            if(!hidden)
                notice_text.setText(((VipActivationActivity) getActivity()).getNotice());
        }else if(getActivity() instanceof TransferFriendActivity){
            if(!hidden){
                String transferExpiresTime = getActivity().getIntent().getStringExtra("TransferExpiresTime");
                String transferStatus = getActivity().getIntent().getStringExtra("TransferStatus");
                // GivenExpired puts the first ten characters of the expiry into the detail text.
                // GivenInvalid uses fixed text. Any other status leaves both texts as laid out.
                if(transferStatus.equals("GivenExpired")){
                    notice_text.setText("特权已过期");
                    noticedetail_text.setText("您的【会员服务转赠】特权已于" + transferExpiresTime.substring(0,10) + "过期");
                }else if(transferStatus.equals("GivenInvalid")){
                    notice_text.setText("特权已失效");
                    noticedetail_text.setText("您已使用会员服务项目无法进行【会员服务转赠】");
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.warmremind:
                // The dialog is chosen by host type; any other host gets no dialog.
                if (getActivity() instanceof VipActivationActivity) {
                    new WarmReminderDialog().show(getActivity());
                }else if(getActivity() instanceof TransferFriendActivity){
                    new WarmReminderTransferDialog().show(getActivity());
                }
                break;
        }
    }
}
