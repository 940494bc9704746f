/*
 * Shows a one-button notice as its own activity, which the Builder starts for a result. Pressing
 * the confirm button returns RESULT_OK with a "RESULT" extra of true and then finishes. The
 * Builder puts its data under "DIALOG_DATA". Its request-code overloads also copy the request code
 * into the "CONTENT" extra. initContentView sets the layout before initView looks up the views, so
 * that order must stay.
 */
package com.cyrovo.healthbase.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.viewmodel.FriendCenterViewModel;

public class CouponNoFamilyDialog extends TempDialog implements View.OnClickListener {

    public TextView title;
    public TextView content;
    private Button comfirm;

    private int type;

    FriendCenterViewModel friendCenterModel;
    /**
     * This one Intent is the result payload and is filled only when the confirm button is pressed.
     */
    Intent intent = new Intent();
    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_coupon_not_family);

        initView();




    }


    public void initView() {
        title = (TextView) findView(R.id.dialog_title);
        content = (TextView) findView(R.id.dialog_content);
        comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        comfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_comfirm_btn) {
            intent.putExtra("RESULT", true);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    public static class Builder extends TempDialog.Builder {


        @Override
        public void show(Activity context) {
            Intent intent = new Intent(context, CouponNoFamilyDialog.class);
            intent.putExtra("DIALOG_DATA", data);

            // With no request code given, 0 is used, so the caller's onActivityResult has to check
            // for 0.
            context.startActivityForResult(intent, 0);
        }

        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, CouponNoFamilyDialog.class);
            intent.putExtra("DIALOG_DATA", data);

            // The request code is passed twice: once as the "CONTENT" extra and once as the result
            // request code.
            intent.putExtra("CONTENT", requestCode);
            context.startActivityForResult(intent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), CouponNoFamilyDialog.class);
            intent.putExtra("DIALOG_DATA", data);

            intent.putExtra("CONTENT", requestCode);

            // Starting from the fragment sends the result to that fragment's onActivityResult
            // rather than to its activity's.
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
