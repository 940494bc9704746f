/*
 * Lets the user pick one entry from a transfer list that the caller passes in. The list comes as a
 * serialized extra under "TransferFriendList", together with a model under "DIALOG_MODEL". Both
 * are read only when the model extra is present. Confirm with no row checked shows "请选择亲友" and
 * keeps the dialog open. With a row checked, it returns RESULT_OK with "RESULT" true and the
 * chosen entry under "DATA". Builder starts the dialog for a result and copies the caller's
 * bundle, which carries both extras.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.cyrovo.health.adapter.ChoiceTransferFriendListAdapter;
import com.cyrovo.health.bean.TransferFriendListResponse;
import com.cyrovo.health.model.VIPServiceModel;

import java.util.List;

/**
 * 选择转让亲属
 */

public class ChoiceTransferFriendDialog extends TempDialog {

    private RecyclerView recyclerView;
    private ChoiceTransferFriendListAdapter choiceTransferFriendListAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private Button comfirm;
    Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView title;

    /**
     * Only null-checked: while it is missing, the confirm button does nothing and the dialog stays
     * open.
     */
    VIPServiceModel vipServiceModel;

    /**
     * Taken from the extras rather than loaded from the model; it stays null when "DIALOG_MODEL"
     * is absent, since both reads sit in the same branch.
     */
    public List<TransferFriendListResponse.Data> friendList;

    @Override
    protected void initContentView() {

        setContentView(R.layout.dialog_choicetransferfriend);

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("DIALOG_MODEL") != null) {
            vipServiceModel = (VIPServiceModel) getIntent().getExtras().getSerializable("DIALOG_MODEL");
            // The cast is unchecked, so the caller must put a serializable list of
            // TransferFriendListResponse.Data under this key.
            friendList = (List<TransferFriendListResponse.Data>) getIntent().getExtras().getSerializable("TransferFriendList");

        }

        initView();
    }


    public void initView() {
        title = (TextView) findView(R.id.dialog_title);
        comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        recyclerView = (RecyclerView) findView(R.id.choice_counpon_family_recyclerView);

        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        choiceTransferFriendListAdapter = new ChoiceTransferFriendListAdapter(this, friendList);
        recyclerView.setAdapter(choiceTransferFriendListAdapter);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                if (vipServiceModel != null) {
                    // -1 means no row is checked; unlike the plain friend picker, this keeps the
                    // dialog open and prompts instead of closing.
                    if (choiceTransferFriendListAdapter.getmCheckedPosition() == -1) {
                        showMessage("请选择亲友");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("RESULT", true);
                        // The entry goes in through putSerializable, so the caller reads it back
                        // with getSerializable("DATA") from the result extras.
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("DATA", friendList.get(choiceTransferFriendListAdapter.getmCheckedPosition()));
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }


                }
            }
        });

    }

    /**
     * Launches for a result under the caller's request code; the bundle must hold both
     * "DIALOG_MODEL" and "TransferFriendList".
     */
    public static class Builder extends TempDialog.Builder {
        @Override
        public void show(Activity activity, int RequestCode) {

            Intent mIntent = new Intent(activity, ChoiceTransferFriendDialog.class);
            mIntent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                mIntent.putExtras(bundle);
            }
            activity.startActivityForResult(mIntent, RequestCode);
        }

        @Override
        public void show(Fragment fragment, int RequestCode) {
            Intent mIntent = new Intent(fragment.getContext(), ChoiceTransferFriendDialog.class);
            mIntent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                mIntent.putExtras(bundle);
            }
            fragment.startActivityForResult(mIntent, RequestCode);
        }
    }
}
