/*
 * Builder-style setters store a content view and a click listener on the fragment. onCreateDialog
 * later wraps that content in a freshly inflated frame and sets the frame as the sheet's content,
 * so both setters must be called before the dialog is created.
 */
package com.cyrovo.discovery.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.discovery.R;

/**
 * Bottom sheet showing the caller's content view (set before show) in layout_simple_bottom_dialog;
 * a tap on the content goes to the listener given with setOnClickListener.
 */
public class SimpleBottomDialog extends BottomSheetDialogFragment {
    private View contentView;
    private View.OnClickListener onClickListener;

    public SimpleBottomDialog setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public SimpleBottomDialog setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        ViewGroup frame = (ViewGroup) View.inflate(getContext(), R.layout.layout_simple_bottom_dialog, null);
        if (contentView != null) {
            // A view may have only one parent. When the sheet is created again, the content is
            // still inside the previous frame, and addView would throw.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            frame.addView(contentView);
            if (onClickListener != null) {
                contentView.setOnClickListener(onClickListener);
            }
        }
        // With no content view set, the sheet shows the empty frame.
        dialog.setContentView(frame);
        return dialog;
    }
}
