/*
 * Runs a multiple-choice dialog as an activity. A caller fills a Param through Builder and
 * launches the activity for a result; the activity shows every option in a grid and toggles a
 * selection on each tap. When input is allowed, an edit box appears, blank or prefilled with one
 * option taken out of the grid, and its non-empty text is added to both lists on confirm. Confirm
 * returns a new Param with the full and selected lists under EXTRA_MULTI and RESULT_OK. Param
 * copies the lists it is given, so the caller's lists are not changed by the dialog.
 */
package com.cyrovo.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyrovo.common.R;
import com.cyrovo.common.adapter.MultiChoiceAdapter;
import com.cyrovo.common.base.BaseEditDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiChoiceDialog extends BaseEditDialog {
    public static final String EXTRA_MULTI = "multi";
    private GridView gridView = null;
    private MultiChoiceAdapter multiChoiceAdapter;
    private TextView dialogTitle;
    private EditText dialogEdittext;
    private Button dialogComfirmBtn;
    private Param param;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Param extra, the method returns before any layout or listener is set.
        if (getIntent() == null || getIntent().getSerializableExtra("param") == null) {
            return;
        }
        param = (Param) getIntent().getSerializableExtra("param");
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_multi_choice);
        gridView = (GridView) findViewById(R.id.gridView);
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        dialogEdittext = (EditText) findViewById(R.id.dialog_edittext);
        dialogComfirmBtn = (Button) findViewById(R.id.dialog_comfirm_btn);

        // The edit box is only made visible here and never hidden, so otherwise its visibility
        // comes from the layout.
        if (param.canInput) {
            dialogEdittext.setVisibility(View.VISIBLE);
        }
        // Title and button text replace the layout text only when non-empty; both null and "" keep
        // the layout text.
        if (!TextUtils.isEmpty(param.getTitle())) {
            dialogTitle.setText(param.getTitle());
        }
        if (!TextUtils.isEmpty(param.getButtonText())) {
            dialogComfirmBtn.setText(param.getButtonText());
        }
        // list is the same object as the param's all-list, so the removal below also takes the
        // item out of what the grid shows.
        List<String> list = param.getAllList();
        // A missing selection becomes an empty list, so the adapter receives a list rather than
        // null.
        if (param.getSelectedList() == null) {
            param.setSelectedList(new ArrayList<String>());
        }


        // An editable index moves that option out of the grid and into the edit box. With all-list
        // [A, B, C] and index 1, the box shows B, the grid shows [A, C], and B is dropped from the
        // selection. remove(Object) drops only the first equal entry, and the index must lie
        // within the all-list or get throws.
        if (param.canInput && param.editableIndex != -1) {
            dialogEdittext.setText(param.getAllList().get(param.editableIndex));
            param.getSelectedList().remove(dialogEdittext.getText().toString());
            param.getAllList().remove(dialogEdittext.getText().toString());
        }

        multiChoiceAdapter = new MultiChoiceAdapter(this, list, param.getSelectedList());
        gridView.setAdapter(multiChoiceAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each tap adds or removes the tapped item in the adapter's selected list, then
                // notifies the adapter so the grid shows the change.
                List<String> selectedList = multiChoiceAdapter.getSelectedList();
                if (selectedList.contains(multiChoiceAdapter.getItem(position))) {
                    selectedList.remove(multiChoiceAdapter.getItem(position));
                } else {
                    selectedList.add(multiChoiceAdapter.getItem(position));
                }
                multiChoiceAdapter.notifyDataSetChanged();
            }
        });
        dialogComfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Typed text becomes a new option that is both in the full list and selected;
                // empty text is ignored, and the text is not checked against existing entries.
                if (param.isCanInput()) {
                    if (!TextUtils.isEmpty(dialogEdittext.getText().toString())) {
                        multiChoiceAdapter.getSelectedList().add(dialogEdittext.getText().toString());
                        multiChoiceAdapter.getAllList().add(dialogEdittext.getText().toString());
                    }
                }
                Intent intent = new Intent();
                // A fresh Param is returned, so title, hint, button text and input settings are
                // not sent back; its setters copy both lists.
                final Param param = new Param();
                param.setAllList(multiChoiceAdapter.getAllList());
                param.setSelectedList(multiChoiceAdapter.getSelectedList());
                intent.putExtra(EXTRA_MULTI, param);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    public static class Builder {
        Context context;
        Param param = new Param();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHint(String hint) {
            param.hint = hint;
            return this;
        }

        public Builder setHint(@StringRes int resId) {
            param.hint = context.getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            param.title = title;
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            param.title = context.getString(resId);
            return this;
        }

        public Builder setButtonText(String buttonText) {
            param.buttonText = buttonText;
            return this;
        }

        public Builder setButtonText(@StringRes int resId) {
            param.buttonText = context.getString(resId);
            return this;
        }

        public Builder setGridData(List<String> list) {
            param.setAllList(list);
            return this;
        }

        /**
         * The request code is fixed at 1003, so the calling activity must match results on that
         * code; the Intent is built from the builder's context while the given activity starts it.
         */
        public void show(Activity activity) {
            Intent intent = new Intent(context, MultiChoiceDialog.class);
            intent.putExtra("param", param);
            activity.startActivityForResult(intent, 1003);
        }

        public Builder setCanInput(boolean canEdit) {
            param.setCanInput(canEdit);
            return this;
        }

        public Builder setEditableIndex(int index) {
            param.editableIndex = index;
            return this;
        }

        public Builder setSelectedList(List<String> selectedList) {
            param.setSelectedList(selectedList);
            return this;
        }
    }

    /**
     * Serializable so it can travel as an Intent extra; the list fields hold ArrayList copies.
     */
    public static class Param implements Serializable {
        public String title, hint, buttonText;
        private boolean canInput;
        private List<String> allList, selectedList;
        private int editableIndex;

        public Param(String title, String hint, String buttonText) {
            this.title = title;
            this.hint = hint;
            this.buttonText = buttonText;
        }

        /**
         * editableIndex -1 means no option is prefilled into the edit box.
         */
        public Param() {
            editableIndex = -1;
        }


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setCanInput(boolean canInput) {
            this.canInput = canInput;
        }

        public boolean isCanInput() {
            return canInput;
        }

        public List<String> getSelectedList() {
            return selectedList;
        }

        /**
         * Copies the given list, so later changes on either side do not reach the other.
         */
        public void setSelectedList(List<String> selectedList) {
            this.selectedList = new ArrayList<>(selectedList);
        }

        public List<String> getAllList() {
            return allList;
        }

        public void setAllList(List<String> allList) {
            // A null list becomes empty, so getAllList is non-null after this call.
            if (allList != null) {
                this.allList = new ArrayList<>(allList);
            } else {
                this.allList = new ArrayList<String>();
            }
        }
    }
}
