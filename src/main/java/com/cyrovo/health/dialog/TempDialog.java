/*
 * Defines a result-returning dialog activity and a Builder that launches it. Builder packs a
 * Serializable Data (title and button text), a dialog type and an optional caller Bundle into an
 * Intent, and starts EditDialog for a result. onCreate reads the same extras back and fills the
 * title and confirm button. A confirm tap returns RESULT_OK with no data. Subclasses can swap the
 * layout through initContentView and can install their own confirm listener before the default one
 * is considered.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;
import com.cyrovo.health.base.BaseDialog;
import com.cyrovo.health.utils.ToastUtil;

import java.io.Serializable;

public class TempDialog extends BaseDialog {
    public static final int DIALOG_TYPE_COMMON = 1;
    public static final int DIALOG_TYPE_EDIT = 2;
    public static final String DIALOG_TYPE = "DIALOG_TYPE";
    public static final String DIALOG_RESULT = "RESULT";
    /**
     * Stays common when the launching Intent has no DIALOG_TYPE, which is the case for both
     * Fragment show variants.
     */
    int mDialogType = DIALOG_TYPE_COMMON;
    /**
     * edit 弹框接收
     */
    public static final String INTENT_DATA_NAME = "DIALOG_DATA";
    public static final String INTENT_DATA_CANCEL_LISTENER = "DIALOG_CANCEL_LISTENER";
    public static final String INTENT_DATA_LISTENER = "DIALOG_LISTENER";
    public static final String INTENT_DATA_MODEL = "DIALOG_MODEL";
    public static final int ID = 0x100;
    RelativeLayout blank_part;
    TextView comfirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        mDialogType = intent.getIntExtra(DIALOG_TYPE, DIALOG_TYPE_COMMON);
        // The layout must be in place before the lookups below. An overriding initContentView must
        // provide views with the dialog_title and dialog_comfirm_btn ids; otherwise the null views
        // throw, and the catch turns that into finish().
        initContentView();
        try {
            // If DIALOG_DATA holds another type, the cast throws ClassCastException, which lands
            // in the catch below and closes the dialog.
            Data data = (Data) intent.getSerializableExtra(INTENT_DATA_NAME);
            if (data == null) {
                finish();
                return;
            }
            if (data.mTitle != null) {
                ((TextView) findViewById(R.id.dialog_title)).setText(data.mTitle);
            }
            if (data.mButtonText != null) {
                ((Button) findViewById(R.id.dialog_comfirm_btn)).setText(data.mButtonText);
            }

            comfirmBtn = (TextView) findView(R.id.dialog_comfirm_btn);
            // A listener that is already set, for example by an overriding initContentView, is
            // kept; the default confirm behavior applies only otherwise.
            if (!comfirmBtn.hasOnClickListeners()) {
                comfirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // The caller's onActivityResult sees RESULT_OK with a null Intent, so only
                        // the result code carries meaning.
                        setResult(RESULT_OK, null);
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    protected void initContentView() {
        setContentView(R.layout.dialog_edit);

    }

    /**
     * Unchecked cast: the caller's target type decides T, and a mismatch surfaces as a
     * ClassCastException at the call site.
     */
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }


    public void showErrorMessage() {
        showMessage("网络状态不佳，请重试");
    }

    private Toast mToast;

    @Override
    public void showMessage(String error) {
        ToastUtil.showToast(error);

    }

    public static class Builder {
        /**
         * Created empty in the constructor, so the setters can fill it in any order.
         */
        Data data;
        Bundle bundle;
        int type = DIALOG_TYPE_COMMON;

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

        public Builder() {
            this.data = new Data();
        }

        public void show(Activity context) {
            Intent intent = new Intent(context, EditDialog.class);
            intent.putExtra(INTENT_DATA_NAME, data);
            intent.putExtra(DIALOG_TYPE, type);
            // The caller Bundle is merged last, so a Bundle holding DIALOG_DATA or DIALOG_TYPE
            // keys overrides the values set just above.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Uses request code 0; the requestCode overload lets callers tell several dialogs
            // apart in onActivityResult.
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

        public void show(Fragment fragment, int requestCode) {
            // Unlike the Activity overloads, this one sets no DIALOG_TYPE, so the receiver falls
            // back to DIALOG_TYPE_COMMON even after setType.
            Intent intent = new Intent(fragment.getContext(), EditDialog.class);
            intent.putExtra(INTENT_DATA_NAME, data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, requestCode);

        }

        public void show(Fragment fragment, int requestCode, String s) {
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
        public Data(String mTitle, String mButtonText) {
            this.mTitle = mTitle;
            this.mButtonText = mButtonText;
        }
        /**
         * Rebuilds a Data from the DIALOG_DATA extra; a null Intent or a missing extra leaves both
         * fields null.
         */
        public Data(Intent intent ) {
            if (intent != null) {
                Data source = (Data) intent.getSerializableExtra(INTENT_DATA_NAME);
                if (source != null) {
                    this.mTitle = source.mTitle;
                    this.mButtonText = source.mButtonText;
                }
            }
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
