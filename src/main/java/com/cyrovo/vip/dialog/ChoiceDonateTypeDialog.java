/*
 * Dialog-style screen for choosing how to give something away: to a family-group member or to a
 * phone number entered directly. Tapping either image finishes the screen with RESULT_OK, RESULT
 * true and a DATA code taken from the constants below. The Builder launches the screen for a
 * result.
 */
package com.cyrovo.vip.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.viewmodel.FriendCenterViewModel;

/**
 * 选择赠送方式弹层
 */
public class ChoiceDonateTypeDialog extends TempDialog implements View.OnClickListener {
    /**
     * Codes sent back under DATA: 1 for a family member, 2 for a phone number.
     */
    public static final int DONATE_TYPE_FAMILY = 1;
    public static final int DONATE_TYPE_PHONE = 2;


    FriendCenterViewModel friendCenterModel;
    private ImageView familyMemberView;//选择家庭组成员
    private ImageView phoneDirectView;//输入手机号


    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_choicedonatetype);
        // The model extra is optional, and each step of the chain is checked, so a launch without
        // extras leaves friendCenterModel null instead of failing.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getSerializable("DIALOG_MODEL") != null) {
            friendCenterModel = (FriendCenterViewModel) getIntent().getExtras().getSerializable("DIALOG_MODEL");
        }

        familyMemberView = (ImageView) findView(R.id.dialog_choose_family_member);
        phoneDirectView = (ImageView) findView(R.id.dialog_choose_phone_direct);

        familyMemberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh intent is returned, so none of the launching extras come back with the
                // choice.
                Intent intent = new Intent();
                intent.putExtra("RESULT", true);
                intent.putExtra("DATA", DONATE_TYPE_FAMILY);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        phoneDirectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("RESULT", true);
                intent.putExtra("DATA", DONATE_TYPE_PHONE);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity context) {
            Intent intent = new Intent(context, ChoiceDonateTypeDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, 0);
        }

        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, ChoiceDonateTypeDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
