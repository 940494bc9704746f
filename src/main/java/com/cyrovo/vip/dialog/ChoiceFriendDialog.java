/*
 * Dialog-style screen that lists the user's relatives and returns the one picked. It reads a
 * FriendListResponse from the launching intent, copies its entries into friendList and shows them
 * through ChoiceFriendListAdapter, which keeps the checked position. Confirming with nothing
 * checked shows a prompt and keeps the dialog open; otherwise the chosen entry goes back as DATA
 * with RESULT_OK.
 */
package com.cyrovo.vip.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.ChoiceFriendListAdapter;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.response.FriendListResponse;

import java.util.List;

public class ChoiceFriendDialog extends TempDialog {
    FriendModel mModel = ModelManager.getInstance().obtainModel(FriendModel.class);
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled once in initView from the launching extras; the adapter is given this list, and on
     * confirm the checked position is used as an index into it.
     */
    public List<FriendListResponse.Data> friendList = Lists.newArrayList();
    private TextView title;
    private Button comfirm;
    private RecyclerView recyclerView;
    private ChoiceFriendListAdapter choiceFriendListAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Intent intent;


    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_choicefriend);
        initView();
    }

    public void initView() {
        intent = getIntent();
        title = findView(R.id.dialog_title);
        comfirm = findView(R.id.dialog_comfirm_btn);
        recyclerView = findView(R.id.choice_counpon_family_recyclerView);


        mLayoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        FriendListResponse friends = (FriendListResponse) intent.getSerializableExtra("friendList");
        // Without a friend list there is nothing to choose, and the return keeps the adapter and
        // button setup from running on null data.
        if (friends == null) {
            finish();
            return;
        }
        friendList.addAll(friends.getData());
        choiceFriendListAdapter = new ChoiceFriendListAdapter(this, friendList);
        recyclerView.setAdapter(choiceFriendListAdapter);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no entry is checked; the message asks the user to pick one relative,
                // and the dialog stays open.
                if (choiceFriendListAdapter.getmCheckedPosition() == -1) {
                    showMessage("请选择一名亲友");
                } else {
                    // This local intent shadows the field, so the result carries only RESULT and
                    // DATA, not the launching extras.
                    Intent intent = new Intent();
                    intent.putExtra("RESULT", true);
                    // The checked position indexes friendList directly, so the adapter's positions
                    // must match this list.
                    intent.putExtra("DATA", friendList.get(choiceFriendListAdapter.getmCheckedPosition()));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, ChoiceFriendDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), ChoiceFriendDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }

}
