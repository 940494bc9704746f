/*
 * Displays the activity_gen_vip_info layout with no click handling, and exposes no model to
 * BaseActivity because getModel returns null.
 */
package com.cyrovo.health.activity;

import android.os.Bundle;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;

public class GenVipInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_vip_info);
    }

    @Override
    public BaseModel getModel() {
        return null;
    }
}
