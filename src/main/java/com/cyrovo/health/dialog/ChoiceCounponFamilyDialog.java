/*
 * Lets the user pick one entry from a list that a CounponModel fetches for a template id, and
 * returns the pick as an activity result. The model and TEMPLATE_ID arrive as launching-intent
 * extras through the Builder's bundle. initView starts the fetch and sets the layout manager at
 * once. The success listener builds the adapter on the UI thread, and the failure listener closes
 * the screen. Confirm returns "RESULT" true and the chosen entry under "DATA" with RESULT_OK, or
 * just finishes when nothing is chosen.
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
import com.cyrovo.health.adapter.ChoiceCounponFamilyListAdapter;
import com.cyrovo.health.bean.counpon.CounponFamilyListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.CounponModel;

import java.io.IOException;
import java.util.List;

public class ChoiceCounponFamilyDialog extends TempDialog {

    /**
     * Extra key the caller puts in the bundle to pick which template's list is fetched.
     */
    public static final String EXTRA_TEMPLATE_ID = "TEMPLATE_ID";
    private TextView title;
    private Button comfirm;
    Handler mHandler = new Handler(Looper.getMainLooper());

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ChoiceCounponFamilyListAdapter choiceFriendListAdapter;
    /**
     * Read from the model after a successful fetch; its positions match the adapter's checked
     * position.
     */
    public List<CounponFamilyListResponse.Data> counponFamilyList;
    CounponModel counponModel;
    /**
     * Stays 0 when no model arrives or the extra is absent; it is only used when a model is
     * present.
     */
    private int templateID;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_choice_counpon_family);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("DIALOG_MODEL") != null) {
            counponModel = (CounponModel) getIntent().getExtras().getSerializable("DIALOG_MODEL");
            templateID = getIntent().getExtras().getInt(EXTRA_TEMPLATE_ID);
        }
        initView();
    }

    public void initView(){
        this.title = (TextView) findView(R.id.dialog_title);
        this.comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        this.recyclerView = (RecyclerView) findView(R.id.choice_counpon_family_recyclerView);

        if (counponModel != null) {
        // The response string is ignored; the list is read back from the model after the call
        // succeeds.
        counponModel.getCounponFamilys(templateID, new IHttpListener() {
            @Override
            public void reponse(String response, IOException error) {
                // Views may only be changed on the UI thread, so adapter creation is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        counponFamilyList = counponModel.getCounponFamilyList();
                        choiceFriendListAdapter = new ChoiceCounponFamilyListAdapter(ChoiceCounponFamilyDialog.this, counponFamilyList);
                        recyclerView.setAdapter(choiceFriendListAdapter);
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
        }
        // The layout manager is set now, but rows appear only once the fetch sets the adapter.
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a model, confirm does nothing and the dialog stays open.
                if (counponModel != null) {
                    // The adapter is null until the fetch succeeds, and -1 means no row is
                    // checked. Either way the screen closes without setting a result, so the
                    // caller sees RESULT_CANCELED.
                    if (choiceFriendListAdapter == null || choiceFriendListAdapter.getmCheckedPosition() == -1){
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("RESULT", true);
                        // The checked position indexes the same list the adapter was built from.
                        intent.putExtra("DATA", counponFamilyList.get(choiceFriendListAdapter.getmCheckedPosition()));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ChoiceCounponFamilyDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (this.bundle != null) {
                intent.putExtras(this.bundle);
            }
            activity.startActivityForResult(intent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), ChoiceCounponFamilyDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (this.bundle != null) {
                intent.putExtras(this.bundle);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
