/*
 * Shows why activation failed, along with the card number that was entered, and offers to open the
 * VIP package list or the reminder dialog. Each time the fragment is unhidden, it pulls the notice
 * and the card ID from VipActivationActivity, where ActivationFragment stored them before
 * switching to the no-card state.
 */
package com.cyrovo.health.fragment.activation;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.VipActivationActivity;
import com.cyrovo.vip.activity.VipServiceGroupComboListActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.dialog.WarmReminderDialog;

/**
 * 找不到卡
 */

public class ActivationNoCardFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Filled from VipActivationActivity.getNotice() each time the fragment becomes visible.
     */
    private TextView notice_text;
    /**
     * Shows the card number prefixed with a label, in the spaced form that ActivationFragment
     * passed to setCardID.
     */
    private TextView card_id;
    private Button register;
    private LinearLayout warmremind;
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_activationnocard, container, false);
    }

    @Override
    protected void init() {
        card_id = (TextView) findView(R.id.card_id);
        warmremind = (LinearLayout)findView(R.id.warmremind);
        notice_text = (TextView) findView(R.id.notice_text);
        register = (Button) findView(R.id.register);
        register.setOnClickListener(this);
        warmremind.setOnClickListener(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show/hide transitions, so the text is refreshed each time this
        // fragment is revealed. It only updates when hosted by VipActivationActivity.
        if( getActivity() instanceof VipActivationActivity && !hidden ) {
            notice_text.setText(((VipActivationActivity) getActivity()).getNotice());
            card_id.setText("卡号："+ ((VipActivationActivity) getActivity()).getCardID());

        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent;
        switch(view.getId()) {
            // Opens the VIP package list so that a user without a valid card can buy a plan.
            case R.id.register:
                intent = new Intent(getActivity(), VipServiceGroupComboListActivity.class);
                startActivity(intent);
                break;
            case R.id.warmremind: {
                new WarmReminderDialog().show(getActivity());
            }
            break;
        }
    }
}
