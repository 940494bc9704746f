/*
 * Base dialog activity that shows a title and a confirm button from a Serializable Data extra and
 * closes on confirm with RESULT_OK. onCreate reads the dialog type, calls the overridable
 * initContentView to set the layout, then applies Data. A missing Intent or Data, or any exception
 * while applying it, finishes the activity. The default confirm listener is added only if the
 * button has none yet. Builder packs Data, the type and an optional Bundle into an Intent for
 * EditDialog and starts it for a result.
 */
package com.cyrovo.common.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovo.common.R;
import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.core.Constances;
import com.cyrovo.core.ToastUtil;

import java.io.Serializable;

public class TempDialog extends BaseDialog {

    public static final String DIALOG_RESULT = "RESULT";

    public static final String INTENT_DATA_NAME = "DIALOG_DATA";
    public static final String INTENT_DATA_MODEL = "DIALOG_MODEL";
    public static final String INTENT_DATA_CANCEL_LISTENER = "DIALOG_CANCEL_LISTENER";
    public static final String INTENT_DATA_LISTENER = "DIALOG_LISTENER";
    public static final String DIALOG_TYPE = "DIALOG_TYPE";

    public static final int ID = 0x100;

    RelativeLayout blank_part;
    TextView comfirmBtn;

    public static final int DIALOG_TYPE_COMMON = 1;
    public static final int DIALOG_TYPE_EDIT = 2;

    private Toast mToast;
    public int mDialogType = DIALOG_TYPE_COMMON;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            this.finish();
            return;
        }
        // An absent DIALOG_TYPE extra falls back to DIALOG_TYPE_COMMON.
        mDialogType = intent.getIntExtra(DIALOG_TYPE, DIALOG_TYPE_COMMON);
        // The layout is set before Data is read, so the views looked up below come from whatever
        // layout initContentView chooses.
        initContentView();
        try {
            // A value of another type under INTENT_DATA_NAME throws ClassCastException, which is
            // caught below and finishes the activity.
            Data data = (Data) intent.getSerializableExtra(INTENT_DATA_NAME);
            if (data == null) {
                this.finish();
                return;
            }
            // Null fields keep the layout text; an empty string still replaces it.
            if (data.mTitle != null) {
                ((TextView) findViewById(R.id.dialog_title)).setText(data.mTitle);
            }
            if (data.mButtonText != null) {
                ((Button) findViewById(R.id.dialog_comfirm_btn)).setText(data.mButtonText);
            }
            comfirmBtn = (TextView) findView(R.id.dialog_comfirm_btn);
            // The default listener is added only when the button has none, so a listener attached
            // by an overriding initContentView is kept.
            if (!comfirmBtn.hasOnClickListeners())
                comfirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm returns RESULT_OK with no data Intent.
                        TempDialog.this.setResult(RESULT_OK, null);
                        TempDialog.this.finish();
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }

    }

    /**
     * Subclasses override this to swap the layout, which must still hold dialog_title as a
     * TextView and dialog_comfirm_btn as a Button, since onCreate looks both up.
     */
    protected void initContentView() {
        this.setContentView(R.layout.dialog_edit);
    }

    /**
     * The cast is unchecked, so a wrong type fails with ClassCastException where the result is
     * assigned, not here.
     */
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void showErrorMessage() {
        showMessage(Constances.ERROR_STRING);
    }

    @Override
    public void showMessage(String error) {
        ToastUtil.showToast(error);
    }




    public static class Builder {
        public Bundle bundle;
        public Data data = new Data();
        public int type = DIALOG_TYPE_COMMON;

        public Builder setTitle(String title) {
            data.mTitle = title;
            return this;
        }

        public Builder setButtonText(String name) {
            data.mButtonText = name;
            return this;
        }

        public Builder setIntentData(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Uses request code 0; the next overload takes a request code chosen by the caller.
         */
        public void show(Activity context) {
            Intent intent = new Intent(context, EditDialog.class);
            intent.putExtra(INTENT_DATA_NAME, data);
            intent.putExtra(DIALOG_TYPE, type);
            if (bundle != null) {
                // putExtras merges the bundle after the dialog extras, so a bundle key equal to
                // INTENT_DATA_NAME or DIALOG_TYPE replaces that value.
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, 0);
        }

        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, EditDialog.class);
            intent.putExtra(INTENT_DATA_NAME, data);
            intent.putExtra(DIALOG_TYPE, type);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, requestCode);
        }

        /**
         * The Fragment overloads add no DIALOG_TYPE extra, so a type set with setType is not
         * passed on.
         */
        public void show(Fragment fragment, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), EditDialog.class);
            intent.putExtra(INTENT_DATA_NAME, data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, requestCode);
        }

        public void show(Fragment fragment, int requestCode, String tag) {
            Intent intent = new Intent(fragment.getContext(), EditDialog.class);
            intent.putExtra(INTENT_DATA_NAME, data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }


    public static class Data implements Serializable {
        public String mTitle;
        public String mButtonText;

        public Data() {
        }

        /**
         * Copies title and button text from an Intent's Data extra; with no Intent or no extra,
         * both stay null.
         */
        public Data(Intent intent) {
            if (intent != null) {
                Data data = (Data) intent.getSerializableExtra(TempDialog.INTENT_DATA_NAME);
                if (data != null) {
                    this.mTitle = data.mTitle;
                    this.mButtonText = data.mButtonText;
                }
            }
        }


        public Data(String title, String buttonText) {
            this.mTitle = title;
            this.mButtonText = buttonText;
        }

        public String getmTitle() {
            return mTitle;
        }

        public void setmTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public String getmButtonText() {
            return mButtonText;
        }

        public void setmButtonText(String mButtonText) {
            this.mButtonText = mButtonText;
        }
    }
}
