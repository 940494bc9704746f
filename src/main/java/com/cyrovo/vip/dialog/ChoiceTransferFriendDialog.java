/*
 * Shows a list of friends passed in through the launching intent, lets the user check one, and
 * returns the checked entry to the caller as an activity result. The static Builder starts this
 * dialog with startActivityForResult. initContentView then reads the serializable list from the
 * "TransferFriendList" extra, and initView binds that list to a ChoiceTransferFriendListAdapter.
 * The adapter and the confirm handler share the friendList field, so the position the adapter
 * reports indexes straight into it.
 */
package com.cyrovo.vip.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.ChoiceTransferFriendListAdapter;
import com.cyrovo.healthbase.response.TransferFriendListResponse;

import java.util.List;

public class ChoiceTransferFriendDialog extends TempDialog {
    /**
     * Filled from the "TransferFriendList" extra; it stays null when the intent carries no extras.
     */
    public List<TransferFriendListResponse.Data> friendList;
    private TextView title;
    private Button comfirm;
    private Intent intent;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private ChoiceTransferFriendListAdapter choiceTransferFriendListAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_choicetransferfriend);
        this.intent = getIntent();
        if (this.intent != null && this.intent.getExtras() != null) {
            // The extra must hold a serializable List of TransferFriendListResponse.Data; the cast
            // is unchecked, so a list of another element type would only fail when an element is
            // read.
            friendList = (List<TransferFriendListResponse.Data>) this.intent.getExtras().getSerializable("TransferFriendList");
        }
        // Runs after friendList is read, so the adapter is built with the list rather than null.
        initView();
    }

    public void initView() {
        title = findView(R.id.dialog_title);
        comfirm = findView(R.id.dialog_comfirm_btn);
        recyclerView = findView(R.id.choice_counpon_family_recyclerView);
        mLayoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        choiceTransferFriendListAdapter = new ChoiceTransferFriendListAdapter(this, friendList);
        recyclerView.setAdapter(choiceTransferFriendListAdapter);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter reports -1 while nothing is checked; the dialog then stays open and
                // shows a prompt to choose a friend.
                if (choiceTransferFriendListAdapter.getmCheckedPosition()==-1){
                    showMessage("请选择亲友");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("RESULT", true);
                    Bundle bundle = new Bundle();
                    // The checked friend goes back under "DATA" next to "RESULT" true; for
                    // example, checked position 2 sends friendList.get(2).
                    bundle.putSerializable("DATA", friendList.get(choiceTransferFriendListAdapter.getmCheckedPosition()));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    /**
     * Both show overloads build the same intent: the inherited data under "DIALOG_DATA" plus the
     * inherited bundle's extras when a bundle is set, then start this dialog for a result with the
     * given request code.
     */
    public static class Builder extends TempDialog.Builder {
        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, ChoiceTransferFriendDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int
                requestCode) {
            Intent intent = new Intent(fragment.getContext(), ChoiceTransferFriendDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    };
}
