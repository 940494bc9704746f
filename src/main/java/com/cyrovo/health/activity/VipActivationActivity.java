/*
 * Hosts a card-activation flow whose screens are driven by ActivationModel. The model receives
 * this activity at construction and is initialised in onCreate after the layout is set. The card
 * ID and notice fields are public holders that other parts of the flow read and write through the
 * getters and setters. The toolbar image acts as a back button: on the activation screen it closes
 * the activity, and on any other screen it returns the model to the activation state.
 */
package com.cyrovo.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.fragment.activation.ActivationFragment;
import com.cyrovo.health.model.ActivationModel;

public class VipActivationActivity extends BaseActivity {
    ActivationModel mModel = new ActivationModel(this);
    public String cardID;
    public String notice;
    private ImageView toolBarImageView;

    @Override
    public BaseModel getModel() {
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
        mModel.init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

        findView(R.id.toolBarImageView).setOnClickListener(new View.OnClickListener() {


            @Override
            @Instrumented
            public void onClick(View v) {
                // Hands the click to the GrowingIO agent before the handler's own logic runs.
                VdsAgent.onClick(this, v);
                if (mModel.getmCurrentFragment() instanceof ActivationFragment) {
                    finish();
                } else {
                    mModel.startState(ActivationModel.STATE.STATE_ACYIVATION);
                }
            }
        });
    }
}
