/*
 * Popup centred over the activity window that shows the bound phone number in masked form. Its
 * change button opens BindAccountPhoneActivity for a result, passing the stored number, and closes
 * at once; the dismiss view just closes. The constructor sets up the views, so setPhoneNum can be
 * chained right after create().
 */
package com.cyrovo.healthbase.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.BindAccountPhoneActivity;

public class BindAccountPhonePop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_bind_phone_num;
    private Button btn_change_phone_button;
    private View v_dismiss;

    private String phoneNum;

    public BindAccountPhonePop(BaseActivity context, ViewGroup pView) {
        super(context, pView);
        // Inflated without a parent; init then places the view centred in the popup.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_bind_account_phone, null);
        init(view, "center");
        initView(view, context);
    }

    public static BindAccountPhonePop create(BaseActivity activity) {
        // Using the decor view as the parent lets the popup sit over the whole window.
        return new BindAccountPhonePop(activity, (ViewGroup) activity.getWindow().getDecorView());
    }

    private void initView(View view, Activity activity) {
        tv_bind_phone_num = (TextView) view.findViewById(R.id.tv_bind_phone_num);
        btn_change_phone_button = (Button) view.findViewById(R.id.btn_change_phone_button);
        v_dismiss = view.findViewById(R.id.v_dismiss);
        btn_change_phone_button.setOnClickListener(this);
        v_dismiss.setOnClickListener(this);
    }

    /**
     * phone must not be null, since replaceAll is called on it. For example 13812345678 becomes
     * 138****5678. A string with no run of eleven digits is shown unchanged.
     */
    public BindAccountPhonePop setPhoneNum(String phone) {
        this.phoneNum = phone;
        // Mask the middle four digits of the phone number
        tv_bind_phone_num.setText(mActivity.getResources().getText(R.string.phoneNumber) + ":" + phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_change_phone_button) {
            // Request code 0 returns the result to mActivity's onActivityResult. If setPhoneNum
            // was never called, the extra is null.
            mActivity.startActivityForResult(
                    new Intent(mActivity, BindAccountPhoneActivity.class)
                            .putExtra("phoneNum", phoneNum),
                    0
            );
            // Closes without waiting for the started activity to return.
            close();
        } else if (id == R.id.v_dismiss) {
            close();
        }
    }


}
