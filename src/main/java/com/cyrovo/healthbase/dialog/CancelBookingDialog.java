/*
 * Popup for cancelling a booking, with three reason rows, each holding a checkbox, and a remark
 * field. Confirm encodes the chosen reasons with getCheckedKey and passes that key and the remark
 * to the listener. The popup closes only if the listener returns true; cancel and the close icon
 * always close it. Only the two-argument constructor inflates the layout and sets binding; the
 * three-argument one leaves binding null.
 */
package com.cyrovo.healthbase.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.databinding.LayoutCancelBookingServiceBinding;

import java.util.ArrayList;
import java.util.List;

public class CancelBookingDialog extends BasePopupWindow implements View.OnClickListener {

    LayoutCancelBookingServiceBinding binding;
    private OnConfirmListener onConfirmListener;

    /**
     * A row tap calls performClick on its checkbox, so the box toggles and its own listeners fire
     * exactly as if it had been tapped.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.equals(binding.rlReason1)) {
                binding.cbReason1.performClick();
            } else if (v.equals(binding.rlReason2)) {
                binding.cbReason2.performClick();
            } else if (v.equals(binding.rlReason3)) {
                binding.cbReason3.performClick();
            }
        }
    };

    public CancelBookingDialog(BaseActivity context, ViewGroup pView) {
        super(context, pView);
        // The layout is inflated against pView so its layout params resolve, but attachToRoot is
        // false because the popup adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cancel_booking_service, pView, false);
        init(view, "center");
        initView(view);
    }

    public CancelBookingDialog(BaseActivity context, ViewGroup pView, BaseViewModel model) {
        super(context, pView, model);
    }

    private void initView(View view){
        binding = LayoutCancelBookingServiceBinding.bind(view);
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        // Clicking a reason row toggles its checkbox
        binding.rlReason1.setOnClickListener(onClickListener);
        binding.rlReason2.setOnClickListener(onClickListener);
        binding.rlReason3.setOnClickListener(onClickListener);

    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public static CancelBookingDialog create(BaseActivity activity) {
        return new CancelBookingDialog(activity, (ViewGroup) activity.getWindow().getDecorView());
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.btnConfirm)) {
            // With no listener set, or when the listener returns false, confirm leaves the popup
            // open.
            if (onConfirmListener != null && onConfirmListener.onConfirm(getCheckedKey(), binding.etRemark.getText().toString())) {
                close();
            }
        } else {
            // Only btnCancel and ivClose reach this branch; the reason rows use the separate
            // onClickListener.
            close();
        }
    }

    /**
     * Adds "1", "2" and "3" for checked reasons, plus "4" when the remark is not empty, and joins
     * them with "@#@#". For example, reasons 1 and 3 with a remark give "1@#@#3@#@#4"; nothing
     * chosen gives an empty string.
     */
    private String getCheckedKey() {
        List<String> keyList = new ArrayList<>();
        if (binding.cbReason1.isChecked()) {
            keyList.add("1");
        }
        if (binding.cbReason2.isChecked()) {
            keyList.add("2");
        }
        if (binding.cbReason3.isChecked()) {
            keyList.add("3");
        }
        if (binding.etRemark.getText().length() > 0) {
            keyList.add("4");
        }

        StringBuilder key = new StringBuilder();
        for (int i = 0; i != keyList.size(); i++) {
            key.append(keyList.get(i));
            // The separator goes only between entries, never after the last one.
            if (i + 1 != keyList.size()) {
                key.append("@#@#");
            }
        }
        return key.toString();
    }

    public interface OnConfirmListener {
        /**
         * Return true to let the popup close, or false to keep it open.
         */
        boolean onConfirm(String key, String remark);
    }
}
