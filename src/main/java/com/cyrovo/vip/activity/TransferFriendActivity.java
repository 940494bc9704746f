/*
 * Shows the VIP transfer-to-friend screen, whose logic lives in TransferViewModel. The model is
 * created with this activity, returned from getModel for the base class, and initialised after
 * setContentView. The action-bar title comes from the viptransfer string.
 */
package com.cyrovo.vip.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.vip.viewmodel.TransferViewModel;

public class TransferFriendActivity extends HealthBaseActivity {
    TransferViewModel mModel = new TransferViewModel(this);

    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        mModel.init();
        initActionBar(getResources().getString(R.string.viptransfer));
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }
}
