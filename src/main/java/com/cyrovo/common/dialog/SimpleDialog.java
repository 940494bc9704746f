/*
 * Provides a generic dialog activity whose content and result handling come from a Serializable
 * OnDialogListener passed in the launch Intent. onCreate deserializes the listener and calls its
 * init with this activity so it can build the UI. Results of activities started from the dialog
 * are passed on to the listener's result method. An optional string under JSON_DATA is kept in
 * mData and carried through saved instance state.
 */
package com.cyrovo.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseDialog;

import java.io.Serializable;

public class SimpleDialog extends BaseDialog {
    public static final String INTENT_LISTENER = "LISTENER";
    public static final String JSON_DATA = "DATA";
    String mData = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a listener extra, creation stops before mData or mDialogListener is set.
        if (getIntent() == null || getIntent().getSerializableExtra(INTENT_LISTENER) == null) {
            return;
        }
        if (getIntent().getStringExtra(JSON_DATA) != null) {
            mData = getIntent().getStringExtra(JSON_DATA);
        }
        // The listener arrives through the Intent, so it and everything it holds must be
        // Serializable.
        mDialogListener = (OnDialogListener) getIntent().getSerializableExtra(INTENT_LISTENER);
        mDialogListener.init(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // mData is saved so that a recreated dialog gets it back in onRestoreInstanceState.
        if (mData != null)
            outState.putString(JSON_DATA, mData);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mData = savedInstanceState.getString(JSON_DATA);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDialogListener.result(this, requestCode, resultCode, data);
    }



    public interface OnDialogListener extends Serializable {
        public void init(BaseDialog dialog);

        public void result(BaseDialog dialog, int requestCode, int resultCode, Intent data);
    }

    protected OnDialogListener mDialogListener;

    /**
     * The BaseActivity and Context overloads set FLAG_ACTIVITY_NEW_TASK and start without a
     * result; the overloads taking a requestCode start for a result and set no flags.
     */
    public static void startDialog(BaseActivity context, OnDialogListener listener) {
        Intent intent = new Intent(context, SimpleDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_LISTENER, listener);
        context.startActivity(intent);
    }

    public static void startDialog(Context context, OnDialogListener listener) {
        Intent intent = new Intent(context, SimpleDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_LISTENER, listener);
        context.startActivity(intent);
    }

    public static void startDialog(Fragment fragment, OnDialogListener listener, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SimpleDialog.class);
        intent.putExtra(INTENT_LISTENER, listener);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startDialog(Activity activity, OnDialogListener listener, int requestCode) {
        Intent intent = new Intent(activity, SimpleDialog.class);
        intent.putExtra(INTENT_LISTENER, listener);
        activity.startActivityForResult(intent, requestCode);
    }
}
