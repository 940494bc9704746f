/*
 * Shows a list of friends with checkable entries and sends the checked friends' uids to the server
 * for the action named by the TYPE extra. initContentView reads the FRIENDLIST and TYPE extras
 * before initView builds the adapter from them, so that order matters. On confirm the checked uids
 * are gathered and, for the healthReport type, sent through FriendModel. Success finishes with
 * RESULT_OK and the count, and failure shows the error and re-enables the button. Builder starts
 * the screen for a result from either an activity or a fragment.
 */
package com.cyrovo.healthbase.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.SettingFriendListAdapter;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.response.FriendListResponse;

import java.util.ArrayList;
import java.util.List;

public class SettingFriendlistDialog extends TempDialog {
    public List<FriendListResponse.Data> friendList;
    private TextView title;
    private Button comfirm;
    private SettingFriendListAdapter settingFriendListAdapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private String type;

    @Override
    protected void initContentView() {
        // Extras must be read before initView, which hands friendList and type to the adapter; if
        // there are no extras, both stay null.
        setContentView(R.layout.dialog_choicefriend);
        if (getIntent() != null && getIntent().getExtras() != null) {
            friendList = (List<FriendListResponse.Data>) getIntent().getExtras().getSerializable("FRIENDLIST");
            type = getIntent().getStringExtra("TYPE");
        }
        initView();
    }

    public void initView() {
        title = (TextView) findView(R.id.dialog_title);
        comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        recyclerView = (RecyclerView) findView(R.id.choice_counpon_family_recyclerView);
        mLayoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        settingFriendListAdapter = new SettingFriendListAdapter(this,friendList,type);
        recyclerView.setAdapter(settingFriendListAdapter);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Two passes are used. The first keeps only the checked flags, and the second copies
              // their uids into an array sized to that count; for example, 5 flags with 2 checked
              // give an array of length 2.
              final List<SettingFriendListAdapter.Flag> mTagList =  settingFriendListAdapter.getmTagList();
                final List<SettingFriendListAdapter.Flag> checkedList = new ArrayList<>();
                for (SettingFriendListAdapter.Flag flag :
                        mTagList) {
                    if (flag.isChecked()){
                        checkedList.add(flag);
                    }
                }
                final int[] uids  = new int[checkedList.size()];
                for (int i = 0; i < checkedList.size(); i++) {
                    if (checkedList.get(i).isChecked()){
                        uids[i]= checkedList.get(i).getUid();
                    }
                }
                // Any TYPE other than the two handled values does nothing on confirm.
                if (type.equals("healthData")){
                    getUpdateAllowUpdateHealthData("true",uids);
                }else if (type.equals("healthReport")){
                    getUpdateAllowUpdateHealthReport("true",uids);
                }

            }
        });
    }

    public void getUpdateAllowUpdateHealthData(String flag,final int[] uids){
    }
    public void getUpdateAllowUpdateHealthReport(String flag,final int[] uids){
        final FriendModel model = ModelManager.getInstance().obtainModel(FriendModel.class);
        // The button stays disabled while the request runs. Only the failure path turns it back
        // on, because success finishes the screen.
        if (comfirm != null){
            comfirm.setEnabled(false);
        }
        model.request(new RequestConfig("updateAllowHealthReport",flag,uids), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                Intent intent = new Intent();
                // NUMBER reports how many friends were sent, for example 2 when two were checked.
                intent.putExtra("RESULT", true);
                intent.putExtra("NUMBER",uids.length);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                showMessage(e.getMessage());
                if (comfirm != null){
                    comfirm.setEnabled(true);
                }
            }
        });

    }

    /**
     * Both overloads put the inherited data under DIALOG_DATA and merge the inherited bundle.
     * initContentView reads FRIENDLIST and TYPE, so when launched through this Builder those keys
     * have to come in that bundle.
     */
    public static class Builder extends TempDialog.Builder {
        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, SettingFriendlistDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), SettingFriendlistDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, requestCode);
        }

    }
}
