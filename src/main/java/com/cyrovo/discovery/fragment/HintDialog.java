/*
 * Confirmation dialog with a message, a cancel label and an OK label, configured through chained
 * setters before it is shown. The three texts are written to the instance-state bundle and read
 * back in onCreateView, so they survive when the dialog is recreated. Clicking OK or cancel
 * forwards to the listener, and every click, the close icon included, dismisses the dialog.
 */
package com.cyrovo.discovery.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.discovery.R;

public class HintDialog extends DialogFragment implements View.OnClickListener {
    TextView tvContent, tvCancel, tvOK;

    /**
     * Empty-string defaults mean setText gets a non-null value unless a setter is passed null.
     */
    String content = "";
    String negativeTitle = "";
    String positiveTitle = "";
    /**
     * This listener is not written to the bundle, so after recreation it is null and clicks only
     * dismiss the dialog.
     */
    OnClickListener onClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Each saved text falls back to the current field value when its key is absent.
            content = savedInstanceState.getString("content", content);
            negativeTitle = savedInstanceState.getString("negativeTitle", negativeTitle);
            positiveTitle = savedInstanceState.getString("positiveTitle", positiveTitle);
        }
        // The container is cleared to transparent so that only the inflated layout's own
        // background shows.
        if (container != null) container.setBackgroundColor(getResources().getColor(R.color.transparent));
        View view = inflater.inflate(R.layout.layout_th_simple_dialog, container, false);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOK = (TextView) view.findViewById(R.id.tv_ok);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        tvOK.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvContent.setText(content);
        tvCancel.setText(negativeTitle);
        tvOK.setText(positiveTitle);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
        outState.putString("negativeTitle", negativeTitle);
        outState.putString("positiveTitle", positiveTitle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = dialog.getWindow().getDecorView();
        // The window's decor view is also made transparent, for the same reason.
        if (view != null) view.setBackgroundColor(getResources().getColor(R.color.transparent));
        return dialog;
    }

    public HintDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public HintDialog setNegativeTitle(String negativeTitle) {
        this.negativeTitle = negativeTitle;
        return this;
    }

    public HintDialog setPositiveTitle(String positiveTitle) {
        this.positiveTitle = positiveTitle;
        return this;
    }

    public HintDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // A click on the close icon matches neither button, so it reaches no callback and only
        // dismisses.
        if (onClickListener != null) {
            if (v.equals(tvOK)) onClickListener.onPositive();
            else if (v.equals(tvCancel)) onClickListener.onNegative();
        }
        dismiss();
    }

    /**
     * Callbacks for the two text buttons; the close icon triggers neither of them.
     */
    public interface OnClickListener {
        void onNegative();

        void onPositive();
    }
}
