/*
 * Shows each string of a string-array resource as a button and returns the tapped text to the
 * caller. Builder packs a resource id and an optional highlighted index into a Serializable Param.
 * Param travels as the "param" extra to this activity, which is started for a result. onCreate
 * reads it back, loads the array and inflates one button per entry.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;
import com.cyrovo.health.base.BaseEditDialog;

import java.io.Serializable;

public class ListDialog extends BaseEditDialog {
    private Param param;
    private String[] strs;


    public static final String EXTRA_SELECT = "select";

    private LinearLayout linearLayout = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the param extra no content view is set and init never runs, so the activity
        // stays up empty.
        if (getIntent() == null || getIntent().getSerializableExtra("param") == null) {
            return;
        }
        param = (Param) getIntent().getSerializableExtra("param");
        strs = getResources().getStringArray(param.getResId());
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_list);
        linearLayout = (LinearLayout) findViewById(R.id.liList);
        initItems();
    }


    private void initItems() {
        for (int i = 0; i < strs.length; i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.list_dialog_item, null);
            Button button = (Button) v.findViewById(R.id.list_dialog_button);
            button.setText(strs[i]);
            // Only the button whose position equals the index gets the primary colour; the default
            // -1, or an index outside the array, colours none.
            if (param.getIndex() > -1 && param.getIndex() < strs.length && param.getIndex() == i) {
                button.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            button.setId(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The result is the button's text, not its position, so two entries with equal
                    // text cannot be told apart by the caller.
                    String select = ((Button) v).getText().toString();
                    if (!TextUtils.isEmpty(select) && !select.equals(getString(R.string.cancel))) {//如果传递的值不为空并且不是取消
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_SELECT, select);
                        setResult(RESULT_OK, intent);
                    }
                    // Runs for every tap, so an empty entry or the cancel label closes the dialog
                    // with the default RESULT_CANCELED and no data.
                    finish();
                }
            });
            linearLayout.addView(v);
        }
    }


    public static class Builder {
        Param param = new Param();
        Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setResId(int resId) {
            this.param.setResId(resId);
            return this;
        }

        public Builder setSelectedIndex(int index) {
            this.param.setIndex(index);
            return this;
        }


        public void show(Activity activity) {
            // Uses request code 2 when none is given.
            show(activity, 2);
        }

        public void show(Activity activity, int requestCode) {
            Intent resultIntent = new Intent(context, ListDialog.class);
            resultIntent.putExtra("param", param);
            activity.startActivityForResult(resultIntent, requestCode);
        }
    }


    public static class Param implements Serializable {
        /**
         * -1 means no entry is highlighted.
         */
        private int index = -1;
        private int resId;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }


}
