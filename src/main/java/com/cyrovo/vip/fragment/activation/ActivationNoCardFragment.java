/*
 * Shows the no-card notice for a rejected activation. When it becomes visible inside
 * VipActivationActivity, it fills the notice and the card number from that activity, values that
 * ActivationFragment stored there. The reminder link opens the reminder dialog, and register opens
 * VipServiceGroupComboListActivity with PackageType set to tab_1.
 */
package com.cyrovo.vip.fragment.activation;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.dialog.WarmReminderDialog;
import com.cyrovo.vip.activity.VipActivationActivity;
import com.cyrovo.vip.activity.VipServiceGroupComboListActivity;

public class ActivationNoCardFragment extends HealthBaseFragment implements View.OnClickListener {

    private LinearLayout warmremind;
    private TextView notice_text;
    private Button register;

    private TextView card_id;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_activationnocard, container, false);
    }

    @Override
    protected void init() {
        card_id = (TextView) findView(R.id.card_id);
        warmremind = (LinearLayout) findView(R.id.warmremind);
        notice_text = (TextView) findView(R.id.notice_text);
        register = (Button) findView(R.id.register);
        register.setOnClickListener(this);
        warmremind.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The texts are refreshed each time the fragment is shown, so they reflect the notice and
        // card number the activity holds at that moment; the card number keeps the spaced format
        // it was stored with.
        if (getActivity() instanceof VipActivationActivity && !hidden) {
            notice_text.setText(((VipActivationActivity)getActivity()).getNotice());
            card_id.setText("卡号：" + ((VipActivationActivity) getActivity()).getCardID());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.warmremind) {
            new WarmReminderDialog().show(getActivity());
        } else if (id == R.id.register) {
            Intent intent = new Intent(getActivity(), VipServiceGroupComboListActivity.class);
            intent.putExtra("PackageType", "tab_1");
            startActivity(intent);
        }
    }
}
