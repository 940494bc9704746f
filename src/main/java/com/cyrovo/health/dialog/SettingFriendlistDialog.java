/*
 * Lets the user tick friends from a list the caller passes in, then grants a permission to them
 * through FriendCenterModel. initContentView takes the model, the friend list and TYPE from the
 * extras before initView builds the RecyclerView around SettingFriendListAdapter, which holds one
 * Flag per row. On confirm the checked Flags become an array of uids. The HTTP callbacks end the
 * dialog through returnNumber, which posts to a shared main-looper Handler.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.SettingFriendListAdapter;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.FriendCenterModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists friends with check marks. Confirm sends the checked uids to the permission update chosen
 * by TYPE, then, once the server has taken them, returns how many were checked.
 */
public class SettingFriendlistDialog extends TempDialog {


    private Button comfirm;
    private TextView title;
    public List<FriendListResponse.Data> friendList;
    private String type;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private SettingFriendListAdapter settingFriendListAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_choicefriend);
        // When DIALOG_MODEL is absent, the model, friendList and type all stay null, so the
        // adapter receives a null list and confirm does nothing.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("DIALOG_MODEL") != null) {
            friendCenterModel = (FriendCenterModel) getIntent().getExtras().getSerializable("DIALOG_MODEL");
            // Unchecked cast: FRIENDLIST is expected to hold a serializable List of
            // FriendListResponse.Data.
            friendList = (List<FriendListResponse.Data>) getIntent().getExtras().getSerializable("FRIENDLIST");
            type = getIntent().getStringExtra("TYPE");
        }
        initView();
    }

    public void initView() {
        title = (TextView) findView(R.id.dialog_title);
        comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        recyclerView = (RecyclerView) findView(R.id.choice_counpon_family_recyclerView);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // type both shapes the adapter and picks the request sent on confirm.
        settingFriendListAdapter = new SettingFriendListAdapter(this, friendList, type);
        recyclerView.setAdapter(settingFriendListAdapter);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (friendCenterModel != null) {
                    // The first pass keeps only checked Flags, so the array below can be sized
                    // exactly.
                    List<SettingFriendListAdapter.Flag> mTagList = settingFriendListAdapter.getmTagList();
                    List<SettingFriendListAdapter.Flag> tempList = new ArrayList<>();
                    for (SettingFriendListAdapter.Flag flag : mTagList
                            ) {
                        if (flag.isChecked()) {
                            tempList.add(flag);
                        }
                    }
                    // Example: Flags for uids 4, 7 and 9, with 7 unchecked, give uids [4, 9] and a
                    // NUMBER of 2. With none checked, an empty array is sent.
                    int[] uids = new int[tempList.size()];
                    for (int i = 0; i < tempList.size(); i++) {
                        if (tempList.get(i).isChecked()) {
                            uids[i] = tempList.get(i).getUid();
                        }
                    }
                    // type must be non-null here. "healthData" and "healthReport" return the
                    // result once the server has taken the permissions; other values send no
                    // request and return RESULT_OK at once.
                    if (type.equals("healthData")) {
                        // Both branches pass "true", so confirm only ever grants the permission
                        // and never revokes it.
                        getUpdateAllowUpdateHealthData("true", uids);
                    } else if (type.equals("healthReport")) {
                        getUpdateAllowUpdateHealthReport("true", uids);
                    } else {
                        returnNumber(uids.length);
                    }
                }

            }
        });
    }


    /**
     * Set only from the DIALOG_MODEL extra; while it is null, confirm is a no-op.
     */
    FriendCenterModel friendCenterModel;
    /**
     * Shared by every returnNumber call.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    //设置权限
    public void getUpdateAllowUpdateHealthData(final String IS, final int[] uids) {

        // A failed request shows its message and leaves the dialog open.
        friendCenterModel.getUpdateAllowUpdateHealthData(IS, uids, new IHttpListener() {
            // The first listener is the success path; the response body and exception are ignored,
            // and only the uid count is returned.
            @Override
            public void reponse(String reponse, IOException e) {
                returnNumber(uids.length);
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String reponse, IOException e) {
                // Called straight from the callback thread, without the handler that returnNumber
                // uses.
                showMessage(reponse);
            }
        });
    }


    //设置权限
    public void getUpdateAllowUpdateHealthReport(String IS, final int[] uids) {

        // A failed request shows its message and leaves the dialog open.
        friendCenterModel.getUpdateAllowUpdateHealthReport(IS, uids, new IHttpListener() {
            @Override
            public void reponse(String reponse, IOException e) {
                // Success path: returns the count of uids that were sent.
                returnNumber(uids.length);
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String reponse, IOException e) {
                // Failure path: shows the server's message.
                showMessage(reponse);
            }
        });
    }

    /**
     * Returns RESULT_OK with NUMBER, the count of checked friends, and closes the dialog on the
     * main looper whatever thread delivers the response.
     */
    private void returnNumber(final int number) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("RESULT", true);
                intent.putExtra("NUMBER", number);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity activity, int requestCode) {
            // data goes under DIALOG_DATA. The bundle is the only route in this Builder for
            // DIALOG_MODEL, FRIENDLIST and TYPE, so the caller must put them there.
            Intent resultIntent = new Intent(activity, SettingFriendlistDialog.class);
            resultIntent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                resultIntent.putExtras(bundle);
            }
            activity.startActivityForResult(resultIntent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int requestCode) {
            // Works like the Activity variant, but the result is delivered to the fragment.
            Intent resultIntent = new Intent(fragment.getContext(), SettingFriendlistDialog.class);
            resultIntent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                resultIntent.putExtras(bundle);
            }
            fragment.startActivityForResult(resultIntent, requestCode);
        }
    }


}
