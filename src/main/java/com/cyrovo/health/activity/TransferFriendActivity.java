package com.cyrovo.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.model.TransferModel;

public class TransferFriendActivity extends BaseActivity {
    TransferModel mModel = new TransferModel(this);

    @Override
    public BaseModel getModel() {
        return mModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        mModel.init();
        initActionBar(R.string.viptransfer);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }
}
