/*
 * Lets the user add, edit or delete one weight record for a day, with an optional pregnancy flag,
 * and returns RESULT_OK once the server accepts the change and that day's data has been reloaded.
 * initContentView reads a HealthMonitorModel and an optional WeightEntity from the launching
 * intent and wires the date, pregnancy and button views. valueInit then fills those views from the
 * entity. onClick validates the weight and builds a one-item list through obtainList or
 * obtainDelList, keyed on the displayed date, for the model to send. onActivityResult takes back
 * the pregnancy choice (request 420) and picked dates (request ID), while getMemberInfo can fetch
 * the member profile to show or hide the pregnancy row by sex.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.api.APIConfig;
import com.cyrovo.health.api.HealthData;
import com.cyrovo.health.api.Setting;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.SettingNoticeResponse;
import com.cyrovo.health.echars.WeightEntity;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.HealthMonitorModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.common.widget.TimePickerView;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditWeightDialog extends TempDialog implements View.OnClickListener, TextWatcher {

    /**
     * Request code that onActivityResult matches, together with RESULT_OK and a "date" extra,
     * before it accepts a picked date.
     */
    public final static int ID = 418;

    TextView mWeightEdit;
    TextView mTime;
    TextView mPregnent;

    /**
     * Labels for the pregnancy row: index 0 means not pregnant and index 1 means pregnant; saving
     * treats any text other than index 0 as pregnant.
     */
    String[] mPregnentConent;
    /**
     * Position of the label currently shown, recomputed before each ListDialog opens so the list
     * preselects it.
     */
    int mPregnentIndex = 0;
    HealthMonitorModel mModel;
    WeightEntity mEntity;
    /**
     * Last parsed member profile; the posted Runnable reads this field when it runs, not when it
     * was posted, so a newer response can replace what it sees.
     */
    public SettingNoticeResponse settingNoticeResponse;
    View pregnent_view;
    /**
     * Bound to the main looper, so the profile callback's view changes are posted to the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Does nothing unless the user is logged in. On a response it stores the parsed profile and
     * posts the pregnancy-row update. It reports getMsg() to errorListener when isSuccess() is
     * false, then passes the raw response to listener in either case; errorListener is also handed
     * to the request itself.
     */
    public void getMemberInfo(final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin())
            Setting.requestGetMemberInfo(new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    settingNoticeResponse = JSON.parseObject(response, SettingNoticeResponse.class);

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Leaves visibility untouched when the profile, its data or its sex
                            // text is missing.
                            if (settingNoticeResponse == null || settingNoticeResponse.getData() == null
                                    || settingNoticeResponse.getData().getSexStr() == null) {
                                return;
                            }
                            // Female ("女") shows the pregnancy row and its divider view, male
                            // ("男") hides both, and any other text changes nothing.
                            if (settingNoticeResponse.getData().getSexStr().equals("女")) {
                                mPregnent.setVisibility(View.VISIBLE);
                                pregnent_view.setVisibility(View.VISIBLE);
                            } else if (settingNoticeResponse.getData().getSexStr().equals("男")) {
                                mPregnent.setVisibility(View.GONE);
                                pregnent_view.setVisibility(View.GONE);
                            }
                        }
                    });

                    // A failed profile still reaches listener below, after errorListener has
                    // received the message.
                    if (!settingNoticeResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(settingNoticeResponse.getMsg(), null);
                        }
                    }

                    if (listener != null) {
                        listener.reponse(response, null);
                    }
                }
            }, errorListener);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_edit_weight);
        pregnent_view = findView(R.id.pregnent_view);
        mPregnent = (TextView) findView(R.id.pregnent);
        // DIALOG_MODEL and entity come from the bundle the Builder merges into the intent; entity
        // is read only when a model is present, so an entity passed alone is ignored.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("DIALOG_MODEL") != null) {
                mModel = (HealthMonitorModel) getIntent().getExtras().getSerializable("DIALOG_MODEL");
                mEntity = (WeightEntity) getIntent().getExtras().getSerializable("entity");
            }
        }

        // Sex code -1 falls back to the logged-in user's SexStr; 0 shows the pregnancy row and 1
        // hides it, matching the female and male cases; other codes keep the layout's visibility.
        if (mModel.getSex() == -1) {
            if(NetworkRequest.getInstance().getmLoginResponse().Data.SexStr.equals("女")) {
                mPregnent.setVisibility(View.VISIBLE);
                pregnent_view.setVisibility(View.VISIBLE);
            }else if(NetworkRequest.getInstance().getmLoginResponse().Data.SexStr.equals("男")){
                mPregnent.setVisibility(View.GONE);
                pregnent_view.setVisibility(View.GONE);
            }
        }else if(mModel.getSex() == 0){
            mPregnent.setVisibility(View.VISIBLE);
            pregnent_view.setVisibility(View.VISIBLE);
        }else if(mModel.getSex() == 1){
                mPregnent.setVisibility(View.GONE);
            pregnent_view.setVisibility(View.GONE);
        }
        // Defaults to not pregnant; valueInit may replace this from the entity.
        mPregnentConent = new String[]{getString(R.string.nopregnant), getString(R.string.pregnant)};
        mPregnent.setText(mPregnentConent[0]);
        mPregnent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Finds which label is showing so the list opens with it selected; if the text
                // matches neither label, the previous index is kept.
                if (!TextUtils.isEmpty(mPregnent.getText())) {
                    for (int i = 0; i < mPregnentConent.length; i++) {
                        String content = mPregnentConent[i];
                        if (content.equals(mPregnent.getText())) {
                            mPregnentIndex = i;
                        }
                    }
                }

                // The choice comes back through onActivityResult with request code 420 and a
                // "select" extra.
                new ListDialog.Builder(EditWeightDialog.this).setResId(R.array.pregnent)
                        .setSelectedIndex(mPregnentIndex)
                        .show(EditWeightDialog.this, 420);
            }
        });

        ArrayAdapter mPregnentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mPregnentConent);
        mPregnentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        // Weight and date fields are read as text by the validation in onClick and by obtainList
        // and obtainDelList.
        mWeightEdit = (TextView) findView(R.id.dialog_edit_weight);
        mTime = (TextView) findView(R.id.time);

        mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Date-only picker; the chosen date is formatted with dateToShortDateTime before
                // it is shown.
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder(EditWeightDialog.this).setType(TimePickerView.Type.YEAR_MONTH_DAY);
                builder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String time = DateTime.dateToShortDateTime(date);
                        // A date later than the current moment shows a warning and leaves the
                        // field unchanged.
                        if (time != null && date.getTime() > System.currentTimeMillis()) {
                            showMessage("选择日期不能大于当前日期");
                        } else {
                            mTime.setText(time);
                        }
                    }
                }).build().show();
            }
        });
        // The single confirm button and the confirm half of the two-button row share one handler;
        // valueInit decides which of them is visible.
        findView(R.id.dialog_comfirm_btn).setOnClickListener(this);
        findView(R.id.dialog_buttons_comfirm).setOnClickListener(this);
        findView(R.id.dialog_buttons_del).setOnClickListener(this);
        // Must run after the views above are found and mPregnentConent is built, because it writes
        // into them.
        valueInit();
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.dialog_comfirm_btn:
            case R.id.dialog_buttons_comfirm:
                // Checks run in order: decimal format, then both fields filled, then a 15 to 150
                // range with both ends allowed. For example, "150" passes, while "150.5" and
                // "14.9" clear the weight field and warn.
                if (Utils.isDecimal(mWeightEdit.getText().toString())) {
                    if (mWeightEdit.getText().toString().equals("") || mTime.getText().toString().equals("")) {
                        showMessage("请输入体重及监测时间");
                    } else if (Float.parseFloat(mWeightEdit.getText().toString()) > 150) {
                        mWeightEdit.setText("");
                        showMessage("请输入正确的体重");
                    } else if (Float.parseFloat(mWeightEdit.getText().toString()) < 15) {
                        mWeightEdit.setText("");
                        showMessage("请输入正确的体重");
                    } else {
                        if (mModel != null) {
                            // The boolean argument is true whenever the pregnancy label differs
                            // from index 0, that is, "pregnant".
                            mModel.saveData(!mPregnentConent[0].equals(mPregnent.getText()), obtainList(), new IHttpListener() {
                                @Override
                                public void reponse(String response, IOException e) {

                                    // A false data flag shows a generic error and keeps the dialog
                                    // open for another try.
                                    if (JSON.parseObject(response, BoolResponse.class).isData()) {
                                        try {
                                            Date theDate = DateTime.shortTimeToDate(mTime.getText().toString());
                                            // Reloads the window from the entered date to
                                            // DateTime.nextDay of it. Both listeners set RESULT_OK
                                            // and finish, so a failed reload still reports success
                                            // of the save.
                                            mModel.loadDataFromNetwork(
                                                    DateTime.dateToShortDateTime(theDate),
                                                    DateTime.dateToShortDateTime(DateTime.nextDay(theDate)), -1, new IHttpListener() {
                                                        @Override
                                                        public void reponse(String response, IOException e) {
                                                            setResult(RESULT_OK);
                                                            finish();
                                                        }
                                                    }, new IHttpListener() {
                                                        @Override
                                                        public void reponse(String response, IOException e) {
                                                            setResult(RESULT_OK);
                                                            finish();
                                                        }
                                                    });

                                        } catch (ParseException e1) {
                                            // If the date text can't be parsed, no reload starts
                                            // and the dialog stays open.
                                            e1.printStackTrace();
                                        }
                                    } else {
                                        showMessage("error");
                                    }
                                }
                            }, new IHttpListener() {
                                @Override
                                public void reponse(String response, IOException e) {
                                    // Prefers the server's response text over the exception
                                    // message; shows nothing when both are null.
                                    String reason = null;
                                    if (response != null) {
                                        reason = response;
                                    } else if (e != null) {
                                        reason = e.getMessage();
                                    }

                                    if (reason != null) {
                                        showMessage(reason);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    showMessage("请输入正确的体重");
                }
                break;
            case R.id.dialog_buttons_del:
                // Deletes the record keyed by the displayed date; a false data flag is ignored
                // without any message.
                mModel.delData(obtainDelList(), new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        if (JSON.parseObject(response, BoolResponse.class).isData()) {
                            // RESULT_OK is set before the reload, so it stands even when the date
                            // can't be parsed and finish is never reached.
                            setResult(RESULT_OK);
                            try {
                                Date theDate = DateTime.shortTimeToDate(mTime.getText().toString());
                                mModel.loadDataFromNetwork(
                                        DateTime.dateToShortDateTime(theDate),
                                        DateTime.dateToShortDateTime(DateTime.nextDay(theDate)), -1, new IHttpListener() {
                                            @Override
                                            public void reponse(String response, IOException e) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        }, new IHttpListener() {
                                            @Override
                                            public void reponse(String response, IOException e) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });

                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }, new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        // Same reporting as for saving: response text first, then the exception
                        // message.
                        String reason = null;
                        if (response != null) {
                            reason = response;
                        } else if (e != null) {
                            reason = e.getMessage();
                        }

                        if (reason != null) {
                            showMessage(reason);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A date result is rejected with a warning when it is later than now; if that check can't
        // parse the text, it falls through to the second parse below.
        if (requestCode == ID && resultCode == RESULT_OK && data != null && data.getStringExtra("date") != null) {
            String time = data.getStringExtra("date");
            if (time != null) {
                try {
                    Date date = DateTime.timeToDate(time);
                    if (date.after(new Date())) {
                        showMessage("选择日期不能大于当前日期");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            try {
                // Seconds are cleared from the picked time before it is displayed.
                mTime.setText(DateTime.clearDateSecond(DateTime.timeToDate(time)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        switch (requestCode) {
            // Pregnancy choice from the ListDialog; an empty selection keeps the current label.
            case 420:
                if (data != null) {
                    String input = data.getStringExtra("select");
                    if (!TextUtils.isEmpty(input)) {
                        mPregnent.setText(input);
                    }
                }
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears the field and warns when the text, read as a whole number, is above 150 or below
        // 1; empty text is skipped.
        if (!mWeightEdit.getText().toString().equals("")) {
            if (Integer.parseInt(mWeightEdit.getText().toString()) > 150) {
                mWeightEdit.setText("");
                showMessage("体重不能大于150");
            } else if (Integer.parseInt(mWeightEdit.getText().toString()) < 1) {
                mWeightEdit.setText("");
                showMessage("体重不能小于1");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Runs only when an entity was passed. A positive weight marks an existing record, which gets
     * the confirm/delete pair instead of the single confirm button.
     */
    private void valueInit() {
        if (mEntity != null) {
            if (mEntity.getWeight() > 0) {
                String value = String.valueOf(mEntity.getWeight());
                // Drops a trailing ".0" from the number's text: 65.0 becomes "65", while 65.5
                // stays "65.5".
                if (value.substring(value.length() - 1, value.length()).equals("0")) {
                    mWeightEdit.setText(value.substring(0, value.length() - 2));
                } else {
                    mWeightEdit.setText(String.valueOf(mEntity.getWeight()));
                }
            }
            if (!TextUtils.isEmpty(mEntity.getTime())) {
                // The stored full time is reduced to its day part for display.
                mTime.setText(DateTime.convertFullTimeToDay(mEntity.getTime()));
            }

            if (mEntity.isPregnant()) {
                mPregnent.setText(mPregnentConent[1]);
            } else {
                mPregnent.setText(mPregnentConent[0]);
            }

            if (mEntity.getWeight() > 0) {
                findView(R.id.dialog_comfirm_btn).setVisibility(View.GONE);
                findView(R.id.dialog_buttons).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.dialog_comfirm_btn).setVisibility(View.VISIBLE);
                findView(R.id.dialog_buttons).setVisibility(View.GONE);
            }

            // The date is locked for any passed entity, because obtainList and obtainDelList take
            // CreateTick from it.
            mTime.setEnabled(false);
        }
    }

    /**
     * Builds the one-item save payload: the weight item ID, the displayed date with seconds
     * cleared, and the weight text as typed; if the date can't be parsed, CreateTick keeps its
     * default.
     */
    private List<HealthData.HealthItem> obtainList() {

        HealthData.HealthItem weight = new HealthData.HealthItem();
        // 体重项目 ID
        weight.HealthItemID = APIConfig.ID.Weight;
        try {
            weight.CreateTick = DateTime.clearDateSecond(DateTime.shortTimeToDate(mTime.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        weight.ItemValue = mWeightEdit.getText().toString();
        List<HealthData.HealthItem> list = new ArrayList<HealthData.HealthItem>();
        list.add(weight);
        return list;
    }

    /**
     * Same item ID and CreateTick as obtainList but no value; used only for deletion.
     */
    private List<HealthData.HealthDelItem> obtainDelList() {
        HealthData.HealthDelItem weight = new HealthData.HealthDelItem();


        weight.HealthItemID = APIConfig.ID.Weight;
        try {
            weight.CreateTick = DateTime.clearDateSecond(DateTime.shortTimeToDate(mTime.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        List<HealthData.HealthDelItem> list = new ArrayList<HealthData.HealthDelItem>();
        list.add(weight);
        return list;
    }

    /**
     * Starts the dialog with request code 0. The caller's bundle is where initContentView finds
     * DIALOG_MODEL and, for editing, entity.
     */
    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity context) {
            Intent intent = new Intent(context, EditWeightDialog.class);
            intent.putExtra("DIALOG_DATA", this.data);
            intent.putExtra("DIALOG_TYPE", type);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, 0);
        }
    }
}
