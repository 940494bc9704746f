/*
 * Shows a booking prompt for one Items entry, with its name in the title, the remaining booking
 * count and a helpfriend button, and reports which button was pressed. The Items comes from the
 * VIPITEMDATA extra, which the Builder's bundle is there to carry. The counts come from three
 * integers in SharedStorage. Confirm returns RESULT_OK and helpfriend returns RESULT_CANCELED,
 * each with a boolean RESULT extra.
 */
package com.cyrovo.health.dialog;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.bean.Items;
import com.cyrovo.core.SharedStorage;

public class OrderServiceDialog extends TempDialog implements View.OnClickListener {
    private Button order;
    private LinearLayout isvisible;
    private Button helporder;
    private TextView title;
    private TextView times;
    private String name;
    private Items items;
    /**
     * One Intent serves as the result for whichever button is pressed; each press finishes the
     * dialog, so it is filled at most once.
     */
    Intent intent = new Intent();

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_orderservice);
        initView();
    }


    public void initView() {
        title = (TextView) findView(R.id.dialog_title);
        times = (TextView) findView(R.id.remaintimes);
        order = (Button)findView(R.id.dialog_comfirm_btn);
        helporder = (Button) findView(R.id.helpfriend);
        isvisible = (LinearLayout) findView(R.id.visible);
        order.setOnClickListener(this);
        helporder.setOnClickListener(this);
        // Neither the extras nor VIPITEMDATA is checked, so a missing one throws before the dialog
        // is drawn.
        items = (Items) getIntent().getExtras().getSerializable("VIPITEMDATA");
        name = items.getName();
        title.setText(name + "预约");
        int RemainTimes = SharedStorage.getInstance().getValue().getInt("RemainTimes", 0);
        int ShareTimes = SharedStorage.getInstance().getValue().getInt("ShareTimes", 0);
        int TransferTimes = SharedStorage.getInstance().getValue().getInt("TransferTimes", 0);
        // Missing keys count as 0. Example: RemainTimes 3, ShareTimes 2 and TransferTimes 0 give
        // mytimes 5 and friendtimes 2, so the helpfriend row is shown.
        int mytimes = RemainTimes + ShareTimes;
        int friendtimes = ShareTimes + TransferTimes;
        if (items.isLimit()) {
            // The colour span starts at 7, right after the seven-character label, and covers as
            // many characters as mytimes has digits. Example: 42 has two digits, so the span runs
            // from 7 to 9.
            SpannableStringBuilder style = new SpannableStringBuilder("剩余预约次数：" + mytimes + "次");
            if (mytimes > 99) {
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (mytimes < 100 && mytimes > 9) {
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (mytimes < 10) {
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            times.setText(style);
        } else {
            // Items without a limit show a fixed text instead of a count.
            times.setText("剩余预约次数：按需使用");
        }

        // The helpfriend row depends only on shared and transferred times, not on RemainTimes.
        if (friendtimes > 0) {
            isvisible.setVisibility(View.VISIBLE);
        } else {
            isvisible.setVisibility(View.GONE);
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.dialog_comfirm_btn:
                intent.putExtra("RESULT", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.helpfriend:
                intent.putExtra("RESULT", false);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;
        }
    }


    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity activity, int requestCode) {
            // data and bundle come from TempDialog.Builder; the bundle's extras are merged in, and
            // that is how VIPITEMDATA reaches initView.
            Intent resultIntent = new Intent(activity, OrderServiceDialog.class);
            resultIntent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                resultIntent.putExtras(bundle);
            }
            activity.startActivityForResult(resultIntent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int requestCode) {
            // Works like the Activity variant, but the result is delivered to the fragment's
            // onActivityResult.
            Intent resultIntent = new Intent(fragment.getContext(), OrderServiceDialog.class);
            resultIntent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                resultIntent.putExtras(bundle);
            }
            fragment.startActivityForResult(resultIntent, requestCode);
        }
    }


}
