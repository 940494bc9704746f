/*
 * Fills a SimpleDialog with the reminder layout and makes its "call" text open the phone dialer.
 * show() hands this listener to SimpleDialog.startDialog, which calls init with the dialog
 * activity.
 */
package com.cyrovo.healthbase.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.common.dialog.SimpleDialog;
import com.cyrovo.healthbase.R;

public class WarmReminderDialog implements SimpleDialog.OnDialogListener {
	@Override
	public void init(final BaseDialog activity) {
		activity.setContentView(R.layout.dialog_warmreminderview);
		final TextView call = (TextView) activity.findViewById(R.id.call);
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the text shown in the view as the number; ACTION_DIAL only opens the dialer
				// with that number and does not place the call.
				Uri uri = Uri.parse("tel:" + call.getText());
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
