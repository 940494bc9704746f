/*
 * Shows an activity styled as a dialog for adding, editing or deleting one blood sugar reading:
 * its value, measurement period, day and pregnancy flag. initContentView reads the model and an
 * optional existing entry from the intent extras, sets up the period, pregnancy and day pickers,
 * and finally prefills the fields through valueInit. The period and pregnancy pickers are list
 * dialogs whose choices come back through onActivityResult under request codes 419 and 420.
 * Confirm validates the value and passes a one-item list from obtainList to the model's saveData;
 * delete passes obtainDelList to delData. After either succeeds, the chosen day is reloaded and
 * the activity finishes with RESULT_OK.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.api.HealthData;
import com.cyrovo.health.api.Setting;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.SettingNoticeResponse;
import com.cyrovo.health.echars.BGEntity;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.HealthMonitorModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.common.widget.TimePickerView;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditBSDialog extends TempDialog implements View.OnClickListener {


    /**
     * Read from the "DIALOG_MODEL" extra; initContentView calls getSex on it right after reading
     * the extras, so that extra must always be supplied.
     */
    HealthMonitorModel mModel;
    Button mConfirmBtn;
    Button mDelBtn;
    TextView mStatus,mBSVaule,mPregnent,mTime;
    /**
     * Existing reading from the "entity" extra; null means a new entry, while a non-null entry
     * makes valueInit prefill and lock the period, day and pregnancy fields.
     */
    BGEntity mEntity;
    /**
     * Period labels in the same order as mStatusContentID, so one index serves both arrays.
     */
    String[] mStatusContent;
    /**
     * Index 0 is the not-pregnant label and index 1 the pregnant label; saveData's flag and
     * valueInit both depend on this order.
     */
    String[] mPregnentConent;
    /**
     * Selection indices are recomputed from the current label text before a picker opens and
     * before a request list is built.
     */
    int mPregnentIndex=0;
    int mStatusIndex=0;
    /**
     * Request code handled in onActivityResult as a date selection.
     */
    public static final int ID = 417;
    /**
     * Bound to the main looper so view visibility changes run on the UI thread, whatever thread
     * the member info callback arrives on.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    public SettingNoticeResponse settingNoticeResponse;
    /**
     * Fetches member info only when logged in; on reply it stores the parsed response and posts a
     * visibility update for the pregnancy row. A reply that parses but reports failure goes to
     * errorListener with its message, and listener then still gets the raw response, so both can
     * fire for one reply. errorListener is also passed to the request itself for transport errors.
     */
    public void getMemberInfo(IHttpListener listener, IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            Setting.requestGetMemberInfo(new IHttpListener() {
                @Override
                public void reponse(final String response, IOException e) {
                    settingNoticeResponse = JSON.parseObject(response , SettingNoticeResponse.class);
                    // Final local copy, so the posted Runnable uses this reply even if a later
                    // call overwrites the field.
                    final SettingNoticeResponse parsed = settingNoticeResponse;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (parsed == null || parsed.getData() == null) {
                                return;
                            }
                            // "女" shows the pregnancy row and "男" hides it; any other value leaves
                            // the visibility as it was.
                            if ("女".equals(parsed.getData().getSexStr())){
                                mPregnent.setVisibility(View.VISIBLE);
                                pregnent_view.setVisibility(View.VISIBLE);
                            }else if ("男".equals(parsed.getData().getSexStr())){
                                mPregnent.setVisibility(View.GONE);
                                pregnent_view.setVisibility(View.GONE);
                            }
                        }
                    });
                    if (parsed != null && !parsed.isSuccess() && errorListener != null) {
                        errorListener.reponse(settingNoticeResponse.getMsg(), null);
                    }
                    if (listener != null){
                        listener.reponse(response , null);
                    }
                }
            }, errorListener);
        }
    }


    /**
     * String IDs in the same order as mStatusContent: obtainList maps a label index i to get(i)
     * and then to a model item ID, and valueInit maps back through indexOf.
     */
    static final List<Integer> mStatusContentID = new ArrayList<Integer>() {{
        add(R.string.fbg);
        add(R.string.fab1);
        add(R.string.fab2);
        add(R.string.fal1);
        add(R.string.fal2);
        add(R.string.fad1);
        add(R.string.fad2);
        add(R.string.rbg);
    }};

    /**
     * Row container shown and hidden together with mPregnent.
     */
    View pregnent_view;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_edit_bs);
        pregnent_view = findView(R.id.pregnent_view);
        mPregnent = (TextView) findView(R.id.pregnent);
        mStatusContent = new String[]{
                getString(R.string.fbg),
                getString(R.string.fab1),
                getString(R.string.fab2),
                getString(R.string.fal1),
                getString(R.string.fal2),
                getString(R.string.fad1),
                getString(R.string.fad2),
                getString(R.string.rbg)
        };
        mPregnentConent = new String[]{
                getString(R.string.nopregnant),
                getString(R.string.pregnant)
        };
        // "entity" is read only when "DIALOG_MODEL" is present; otherwise both fields stay null.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("DIALOG_MODEL") != null){
            mModel = (HealthMonitorModel) getIntent().getExtras().getSerializable("DIALOG_MODEL");
            mEntity = (BGEntity) getIntent().getExtras().getSerializable("entity");
        }
        // Sex -1 falls back to the logged-in user's SexStr, 0 shows the pregnancy row and 1 hides
        // it; any other value keeps the layout default.
        if ((mModel.getSex()==-1)){
            if (NetworkRequest.getInstance().getmLoginResponse().Data.SexStr.equals("女")){
                mPregnent.setVisibility(View.VISIBLE);
                pregnent_view.setVisibility(View.VISIBLE);
            }else if (NetworkRequest.getInstance().getmLoginResponse().Data.SexStr.equals("男")){
                mPregnent.setVisibility(View.GONE);
                pregnent_view.setVisibility(View.GONE);
            }
        }else if (mModel.getSex()==0){
            mPregnent.setVisibility(View.VISIBLE);
            pregnent_view.setVisibility(View.VISIBLE);
        }else if (mModel.getSex()==1){
            mPregnent.setVisibility(View.GONE);
            pregnent_view.setVisibility(View.GONE);
        }
        // Type 2 swaps the single confirm button for a two-button bar, and only in that case is
        // the delete button wired to onClick.
        if (mDialogType==2){
            findView(R.id.dialog_buttons).setVisibility(View.VISIBLE);
            findView(R.id.dialog_comfirm_btn).setVisibility(View.GONE);
            mConfirmBtn=(Button)findView(R.id.dialog_buttons_comfirm);
            mDelBtn = (Button)findView(R.id.dialog_buttons_del);
            mDelBtn.setOnClickListener(this);
        }else{
            mConfirmBtn=(Button)findView(R.id.dialog_comfirm_btn);
        }
        mStatus=(TextView)findView(R.id.status);
        mBSVaule=(TextView)findView(R.id.dialog_edit_bs);
        mTime=(TextView)findView(R.id.time);
        ArrayAdapter adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,mStatusContent);
        // New entries start as not pregnant and with the first period label.
        mPregnent.setText(mPregnentConent[0]);
        mPregnent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Matching the current text to its index makes the picker open on the current
                // choice; when nothing matches, the previous index is kept.
                if (!TextUtils.isEmpty(mPregnent.getText()))
                {
                    for (int i = 0; i < mPregnentConent.length; i++) {
                        String item = mPregnentConent[i];
                        if (item.equals(mPregnent.getText()))
                        {
                            mPregnentIndex = i;
                        }
                    }
                }
                ListDialog.Builder builder = new ListDialog.Builder(EditBSDialog.this)
                        .setResId(R.array.pregnent)
                        .setSelectedIndex(mPregnentIndex);
                // The chosen text comes back in onActivityResult under request code 420 and
                // replaces the label.
                builder.show(EditBSDialog.this, 420);
            }
        });
        mStatus.setText(mStatusContent[0]);
        mStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!TextUtils.isEmpty(mStatus.getText()))
                {
                    for (int i = 0; i < mStatusContent.length; i++) {
                        String item = mStatusContent[i];
                        if (item.equals(mStatus.getText()))
                        {
                            mStatusIndex = i;
                        }
                    }
                }
                ListDialog.Builder builder = new ListDialog.Builder(EditBSDialog.this)
                        .setResId(R.array.time)
                        .setSelectedIndex(mStatusIndex);
                builder.show(EditBSDialog.this, 419);
            }
        });
        ArrayAdapter mPregnentAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,mPregnentConent);
        mPregnentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Day picker; its result is formatted as a short date and written straight into
                // mTime.
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder(EditBSDialog.this).setType(TimePickerView.Type.YEAR_MONTH_DAY);
                builder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String time = DateTime.dateToShortDateTime(date);
                        if (time != null) {
                            // A date later than now is rejected with a message, and the field
                            // keeps its previous text.
                            if (date.getTime() > System.currentTimeMillis()) {
                                showMessage("选择日期不能大于当前日期");
                                return;
                            }
                        }
                        mTime.setText(time);
                    }
                });
                builder.build().show();
            }
        });
        mConfirmBtn.setOnClickListener(this);
        valueInit();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Confirm shares one branch for both button layouts; delete exists only in type 2.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.dialog_comfirm_btn:
            case R.id.dialog_buttons_comfirm:
                // Format check comes first, and a failure shows the message at the end of this
                // case. The empty checks after it cover the day field, since an empty value
                // already fails the check.
                if (Utils.isDecimal(mBSVaule.getText().toString())){
                    if (mBSVaule.getText().toString().equals("")||mTime.getText().toString().equals("")){
                        showMessage("请输入血糖值及监测时间");
                        return;
                    }
                    // Allowed range depends on period: for 空腹 the value must be 1 to 50, otherwise
                    // 1 to 100; for example 60 is rejected and cleared under 空腹 but accepted for
                    // any other period, and 0.5 is always rejected.
                    if (mStatus.getText().toString().equals("空腹")){
                        if (Float.parseFloat(mBSVaule.getText().toString())>50){
                            mBSVaule.setText("");
                            showMessage("请输入正确的血糖值");
                            return;
                        }else if (Float.parseFloat(mBSVaule.getText().toString())<1){
                            mBSVaule.setText("");
                            showMessage("请输入正确的血糖值");
                            return;
                        }
                    }else{
                        if (Float.parseFloat(mBSVaule.getText().toString())>100){
                            mBSVaule.setText("");
                            showMessage("请输入正确的血糖值");
                            return;
                        }else if (Float.parseFloat(mBSVaule.getText().toString())<1){
                            mBSVaule.setText("");
                            showMessage("请输入正确的血糖值");
                            return;
                        }
                    }
                    if (mModel != null) {
                        // Pregnancy flag is true whenever the label differs from the not-pregnant
                        // text, so any text other than mPregnentConent[0] counts as pregnant.
                        mModel.saveData(!mPregnentConent[0].equals(mPregnent.getText()), obtainList(), new IHttpListener() {
                            @Override
                            public void reponse(String response, IOException e) {
                                BoolResponse resp;
                                try {
                                    // A reply that fails to parse is only logged and the dialog
                                    // stays open.
                                    resp = JSON.parseObject(response, BoolResponse.class);
                                } catch (Exception e1) {
                                    THLog.d(e1);
                                    return;
                                }

                                if (!resp.isSuccess()) {
                                    showMessage(resp.getMsg());
                                } else {
                                    try {
                                        Date theDate = DateTime.shortTimeToDate(mTime.getText().toString());
                                        // Reloads from the selected day to the next day; both the
                                        // success and error callbacks finish with RESULT_OK, so
                                        // the caller refreshes even if the reload fails.
                                        mModel.loadDataFromNetwork(DateTime.dateToShortDateTime(theDate),
                                                DateTime.dateToShortDateTime(DateTime.nextDay(theDate)), -1,
                                                new IHttpListener() {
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
                                Log.d("", "Network Error");
                                // Message preference: response text, then exception message, then
                                // the fixed "Network Error".
                                String reason = response != null ? response : (e != null ? e.getMessage() : null);
                                showMessage(reason != null ? reason : "Network Error");
                            }
                        });
                        }

                }else {
                    showMessage("请输入正确的血糖值");
                    return;
                }
                break;
            case R.id.dialog_buttons_del:
                // Delete sends the same period and day key as a save, without the value; success
                // is judged by isData rather than isSuccess, and is followed by the same reload
                // and finish.
                mModel.delData( obtainDelList(),new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        BoolResponse resp = JSON.parseObject(response, BoolResponse.class);
                        if (resp.isData()) {
                            try {
                                Date theDate = DateTime.shortTimeToDate(mTime.getText().toString());
                                mModel.loadDataFromNetwork(DateTime.dateToShortDateTime(theDate),
                                        DateTime.dateToShortDateTime(DateTime.nextDay(theDate)), -1,
                                        new IHttpListener() {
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
                        String reason = null;
                        if (response != null){
                            reason = response;
                        }else if (e != null){
                            reason = e.getMessage();
                        }

                        // With neither a response nor an exception message, the failure passes
                        // silently.
                        if (reason != null){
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
        // Only RESULT_OK results are handled; data is read without a null check in each case.
        if (resultCode == RESULT_OK) {
            String intentResult;
            switch (requestCode) {
                case EditBSDialog.ID:
                    // The date is parsed twice: first to reject future dates, with the message and
                    // break leaving mTime unchanged, then to show it with seconds cleared. If
                    // parsing fails, both attempts fail and the text is unchanged.
                    if (data.getStringExtra("date") != null) {
                        String originalDateStr = data.getStringExtra("date");
                        if (originalDateStr != null) {
                            try {
                                Date theDate = DateTime.timeToDate(originalDateStr);
                                if (theDate.after(new Date())) {
                                    showMessage("选择日期不能大于当前日期");
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            Date theDate = DateTime.timeToDate(originalDateStr);
                            mTime.setText(DateTime.clearDateSecond(theDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 420:
                    intentResult = data.getStringExtra("select");
                    if (!TextUtils.isEmpty(intentResult))
                    {
                        mPregnent.setText(intentResult);
                    }
                    break;
                case 419:
                    intentResult = data.getStringExtra("select");
                    if (!TextUtils.isEmpty(intentResult))
                    {
                        mStatus.setText(intentResult);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies only when editing an existing entry; indexOf yields -1 when the mapped ID isn't
     * among the eight, but obtainList recomputes the index from the label before using it.
     */
    private void valueInit(){
        if (mEntity != null) {
            mStatus.setText(getResources().getText(mModel.idToStringId(mEntity.getItemID())));
            mStatusIndex = mStatusContentID.indexOf(mModel.idToStringId(mEntity.getItemID()));
            String s = String.valueOf(mEntity.getItemVal());
            // A value whose text ends in 0, such as 5.0, loses its last two characters and shows
            // as 5; 6.5 is shown unchanged.
            if (s.substring(s.length()-1,s.length()).equals("0")){
                mBSVaule.setText(s.substring(0,s.length()-2));
            }else{
                mBSVaule.setText(String.valueOf(mEntity.getItemVal()));
            }

            if (!TextUtils.isEmpty(mEntity.getTime())) {
                mTime.setText(DateTime.convertFullTimeToDay(mEntity.getTime()));
            }
            if (mEntity.isPregnant()){
                mPregnent.setText(mPregnentConent[1]);
            }else {
                mPregnent.setText(mPregnentConent[0]);
            }
            // Locking these fields means an edit keeps the entry's period, day and pregnancy flag,
            // and only the value can change.
            mTime.setEnabled(false);
            mStatus.setEnabled(false);
            mPregnent.setEnabled(false);
        }
    }

    /**
     * Builds the single save item: the period index is re-derived from the label, the model turns
     * its string ID into an item ID, the day is parsed with seconds cleared, and the value is sent
     * as raw text. On a parse failure the item is still returned without CreateTick being
     * assigned.
     */
    private List<HealthData.HealthItem> obtainList() {
        HealthData.HealthItem bloodSuger = new HealthData.HealthItem();
        if (!TextUtils.isEmpty(mStatus.getText())) {
            for (int i = 0; i < mStatusContent.length; i++) {
                String item = mStatusContent[i];
                if (item.equals(mStatus.getText())) {
                    mStatusIndex = i;
                }
            }
        }
        bloodSuger.HealthItemID = mModel.obtainID(mStatusContentID.get(mStatusIndex));
        try {
            bloodSuger.CreateTick = DateTime.clearDateSecond(DateTime.shortTimeToDate(mTime.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        bloodSuger.ItemValue = mBSVaule.getText().toString();
        List<HealthData.HealthItem> list = new ArrayList<>();
        list.add(bloodSuger);
        return list;
    }

    /**
     * Same period and day key as obtainList, but without a value, for delData.
     */
    private List<HealthData.HealthDelItem> obtainDelList() {
        HealthData.HealthDelItem bloodSuger = new HealthData.HealthDelItem();
        if (!TextUtils.isEmpty(mStatus.getText())) {
            for (int i = 0; i < mStatusContent.length; i++) {
                String item = mStatusContent[i];
                if (item.equals(mStatus.getText())) {
                    mStatusIndex = i;
                }
            }
        }
        bloodSuger.HealthItemID = mModel.obtainID(mStatusContentID.get(mStatusIndex));
        try {
            bloodSuger.CreateTick = DateTime.clearDateSecond(DateTime.shortTimeToDate(mTime.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        List<HealthData.HealthDelItem> list = new ArrayList<>();
        list.add(bloodSuger);
            return list;
    }

    /**
     * Accepts digits 1 to 9 only, one optional decimal place after any digits, or an optional
     * minus followed by an integer without a leading zero. For example "12", "10", "5.", "0.5" and
     * "-3" pass, while "0", "5.35" and the empty string fail.
     */
    public static boolean isDecimal(String str) {
        String regex = "^(([1-9]+)|([0-9]+\\.[0-9]{0,1}))$";
        String regex1 = "-?[1-9]\\d*";
        if (TextUtils.isEmpty(str)) return false;
        return (str.matches(regex)||str.matches(regex1));
    }

    /**
     * Launches with request code 0, passing the builder's data and type and merging in any extra
     * bundle; the model and entity extras must come through that bundle.
     */
    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity context) {
            Intent intent = new Intent(context, EditBSDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            intent.putExtra("DIALOG_TYPE",type);
            if (bundle!=null)
            {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, 0);
        }

    }
}
