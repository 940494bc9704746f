/*
 * Contact-us screen shown through SimpleDialog: show() passes this listener to
 * SimpleDialog.startDialog. init, given the BaseDialog, sets the layout and makes the close view
 * finish that dialog. result and onClick take no action.
 */
package com.cyrovo.healthbase.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.common.dialog.SimpleDialog;
import com.cyrovo.healthbase.R;

public class ContactUsDialog implements SimpleDialog.OnDialogListener, View.OnClickListener {
    @Override
    public void init(BaseDialog activity) {
        activity.setContentView(R.layout.view_contactus);
        initView();
        // The lookup works only after setContentView above has set the layout.
        activity.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void initView() {
    }

    @Override
    public void result(BaseDialog activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void show(Activity context) {
        SimpleDialog.startDialog(context, this);
    }
}
