/*
 * Dialog-style screen that asks whether to book a service unit. It reads a
 * ServiceUnitDetailResponse from the launching intent, titles the dialog with the unit's name and
 * shows the remaining booking count. The helpfriend section is shown only while family times are
 * left. Each button writes a RESULT flag into the launching intent and returns it as the activity
 * result, and the nested Builder starts the screen for a result from an activity or a fragment.
 */
package com.cyrovo.vip.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.ServiceUnitDetailResponse;

public class BookServiceDialog extends TempDialog implements View.OnClickListener {
    private TextView times;
    private Button order;
    private Intent intent;
    private Button helporder;
    private LinearLayout isvisible;
    private TextView title;
    private String name;
    private ServiceUnitDetailResponse serviceUnit;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_orderservice);
        initView();
    }

    public void initView() {
        intent = getIntent();
        title = findView(R.id.dialog_title);
        times = findView(R.id.remaintimes);
        order = findView(R.id.dialog_comfirm_btn);
        helporder = findView(R.id.helpfriend);
        isvisible = findView(R.id.visible);
        order.setOnClickListener(this);
        helporder.setOnClickListener(this);
        // getExtras is used without a null check; both Builder methods add DIALOG_DATA, so intents
        // built there always carry extras.
        serviceUnit = (ServiceUnitDetailResponse) intent.getExtras().getSerializable("ServiceUnit");
        if (serviceUnit == null) {
            // Without a service unit there is nothing to show, so the dialog closes at once.
            finish();
        } else {
            name = serviceUnit.getServiceUnit().getName();
            title.setText(name + "预约");
            if (serviceUnit.hasLimit()) {
                // The prefix before the count is seven characters, so the digits start at index 7
                // and the span ends at 7 plus the digit count: 5 gives 7..8, 25 gives 7..9 and 120
                // gives 7..10.
                SpannableStringBuilder style = new SpannableStringBuilder("剩余预约次数：" + serviceUnit.getSelfTimes() + "次");
                if (serviceUnit.getSelfTimes() > 99) {
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (serviceUnit.getSelfTimes() < 100 && serviceUnit.getSelfTimes() > 9) {
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (serviceUnit.getSelfTimes() < 10) {
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                times.setText(style);
            } else {
                // With no limit, a fixed text meaning use as needed replaces the count.
                times.setText("剩余预约次数：按需使用");
            }
            // The helpfriend section is shown only when the family count is above zero.
            if (serviceUnit.getFamilyTimes() > 0) {
                isvisible.setVisibility(View.VISIBLE);
            } else {
                isvisible.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Both outcomes reuse the launching intent, so the caller gets back the original extras
        // plus RESULT.
        int id = v.getId();
        if (id == R.id.dialog_comfirm_btn) {
            intent.putExtra("RESULT", true);
            // Confirm returns RESULT_OK with RESULT true, while helpfriend below returns
            // RESULT_CANCELED with RESULT false, so that choice also arrives with data.
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.helpfriend) {
            intent.putExtra("RESULT", false);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    public static class Builder extends TempDialog.Builder {

        /**
         * initView reads a ServiceUnit extra, which has to arrive through the merged bundle,
         * because the payload itself goes under DIALOG_DATA.
         */
        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, BookServiceDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), BookServiceDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
