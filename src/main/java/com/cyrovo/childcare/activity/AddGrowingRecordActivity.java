/*
 * Collects one dated measurement of a child's height, weight and head circumference and saves it
 * through ChildGrownViewModel, either as a new record or as an edit of a GrownDataBean passed in
 * the intent. On the first resume, initData reads the child and the optional record, works out the
 * month age and the third- and sixth-birthday timestamps, and then fills the form from the record
 * or picks a default date and requests that day's stored values. Fetched values and the save
 * result both come back through onUpdate. Text watchers tidy the input and keep canAdd current,
 * and validateInputData checks ranges before anything is sent.
 */
package com.cyrovo.childcare.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.api.ChildCurrentGrowthData;
import com.cyrovo.childcare.api.ChildInfo;
import com.cyrovo.childcare.bean.AddGrowthDataBean;
import com.cyrovo.childcare.bean.GetGrowthByDateBean;
import com.cyrovo.childcare.bean.GrownDataBean;
import com.cyrovo.childcare.utils.TextChangListenerUtil;
import com.cyrovo.childcare.viewmodel.ChildGrownViewModel;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.TimePickerDialog;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.utils.TextUtil;

import java.text.ParseException;
import java.util.Date;

public class AddGrowingRecordActivity extends HealthBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Bounds handed to the per-field focus validators; validateInputData repeats the same numbers
     * as literals, so a change here must be made there too.
     */
    private final float minHeight = 30, maxHeight = 150;
    private final float minHcf = 28, maxHcf = 58;
    private final float minWeight = 0.1f, maxWeight = 34;
    /**
     * Month counts compared with monthAge: 72 months is six years and 36 is three years.
     */
    private final int SIX_YEAR = 72;
    private final int THREE_YEAR = 3 * 12;
    private ViewGroup rl_addgrowingrecode_height, rl_addgrowingrecode_weight, rl_addgrowingrecode_head;
    private ImageView mIvTime;
    private ImageView mIvHead;
    private EditText mEtHeightShow, mEtWeightShow, mEtHeadShow;
    private TextView mTvTimeShow, mTvTips;
    private TextView mTvTime, mTvHead;
    private TextView toolBarTextView;
    private boolean hasPreData;
    private ChildInfo childInfo;
    private int monthAge;// 记录孩子月龄
    /**
     * True once at least one of the three inputs holds text; GrowthTextChanged keeps it updated
     * and validateInputData refuses to save while it is false.
     */
    private boolean canAdd;
    /**
     * Epoch millis of the child's sixth and third birthdays, set in initData and used to limit
     * picked dates and to decide whether head circumference can be entered.
     */
    private long sixYearOldTime;
    private long threeYearOldTime;
    private Button mBtnConfirm;
    private TextView mToolBarRightTextView;
    private LinearLayout mToolBarImageView;

    /**
     * Kept as fields because the activity later replaces these validators as the fields' focus
     * listener and forwards focus events to them itself.
     */
    private View.OnFocusChangeListener mHcfFocusCheck, mHeightFocusCheck, mWeightFocusCheck;

    private ChildGrownViewModel viewModel = new ChildGrownViewModel(this);
    /**
     * Request built up for saving; its test date is also what initData compares with the third
     * birthday.
     */
    private AddGrowthDataBean dataBean = new AddGrowthDataBean();
    private GrownDataBean growthDataBean;
    /**
     * Lets onResume run initData only on the first resume, so coming back to the screen does not
     * reset what was typed.
     */
    private boolean mIsFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_growing_record);
        initActionBar(R.string.add_growth_data_title);
        initView();
        initListener();
    }

    @Override
    public void onBackPressed() {
        // Sets result code 1 with the unchanged record before the default back handling runs.
        back(false);
        super.onBackPressed();
    }

    private void initView() {
        rl_addgrowingrecode_height = (ViewGroup) findViewById(R.id.rl_addgrowingrecode_height);
        rl_addgrowingrecode_weight = (ViewGroup) findViewById(R.id.rl_addgrowingrecode_weight);
        rl_addgrowingrecode_head = (ViewGroup) findViewById(R.id.rl_addgrowingrecode_head);
        toolBarTextView = (TextView) findView(com.cyrovo.common.R.id.toolBarTextView);
        mIvTime = (ImageView) findView(R.id.iv_addgrowingrecode_time);
        mIvHead = (ImageView) findView(R.id.iv_addgrowingrecode_head);
        mEtHeightShow = (EditText) findView(R.id.tv_addgrowingrecode_height);
        mTvTimeShow = (TextView) findView(R.id.tv_addgrowingrecode_time);
        mEtWeightShow = (EditText) findView(R.id.tv_addgrowingrecode_weight);
        mEtHeadShow = (EditText) findView(R.id.tv_addgrowingrecode_head);
        mBtnConfirm = (Button) findView(R.id.confirm);
        mTvHead = (TextView) findView(R.id.tv_head);
        mTvTime = (TextView) findView(R.id.tv_time);
        mTvTips = (TextView) findView(R.id.tv_input_tips);
        mToolBarRightTextView = (TextView) findView(R.id.toolBarRightTextView);
        mToolBarRightTextView.setVisibility(View.VISIBLE);
        mToolBarImageView = (LinearLayout) findView(com.cyrovo.common.R.id.toolBarImageView);

        mToolBarRightTextView.setText(getString(R.string.confirm));
        mToolBarRightTextView.setTextSize(16);
        mToolBarRightTextView.setTextColor(getResources().getColor(R.color.white_70));
        // The toolbar text is styled and then hidden, so the confirm button is the visible save
        // control, although the watcher still recolors this text.
        mToolBarRightTextView.setVisibility(View.GONE);
    }

    private void initListener() {
        findView(R.id.rl_addgrowingrecode_time).setOnClickListener(this);
        mToolBarRightTextView.setOnClickListener(this);
        //添加内容变化监听
        mEtHeadShow.setOnFocusChangeListener(mHcfFocusCheck = new TextChangListenerUtil(maxHcf, minHcf, mEtHeadShow, TextChangListenerUtil.TextType.HCF));
        // These validator registrations are overwritten a few lines down when the activity becomes
        // the focus listener; onFocusChange forwards to them by view id, so they still run.
        mEtHeightShow.setOnFocusChangeListener(mHeightFocusCheck = new TextChangListenerUtil(maxHeight, minHeight, mEtHeightShow, TextChangListenerUtil.TextType.HEIGHT));
        mEtWeightShow.setOnFocusChangeListener(mWeightFocusCheck = new TextChangListenerUtil(maxWeight, minWeight, mEtWeightShow, TextChangListenerUtil.TextType.WEIGHT));
        // Each watcher rewrites only its own field but inspects all three fields to update canAdd.
        mEtWeightShow.addTextChangedListener(new GrowthTextChanged(mEtWeightShow));
        mEtHeadShow.addTextChangedListener(new GrowthTextChanged(mEtHeadShow));
        mEtHeightShow.addTextChangedListener(new GrowthTextChanged(mEtHeightShow));

        mToolBarImageView.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        // 焦点变化监听器
        mEtHeadShow.setOnFocusChangeListener(this);
        mEtWeightShow.setOnFocusChangeListener(this);
        mEtHeightShow.setOnFocusChangeListener(this);
        mEtHeadShow.setOnClickListener(this);
        mEtWeightShow.setOnClickListener(this);
        mEtHeightShow.setOnClickListener(this);
    }

    /**
     * Watcher that trims over-long or malformed numeric input on every change and keeps canAdd and
     * the toolbar color in line with whether any field has text.
     */
    class GrowthTextChanged implements TextWatcher {
        private EditText editText;

        public GrowthTextChanged(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 输入4个数字时的验证
            String inputContent = s.toString();

            // Four digits with no point are cut to three, for example "1234" becomes "123". The
            // setText re-enters this watcher, but the rewritten text matches none of the patterns,
            // so it stops after one pass.
            if (inputContent.matches("^\\d{4}$")) {
                editText.setText(inputContent.substring(0, 3));
                editText.setSelection(editText.getText().toString().length());
            } else if (inputContent.matches("^\\.\\d{1}$")) {
                editText.setText("0" + inputContent);
                editText.setSelection(editText.getText().toString().length());
            } else if (inputContent.matches("^\\d{1,3}\\.\\d{2}$")) {
                try {
                    String[] datas = inputContent.split("\\.");
                    editText.setText(String.format(getString(R.string.input_float_data), datas[0], datas[1].substring(0, 1)));
                    editText.setSelection(editText.getText().toString().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (inputContent.matches("^\\d{4}\\.\\d{1}$")) {
                String[] datas = inputContent.split("\\.");
                editText.setText(String.format(getString(R.string.input_float_data), datas[0].substring(0, 3), datas[1]));
                editText.setSelection(editText.getText().toString().length());
            }
            // When all three fields are empty, canAdd is cleared and the toolbar text is dimmed.
            // Otherwise the tip is hidden and the color restored only on the change from false to
            // true, so repeated typing does no extra work.
            if (TextUtils.isEmpty(mEtHeightShow.getText()) && TextUtils.isEmpty(mEtWeightShow.getText()) && TextUtils.isEmpty(mEtHeadShow.getText())) {
                showMessage(R.string.must_have_one);
                mToolBarRightTextView.setTextColor(getResources().getColor(R.color.white_70));
                canAdd = false;
            } else if (!canAdd) {
                hideMessage();
                canAdd = true;
                mToolBarRightTextView.setTextColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void showMessage(@StringRes int tips) {
    }

    private void hideMessage() {
        // INVISIBLE rather than GONE keeps the tip's space in the layout.
        mTvTips.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置月龄
     */
    private void initMonthAge() {
        // "18月龄" gives 18 and "2周岁" gives 24. Any other form leaves monthAge as it was, which is 0
        // on the first run, and leftover non-digits make parseInt throw.
        if (childInfo.getAge().contains("月龄")) {
            monthAge = Integer.parseInt(childInfo.getAge().replace("月龄", ""));
        } else if (childInfo.getAge().contains("周岁")) {
            monthAge = Integer.parseInt(childInfo.getAge().replace("周岁", "")) * 12;
        }
    }

    private void initNoDataView() {
        // For a child aged six or over, the default date is the birthday moved six years on. For
        // example, "2015-03-08" gives 2021 with the same month and day. That day's stored data is
        // then requested. A birthday without dashes sets nothing.
        if (monthAge >= SIX_YEAR) {
            String childBirthday = childInfo.getBirthday();
            if (!TextUtils.isEmpty(childBirthday) && childBirthday.contains("-")) {
                String[] birthdayDatas = childBirthday.split("-");
                if (TextUtils.isEmpty(mTvTimeShow.getText())) {
                    mTvTimeShow.setText(String.format(getString(R.string.show_date), (Integer.parseInt(birthdayDatas[0]) + 6) + "", birthdayDatas[1], birthdayDatas[2]));
                }
                dataBean.setTestDate((Integer.parseInt(birthdayDatas[0]) + 6) + "-" + birthdayDatas[1] + "-" + birthdayDatas[2]);
                getGrowthDataByDay((Integer.parseInt(birthdayDatas[0]) + 6) + "-" + birthdayDatas[1] + "-" + birthdayDatas[2]);// id 和时间
            }
        } else {
            // Under six, the default is today. The display and the bean use the China date format,
            // while the request uses NORMAL_DATE.
            showMessage(R.string.must_have_one);
            if (TextUtils.isEmpty(mTvTimeShow.getText())) {
                mTvTimeShow.setText(DateTime.getCurrentDate(DateTime.NORMAL_CHINA_DATE));
            }
            dataBean.setTestDate(DateTime.getCurrentDate(DateTime.NORMAL_CHINA_DATE));
            String formatTest = DateTime.dateToShortDateTime(DateTime.current());
            getGrowthDataByDay(DateTime.getCurrentDate(DateTime.NORMAL_DATE));// id 和时间

        }

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // childInfo is used without a null check right below, so the caller must always supply
            // it; grown_data is optional and selects edit mode.
            childInfo = (ChildInfo) intent.getSerializableExtra("com.cyrovo.health.chlidhealthui.child_info");
            growthDataBean = (GrownDataBean) intent.getSerializableExtra("com.cyrovo.health.chlidhealthui.grown_data");
        }
        // The middle argument offsets the birthday in years, as the call with 0 in
        // popupTimeChooser uses the plain birthday.
        threeYearOldTime = DateTime.getStringDate(childInfo.getBirthday(), 3, DateTime.NORMAL_DATE).getTime();
        sixYearOldTime = DateTime.getStringDate(childInfo.getBirthday(), 6, DateTime.NORMAL_DATE).getTime();
        // 计算月龄
        initMonthAge();
        // A passed-in record means edit mode; otherwise the form starts empty for a new record.
        if (growthDataBean != null) {
            initDataView();
        } else {
            initNoDataView();

        }
        // A dash means the dashed NORMAL_DATE form, as stored by edit records and by the six-plus
        // default; otherwise it is the China-format date used for younger children. Any date after
        // the third birthday hides head-circumference input.
        if (DateTime.getStringDate(dataBean.getTestDate(), 0, dataBean.getTestDate().contains("-") ? DateTime.NORMAL_DATE : DateTime.NORMAL_CHINA_DATE).getTime() > threeYearOldTime) {
            showInputHcfDataActivity(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the flag after initData keeps later resumes from reloading.
        if (mIsFirstTime) {
            initData();
            mIsFirstTime = false;
        }
    }

    @Override
    protected void onNetworkAvailable() {
        // initData runs again here before the first load or in edit mode only, so a date picked or
        // values typed in add mode are kept.
        if (mIsFirstTime || growthDataBean != null) {
            initData();
        }
    }

    private void initDataView() {
        // Switches the title and button to edit wording; this runs on each initData call in edit
        // mode.
        toolBarTextView.setText(getString(R.string.edit_growth_data_title));
        mBtnConfirm.setText(getString(R.string.confirmsave));
        // Blocks popupTimeChooser so an edited record keeps its date.
        hasPreData = true;
        // The date and values are filled only while the fields are empty, so a repeated initData
        // from onNetworkAvailable does not overwrite what is shown or typed.
        if (TextUtils.isEmpty(mTvTimeShow.getText())) {
            try {
                String testDate = growthDataBean.getTestDate();
                dataBean.setTestDate(testDate);
                String[] testDatas = testDate.split("-");
                mTvTimeShow.setText(testDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mTvTimeShow.setTextColor(getResources().getColor(R.color.gray_aa));
        mTvTime.setTextColor(getResources().getColor(R.color.gray_aa));
        mIvTime.setImageResource(R.drawable.record_time_gray);
        if (TextUtils.isEmpty(mEtHeadShow.getText())) {
            // A stored 0 means no measurement and shows as an empty field; setText here also fires
            // GrowthTextChanged, which sets canAdd.
            mEtHeadShow.setText(growthDataBean.getHcf() == 0.0f ? "" : String.valueOf(growthDataBean.getHcf()));
        }
        if (TextUtils.isEmpty(mEtHeightShow.getText())) {
            mEtHeightShow.setText(growthDataBean.getHeight() == 0f ? "" : String.valueOf(growthDataBean.getHeight()));
        }
        if (TextUtils.isEmpty(mEtWeightShow.getText())) {
            mEtWeightShow.setText(growthDataBean.getWeight() == 0f ? "" : String.valueOf(growthDataBean.getWeight()));
        }
    }

    private void closeKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for each input's window so the picker is not covered, whichever field
        // had focus.
        inputMethodManager.hideSoftInputFromWindow(mEtHeightShow.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        inputMethodManager.hideSoftInputFromWindow(mEtHeadShow.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        inputMethodManager.hideSoftInputFromWindow(mEtWeightShow.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * When head-circumference input is not allowed, the field is removed from the layout and its
     * unit label shows the can_not_input_beyong3 text in grey instead of unit_cm.
     */
    private void showInputHcfDataActivity(boolean toShow) {
        mEtHeadShow.setVisibility(toShow ? View.VISIBLE : View.GONE);
        TextView tvHeadUnit = (TextView) findView(R.id.tv_addgrowingrecode_head_unit);
        tvHeadUnit.setTextColor(getResources().getColor(toShow ? R.color.darkGrey : R.color.grey_text));
        tvHeadUnit.setText(getResources().getString(toShow ? R.string.unit_cm : R.string.can_not_input_beyong3));
        mIvHead.setImageResource(toShow ? R.drawable.head_active : R.drawable.head_gray);
    }


    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        int id = v.getId();
        // Routes the event to the range validator built for that field in initListener.
        if (id == R.id.tv_addgrowingrecode_height) {
            mHeightFocusCheck.onFocusChange(v, hasFocus);
        } else if (id == R.id.tv_addgrowingrecode_weight) {
            mWeightFocusCheck.onFocusChange(v, hasFocus);
        } else if (id == R.id.tv_addgrowingrecode_head) {
            mHcfFocusCheck.onFocusChange(v, hasFocus);
        }
        if (hasFocus) {// 获取焦点
            if (id == R.id.tv_addgrowingrecode_height) {
            } else if (id == R.id.tv_addgrowingrecode_weight) {
            } else if (id == R.id.tv_addgrowingrecode_head) {
            }
        } else { // 失去焦点
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // The date row opens the picker; the toolbar text and the confirm button both save; the
        // toolbar image leaves without a result change.
        if (id == R.id.rl_addgrowingrecode_time) {
            popupTimeChooser();
        } else if (id == R.id.toolBarRightTextView || id == R.id.confirm) {
            saveRecordInfo(); // 出错则不处理保存
        } else if (id == R.id.toolBarImageView) {
            back(false);
        } else if (id == R.id.tv_addgrowingrecode_height) {
        } else if (id == R.id.tv_addgrowingrecode_weight) {
        } else if (id == R.id.tv_addgrowingrecode_head) {
        }
    }

    private void back(boolean hasChanged) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // Values are copied back only when something changed in edit mode; empty strings become
        // 0.0, the same "no value" convention initDataView reads.
        if (hasChanged && growthDataBean != null) {
            growthDataBean.setHeight(TextUtil.floatValue(TextUtils.isEmpty(dataBean.getHeight()) ? "0.0" : dataBean.getHeight()));
            growthDataBean.setHcf(TextUtil.floatValue(TextUtils.isEmpty(dataBean.getHcf()) ? "0.0" : dataBean.getHcf()));
            growthDataBean.setWeight(TextUtil.floatValue(TextUtils.isEmpty(dataBean.getWeight()) ? "0.0" : dataBean.getWeight()));
        }

        bundle.putSerializable("com.cyrovo.health.chlidhealthui.grown_data", growthDataBean);
        intent.putExtras(bundle);
        // The result code is always 1, and the record extra is null in add mode.
        setResult(1, intent);
        finish();
    }

    private void saveRecordInfo() {
        // Nothing is sent if validation fails; validateInputData has already chosen the message.
        if (validateInputData()) {
            // 如果符合规则，则无警告
            dataBean.setBabyId((long) childInfo.getID());
            dataBean.setHcf(mEtHeadShow.getText().toString());
            dataBean.setHeight(mEtHeightShow.getText().toString());
            dataBean.setWeight(mEtWeightShow.getText().toString());
            // The date sent is the displayed text, which replaces whatever test date dataBean
            // held, so its format is the one shown.
            dataBean.setTestDate(mTvTimeShow.getText().toString());
            viewModel.saveChildGrowthData(dataBean);
        }
    }

    private boolean validateInputData() {
        // Each non-empty field must lie inside its closed range, so height "29.9" fails while "30"
        // passes. Empty fields are skipped, at least one field must be filled through canAdd, and
        // a parse error returns false.
        boolean canSubmit = false;
        try {
            if (!TextUtils.isEmpty(mEtHeightShow.getText().toString())) {
                if (!(30 <= TextUtil.floatValue(mEtHeightShow.getText().toString())
                        && TextUtil.floatValue(mEtHeightShow.getText().toString()) <= 150)) {
                    showMessage("身长数据异常,请重新输入");
                    return false;
                }
            }
            if (!TextUtils.isEmpty(mEtWeightShow.getText().toString())) {
                if (!(0.1f <= TextUtil.floatValue(mEtWeightShow.getText().toString())
                        && TextUtil.floatValue(mEtWeightShow.getText().toString()) <= 34)) {
                    showMessage("体重数据异常,请重新输入");
                    return false;
                }
            }
            if (!TextUtils.isEmpty(mEtHeadShow.getText().toString())) {
                if (!(28 <= TextUtil.floatValue(mEtHeadShow.getText().toString())
                        && TextUtil.floatValue(mEtHeadShow.getText().toString()) <= 58)) {
                    showMessage("头围数据异常,请重新输入");
                    return false;
                }
            }
            if (!canAdd) {// 以上为数据范围判断
                showMessage("请至少输入一项数据");
                return false;
            }
            canSubmit = true;
        } catch (Exception e) {
            showMessage("请输入正确数据");
        }
        return canSubmit;
    }

    private void popupTimeChooser() {
        // Only new records can change the date; in edit mode the tap does nothing.
        if (!hasPreData) {
            closeKeyBoard();
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
            // Preselects the shown date parsed as a China-format date; if parsing fails, the
            // builder keeps its own default.
            if (!TextUtils.isEmpty(mTvTimeShow.getText())) {
                try {
                    builder.setDefaultDate(DateTime.shortTimeToDate(mTvTimeShow.getText().toString(), DateTime.NORMAL_CHINA_DATE));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            builder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {

                    // For a child aged six or over, a date after the sixth birthday only shows a
                    // message and leaves the date and form unchanged.
                    if (monthAge >= SIX_YEAR && date.getTime() > sixYearOldTime) {// 超过六岁
                        showMessage(getString(R.string.datebefore6birth));
                    } else {
                        // Head input is shown only for a child aged three or over whose picked
                        // date lies between birth and the third birthday inclusive, and it is
                        // hidden for later dates. For younger children it stays as initData left
                        // it.
                        if (monthAge >= THREE_YEAR && date.getTime() <= threeYearOldTime &&
                                date.getTime() >= DateTime.getStringDate(childInfo.getBirthday(), 0, DateTime.NORMAL_DATE).getTime()) {
                            showInputHcfDataActivity(true);
                        } else if (monthAge >= THREE_YEAR && date.getTime() > threeYearOldTime) {
                            showInputHcfDataActivity(false);
                        }
                        // A future date only shows a message and keeps the previous date.
                        if (date.getTime() > System.currentTimeMillis()) {// 选择时间在现在之后
                            showMessage(getString(R.string.dateafternow));
                        } else if (date.getTime() < DateTime.getStringDateLong(childInfo.getBirthday())) {
                            showMessage(getString(R.string.datebeforebirth));
                            try {
                                dataBean.setTestDate(DateTime.dateToTestDate(DateTime.dayTimeToDate(childInfo.getBirthday())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String[] testDates = childInfo.getBirthday().split("-");
                            mTvTimeShow.setText(String.format(getString(R.string.show_date), testDates[0], testDates[1], testDates[2]));
                            if (monthAge >= THREE_YEAR) {
                                showInputHcfDataActivity(true);
                            }
                            try {
                                getGrowthDataByDay(DateTime.dateToShortDateTime(DateTime.dayTimeToDate(childInfo.getBirthday())));// id 和时间
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A valid date is stored, shown and used to fetch that day's stored
                            // values, which then arrive in onUpdate.
                            dataBean.setTestDate(DateTime.dateToTestDate(date));
                            mTvTimeShow.setText(DateTime.dateToTestDate(date));
                            getGrowthDataByDay(DateTime.dateToShortDateTime(date));// id 和时间
                        }

                    }
                }
            });
            TimePickerDialog dialog = builder.build();
            dialog.show();
            // GrowingIO tracking of the shown dialog
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/cyrovo/common/dialog/TimePickerDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/cyrovo/common/dialog/TimePickerDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/cyrovo/common/dialog/TimePickerDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((android.app.TimePickerDialog) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/cyrovo/common/dialog/TimePickerDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }

    }

    private void getGrowthDataByDay(String testTime) {
        // Asks for the child's stored measurements on one day; the answer arrives in onUpdate as
        // ChildCurrentGrowthData.Data.
        GetGrowthByDateBean bean = new GetGrowthByDateBean();
        bean.setTestDate(testTime);
        bean.setBabyId(childInfo.getID());
        viewModel.getGrowthDataByDay(bean);
    }

    @Override
    public void onUpdate(Object obj) {
        super.onUpdate(obj);
        // A save response closes the screen without calling back, so no result record is set here.
        if (obj instanceof AddGrowthDataBean) {
            finish();
        } else if (obj instanceof ChildCurrentGrowthData.Data) {
            ChildCurrentGrowthData.Data data = (ChildCurrentGrowthData.Data) obj;
            // Fetched values overwrite anything typed, and 0 shows as empty; each setText fires
            // GrowthTextChanged, which updates canAdd for the new contents.
            mEtHeadShow.setText(data.getHcf() == 0.0f ? "" : String.valueOf(data.getHcf()));
            mEtHeightShow.setText(data.getHeight() == 0f ? "" : String.valueOf(data.getHeight()));
            mEtWeightShow.setText(data.getWeight() == 0f ? "" : String.valueOf(data.getWeight()));
        }
    }

}
