/*
 * An Android activity shown as a dialog, used to enter, edit or delete one blood pressure reading:
 * a systolic value, a diastolic value, a time and a pregnancy flag. The Builder starts it for a
 * result. A HealthMonitorModel is passed under "DIALOG_MODEL" and, when editing, a BPEntity under
 * "entity". initContentView binds the views and decides whether the pregnancy row is visible, and
 * valueInit then pre-fills the fields from the entity. Confirm checks both values and saves them
 * through the model as two HealthItem records that share one time. On success it reloads that
 * day's data and finishes with RESULT_OK. Delete takes the same path through delData.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.api.APIConfig;
import com.cyrovo.health.api.HealthData.HealthDelItem;
import com.cyrovo.health.api.HealthData.HealthItem;
import com.cyrovo.health.api.Setting;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.SettingNoticeResponse;
import com.cyrovo.health.echars.BPEntity;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.HealthMonitorModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.common.widget.TimePickerView;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditBPDialog extends TempDialog implements View.OnClickListener {

    private boolean isPregnant;

    /**
     * Header text, always set to the modify-blood-pressure string in initContentView.
     */
    TextView mTitle;

    /**
     * Clickable label holding one of the two mPregnentConent strings; saveData gets true when it
     * holds anything other than index 0.
     */
    TextView mPregnent;

    TextView mDiastolic;

    TextView mSystolic;

    TextView mTime;

    /**
     * Confirm button of the single-button layout; mConfirmButton below is the confirm button of
     * the two-button bar shown for dialog type 2. Both go through the same onClick branch.
     */
    Button mConfirmBtn;

    Button mConfirmButton;

    View pregnent_view;

    /**
     * Source of the sex value and of the saveData, delData and loadDataFromNetwork calls. It is
     * read from the "DIALOG_MODEL" extra.
     */
    HealthMonitorModel mModel;

    Button mDelBtn;
    /**
     * Last member-info response parsed by getMemberInfo. It is kept after the callback returns.
     */
    public SettingNoticeResponse settingNoticeResponse;

    /**
     * Runs only while NetworkRequest reports a login. It fetches member info and shows or hides
     * the pregnancy row from SexStr, using the same rule as initContentView. The view change is
     * posted to mHandler so it runs on the main thread. errorListener gets the server message when
     * the parsed response is not successful. listener is then still called with the raw response,
     * so a caller can receive both callbacks for one request.
     */
    public void getMemberInfo(final IHttpListener listener,
                              final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            Setting.requestGetMemberInfo(new IHttpListener() {
                @Override
                public void reponse(String response, IOException exception) {
                    settingNoticeResponse = JSON.parseObject(response, SettingNoticeResponse.class);
                    final SettingNoticeResponse memberInfo = settingNoticeResponse;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (memberInfo == null || memberInfo.getData() == null) {
                                return;
                            }
                            if (memberInfo.getData().getSexStr().equals("女")) {
                                mPregnent.setVisibility(View.VISIBLE);
                                pregnent_view.setVisibility(View.VISIBLE);
                            } else if (memberInfo.getData().getSexStr().equals("男")) {
                                mPregnent.setVisibility(View.GONE);
                                pregnent_view.setVisibility(View.GONE);
                            }
                        }
                    });
                    if (settingNoticeResponse != null && !settingNoticeResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(settingNoticeResponse.getMsg(),
                                    null);
                        }
                    }
                    if (listener != null) {
                        listener.reponse(response, null);
                    }
                }
            }, errorListener);
        }
    }

    /**
     * The two pregnancy labels: index 0 is not-pregnant and index 1 is pregnant. Save and
     * valueInit compare or set against these exact strings.
     */
    String[] mPregnentConent;
    /**
     * Index of the label currently shown, recomputed on each click so the list dialog opens with
     * that entry selected.
     */
    int mPregnentIndex = 0;

    /**
     * Reading being edited. It stays null for a new entry, and then no field is pre-filled and the
     * time stays editable.
     */
    BPEntity mEntity;

    /**
     * Bound to the main looper so network callbacks can post view updates safely.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 means the model has no sex; the login response's SexStr is used instead. 0 shows the
     * pregnancy row and 1 hides it.
     */
    int sex = -1;

    @Override
    protected void initContentView() {

        setContentView(R.layout.dialog_edit_bp);


        pregnent_view = findView(R.id.pregnent_view);
        mPregnent = findView(R.id.pregnent);
        mTitle = findView(R.id.dialog_title);
        mDiastolic = findView(R.id.dialog_edit_diastolic);
        mSystolic = findView(R.id.dialog_edit_systolic);
        mTime = findView(R.id.time);

        // Type 2 swaps the single confirm button for the bar that also holds the delete button.
        if (mDialogType == 2) {
            findView(R.id.dialog_buttons).setVisibility(View.VISIBLE);
            findView(R.id.dialog_comfirm_btn).setVisibility(View.GONE);
        }
        mPregnentConent = new String[]{getString(R.string.nopregnant),
                getString(R.string.pregnant)};
        mConfirmBtn = findView(R.id.dialog_comfirm_btn);
        mConfirmButton = findView(R.id.dialog_buttons_comfirm);
        mTitle.setText(R.string.modifyBloodPressure);
        mDelBtn = findView(R.id.dialog_buttons_del);

        mDelBtn.setOnClickListener(this);

        // Both extras are read only when a model was supplied; the entity extra may still be null.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getSerializable("DIALOG_MODEL") != null) {
            mModel = (HealthMonitorModel) getIntent().getExtras().getSerializable("DIALOG_MODEL");
            mEntity = (BPEntity) getIntent().getExtras().getSerializable("entity");
        }
        sex = mModel.getSex();
        // Example: a model sex of -1 with a login SexStr of "女" shows the row. Any SexStr other
        // than the two matched strings leaves the layout's own visibility unchanged.
        if (sex == -1) {
            if (NetworkRequest.getInstance().getmLoginResponse().Data.SexStr.equals("女")) {
                mPregnent.setVisibility(View.VISIBLE);
                pregnent_view.setVisibility(View.VISIBLE);
            } else if (NetworkRequest.getInstance().getmLoginResponse().Data.SexStr.equals("男")) {
                mPregnent.setVisibility(View.GONE);
                pregnent_view.setVisibility(View.GONE);
            }
        } else if (sex == 0) //女
        {
            mPregnent.setVisibility(View.VISIBLE);
            pregnent_view.setVisibility(View.VISIBLE);
        } else if (sex == 1) //男
        {
            mPregnent.setVisibility(View.GONE);
            pregnent_view.setVisibility(View.GONE);
        }
        // Default label before valueInit overwrites it for an existing reading.
        mPregnent.setText(mPregnentConent[0]);

        mPregnent.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // Maps the shown text back to an index; if nothing matches, the previous
                // mPregnentIndex is kept.
                if (!TextUtils.isEmpty(mPregnent.getText())) {
                    for (int i = 0; i < mPregnentConent.length; ++i) {
                        String content = mPregnentConent[i];
                        if (content.equals(mPregnent.getText())) {
                            mPregnentIndex = i;
                        }
                    }
                }

                // The chosen label comes back in onActivityResult under REQUEST_PREGNENT as the
                // "select" extra.
                new ListDialog.Builder(EditBPDialog.this)
                        .setResId(R.array.pregnent)
                        .setSelectedIndex(mPregnentIndex)
                        .show(EditBPDialog.this, REQUEST_PREGNENT);
            }
        });

        // Wraps the two labels with the platform spinner item layout for both the item and its
        // drop-down rows.
        @SuppressWarnings({"unchecked", "rawtypes"})
        ArrayAdapter mPregnentAdapter = new ArrayAdapter(EditBPDialog.this,
                android.R.layout.simple_spinner_item, mPregnentConent);
        mPregnentAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_item);

        mTime.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // The picker offers date and time; the result is formatted to minute precision to
                // match what the save and reload steps parse.
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder(EditBPDialog.this)
                        .setType(TimePickerView.Type.ALL);
                builder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String time = DateTime.dateToDateTimeMin(date);
                        if (time != null) {
                            // A time later than now is refused and the field is left as it was. If
                            // formatting returned null, the check is skipped and the field is set
                            // to null.
                            if (date.getTime() > System.currentTimeMillis()) {
                                showMessage("选择日期不能大于当前日期");
                                return;
                            }
                        }
                        mTime.setText(time);
                    }
                }).build().show();
            }
        });

        mConfirmBtn.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);


        valueInit();
    }

    private static final int REQUEST_BIRTHDAY = 416;
    private static final int REQUEST_PREGNENT = 420;

    /**
     * Handles both confirm buttons and the delete button; the pregnancy and time rows have their
     * own listeners.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.dialog_comfirm_btn:
            case R.id.dialog_buttons_comfirm:

                // Checks run in order and stop at the first failure. First all three fields must
                // be filled. Then both values must be positive integers without a leading zero.
                // Then diastolic must be in 1..200 and systolic in 1..300. Example: a diastolic of
                // 250 passes the format check, is cleared at the >200 step, and nothing is sent.
                if (mDiastolic.getText().toString().equals("") || mSystolic.getText().toString().equals("") || mTime.getText().toString().equals("")) {
                    showMessage("请输入血压值及监测时间");
                    return;
                } else if (!isValidNumber(mDiastolic.getText().toString())) {
                    showMessage(getString(R.string.errorDiastolic));
                    return;

                } else if (!isValidNumber(mSystolic.getText().toString())) {
                    showMessage(getString(R.string.errorSystolic));
                    return;
                } else if (Float.parseFloat(mDiastolic.getText().toString()) > 200) {
                    mDiastolic.setText("");
                    showMessage("请输入正确的舒张压");
                    return;
                } else if (Float.parseFloat(mDiastolic.getText().toString()) <= 0) {
                    mDiastolic.setText("");
                    showMessage("请输入正确的舒张压");
                    return;
                } else if (Float.parseFloat(mSystolic.getText().toString()) > 300) {
                    mSystolic.setText("");
                    showMessage("请输入正确的舒张压");

                    return;
                } else if (Float.parseFloat(mSystolic.getText().toString()) <= 0) {
                    mSystolic.setText("");
                    showMessage("请输入正确的舒张压");
                    return;
                }

                // Sends SBP and DBP together. The pregnancy flag is true unless the label equals
                // the not-pregnant string.
                if (mModel != null) {

                    mModel.saveData(!mPregnentConent[0].equals(mPregnent.getText()),
                            obtainList(),
                            new IHttpListener() {
                                @Override
                                public void reponse(String response, IOException exception) {

                                    // A true data field means the server accepted the save.
                                    // Otherwise its message, or a generic error, is shown and the
                                    // dialog stays open.
                                    BoolResponse resp = JSON.parseObject(response, BoolResponse.class);

                                    if (resp.isData()) {
                                        // success so notify list to update its
                                        // data
                                        try {
                                            // Refreshes the model for the day of the reading, from
                                            // its date to the next day. Both the success and
                                            // failure listeners set RESULT_OK and finish, so the
                                            // dialog closes even if the reload fails.
                                            Date theDate = DateTime.dateTimeMinToDateTo(mTime.getText()
                                                    .toString());
                                            mModel.loadDataFromNetwork(
                                                    DateTime.dateToShortDateTime(theDate),
                                                    DateTime.dateToShortDateTime(DateTime.nextDay(theDate)),
                                                    -1,
                                                    new IHttpListener() {
                                                        @Override
                                                        public void reponse(String response, IOException exception) {
                                                            setResult(RESULT_OK);
                                                            finish();
                                                        }
                                                    }, new IHttpListener() {
                                                        @Override
                                                        public void reponse(String response, IOException exception) {
                                                            setResult(RESULT_OK);
                                                            finish();
                                                        }
                                                    });
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        if (resp.getMsg() != null) {
                                            showMessage(resp.getMsg());
                                        } else {
                                            showErrorMessage();
                                        }
                                    }
                                }

                            },
                            new IHttpListener() {

                                // Network failure: shows the response text if present, else the
                                // exception message, else nothing.
                                @Override
                                public void reponse(String Response,
                                                    IOException exception) {
                                    String reason = null;
                                    if (Response != null) {
                                        reason = Response;
                                    } else if (exception != null) {
                                        reason = exception.getMessage();
                                    }
                                    if (reason != null) {
                                        showMessage(reason);
                                    }
                                }
                            });
                }

                break;
            case R.id.dialog_buttons_del:

                // Deletes the SBP and DBP records identified by the shown time. The result is set
                // to RESULT_OK before the reload, so the caller sees OK even if a parse error
                // keeps the dialog open. A response whose data is false is ignored silently.
                mModel.delData(obtainDelList(), new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException exception) {

                        BoolResponse resp = JSON.parseObject(response, BoolResponse.class);

                        if (resp.isData()) {
                            setResult(RESULT_OK);
                            try {
                                Date theDate = DateTime.dateTimeMinToDateTo(mTime.getText().toString());
                                mModel.loadDataFromNetwork(
                                        DateTime.dateToShortDateTime(theDate),
                                        DateTime.dateToShortDateTime(DateTime.nextDay(theDate)),
                                        -1,
                                        new IHttpListener() {
                                            @Override
                                            public void reponse(String response, IOException exception) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        }, new IHttpListener() {
                                            @Override
                                            public void reponse(String response, IOException exception) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new IHttpListener() {

                    @Override
                    public void reponse(String Response, IOException exception) {
                        String reason = null;
                        if (Response != null) {
                            reason = Response;
                        } else if (exception != null) {
                            reason = exception.getMessage();
                        }
                        if (reason != null) {
                            showMessage(reason);
                        }
                    }
                });


                break;
            default:
                break;
        }
    }


    /**
     * Pre-fills only from an existing entity. Values of zero or below are left blank. The delete
     * button is shown when at least one value was filled in.
     */
    private void valueInit() {
        if (mEntity != null) {
            BPEntity bpEntity = mEntity;
            if (bpEntity.getDbp() > 0) {
                mDiastolic.setText(String.valueOf(mEntity.getDbp()));
            }
            if (bpEntity.getSbp() > 0) {
                mSystolic.setText(String.valueOf(mEntity.getSbp()));
            }
            if (!TextUtils.isEmpty(mEntity.getTime())) {
                mTime.setText(DateTime.convertFullTimeToMin(mEntity
                        .getTime()));
            }
            if (mEntity.isPregnant()) {
                mPregnent.setText(mPregnentConent[1]);
            } else {
                mPregnent.setText(mPregnentConent[0]);
            }
            if (mDiastolic.getText().toString().length() > 0 || mSystolic.getText().toString().length() > 0) {
                mDelBtn.setVisibility(View.VISIBLE);
            } else {
                mDelBtn.setVisibility(View.GONE);
            }

            // Locked so the time sent as CreateTick for an edit or delete stays that of the loaded
            // reading.
            mTime.setEnabled(false);
        }
    }


    /**
     * Builds the save payload: SBP first, then DBP, both with the field text as ItemValue and the
     * same minute-precision time text as CreateTick.
     */
    private List<HealthItem> obtainList() {
        HealthItem sbpItem = new HealthItem();
        sbpItem.HealthItemID = APIConfig.ID.SBP;
        sbpItem.CreateTick = mTime.getText().toString();
        sbpItem.ItemValue = mSystolic.getText().toString();

        HealthItem dbpItem = new HealthItem();
        dbpItem.HealthItemID = APIConfig.ID.DBP;
        dbpItem.CreateTick = mTime.getText().toString();
        dbpItem.ItemValue = mDiastolic.getText().toString();


        List<HealthItem> list = new ArrayList<HealthItem>();
        list.add(sbpItem);
        list.add(dbpItem);

        return list;
    }

    /**
     * Same two IDs and time as obtainList but without values, so delData can match the stored
     * records by item and time.
     */
    private List<HealthDelItem> obtainDelList() {
        HealthDelItem sbpItem = new HealthDelItem();
        sbpItem.HealthItemID = APIConfig.ID.SBP;
        sbpItem.CreateTick = mTime.getText().toString();


        HealthDelItem dbpItem = new HealthDelItem();
        dbpItem.HealthItemID = APIConfig.ID.DBP;
        dbpItem.CreateTick = mTime.getText().toString();


        List<HealthDelItem> list = new ArrayList<HealthDelItem>();
        list.add(sbpItem);
        list.add(dbpItem);

        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Handles a date returned under REQUEST_BIRTHDAY. A future date is refused. If the date
        // cannot be parsed, the text is still put into the time field.
        if (requestCode == REQUEST_BIRTHDAY && resultCode == RESULT_OK
                && data != null && data.getStringExtra("date") != null) {

            String time = data.getStringExtra("date");
            if (time != null) {
                try {
                    if (DateTime.timeToDate(time).after(new Date())) {
                        showMessage("选择日期不能大于当前日期");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            mTime.setText(time);
        }

        switch (requestCode) {

            // Shows the label the list dialog returned; an empty or missing selection keeps the
            // current label.
            case REQUEST_PREGNENT:
                if (null != data) {
                    String input = data.getStringExtra("select");
                    if (!TextUtils.isEmpty(input)) {
                        mPregnent.setText(input);
                    }
                }
                break;

        }
    }


    /**
     * Starts the dialog with request code 0 and passes data and type under "DIALOG_DATA" and
     * "DIALOG_TYPE". Any bundle extras, such as the model and entity, are merged on top of them.
     */
    public static class Builder extends TempDialog.Builder {
        @Override
        public void show(Activity context) {
            final Intent intent = new Intent(context, EditBPDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            intent.putExtra("DIALOG_TYPE", type);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, 0);

        }
    }

    /**
     * Accepts only a positive whole number without a leading zero. Example: "120" passes, while
     * "0", "080", "12.5" and "" all fail. Passing this check guarantees Float.parseFloat will not
     * throw in onClick.
     */
    private static boolean isValidNumber(String number) {

        // 首位必须为1-9之间的整数，后面为任意位0-9的整数
        String numberRegex = "^[1-9]\\d*$";
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(numberRegex);
        }
    }


    public static final int ID = 0x1A0;

}
