/*
 * A booking dialog for one service item. It reads an Items object from the "VIPITEMDATA" extra,
 * shows the item name and the user's remaining booking count, and shows the friend section only
 * when friend shares exist. The counts come from three integers in SharedStorage, each defaulting
 * to 0. Each of the two buttons finishes the dialog and hands the launching intent back as the
 * result. The caller therefore tells a self booking (RESULT_OK, "RESULT" true) from a booking for
 * a friend (RESULT_CANCELED, "RESULT" false).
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
import com.cyrovo.core.SharedStorage;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.Items;

public class OrderServiceDialog extends TempDialog implements View.OnClickListener {
    private TextView title;
    private TextView times;
    private Button order;
    private Button helporder;
    private LinearLayout isvisible;
    private Intent intent;
    private Items items;
    private String name;
    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_orderservice);
        initView();
    }

    public void initView() {
        intent = this.getIntent();
        title = findView(R.id.dialog_title);
        times = findView(R.id.remaintimes);
        order = findView(R.id.dialog_comfirm_btn);
        helporder = findView(R.id.helpfriend);
        isvisible=findView(R.id.visible);
        order.setOnClickListener(this);
        helporder.setOnClickListener(this);

        // Without an item the dialog closes at once and none of the texts below are set.
        items = (Items) this.intent.getExtras().getSerializable("VIPITEMDATA");
        if (items == null) {
            this.finish();
        } else {
            name = items.getName();
            title.setText(name + "预约");
            int RemainTimes=SharedStorage.getInstance().getValue().getInt("RemainTimes",0);
            int ShareTimes=SharedStorage.getInstance().getValue().getInt("ShareTimes",0);
            int TransferTimes=SharedStorage.getInstance().getValue().getInt("TransferTimes",0);
            // The user's own count is remaining plus shared times, and the friend count is shared
            // plus transferred times; for example, Remain 3, Share 2 and Transfer 0 give mytimes 5
            // and friendtimes 2.
            int mytimes=RemainTimes+ShareTimes;
            int friendtimes=ShareTimes+TransferTimes;
            if (items.isLimit()){
                // For example, mytimes 42 builds "剩余预约次数：42次". The middle branch then spans
                // indices 7 to 9, so only "42" is coloured and the trailing "次" stays plain.
                SpannableStringBuilder textBuilder = new SpannableStringBuilder("剩余预约次数："+mytimes+"次");
                // highlight the count digits that follow the 7-character prefix
                if (mytimes>99){
                    textBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }else if (mytimes<100&&mytimes>9){
                    textBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }else if (mytimes<10){
                    textBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                times.setText(textBuilder);
            }else {
                // Items without a limit show a fixed "use as needed" text instead of a count.
                times.setText("剩余预约次数：按需使用");
            }
            // The view with id visible is shown only when friendtimes is above zero; otherwise
            // GONE removes it from the layout.
            if (friendtimes>0){
                isvisible.setVisibility(View.VISIBLE);
            }else {
                isvisible.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_comfirm_btn) {
            // The launching intent itself is returned as result data, so any extras it already
            // carried go back to the caller along with "RESULT".
            intent.putExtra("RESULT",true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (id == R.id.helpfriend) {
            intent.putExtra("RESULT",false);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
    }

    /**
     * Same launch pattern as the other dialogs: the inherited data under "DIALOG_DATA", the
     * inherited bundle's extras when present, and startActivityForResult with the caller's request
     * code.
     */
    public static class Builder extends TempDialog.Builder {
        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, OrderServiceDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int
                requestCode) {
            Intent intent = new Intent(fragment.getContext(), OrderServiceDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
