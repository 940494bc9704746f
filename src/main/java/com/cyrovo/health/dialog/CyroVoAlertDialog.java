/*
 * Shows a two-button alert as a separate activity whose content comes from one static Param, not
 * from the launching Intent. Builder creates a fresh Param in its constructor, its setters fill
 * it, and show() starts this activity with an empty Intent; onCreate then reads that same static
 * Param to fill the layout. Because every instance shares the one Param, a Builder created before
 * an earlier dialog reaches onCreate replaces that dialog's content. Button taps and outside taps
 * run the stored callbacks and then close the activity.
 */
package com.cyrovo.health.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseEditDialog;

import java.io.Serializable;

/**
 * 弹出提示
 */
public class CyroVoAlertDialog extends BaseEditDialog {
    /**
     * Builder writes this, and onCreate, initView and onClickOutSide read it; it outlives the
     * activity and keeps the last built content until the next Builder replaces it.
     */
    private static Param param;
    private TextView dialogTitle;
    private TextView upgradeDesc;
    private Button btnNotUpgrade;
    private Button btnUpgrade;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restore in a new process finds no param, so there is nothing to display.
        if (param == null) {
            finish();
        } else {
            init();
        }
    }

    private void init() {
        setContentView(R.layout.dialog_upgrade_tip);
        initView();
    }

    private void initView() {
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        upgradeDesc = (TextView) findViewById(R.id.upgradeDesc);
        btnNotUpgrade = (Button) findViewById(R.id.btnNotUpgrade);
        btnUpgrade = (Button) findViewById(R.id.btnUpgrade);

        // The positive text and callback go to btnNotUpgrade, and the negative ones go to
        // btnUpgrade. A button whose text is null or empty gets no text or listener here, so it
        // keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(param.positiveText)) {
            btnNotUpgrade.setVisibility(View.VISIBLE);
            btnNotUpgrade.setText(param.positiveText);
            btnNotUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // finish() runs only after a callback has run, so a tap with no positive
                    // callback leaves the dialog open.
                    if (param.positiveOnClickListener != null) {
                        param.positiveOnClickListener.onClick();
                        finish();
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(param.negativeText)) {
            btnUpgrade.setVisibility(View.VISIBLE);
            btnUpgrade.setText(param.negativeText);
            btnUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (param.negativeOnClickListener != null) {
                        param.negativeOnClickListener.onClick();
                        finish();
                    }
                }
            });
        }

        // A null or empty title or message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(param.title)) {
            dialogTitle.setText(param.title);
        }

        if (!TextUtils.isEmpty(param.message)) {
            upgradeDesc.setText(param.message);
        }
    }
    @Override
    protected void onClickOutSide() {
        super.onClickOutSide();
        if (param!=null&&param.negativeOnClickListener!=null){
            param.negativeOnClickListener.onClick();
            finish();
        }
    }

    /**
     * Implementations must themselves be serializable for a Param holding them to be serialized.
     */
    public interface OnClickListener extends Serializable {
        void onClick();
    }

    public static class Builder {
        Context context;

        /**
         * Replaces the shared static Param, which discards any content set through an earlier
         * Builder.
         */
        public Builder(Context context) {
            param = new Param();
            this.context = context;
        }

        public Builder setTitle(String title) {
            param.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            param.message = message;
            return this;
        }

        public Builder setPositiveButton(String buttonText, OnClickListener listener) {
            param.positiveText = buttonText;
            param.positiveOnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String buttonText, OnClickListener listener) {
            param.negativeText = buttonText;
            param.negativeOnClickListener = listener;
            return this;
        }

        /**
         * The Intent carries no extras; the activity depends on the static Param this Builder has
         * filled.
         */
        public void show() {
            Intent intent = new Intent(context, CyroVoAlertDialog.class);

            context.startActivity(intent);
        }
    }

    /**
     * A plain holder for the dialog's texts and callbacks; its getters and setters act directly on
     * the public fields that Builder also writes.
     */
    public static class Param implements Serializable {
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public OnClickListener negativeOnClickListener;
        public OnClickListener positiveOnClickListener;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPositiveText(String positiveText) {
            this.positiveText = positiveText;
        }

        public void setNegativeText(String negativeText) {
            this.negativeText = negativeText;
        }

        public void setPositiveOnClickListener(OnClickListener positiveOnClickListener) {
            this.positiveOnClickListener = positiveOnClickListener;
        }

        public void setNegativeOnClickListener(OnClickListener negativeOnClickListener) {
            this.negativeOnClickListener = negativeOnClickListener;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public OnClickListener getPositiveOnClickListener() {
            return positiveOnClickListener;
        }

        public OnClickListener getNegativeOnClickListener() {
            return negativeOnClickListener;
        }
    }
}
