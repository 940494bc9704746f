/*
 * Popup built from a DlalogInfo, which supplies the header image, the content text, the first
 * button label, an optional second button and a flag for the close icon. nextStep calls onConfirm
 * and the second button calls onCancle; each closes the popup only when the listener returns true.
 * The close icon always closes it.
 */
package com.cyrovo.healthbase.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.dlalog.DlalogInfo;
import com.cyrovo.healthbase.databinding.DialogCommonBinding;

public class CommonDialog extends BasePopupWindow implements View.OnClickListener {

    private OnConfirmListener onConfirmListener;
    private DlalogInfo dlalogInfo;
    private DialogCommonBinding binding;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public CommonDialog(BaseActivity context, ViewGroup pView, DlalogInfo dlalogInfo) {
        super(context, pView);
        // Must be set before initView, which reads every display value from it.
        this.dlalogInfo = dlalogInfo;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, pView, false);
        init(view, "center");
        initView(view);
    }

    private void initView(View view) {
        binding = DialogCommonBinding.bind(view);
        binding.nextStep.setOnClickListener(this);
        binding.imgFinish.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.nextButton.setText(dlalogInfo.getFirstButtonContent());
        binding.imgHeader.setBackgroundResource(dlalogInfo.getHeaderImg());
        binding.txtContent.setText(dlalogInfo.getContent());

        // The second button is made visible only for a non-null, non-empty label; otherwise it
        // keeps the visibility set in the layout.
        if (dlalogInfo.getSecondButtonContent() != null && !dlalogInfo.getSecondButtonContent().equals("")) {
            binding.secondButton.setVisibility(View.VISIBLE);
            binding.secondButton.setText(dlalogInfo.getSecondButtonContent());
        }
        // isFinish decides whether the close icon shows at all.
        if (dlalogInfo.isFinish()) {
            binding.imgFinish.setVisibility(View.VISIBLE);
        } else {
            binding.imgFinish.setVisibility(View.GONE);
        }
    }

    public static CommonDialog create(BaseActivity activity, DlalogInfo dlalogInfo) {
        return new CommonDialog(activity, (ViewGroup) activity.getWindow().getDecorView(), dlalogInfo);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.nextStep)) {
            // With no listener, or when onConfirm returns false, the popup stays open.
            if (onConfirmListener != null && onConfirmListener.onConfirm()) {
                close();
            }
        } else if (v.equals(binding.imgFinish)) {
            close();
        } else if (v.equals(binding.secondButton)) {
            // Same rule as confirm: it closes only when onCancle returns true.
            if (onConfirmListener != null && onConfirmListener.onCancle()) {
                close();
            }
        }
    }

    /**
     * Each method returns true to close the popup.
     */
    public interface OnConfirmListener {
        boolean onConfirm();

        boolean onCancle();
    }
}
