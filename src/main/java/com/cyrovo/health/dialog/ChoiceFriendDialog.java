/*
 * Shows a pick list of friends loaded from the model passed under "DIALOG_MODEL" and returns the
 * chosen entry to the caller. initContentView sets the layout and reads the model, then initView
 * builds the list or closes the screen when there is no model or no friend. The confirm button
 * returns RESULT_OK with "RESULT" true and the checked entry under "DATA". If no row is checked,
 * it only finishes. Builder starts the dialog for a result and copies the caller's bundle into the
 * intent, which is how the model arrives.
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
import com.cyrovo.health.adapter.ChoiceFriendListAdapter;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.model.FriendCenterModel;

import java.util.List;

/**
 * 选择亲属
 */

public class ChoiceFriendDialog extends TempDialog {

    private RecyclerView recyclerView;
    private ChoiceFriendListAdapter choiceFriendListAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private Button comfirm;
    Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView title;

    /**
     * Read from the "DIALOG_MODEL" extra and stays null when that extra is absent; initView then
     * closes the screen, and the confirm handler does nothing without it.
     */
    FriendCenterModel friendCenterModel;

    /**
     * The adapter shows this list, and its checked position indexes straight back into it, so both
     * must keep the same order.
     */
    public List<FriendListResponse.Data> friendList;

    @Override
    protected void initContentView() {

        setContentView(R.layout.dialog_choicefriend);

        // Each level is tested because an intent started without extras has a null Bundle, and the
        // getSerializable lookup would then throw.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("DIALOG_MODEL") != null) {
            friendCenterModel = (FriendCenterModel) getIntent().getExtras().getSerializable("DIALOG_MODEL");
        }

        initView();
    }


    public void initView() {
        title = (TextView) findView(R.id.dialog_title);
        comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        recyclerView = (RecyclerView) findView(R.id.choice_counpon_family_recyclerView);

        // Without a model there is nothing to list, so the screen closes before the list is
        // loaded.
        if (friendCenterModel == null) {
            finish();
            return;
        }

        friendList = friendCenterModel.loadFriendListLocal();

        // An empty list shows the notice "暂无亲友" and closes the screen.
        if (friendList.size() < 1) {

            showMessage("暂无亲友");
            finish();
        }

        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        choiceFriendListAdapter = new ChoiceFriendListAdapter(this, friendList);
        recyclerView.setAdapter(choiceFriendListAdapter);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                if (friendCenterModel != null) {
                    // -1 means no row is checked; finishing without setResult gives the caller the
                    // default RESULT_CANCELED.
                    if (choiceFriendListAdapter.getmCheckedPosition() == -1) {
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("RESULT", true);
                        // Example: with three friends and the second row checked, the position is
                        // 1 and friendList.get(1) is returned under "DATA".
                        intent.putExtra("DATA", friendList.get(choiceFriendListAdapter.getmCheckedPosition()));
                        setResult(RESULT_OK, intent);
                        finish();
                    }


                }
            }
        });

    }

    /**
     * Launches the dialog for a result under the caller's request code; "DIALOG_MODEL" must be in
     * the bundle, or the dialog closes at once.
     */
    public static class Builder extends TempDialog.Builder {
        @Override
        public void show(Activity activity, int RequestCode) {

            Intent mIntent = new Intent(activity, ChoiceFriendDialog.class);
            mIntent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                mIntent.putExtras(bundle);
            }
            activity.startActivityForResult(mIntent, RequestCode);
        }

        @Override
        public void show(Fragment fragment, int RequestCode) {
            // Started from the fragment, so the result is delivered to that fragment's
            // onActivityResult rather than only to its activity.
            Intent mIntent = new Intent(fragment.getContext(), ChoiceFriendDialog.class);
            mIntent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                mIntent.putExtras(bundle);
            }
            fragment.startActivityForResult(mIntent, RequestCode);
        }
    }
}
