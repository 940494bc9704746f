/*
 * Confirms a booking for a chosen friend. It shows the friend's photo, name and relation from the
 * "FRIENDDATA" extra and the remaining booking count from shared storage, with the number
 * coloured. The "me" and "friend" toggles act as a two-way choice. Their shared listener lets only
 * the tapped toggle stay checked and enables the order button while one is checked. Order returns
 * RESULT_OK with "RESULT" true, the friend under "ORDERDATA" and "ISFAMILY". Reselect returns
 * RESULT_CANCELED with "RESULT" false. Both buttons write into one intent field.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.bean.Items;
import com.cyrovo.health.utils.Image;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.common.widget.RoundImageView;

/**
 * 确认预约信息
 */

public class ChoiceNoticeDialog extends TempDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private RoundImageView img;
    private TextView name;
    private TextView relation;
    private ToggleButton me;
    private ToggleButton friend;
    private Button order;
    private Button reselection;
    private TextView choicenotice_times;
    private TextView choicenotice_friendname;

    /**
     * Result intent filled by onClick and handed to setResult just before finish.
     */
    Intent intent = new Intent();

    /**
     * Supplied by the caller under "FRIENDDATA"; initView reads its fields without a null check,
     * so the extra is required.
     */
    public FriendListResponse.Data frienddata;
    private Items items;

    @Override
    protected void initContentView() {

        setContentView(R.layout.dialog_choicenotice);
        initView();

    }

    public void initView() {
        img = (RoundImageView) findView(R.id.choicenotice_img);
        name = (TextView) findView(R.id.choicenotice_name);
        relation = (TextView) findView(R.id.choicenotice_relation);

        choicenotice_times = (TextView) findView(R.id.choicenotice_times);
        choicenotice_friendname = (TextView) findView(R.id.choicenotice_friendname);

        me = (ToggleButton) findView(R.id.choicenotice_me);
        friend = (ToggleButton) findView(R.id.choicenotice_friend);

        order = (Button) findView(R.id.dialog_comfirm_btn);
        reselection = (Button) findView(R.id.choicenotice_reselection);

        order.setOnClickListener(this);
        reselection.setOnClickListener(this);


        // The caller must put this extra, since the lines below dereference it directly.
        frienddata = (FriendListResponse.Data) getIntent().getSerializableExtra("FRIENDDATA");

        // getExtras() is non-null here whenever "FRIENDDATA" was found, because that extra lives
        // in the same Bundle.
        items = (Items) getIntent().getExtras().getSerializable("VIPITEMDATA");

        Image.headDisplayImageByApi(this, frienddata.getImage(), img);
        name.setText(frienddata.getFamilyName());
        relation.setText(frienddata.getRelation());

        choicenotice_friendname.setText(frienddata.getFamilyName());

        me.setOnCheckedChangeListener(this);
        friend.setOnCheckedChangeListener(this);


        // The remaining count is the sum of two stored counters, each 0 when never saved; example:
        // 3 and 12 give 15.
        int ShareTimes = SharedStorage.getInstance().getValue().getInt("ShareTimes", 0);
        int TransferTimes = SharedStorage.getInstance().getValue().getInt("TransferTimes", 0);
        int friendtimes = ShareTimes + TransferTimes;

        // The prefix "剩余预约次数：" is seven characters, so the digits start at index 7.
        SpannableStringBuilder styledText = new SpannableStringBuilder("剩余预约次数：" + friendtimes + "次");

        // 高亮次数数字，从第7个字符开始，长度随位数而定
        if (friendtimes > 99) {
            // Example: 123 gives the text "剩余预约次数：123次", and the span 7 to 10 covers exactly the
            // three digits.
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (friendtimes < 100 && friendtimes > 9) {
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (friendtimes < 10) {
            // Example: 5 colours index 7 only, since the end index is exclusive;
            // SPAN_EXCLUSIVE_INCLUSIVE also extends the colour to text inserted at its end.
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        choicenotice_times.setText(styledText);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // "ISFAMILY" is false when "me" is checked, true when "friend" is, and left out of the
            // intent if neither is checked.
            case R.id.dialog_comfirm_btn:
                intent.putExtra("RESULT", true);
                intent.putExtra("ORDERDATA", frienddata);
                if (me.isChecked()) {
                    intent.putExtra("ISFAMILY", false);

                } else if (friend.isChecked()) {
                    intent.putExtra("ISFAMILY", true);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;

            // Reselect reports RESULT_CANCELED with "RESULT" false and adds no friend data.
            case R.id.choicenotice_reselection:
                intent.putExtra("RESULT", false);
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
        }
    }


    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);

        // The setChecked calls re-enter this listener for any toggle whose state changes. Example:
        // tapping "me" while "friend" is on first clears "friend", whose nested call briefly
        // clears "me". The following me.setChecked(isChecked) then checks "me" again. In the end
        // only the tapped toggle is checked, and the order button is enabled only while one is.
        switch (buttonView.getId()) {

            case R.id.choicenotice_me:
                friend.setChecked(false);
                me.setChecked(isChecked);
                if (!friend.isChecked() && !me.isChecked()) {
                    order.setEnabled(false);
                } else {
                    order.setEnabled(true);
                }
                break;

            case R.id.choicenotice_friend:
                me.setChecked(false);
                friend.setChecked(isChecked);
                if (!friend.isChecked() && !me.isChecked()) {
                    order.setEnabled(false);
                } else {
                    order.setEnabled(true);
                }
                break;
        }
    }


    /**
     * Same launch as the other dialogs; the bundle must carry "FRIENDDATA" and "VIPITEMDATA",
     * because initView reads them.
     */
    public static class Builder extends TempDialog.Builder {
        @Override
        public void show(Activity activity, int RequestCode) {

            Intent mIntent = new Intent(activity, ChoiceNoticeDialog.class);
            mIntent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                mIntent.putExtras(bundle);
            }
            activity.startActivityForResult(mIntent, RequestCode);
        }

        @Override
        public void show(Fragment fragment, int RequestCode) {
            Intent mIntent = new Intent(fragment.getContext(), ChoiceNoticeDialog.class);
            mIntent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                mIntent.putExtras(bundle);
            }
            fragment.startActivityForResult(mIntent, RequestCode);
        }
    }
}
