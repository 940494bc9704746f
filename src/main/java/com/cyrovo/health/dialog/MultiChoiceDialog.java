/*
 * Shows a grid of strings the user toggles on and off, plus an optional text field for one typed
 * entry, and returns both the full and the selected lists. Builder fills a Serializable Param and
 * starts this activity for a result. init lays out the views from that Param and hands its lists
 * to MultiChoiceAdapter. Grid taps toggle items in the adapter's selected list, and confirm packs
 * the adapter's lists into a new Param under EXTRA_MULTI.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;
import com.cyrovo.health.adapter.MultiChoiceAdapter;
import com.cyrovo.health.base.BaseEditDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiChoiceDialog extends BaseEditDialog {
    public static final String EXTRA_MULTI = "multi";
    private Param param;
    private GridView gridView = null;
    private MultiChoiceAdapter multiChoiceAdapter;

    private TextView dialogTitle;
    private EditText dialogEdittext;
    private Button dialogComfirmBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a param extra nothing is laid out and no result is set.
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
        // The field is made visible only when canInput is set; otherwise its visibility stays as
        // the layout defines it.
        if (param.canInput){
            dialogEdittext.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(param.getHint())){
                dialogEdittext.setHint(param.getHint());
            }
        }



        if(!TextUtils.isEmpty(param.getTitle())){
            dialogTitle.setText(param.getTitle());
        }

        if(!TextUtils.isEmpty(param.getButtonText())){
            dialogComfirmBtn.setText(param.getButtonText());
        }

        // strings is the same list object as param's allList, because getAllList returns the field
        // itself, so the removal below also drops the entry from what the adapter shows.
        List<String> strings = param.getAllList();

        // Moves the entry at editableIndex into the text field: its text is removed from both
        // lists, so it appears only in the field. Example: allList [a, b, c] with editableIndex 2
        // puts c in the field and leaves a and b in the grid. allList and selectedList must both
        // be set here, and the index must lie inside allList. remove(Object) drops only the first
        // equal string.
        if (param.canInput&&param.editableIndex!=-1){
            dialogEdittext.setText(param.getAllList().get(param.editableIndex));
            param.getSelectedList().remove(dialogEdittext.getText().toString());
            param.getAllList().remove(dialogEdittext.getText().toString());
        }

        multiChoiceAdapter = new MultiChoiceAdapter(MultiChoiceDialog.this, strings, param.getSelectedList());
        gridView.setAdapter(multiChoiceAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                //多选，点击后，如果之前选择过，那么就取消，如果之前没选择过，那么就选上
                List<String> list = multiChoiceAdapter.getSelectedList();
                // Membership is tested on the adapter's item, so the selected list holds items
                // rather than grid positions.
                if (list.contains(multiChoiceAdapter.getItem(position))) {
                    //处于选中状态的
                    list.remove(multiChoiceAdapter.getItem(position));
                } else {
                    //处于非选中状态的
                    list.add(multiChoiceAdapter.getItem(position));
                }
                // Redraws the grid so the tapped cell shows its new state.
                multiChoiceAdapter.notifyDataSetChanged();
            }
        });
        dialogComfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Non-empty typed text is appended to both lists before they are returned, so the
                // caller sees it as a selected item. Example: selected [a] and typed x give
                // selected [a, x]. Blank text adds nothing.
                if(param.isCanInput()&&!TextUtils.isEmpty(dialogEdittext.getText().toString())){
                    multiChoiceAdapter.getSelectedList().add(dialogEdittext.getText().toString());
                    multiChoiceAdapter.getAllList().add(dialogEdittext.getText().toString());
                }
                Intent intent = new Intent();
                // A fresh Param whose setters copy the adapter's lists into new ArrayLists. Its
                // title, hint and button text stay null, and canInput stays false.
                Param result = new Param();
                result.setAllList(multiChoiceAdapter.getAllList());
                result.setSelectedList(multiChoiceAdapter.getSelectedList());
                intent.putExtra(EXTRA_MULTI, result);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    public static class Builder {
        Param param = new Param();
        Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHint(String hint) {
            this.param.setHint(hint);
            return this;
        }

        public Builder setHint(int resId) {
            this.param.setHint(context.getString(resId));
            return this;
        }

        public Builder setTitle(String title) {
            this.param.setTitle(title);
            return this;
        }

        public Builder setTitle(int resId) {
            this.param.setTitle(context.getString(resId));
            return this;
        }

        public Builder setButtonText(String text) {
            this.param.setButtonText(text);
            return this;
        }

        public Builder setButtonText(int resId) {
            this.param.setButtonText(context.getString(resId));
            return this;
        }

        public Builder setGridData(List<String> gridData) {
            this.param.setAllList(gridData);
            return this;
        }

        public void show(Activity activity) {
            Intent resultIntent = new Intent(context, MultiChoiceDialog.class);
            resultIntent.putExtra("param", param);
            // The request code is always 3 for this dialog.
            activity.startActivityForResult(resultIntent, 3);
        }

        public Builder setCanInput(boolean canInput) {
            this.param.setCanInput(canInput);
            return this;
        }

        /**
         * Index into the grid data whose entry is pulled into the text field when canInput is set;
         * -1, the default, pulls none.
         */
        public Builder setEditableIndex(int index) {
            this.param.editableIndex=index;
            return this;
        }

        public Builder setSelectedList(List<String> selectedList) {
            this.param.setSelectedList(selectedList);
            return this;
        }
    }


    public static class Param implements Serializable {

        public String title;
        public String hint;
        public String buttonText;
        private boolean canInput;
        /**
         * Null until setSelectedList runs; init calls remove on it without a check when an
         * editable index is set.
         */
        private List<String> selectedList;
        //可编辑列表的index
        private int editableIndex;
        private List<String> allList;


        public Param() {
            editableIndex = -1;
        }

        /**
         * Unlike the no-argument constructor, this one leaves editableIndex at 0 and both lists
         * null.
         */
        public Param(String title, String hint, String buttonText) {
            this.title = title;
            this.hint = hint;
            this.buttonText = buttonText;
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

        public void setSelectedList(List<String> selectedList) {
            // Copies the given list, so later changes to the caller's list do not reach this
            // Param. A null argument throws NullPointerException from the ArrayList constructor.
            this.selectedList = new ArrayList<>(selectedList);
        }

        public List<String> getAllList() {
            return allList;
        }

        public void setAllList(List<String> allList) {
            // Always stores a new list, with null turned into an empty one, so allList is non-null
            // once this has run.
            if(allList!=null){
                this.allList = new ArrayList<>(allList);
            }else{
                this.allList=new ArrayList<>();
            }
        }
    }


}
