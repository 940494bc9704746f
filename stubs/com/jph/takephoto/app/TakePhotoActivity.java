// Stand-in for the app's fork of TakePhoto's TakePhotoActivity (the TakePhoto library is published only on
// jcenter/JitPack; the fork's dialog is not in it). A dialog-styled BaseDialog: startDialog opens it with the
// caller's OnTakePhotoDialogListener (Serializable, carried in the intent), which lays out the dialog in
// init, gets its clicks with the TakePhoto picker, sees every activity result and gets the picked pictures
// in takeSuccess; the dialog then closes with RESULT_OK. It needs a manifest entry like any activity.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyrovo.common.base.BaseDialog;
import com.jph.takephoto.model.TResult;

import java.io.Serializable;
import java.util.List;

public class TakePhotoActivity extends BaseDialog implements TakePhoto.TakeResultListener {
    static final String EXTRA_LISTENER = "TAKEPHOTO_LISTENER";

    public interface OnTakePhotoDialogListener extends Serializable {
        /** Sets the dialog's content and wires its buttons to the dialog's onClick. */
        void init(BaseDialog dialog);

        void onClick(View v, TakePhoto takePhoto);

        void result(BaseDialog dialog, int requestCode, int resultCode, Intent data);

        void takeSuccess(TResult result);
    }

    private OnTakePhotoDialogListener listener;
    private TakePhoto takePhoto;

    public static void startDialog(Activity activity, OnTakePhotoDialogListener listener, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TakePhotoActivity.class)
                .putExtra(EXTRA_LISTENER, listener), requestCode);
    }

    public static void startDialog(Fragment fragment, OnTakePhotoDialogListener listener, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), TakePhotoActivity.class)
                .putExtra(EXTRA_LISTENER, listener), requestCode);
    }

    /** Opens the dialog for up to limit more pictures, to be added to list (both are put on the intent). */
    public static void startDialog(Activity activity, int limit, List<String> list, OnTakePhotoDialogListener listener) {
        activity.startActivity(new Intent(activity, TakePhotoActivity.class)
                .putExtra(EXTRA_LISTENER, listener)
                .putExtra("TAKEPHOTO_LIMIT", limit)
                .putExtra("TAKEPHOTO_CONTAINLIST", (Serializable) list));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        takePhoto = new TakePhotoImpl(this, this);
        listener = (OnTakePhotoDialogListener) getIntent().getSerializableExtra(EXTRA_LISTENER);
        if (listener == null) {
            finish();
            return;
        }
        listener.init(this);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v, takePhoto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        listener.result(this, requestCode, resultCode, data);
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        listener.takeSuccess(result);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showMessage(msg);
    }

    @Override
    public void takeCancel() {
    }
}
