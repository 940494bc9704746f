/*
 * A confirm dialog with two buttons, set up through chained setters before it is shown. Its texts
 * and the flag that hides the cancel button live in fields. Those fields are written to the
 * saved-state bundle and read back in onCreateView, so they survive the fragment being recreated.
 * onCreateView inflates the layout, makes this fragment the click handler of both buttons and
 * copies the fields into the views. onClick passes an OK or cancel tap to the listener and then
 * dismisses. The listener is not saved, so after recreation a tap only dismisses.
 */
package com.cyrovo.healthbase.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.healthbase.R;

public class HintDialog extends DialogFragment implements View.OnClickListener {
    TextView tvTitle;
    TextView tvContent;
    TextView tvCancel;
    TextView tvOK;

    /**
     * Default title. Content and both button labels default to empty strings, so the buttons show
     * no text unless their setters are called.
     */
    String title = "提示";
    String content = "";
    String negativeTitle = "";
    String positiveTitle = "";
    /**
     * True hides the cancel button (GONE). False, the default, shows it.
     */
    boolean isCancle = false;


    OnClickListener onClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a recreated fragment gets a bundle, and each key falls back to the field's current
        // value when it is absent.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title", title);
            content = savedInstanceState.getString("content", content);
            negativeTitle = savedInstanceState.getString("negativeTitle", negativeTitle);
            positiveTitle = savedInstanceState.getString("positiveTitle", positiveTitle);
            isCancle = savedInstanceState.getBoolean("isCancle", isCancle);
        }
        // The container can be null, so its background is cleared only when there is one.
        if (container != null) {
            container.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View view = inflater.inflate(R.layout.layout_th_simple_dialog_2, container, false);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOK = (TextView) view.findViewById(R.id.tv_ok);

        tvOK.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        tvTitle.setText(title);
        tvContent.setText(content);

        tvCancel.setText(negativeTitle);
        tvOK.setText(positiveTitle);
        if (!isCancle) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("content", content);
        outState.putString("negativeTitle", negativeTitle);
        outState.putString("positiveTitle", positiveTitle);
        outState.putBoolean("isCancle", isCancle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The decor view gets full-width, wrap-height params and a transparent background, so the
        // inflated layout supplies all the visible styling.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = dialog.getWindow().getDecorView();
        ViewGroup.MarginLayoutParams ll = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(ll);
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        return dialog;
    }

    /**
     * Each setter returns this for chaining. The values are read only in onCreateView, so set them
     * before the view is created.
     */
    public HintDialog setTitle(String title) {
        this.title = title;
        return this;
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

    public HintDialog setCancle(boolean isCancle) {
        this.isCancle = isCancle;
        return this;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a tap still dismisses the dialog.
        if (onClickListener != null) {
            if (view.equals(tvOK)) {
                onClickListener.onPositive();
            } else if (view.equals(tvCancel)) {
                onClickListener.onNegative();
            }

        }
        // Every tap dismisses the dialog, after any callback has run.
        dismiss();
    }

    public interface OnClickListener {
        void onNegative();

        void onPositive();
    }
}
