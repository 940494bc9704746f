/*
 * Dialog-style screen that confirms a booking for a chosen relative and asks who should receive
 * the notice. It shows the relative passed as FRIENDDATA and the remaining count passed as Times.
 * Two toggles, me and friend, act as a pair in which at most one is checked. Confirm returns the
 * relative and an ISFAMILY flag with RESULT_OK, and reselection returns RESULT_CANCELED; both
 * reuse the launching intent as the result.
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
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.common.base.Strings;
import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.utils.Image;

public class ChoiceNoticeDialog extends TempDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public FriendListResponse.Data frienddata;
    private RoundImageView img;
    private TextView name;
    private TextView relation;
    private TextView choicenotice_times;
    private TextView choicenotice_friendname;
    private ToggleButton me;
    private ToggleButton friend;
    private Button order;
    private Button reselection;
    private Intent intent;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_choicenotice);
        initView();
    }

    public void initView() {
        intent = getIntent();
        img = findView(R.id.choicenotice_img);
        name = findView(R.id.choicenotice_name);
        relation = findView(R.id.choicenotice_relation);
        choicenotice_times = findView(R.id.choicenotice_times);
        choicenotice_friendname = findView(R.id.choicenotice_friendname);
        me = findView(R.id.choicenotice_me);
        friend = findView(R.id.choicenotice_friend);
        order = findView(R.id.dialog_comfirm_btn);
        reselection = findView(R.id.choicenotice_reselection);
        order.setOnClickListener(this);
        reselection.setOnClickListener(this);

        // FRIENDDATA is used right away without a null check, so the screen must be launched with
        // it.
        frienddata = (FriendListResponse.Data) intent.getSerializableExtra("FRIENDDATA");
        Image.headDisplayImageByApi(this, frienddata.getImage(), img);
        name.setText(frienddata.getFamilyName());
        relation.setText(frienddata.getRelation());
        choicenotice_friendname.setText(frienddata.getFamilyName());
        me.setOnCheckedChangeListener(this);
        friend.setOnCheckedChangeListener(this);

        // A missing Times extra is shown as 0.
        int friendtimes = intent.getIntExtra("Times", 0);
        // The prefix is seven characters, so the digits start at index 7: a count of 3 gives span
        // 7..8, 42 gives 7..9 and 150 gives 7..10.
        SpannableStringBuilder style = new SpannableStringBuilder("剩余预约次数：" + friendtimes + "次");
        //按次数的位数，只给“：”后的数字上色
        if (friendtimes > 99) {
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (friendtimes < 100 && friendtimes > 9) {
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (friendtimes < 10) {
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        choicenotice_times.setText(style);
        // The contact row is hidden when the relative has no phone number; otherwise it stays as
        // laid out.
        if (Strings.isNullOrEmpty(frienddata.getFamilyphone())) {
            findView(R.id.friend_contactor).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_comfirm_btn) {
            intent.putExtra("RESULT", true);
            // The relative goes back under ORDERDATA, next to RESULT true.
            intent.putExtra("ORDERDATA", frienddata);
            // me checked gives ISFAMILY false and friend checked gives true; with neither checked,
            // no ISFAMILY extra is added.
            if (me.isChecked()) {
                intent.putExtra("ISFAMILY", false);
            } else if (friend.isChecked()) {
                intent.putExtra("ISFAMILY", true);
            }

            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.choicenotice_reselection) {
            // Returns RESULT false with RESULT_CANCELED; the launching extras, including
            // FRIENDDATA, still travel back.
            intent.putExtra("RESULT", false);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // CompoundButton calls this listener only when a state actually changes, so the setChecked
        // calls below re-enter this method only for toggles that change, and the nesting ends once
        // both states settle.
        int id = buttonView.getId();
        if (id == R.id.choicenotice_me) {
            // Example: with friend checked, turning me on first unchecks friend, whose callback
            // unchecks me. me is then checked again on the next line, which leaves me on, friend
            // off and confirm enabled.
            friend.setChecked(false);
            me.setChecked(isChecked);
            // Confirm is enabled only while one of the two toggles is checked.
            if (!friend.isChecked() && !me.isChecked()) {
                order.setEnabled(false);
            } else {
                order.setEnabled(true);
            }
        } else if (id == R.id.choicenotice_friend) {
            // Same as the branch above, with the roles of me and friend swapped.
            me.setChecked(false);
            friend.setChecked(isChecked);
            if (!friend.isChecked() && !me.isChecked()) {
                order.setEnabled(false);
            } else {
                order.setEnabled(true);
            }
        }
    }

    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, ChoiceNoticeDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), ChoiceNoticeDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
