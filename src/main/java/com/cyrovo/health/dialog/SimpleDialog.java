/*
 * Hosts a caller-supplied OnDialogListener inside an activity. The listener arrives as a
 * Serializable extra, and its init sets up the dialog. Any activity result this activity receives
 * is relayed to the listener's result before the dialog closes. An optional DATA string comes
 * along and is kept across state saves.
 */
package com.cyrovo.health.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.cyrovo.health.base.BaseDialog;

import java.io.Serializable;

/**
 * 用于启动一个对话框的回调
 */
public class SimpleDialog extends BaseDialog {

    /**
     * Implementations, and everything they capture, must be Serializable because the listener
     * travels as an intent extra.
     */
    public interface OnDialogListener extends Serializable {
        void init(BaseDialog context);

        void result(BaseDialog context, int requestCode, int resultCode, Intent data);
    }

    public static final String JSON_DATA = "DATA";
    public static final String INTENT_LISTENER = "LISTENER";

    //序列化
    String mData = null;
    OnDialogListener mDialogListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a listener extra, init never runs and the activity stays up with nothing set up.
        if (getIntent() == null || getIntent().getSerializableExtra(INTENT_LISTENER) == null) {
            return;
        }
        //如果没有数据那么也可以接收OnDialogListener
        if (getIntent().getStringExtra(JSON_DATA) != null) {
            mData = getIntent().getStringExtra(JSON_DATA);
        }
        mDialogListener = (OnDialogListener) getIntent().getSerializableExtra(INTENT_LISTENER);
        // The listener is deserialised from the intent, so changes it makes to its own fields are
        // not seen by the caller's instance.
        mDialogListener.init(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // mData is saved only when set; restoring reads null when the key is absent.
        if (mData != null) {
            outState.putString(JSON_DATA, mData);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The listener is not saved; a recreated activity reads it again from its intent in
        // onCreate.
        mData = savedInstanceState.getString(JSON_DATA);
        super.onRestoreInstanceState(savedInstanceState);
    }

    //echo activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the listener whatever its request code, and then the dialog closes,
        // so it hosts one round trip.
        mDialogListener.result(this, requestCode, resultCode, data);
        finish();
    }

    public static void startDialog(Context context, OnDialogListener listener) {
        Intent intent = new Intent(context, SimpleDialog.class);
        // NEW_TASK lets a non-activity Context start this activity. Because startActivity is used,
        // no result returns to the caller; only the listener sees results.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_LISTENER, listener);
        context.startActivity(intent);
    }

    public static void startDialog(Fragment fragment, OnDialogListener listener, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SimpleDialog.class);
        intent.putExtra(INTENT_LISTENER, listener);
        // The fragment also receives this dialog's own result through its onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }


}
