/*
 * Supplies the layout and behavior for a transfer reminder dialog hosted by the common
 * SimpleDialog. show() hands this listener to SimpleDialog.startDialog. The host BaseDialog is
 * then passed to init, which sets the transfer reminder layout and makes the call TextView open
 * the phone dialer.
 */
package com.cyrovo.healthbase.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.healthbase.R;
import com.cyrovo.common.dialog.SimpleDialog;
import com.cyrovo.common.base.BaseDialog;

public class WarmReminderTransferDialog implements SimpleDialog.OnDialogListener {
    @Override
    public void init(final BaseDialog activity) {
        activity.setContentView(R.layout.dialog_warmremindertransferview);
        final TextView call =(TextView) activity.findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Builds a tel: URI from whatever the call view currently displays. ACTION_DIAL
                // opens the dialer with that number prefilled rather than placing the call, so no
                // call permission is needed.
                Uri uri = Uri.parse("tel:"+call.getText());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void result(BaseDialog activity, int requestCode, int resultCode, Intent data) {

    }

    public void show(Activity context) {
        SimpleDialog.startDialog(context, this);
    }
}
