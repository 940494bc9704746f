/*
 * Shows the expired or unusable state of an activation or a transfer, and fills its texts each
 * time it becomes visible, based on whichever activity hosts it. Inside VipActivationActivity the
 * headline is the notice that activity holds. Inside TransferFriendActivity both texts come from
 * the TransferStatus and TransferExpiresTime extras of the launching intent. The reminder link
 * opens the reminder dialog that matches the host.
 */
package com.cyrovo.vip.fragment.activation;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.dialog.WarmReminderDialog;
import com.cyrovo.healthbase.dialog.WarmReminderTransferDialog;
import com.cyrovo.vip.activity.TransferFriendActivity;
import com.cyrovo.vip.activity.VipActivationActivity;

public class ActivationExpireFragment extends HealthBaseFragment implements View.OnClickListener {

    private LinearLayout warmremind;

    private TextView notice_text;
    private TextView noticedetail_text;

    private Intent intent;


    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_activationexpire, container, false);
    }

    @Override
    protected void init() {
        notice_text = (TextView) findView(R.id.notice_text);
        noticedetail_text = (TextView) findView(R.id.noticedetail_text);
        warmremind = (LinearLayout) findView(R.id.warmremind);
        warmremind.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The host's intent is read again on every visibility change, so the texts follow the
        // extras the host carries at that moment.
        intent = getActivity().getIntent();
        super.onHiddenChanged(hidden);
        if (getActivity() instanceof VipActivationActivity && !hidden) {
            notice_text.setText(((VipActivationActivity) getActivity()).getNotice());
        } else if (getActivity() instanceof TransferFriendActivity && !hidden) {
            String transferExpiresTime = intent.getStringExtra("TransferExpiresTime");
            String transferStatus = intent.getStringExtra("TransferStatus");
            // Only the statuses GivenExpired and GivenInvalid change the texts; any other status
            // leaves them as they were.
            if (transferStatus.equals("GivenExpired")) {
                notice_text.setText("特权已过期");
                // Only the first ten characters of the expiry string go into the message.
                noticedetail_text.setText("您的【会员服务转赠】特权\n已于" + transferExpiresTime.substring(0, 10) + "过期");
            } else if (transferStatus.equals("GivenInvalid")) {
                notice_text.setText("项目已使用");
                noticedetail_text.setText("您已使用会员服务项目\n无法进行【会员服务转赠】");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A host that is neither activity gets no dialog.
        if (id == R.id.warmremind) {
            if (getActivity() instanceof VipActivationActivity) {
                new WarmReminderDialog().show(getActivity());
            } else if (getActivity() instanceof TransferFriendActivity) {
                new WarmReminderTransferDialog().show(getActivity());
            }
        }
    }
}
