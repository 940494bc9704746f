/*
 * Lets a logged-in user fill in or correct their name, birthday and sex, then saves them to the
 * server. init fills the three fields from the cached login profile and wires a list dialog for
 * sex and a date picker for birthday. It also registers the activity as text watcher on all three
 * fields, so the save button is enabled only when none is empty. Saving copies the cached profile,
 * writes the edited values into the copy and into a Setting.MemberInfo, and sends the member info
 * through ActivationModel. Only a successful reply replaces the cached profile and closes the
 * screen.
 */
package com.cyrovo.health.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.api.Setting;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.healthbase.activity.LoginActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.PersonBaseInfo;
import com.cyrovo.health.dialog.ListDialog;
import com.cyrovo.health.dialog.TimePickerDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.ActivationModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.common.widget.EditText;
import com.cyrovo.common.widget.TimePickerView;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public class CompleteInfoActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private TextView usersex;
    private TextView userbirthday;
    private EditText username;
    private Button confirmsave;
    /**
     * Built with this activity, and used both by getModel and by the save request.
     */
    ActivationModel activationModel = new ActivationModel(this);
    @Override
    public BaseModel getModel() {
        return activationModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_completeinfo);
        // Without a login there is no cached profile to fill the fields from, so the screen closes
        // and the login screen opens.
        if (!NetworkRequest.getInstance().isLogin()) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        init();
    }

    protected void init() {
        // The cancel view closes the screen without sending anything.
        findView(R.id.info_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Each click is first passed to the GrowingIO agent, then handled.
                VdsAgent.onClick(this, v);
                finish();
            }
        });


        username = (EditText) findView(R.id.updata_username);
        userbirthday = (TextView) findView(R.id.updata_userbirthday);
        usersex = (TextView) findView(R.id.updata_usersex);
        confirmsave = (Button) findView(R.id.confirmsave);
        usersex.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ListDialog.Builder builder = new ListDialog.Builder(CompleteInfoActivity.this);
                String[] all = getResources().getStringArray(R.array.sex);
                // Preselects the entry of the sex array whose text equals the field's current
                // text; if none matches no index is set, and with duplicate entries the last match
                // wins.
                for (int i = 0; i < all.length; i++) {
                    if (all[i].equals(usersex.getText().toString())) {
                        builder.setSelectedIndex(i);
                    }
                }

                builder.setResId(R.array.sex).show(CompleteInfoActivity.this);
                // Takes focus away from the name field while the dialog is open; the name field's
                // own click listener makes it focusable again.
                closeFocus();
            }
        });
        PersonBaseInfo data = NetworkRequest.getInstance().getmLoginResponse().Data;
        // The watchers are attached before the fields are filled, so each setText below reruns
        // afterTextChanged. Setting the birthday first leaves the button disabled while the name
        // is still empty, and it becomes enabled only once the sex is also set to non-empty text.
        username.addTextChangedListener(this);
        userbirthday.addTextChangedListener(this);
        usersex.addTextChangedListener(this);
        // With no key listener the birthday can't be typed; it changes only through the picker or
        // onActivityResult.
        userbirthday.setKeyListener(null);

        try {
            // The stored birthday is normalised by Utils.toValidDateTime, parsed and shown in
            // short form; a ParseException is printed and leaves the field empty.
            if (data.Birthday != null) {
                userbirthday.setText(DateTime.dateToShortDateTime(DateTime.timeToDate(Utils.toValidDateTime(data.Birthday))));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        userbirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder(CompleteInfoActivity.this);
                // The picker opens on the shown birthday only when one is shown; the upper range
                // from DateTime.maxBirthYear is also set only then, and a parse failure skips
                // both.
                if (!TextUtils.isEmpty(userbirthday.getText().toString())){
                    try {
                        builder.setDefaultDate(DateTime.shortTimeToDate(Utils.toValidDateTime(userbirthday.getText().toString())));
                        builder.setRangeEnd(DateTime.maxBirthYear());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                builder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String time = DateTime.dateToShortDateTime(date);
                        // An empty formatted date is ignored, and a date later than now is
                        // rejected with a message instead of being shown, so this picker never
                        // puts a future birthday in the field.
                        if(time == null || time.isEmpty()){
                            return;
                        }
                        if (time != null) {
                            if (date.getTime() > System.currentTimeMillis()) {
                                showMessage("选择日期不能大于当前日期");
                                return;
                            }
                            userbirthday.setText(time);
                        }
                    }
                }).build().show();
                closeFocus();
            }
        });

        confirmsave.setOnClickListener(this);
        username.setText(data.Name);
        // The stored sex text is mapped to its display string: the Male value shows as nan, the
        // FaMale value as nv, and any other non-empty value is shown as it is.
        if(!TextUtils.isEmpty(data.SexStr)){
            if (data.SexStr.equals(getString(R.string.Male))) {
                usersex.setText(getString(R.string.nan));
            } else if (data.SexStr.equals(getString(R.string.FaMale))) {
                usersex.setText(getString(R.string.nv));
            } else {
                usersex.setText(data.SexStr);
            }
        }


        username.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //获取焦点
                username.setFocusable(true);
                username.setFocusableInTouchMode(true);
                username.requestFocus();
                //打开软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(username, 0);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 259 carries a "date" extra that is parsed and shown in short form; request
        // code 2 carries a "select" extra copied into the sex field. Empty extras leave the fields
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 259) {
            String time = data.getStringExtra("date");
            if(time == null || time.isEmpty()){
                return;
            }
            try {
                userbirthday.setText(DateTime.dateToShortDateTime(DateTime.timeToDate(time)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            String input = data.getStringExtra("select");
            if (TextUtils.isEmpty(input)) {
                return;
            }
            usersex.setText(input);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.confirmsave:
                // Writing the cached profile to JSON and parsing it back gives a separate
                // PersonBaseInfo, so the edits below don't touch the cached one until the server
                // accepts them.
                PersonBaseInfo data = JSON.parseObject(JSON.toJSONString(NetworkRequest.getInstance().getmLoginResponse().Data), PersonBaseInfo.class);
                data.Name = username.getText().toString();
                try {
                    // If the birthday text can't be parsed, the copy keeps the birthday it already
                    // had, while memberInfo still receives the raw text.
                    data.Birthday = DateTime.dateToDateTimeBegin(userbirthday.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Setting.MemberInfo memberInfo = new Setting.MemberInfo();
                memberInfo.setName(username.getText().toString());
                memberInfo.setBirthday(userbirthday.getText().toString());
                // The display text is mapped back to the Male or FaMale string; any other text
                // leaves memberInfo's sex as it was when built.
                if (usersex.getText().toString().equals(getString(R.string.nan))) {
                    memberInfo.setSex(getString(R.string.Male));
                } else if (usersex.getText().toString().equals(getString(R.string.nv))) {
                    memberInfo.setSex(getString(R.string.FaMale));
                }
                // the sex saved goes into the kept profile too, as the name and birthday do
                data.Sex = memberInfo.Sex;
                data.SexStr = usersex.getText().toString();
                getUpdateWebAccountInfo(data, memberInfo);
                break;
            default:
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any of the three fields changes: the button is enabled only when name,
        // birthday and sex each have at least one character, e.g. name "Li" with an empty birthday
        // keeps it disabled.
        if (username.getText().length() > 0 && userbirthday.getText().length() > 0 &&
                usersex.getText().length() > 0) {
            confirmsave.setEnabled(true);
        } else {
            confirmsave.setEnabled(false);
        }
    }

    public void getUpdateWebAccountInfo(final PersonBaseInfo data, Setting.MemberInfo memberInfo) {
        // The first listener parses the reply as a BoolResponse. Only if it reports success does
        // it store the edited copy as the cached profile, show a success message and finish; an
        // unsuccessful reply changes nothing. The second listener shows the server text when there
        // is one and a generic error otherwise.
        activationModel.getUpdateWebAccountInfo(memberInfo, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                BoolResponse resp = JSON.parseObject(response, BoolResponse.class);
                if (resp.isSuccess()) {
                    NetworkRequest.getInstance().getmLoginResponse().Data = data;
                    showMessage("信息添加成功");
                    finish();
                }
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (response != null) {
                    showMessage(response);
                } else {
                    showErrorMessage();
                }
            }
        });
    }
    /**
     * Clears focus and makes the name field non-focusable, so it can't take focus again until it
     * is clicked.
     */
    private void closeFocus() {
        username.clearFocus();
        username.setFocusable(false);
    }
}
