/*
 * Hosts the VIP activation flow, whose current fragment and state are managed by the view model,
 * and keeps card id and notice values behind plain accessors. The toolbar back button closes the
 * screen only while the activation fragment is showing and otherwise sends the model back to the
 * activation state. Activity results are passed on to whichever fragment is current.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.vip.fragment.activation.ActivationFragment;
import com.cyrovo.vip.viewmodel.VipActivationViewModel;

public class VipActivationActivity extends HealthBaseActivity {

    public String cardID;
    public String notice;

    private ImageView toolBarImageView;

    VipActivationViewModel mModel = new VipActivationViewModel(this);


    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipactivation);
        initActionBar(getResources().getString(R.string.vipactivation));
        // Called after setContentView, once the layout's views exist.
        mModel.init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        findView(R.id.toolBarImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModel.getmCurrentFragment() instanceof ActivationFragment) {
                    finish();
                } else {
                    mModel.startState(VipActivationViewModel.STATE.STATE_ACYIVATION);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the current fragment; the model must already hold one, since the call is
        // made without a null check.
        mModel.getmCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }
}
