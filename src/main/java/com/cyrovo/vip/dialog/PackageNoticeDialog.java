/*
 * A two-button notice whose text depends on the int "CONTENT" extra. Type 0 invites the user to
 * become a member, and type 1 warns that membership expires on a date derived from UserProfile.
 * The Builder writes its request code into that extra, so the same number selects the text and
 * comes back in the caller's onActivityResult. Confirm returns RESULT_OK and cancel returns
 * RESULT_CANCELED, each with a boolean "RESULT" on the launching intent. Any other type leaves the
 * layout's default texts.
 */
package com.cyrovo.vip.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.viewmodel.FriendCenterViewModel;

import java.text.ParseException;

public class PackageNoticeDialog extends TempDialog implements View.OnClickListener {
    //提示弹窗类型 0成为会员 1会员到期提示
    private int type;
    public TextView title;
    public TextView content;
    private Button comfirm;
    private Button cancel;
    private Intent intent;
    //会员到期日
    String time = "";
    String year;
    String month;
    String day;
    FriendCenterViewModel friendCenterModel;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_packagenotice);
        initView();
    }

    public void initView() {
        intent = this.getIntent();
        title = findView(R.id.dialog_title);
        content = findView(R.id.dialog_content);
        comfirm = findView(R.id.dialog_comfirm_btn);
        cancel = findView(R.id.dialog_cancel_btn);
        comfirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // A missing extra defaults to 0, which selects the become-member notice.
        type = this.intent.getIntExtra("CONTENT", 0);
        if (type == 0) {
            title.setText("成为会员");
            content.setText("该服务为悦康会员专享，成为会员后即可购买");
            comfirm.setText("成为会员");
            cancel.setText("取消");
        } else if (type == 1) {
            if (UserProfile.INSTANCE.getExpiresTime() != null) {
                String datatime = "";
                try {
                    // The expiry string is parsed to a Date, passed through DateTime.lastDay and
                    // formatted back. A ParseException is only printed, which leaves datatime
                    // empty.
                    datatime= DateTime.dateToShortDateTime(DateTime.lastDay(DateTime.timeToDate(UserProfile.INSTANCE.getExpiresTime())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(datatime)) {
                    // Takes fixed positions (chars 0-3 as year, 5-6 as month, 8-9 as day) and
                    // skips the separators at 4 and 7, so datatime must be at least 10 characters
                    // long.
                    year = datatime.substring(0, 4)+"年";
                    month = datatime.substring(5, 7)+"月";
                    day = datatime.substring(8, 10)+"日";
                    time = year + month + day;
                }
            }
            title.setText("系统提示");
            // When no expiry date was built, time is still "" and the sentence shows no date.
            content.setText("您的会员资格将于" + time + "到期，过期后无法使用专属健康服务。届时您可通过续费或购买基础健康服务获取会员资格，以便继续享有悦康服务。");
            comfirm.setText("确认购买");
            cancel.setText("取消");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_comfirm_btn) {//确定
            intent.putExtra("RESULT", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (id == R.id.dialog_cancel_btn) {
            intent.putExtra("RESULT", false);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
    }

    public static class Builder extends TempDialog.Builder {

        // The request code is the notice type (0 or 1) the dialog reads back from "CONTENT".
        @Override
        public void show(Activity context) {
            // A bare show uses request code 0 and so opens the type-0 notice.
            show(context, 0);
        }

        @Override
        public void show(Activity context, int requestCode) {
            context.startActivityForResult(intent(context, requestCode), requestCode);
        }

        @Override
        public void show(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent(fragment.getContext(), requestCode), requestCode);
        }

        /**
         * No "DIALOG_DATA" extra is added here. The bundle's extras are merged after "CONTENT", so
         * a "CONTENT" key in the bundle would replace the type.
         */
        private Intent intent(android.content.Context context, int type) {
            Intent intent = new Intent(context, PackageNoticeDialog.class);
            intent.putExtra("CONTENT", type);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            return intent;
        }
    }
}
