/*
 * Shows a single-choice list of groups in an activity styled as a dialog and hands the picked
 * group's id and name back to the caller through setResult. Builder collects a Param holding the
 * group list and the preselected id, puts it into the launching Intent under "param" and starts
 * the dialog with startActivityForResult. onCreate reads the Param back and creates one button per
 * group. Tapping a button returns RESULT_OK with the extras "select" and "select_text", unless the
 * button's text is empty or equals the cancel string, and the dialog then finishes in every case.
 */
package com.cyrovo.semihealth.dialog;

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

import com.cyrovo.common.R;
import com.cyrovo.common.base.BaseEditDialog;
import com.cyrovo.semihealth.response.HealthEditorResponse;

import java.io.Serializable;
import java.util.List;

public class BSMeasureTimeSingleChoiceDialog extends BaseEditDialog {
    private Intent intent;
    private Param param;
    private LinearLayout linearLayout = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // Without a "param" extra, no content view is set and no buttons are built.
        if (null != intent && intent.getSerializableExtra("param") != null) {
            param = (Param) intent.getSerializableExtra("param");
            init();
        }
    }


    private void init() {
        setContentView(R.layout.dialog_list);
        linearLayout = (LinearLayout) findViewById(R.id.liList);
        initItems();
    }

    private void initItems() {
        View view;

        // One inflated item per group, in list order.
        for (int i = 0; i < param.getGroupList().size(); i++) {
            view = LayoutInflater.from(this).inflate(R.layout.list_dialog_item, null);
            final Button button = (Button) view.findViewById(R.id.list_dialog_button);
            button.setText(param.getGroupList().get(i).getName());
            // The default id of -1 means nothing was preselected, so no button is highlighted.
            if (param.getId() > -1 && param.getId() == param.getGroupList().get(i).getID()) {
                button.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            // The tag carries the group id so the click handler can return it.
            button.setTag(param.getGroupList().get(i).getID());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String text = ((Button) view).getText().toString();
                    // For an empty or cancel label no result is set, so the caller receives the
                    // activity's default RESULT_CANCELED.
                    if (!TextUtils.isEmpty((text))
                            && !text.equals(getString(R.string.cancel))) {

                        Intent i = new Intent();
                        // The boxed Integer tag is turned into text and parsed back; for example,
                        // tag 7 becomes "7" and then 7.
                        i.putExtra("select", Integer.parseInt(button.getTag() + ""));
                        i.putExtra("select_text", button.getText().toString());
                        setResult(Activity.RESULT_OK, i);
                    }
                    // Finishes whether or not a result was set, so any tap dismisses the dialog.
                    finish();
                }
            });


            linearLayout.addView(view);
        }


    }


    public static class Builder {
        Context context;
        Param param;

        public Builder(Context context) {
            this.context = context;
            param = new Param();
        }


        /**
         * Writes the same field as setGroupList, so whichever of the two is called last wins.
         */
        public Builder setSubItemList(List<HealthEditorResponse.Groups> subItemList) {
            param.setGroupList(subItemList);

            return this;
        }

        public Builder setSelectedId(int selectedId) {
            param.id = selectedId;
            return this;
        }

        public Builder setItemId(int itemId) {
            param.itemID = itemId;
            return this;
        }

        public Builder setGroupList(List<HealthEditorResponse.Groups> groupList) {
            param.groupList = groupList;
            return this;
        }

        public void show(Activity activity) {
            // Default request code 2; the caller's onActivityResult must match it.
            show(activity, 2);
        }

        public void show(Activity activity, int requestCode) {
            Intent intent = new Intent(context, BSMeasureTimeSingleChoiceDialog.class);
            // The Param and its group list travel through Java serialization, so the list's
            // elements must be Serializable too.
            intent.putExtra("param", param);
            activity.startActivityForResult(intent, requestCode);
        }


    }

    /**
     * Payload passed from Builder to the dialog; an id of -1 means no preselected group.
     */
    public static class Param implements Serializable {

        private int id = -1;
        private List<HealthEditorResponse.Groups> groupList;
        private int groupID;
        private int itemID;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<HealthEditorResponse.Groups> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<HealthEditorResponse.Groups> groupList) {
            this.groupList = groupList;
        }

        public int getGroupID() {
            return groupID;
        }

        public void setGroupID(int groupID) {
            this.groupID = groupID;
        }

        public int getItemID() {
            return itemID;
        }

        public void setItemID(int itemID) {
            this.itemID = itemID;
        }
    }
}
