/*
 * Shows a two-button alert as its own activity, configured by a Param that the Builder fills in
 * and sends through the launching Intent under the "param" extra. onCreate reads that Param back,
 * closes at once if it is absent, and otherwise lets initView show only the buttons whose text is
 * set and fill in the title and message. The negative listener also handles an outside tap and the
 * back key. Because Param crosses an Intent, it and both listeners must be Serializable, which is
 * why OnClickListener extends Serializable.
 */
package com.cyrovo.healthbase.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.common.base.BaseEditDialog;
import com.cyrovo.healthbase.R;

import java.io.Serializable;

public class CyroVoAlertDialog extends BaseEditDialog {

    private TextView upgradeDesc;
    private TextView dialogTitle;
    private Button btnNotUpgrade;
    private Button btnUpgrade;
    private Param param;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Param there is nothing to show, so the activity finishes before any layout is
        // set.
        if (getIntent() == null || getIntent().getSerializableExtra("param") == null) {
            finish();
        } else {
            param = (Param) getIntent().getSerializableExtra("param");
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
        // The positive text and listener go to btnNotUpgrade and the negative ones to btnUpgrade,
        // and each button becomes visible only when its text is non-empty.
        if (param != null) {
            if (!TextUtils.isEmpty(param.positiveText)) {
                btnNotUpgrade.setVisibility(View.VISIBLE);
                btnNotUpgrade.setText(param.positiveText);
                btnNotUpgrade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activity closes only after a listener has run, so with no positive
                        // listener this click leaves the dialog open.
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
                    public void onClick(View view) {
                        if (param.negativeOnClickListener != null) {
                            param.negativeOnClickListener.onClick();
                            finish();
                        }
                    }
                });
            }
            // An empty or null title or message keeps whatever text the layout already holds.
            if (!TextUtils.isEmpty(param.title)) {
                dialogTitle.setText(param.title);
            }
            if (!TextUtils.isEmpty(param.message)) {
                upgradeDesc.setText(param.message);
            }
        }
    }


    /**
     * Extends Serializable so a listener can travel inside Param through the Intent extra.
     */
    public interface OnClickListener extends Serializable {
        void onClick();
    }

    /**
     * Treats a tap outside as the negative choice, but only when a negative listener exists.
     */
    @Override
    protected void onClickOutSide() {
        super.onClickOutSide();
        if (param != null && param.negativeOnClickListener != null) {
            param.negativeOnClickListener.onClick();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否是back键
        if (keyCode == KeyEvent.KEYCODE_BACK && param != null && param.negativeOnClickListener != null) {
            param.negativeOnClickListener.onClick();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds everything the dialog shows; it is serialized into the Intent, so any listener stored
     * here must be serializable as well.
     */
    public static class Param implements Serializable {
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public OnClickListener positiveOnClickListener;
        public OnClickListener negativeOnClickListener;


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

    /**
     * Collects the settings into one Param and launches the dialog activity with it; each setter
     * returns the Builder so calls can be chained before show().
     */
    public static class Builder {

        Param param = new Param();

        Context context;

        public Builder(Context context) {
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
         * Starts the dialog through the given context, so the context must be able to start an
         * activity.
         */
        public void show() {
            Intent intent = new Intent(context, CyroVoAlertDialog.class);
            intent.putExtra("param", param);
            context.startActivity(intent);
        }

    }
}
