/*
 * Edits an existing personal health record or creates a new one. A JSON list entry passed under
 * KEY_CONTENT selects edit mode, and the record is then fetched through the view model; with no
 * entry, an empty record is built for adding. View model results reach onUpdate: a fetched record
 * fills the form through initData, and a String result sets RESULT_SAVE_OK or RESULT_DEL_OK and
 * closes. The two history toggles and tmpPMH keep the record's history list in step, and finish is
 * overridden so that savable, unsaved edits prompt a save-or-discard dialog first.
 */
package com.cyrovo.healthbase.activity.advisory;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.dialog.TimePickerDialog;
import com.cyrovo.common.widget.MapTextView;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.BaseEditActivity;
import com.cyrovo.healthbase.bean.advisory.PHRListResponse;
import com.cyrovo.healthbase.bean.advisory.PHRResponse;
import com.cyrovo.healthbase.bean.advisory.PMHBean;
import com.cyrovo.healthbase.databinding.ActivityEditHealthArchiveBinding;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.viewmodel.HealthArchiveViewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditHealthArchiveActivity extends BaseEditActivity implements View.OnClickListener, BaseEditActivity.OnChangeListener, CompoundButton.OnCheckedChangeListener {

    public static final String KEY_CONTENT = "CONTENT";
    public static final String KEY_ASSOCIATED = "ISASSOCIATEDWITHADVISORY";
    public static final String KEY_INDEX = "INDEX";
    /**
     * Sent with the KEY_INDEX value received at launch; RESULT_DEL_OK instead carries
     * KEY_ASSOCIATED.
     */
    public static final int RESULT_SAVE_OK = 999;// 修改结果返回码，区别于 RESULT_OK
    public static final int RESULT_DEL_OK = 998;//删除结果返回码，区别于 RESULT_OK

    ActivityEditHealthArchiveBinding binding;

    /**
     * The record that save sends; in edit mode it stays null until the fetched record reaches
     * onUpdate.
     */
    PHRResponse.PHR remotePHR;
    /**
     * Parsed from the launch intent and non-null only in edit mode, where its userId and tempFlag
     * select the record to fetch and its updateFlag replaces the fetched one.
     */
    PHRListResponse.PHR localPHR;
    HealthArchiveViewModel viewModel = new HealthArchiveViewModel(this);
    /**
     * firstLoad makes onResume call viewModel.load only once; hasChanged marks user edits, and
     * finish checks it before closing.
     */
    boolean firstLoad = true, isEditMode, hasChanged;
    /**
     * Holds a copy of the history items while "no" is selected, so choosing "yes" again restores
     * them.
     */
    List<PMHBean> tmpPMH = new ArrayList<>();
    /**
     * List position from KEY_INDEX, -1 when absent, returned unchanged with RESULT_SAVE_OK.
     */
    private int index;
    /**
     * Selects the stronger delete warning and is returned with RESULT_DEL_OK.
     */
    boolean isAssociated = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_health_archive);

        binding.llTitle.tvCommonText.setText(R.string.editHealthArchive);
        initViews();

        Intent intent = getIntent();
        index = intent.getIntExtra(KEY_INDEX, -1);
        isAssociated = intent.getBooleanExtra(KEY_ASSOCIATED, false);
        localPHR = JSON.parseObject(intent.getStringExtra(KEY_CONTENT), PHRListResponse.PHR.class);


        // In edit mode the form stays empty until the fetched record arrives in onUpdate, which
        // then runs initData.
        if (localPHR != null) {
            viewModel.getPHR(localPHR.getUserId(), localPHR.getTempFlag());
            isEditMode = true;
        } else {
            remotePHR = new PHRResponse.PHR();
            remotePHR.setPmh(new ArrayList<PMHBean>());
            remotePHR.setUpdateFlag(true);
            // isEditMode is still false during this call, so the delete action is not shown and
            // the personal fields are not disabled.
            initData();
            isEditMode = false;
            binding.llTitle.tvCommonText.setText(R.string.addHealthArchive);
        }

        // Default result, so leaving without a successful save or delete reports a cancel.
        setResult(RESULT_CANCELED);
    }



    private void initViews() {
        binding.llTitle.tvCommonOther.setTextColor(getResources().getColor(R.color.darkGrey));
        binding.llTitle.tvCommonOther.setText(R.string.delete);

        binding.llTitle.rlCommonBack.setOnClickListener(this);
        binding.llTitle.tvCommonOther.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.tvSex.setOnClickListener(this);
        binding.tvBirthday.setOnClickListener(this);
        binding.llPmhYes.setOnClickListener(this);
        binding.llPmhNo.setOnClickListener(this);
        binding.llPmhDetail.setOnClickListener(this);
        binding.tvPmhEdit.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        //following method can hanler NoC and YesC
        binding.tbPmhYes.setOnCheckedChangeListener(this);
        binding.tbPmhNo.setOnCheckedChangeListener(this);

    }

    private void initData() {
        // The delete action becomes visible only in edit mode and only when the record belongs to
        // someone other than the logged-in user.
        if (isEditMode && remotePHR.getUserId() != NetworkHelper.instance().getmLoginResponse().getData().getUserId()) {
            binding.llTitle.tvCommonOther.setVisibility(View.VISIBLE);
        }

        //本人档案在签约家庭医生后不可修改个人信息
        boolean updateFlag = remotePHR.isUpdateFlag();

        if (
                remotePHR.getUserId() == UserProfile.INSTANCE.getLoginResponse().getUserId()
                        && UserProfile.INSTANCE.isSignFamilyDoctorGroup())
            updateFlag = false;


        // For the user's own record while signed with a family doctor group, updateFlag was forced
        // to false above, so name, sex and birthday become read-only.
        if (isEditMode && !updateFlag) {
            disableModifyPersonInfo();
        }

        binding.tvName.setTextValue(remotePHR.getName());
        binding.tvSex.setTextValue(sexStr(remotePHR.getSex()));
        binding.tvBirthday.setTextValue(remotePHR.getBirthday());

        //检测既往病史是否为空
        if (remotePHR != null && (remotePHR.getPmh() == null || remotePHR.getPmh().isEmpty())) {
            //未填写状态
            binding.tbPmhNo.setChecked(isEditMode);
            // With an empty history, "no" is pre-checked only in edit mode; a new record has
            // neither toggle checked, so save stays disabled until the user picks one.
            binding.tbPmhYes.setChecked(false);
        } else {
            //填写状态
            binding.tbPmhNo.setChecked(false);
            binding.tbPmhYes.setChecked(true);

        }
        // 填充既往病史详情
        binding.tvPmhDetail.setText(getPMHDetailStr(remotePHR.getPmh()));
        updateBtnSaveStatus();
        // Setting the toggles above fires onCheckedChanged, which sets hasChanged, so it is
        // cleared here to treat the loaded state as unchanged.
        hasChanged = false;

    }

    private void disableModifyPersonInfo() {
        binding.tvName.setEnabled(false);
        binding.tvBirthday.setEnabled(false);
        binding.tvSex.setEnabled(false);

    }

    /**
     * Save is enabled only when name, sex and birthday are non-empty and one of the two history
     * toggles is checked.
     */
    private void updateBtnSaveStatus() {
        if (!TextUtils.isEmpty(binding.tvName.getTextValue())
                && !TextUtils.isEmpty(binding.tvSex.getTextValue())
                && !TextUtils.isEmpty(binding.tvBirthday.getTextValue())
                && (binding.tbPmhYes.isChecked() || binding.tbPmhNo.isChecked()))
            binding.btnSave.setEnabled(true);
        else binding.btnSave.setEnabled(false);

    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstLoad) {
            viewModel.load();
            firstLoad = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.llTitle.tvCommonOther) {
            showDeleteDialog();
        } else if (v == binding.llTitle.rlCommonBack) {
            finish();
        } else if (v == binding.tvName) {
            inputText(R.string.personName, binding.tvName, 64, this);
        } else if (v == binding.tvSex) {
            choiceSingle(R.array.sex, binding.tvSex, this);
        } else if (v == binding.tvBirthday) {
            showDatePicker();
        } else if (v == binding.btnSave) {
            save();
       } else if (v == binding.llPmhYes) {
            // With no history items, "yes" opens the history editor at once, because the detail
            // row would have nothing to show.
            clickToggleBtn(binding.tbPmhYes);
            //既往病史为空时直接进入编辑页面
            if (remotePHR != null && (remotePHR.getPmh() == null || remotePHR.getPmh().isEmpty())) {
                    editPastMedicalHistory();
            }

        } else if (v == binding.llPmhNo) {
            clickToggleBtn(binding.tbPmhNo);
        } else if (v == binding.tvPmhEdit || v == binding.llPmhDetail) {
            editPastMedicalHistory();
       }
    }

    /**
     * Passes the whole record as JSON; the editor pre-checks its pmh items, and its result returns
     * to onActivityResult, which does not check the request code.
     */
    private void editPastMedicalHistory() {
        Intent intent = new Intent(this, EditPastMedicalHistoryActivity.class);
        intent.putExtra(EditPastMedicalHistoryActivity.KEY_CONTENT, JSON.toJSONString(remotePHR));
        startActivityForResult(intent, 0);
    }

    /**
     * Keeps the two toggles mutually exclusive; each setChecked call can fire onCheckedChanged.
     */
    private void clickToggleBtn(ToggleButton btn) {
        if (btn == binding.tbPmhYes) {
            binding.tbPmhNo.setChecked(false);
            binding.tbPmhYes.setChecked(true);
        } else if (btn == binding.tbPmhNo) {
            binding.tbPmhNo.setChecked(true);
            binding.tbPmhYes.setChecked(false);
        }
    }

    /**
     * Brings the toggles back in line with the list: a non-empty list selects "yes" and anything
     * else selects "no".
     */
    private void updateToggleBtnStatus() {
        if (remotePHR != null && remotePHR.getPmh() != null && !remotePHR.getPmh().isEmpty()) {
            clickToggleBtn(binding.tbPmhYes);
        } else {
            clickToggleBtn(binding.tbPmhNo);
        }
    }

    private void showDeleteDialog() {
        String showMsg = getResources().getString(R.string.deletePHRWarning);

        if (isEditMode && isAssociated)
            showMsg = getResources().getString(R.string.deletePHRWarning2);

        AlertConfirmDialog.create(this)
                .setIsDismiss(true)
                .setTitle(getResources().getString(R.string.tip_tips))
                .setContent(showMsg)
                .disableDismiss(0)
                .setTmpResponseClose(false)
                .setOnPositiveClick("不删了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setOnNegativeClick("确认删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes by the record's user id; a success message reaches onUpdate as a
                        // String containing the delete word.
                        viewModel.deleteArchive(remotePHR.getUserId());
                    }
                }).excuteNow();
    }

    private void showConfirmDialog() {
        AlertConfirmDialog.create(this)
                .setIsDismiss(true)
                .setTitle(getResources().getString(R.string.tip_tips))
                .setContent(getResources().getString(R.string.unSavedWarning))
                .disableDismiss(1)
                .setOnNegativeClick("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cleared before finish so the overridden finish closes the screen instead
                        // of showing this dialog again.
                        hasChanged = false;
                        finish();
                    }
                })
                .setOnPositiveClick("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        save();
                    }
                }).excuteNow();
    }

    /**
     * Copies only the three personal fields from the form; the history list is already kept
     * current by the toggles and onActivityResult.
     */
    private void save() {
        remotePHR.setName(binding.tvName.getTextValue());
        remotePHR.setSex(sexInt(binding.tvSex.getTextValue()));
        remotePHR.setBirthday(binding.tvBirthday.getTextValue());

        if (isEditMode) viewModel.editArchive(remotePHR);
        else viewModel.addArchive(remotePHR);
    }

    private void showDatePicker() {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
        if (!TextUtils.isEmpty(binding.tvBirthday.getTextValue())) {
            try {
                // Opens at the current birthday when it parses; on a parse failure the error is
                // logged and the picker opens at the builder's default date.
                builder.setDefaultDate(DateTime.shortTimeToDate(binding.tvBirthday.getTextValue()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        builder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Future dates are rejected with a message; other dates go through onChange like
                // the other fields, so the save state and hasChanged update.
                if (date.getTime() > System.currentTimeMillis())
                    showMessage(getString(R.string.dateafternow));
                else
                    onChange(DateTime.dateToShortDateTime(date), binding.tvBirthday);

            }
        }).build().show();
    }

    @Override
    public void onChange(String value, MapTextView textView) {
        textView.setTextValue(value);
        updateBtnSaveStatus();
        hasChanged = true;
    }

    @Override
    public void onChange(String value) {
    }

    @Override
    public void onChange(List<String> list, List<String> list1) {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (remotePHR != null) {
            // Reads both toggles rather than the arguments, so it acts the same whichever toggle
            // fired.
            if (binding.tbPmhYes.isChecked()) {
                remotePHR.getPmh().clear();
                // "yes" restores the stashed items into the record's list.
                remotePHR.getPmh().addAll(tmpPMH);
            } else if (binding.tbPmhNo.isChecked()) {
                tmpPMH.clear();
                // "no" stashes the current items and then empties the record's list, so saving
                // sends an empty history.
                tmpPMH.addAll(remotePHR.getPmh());
                remotePHR.getPmh().clear();
            }
        }
        if (binding.tbPmhYes.isChecked())
            binding.llPmhDetail.setVisibility(View.VISIBLE);
        else
            binding.llPmhDetail.setVisibility(View.GONE);

        // Every toggle change counts as an edit, including those made by initData, which resets
        // the flag afterwards.
        hasChanged = true;
        updateBtnSaveStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                // Any failure, such as a null data intent, is logged and the current state is
                // kept.
                List<PMHBean> checkedPMHS = JSON.parseArray(data.getStringExtra(EditPastMedicalHistoryActivity.KEY_CHECKED), PMHBean.class);
                tmpPMH.clear();
                tmpPMH.addAll(checkedPMHS);
                // The record takes the parsed list itself while tmpPMH holds a copy of its items,
                // so clearing one later does not empty the other.
                remotePHR.setPmh(checkedPMHS);
                binding.tvPmhDetail.setText(getPMHDetailStr(checkedPMHS));
                hasChanged = true;
                // A non-empty result selects "yes", which copies tmpPMH back into the list; an
                // empty result selects "no".
                updateToggleBtnStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled editor, for example one opened by "yes" on an empty history, resets the
            // toggles to match the list, so an empty list goes back to "no".
            updateToggleBtnStatus();
        }
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof String) {
            showMessage((String) o);
            Intent intent = new Intent();

            // Delete and save are told apart only by whether the message contains the delete word;
            // any other String is treated as a save.
            if (((String) o).contains("删除")) {//是删除操作
                intent.putExtra(KEY_ASSOCIATED, isAssociated);
                setResult(RESULT_DEL_OK, intent);
            } else {
                intent.putExtra(KEY_INDEX, index);
                setResult(RESULT_SAVE_OK, intent);

            }


            // Cleared before finish so a completed save or delete closes without the
            // unsaved-changes prompt.
            hasChanged = false;
            finish();
        } else if (o instanceof PHRResponse.PHR) {
            remotePHR = (PHRResponse.PHR) o;
            // The editability flag comes from the list entry, not from the fetched record.
            remotePHR.setUpdateFlag(localPHR.isUpdateFlag());
            tmpPMH.clear();
            // Seeds the stash with the fetched history before initData sets the toggles that read
            // it.
            tmpPMH.addAll(remotePHR.getPmh());
            initData();
        } else if (o instanceof Exception) {
            showMessage(((Exception) o).getMessage());
            // The overridden finish still prompts here if the user had made savable changes.
            finish();
        }
    }

    @Override
    public void finish() {
        // Prompts only when edits exist and save is enabled, so an incomplete form closes without
        // asking and its edits are dropped.
        if (hasChanged && binding.btnSave.isEnabled()) {
            showConfirmDialog();
        } else super.finish();
    }

    //既往病史文字显示
    private String getPMHDetailStr(List<PMHBean> checkedPMHS) {
        // Joins items as name or name(content), separated by "、"; for example items A with content
        // x and B without content give "A(x)、B", because the trailing separator is removed at the
        // end.
        if (checkedPMHS == null) return "";
        StringBuilder sb = new StringBuilder();
        for (PMHBean checkedPMH : checkedPMHS) {
            sb.append(checkedPMH.getName());
            if (!TextUtils.isEmpty(checkedPMH.getContent())) {
                sb.append("(").append(checkedPMH.getContent()).append(")");
            }
            sb.append("、");
        }
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    //数字转性别字符串
    private String sexStr(int sexInt) {
        // 0 maps to female, 1 to male, and any other value to an empty string.
        return sexInt == 0 ? getResources().getString(R.string.female) : (sexInt == 1) ? getResources().getString(R.string.male) : "";
    }

    //性别字符串转数字
    private int sexInt(String sexStr) {
        // Any text other than the female string, including an empty one, maps to 1.
        return sexStr.equals(getResources().getString(R.string.female)) ? 0 : 1;
    }

}
