/*
 * Contact-us popup that acts as a SimpleDialog listener: show passes this object to
 * SimpleDialog.startDialog, and init puts the view_contactus layout on the given BaseDialog.
 * initView and result are empty, and onClick only reports the click to VdsAgent.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseDialog;

public class ContactUsDialog implements SimpleDialog.OnDialogListener, View.OnClickListener {
    @Override
    public void init(BaseDialog baseDialog) {
        // The layout goes onto the BaseDialog passed in, because this class is a listener and
        // holds no view of its own.
        baseDialog.setContentView(R.layout.view_contactus);
        initView();

    }

    public void initView() {

    }

    @Override
    public void result(BaseDialog baseDialog, int requestCode, int resultCode, Intent data) {


    }



    public void show(Activity context) {
        SimpleDialog.startDialog(context, this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        v.getId();
    }
}
