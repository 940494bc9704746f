/*
 * Shows and edits the signed-in member's profile. The rows are filled from the cached person-info
 * and lifestyle data in UserProfile.INSTANCE. Each tap opens a text, single-choice, multi-choice
 * or date dialog, and the result goes through a PersonInfoOnChangeListener. That listener updates
 * the row at once and passes a (key, value) Pair to PersonInfoViewModel.updateMemberInfo; onUpdate
 * later writes the returned value back to the row with the same key string. The disease choices
 * live in two lists shared by bindData, the disease dialog and the listener, and initView must run
 * before init because bindData writes into the views it looks up.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.cyrovo.common.dialog.MultiChoiceDialog;
import com.cyrovo.common.dialog.TimePickerDialog;
import com.cyrovo.common.widget.MapTextView;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.BaseEditActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.dialog.BindAccountPhonePop;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;
import com.cyrovo.healthbase.viewmodel.PersonInfoViewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonInfoActivity extends BaseEditActivity implements View.OnClickListener {

    /**
     * Built with this activity when the field is initialized. init() calls rebind(this) again on
     * every run, including after the phone-binding screen returns.
     */
    PersonInfoViewModel mModel = new PersonInfoViewModel(this);
    /**
     * Grid entries for the disease dialog: the resource array plus any saved tag not already in
     * it. It is null until bindData runs, and bindData sets it on every path, so the dialog has a
     * list once init has run.
     */
    private List<String> allDisease;
    /**
     * Tags currently chosen. It stays the same list object and is refilled with clear/addAll, so
     * the dialog builder and the listener share one instance.
     */
    private List<String> selectedDisease = new ArrayList<>();

    private MapTextView personName;
    private MapTextView personAccount;
    private MapTextView personType;
    private MapTextView identityNumber;
    private MapTextView job;
    private MapTextView education;
    private MapTextView disease;
    private MapTextView birthday;
    private MapTextView sex;
    private MapTextView address;
    private MapTextView communityCenter;
    private MapTextView hospital;
    private MapTextView sin;
    private MapTextView personPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);

        initView();
        init();

        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

    }

    private boolean isSigned() {
        return UserProfile.INSTANCE.isSignFamilyDoctorGroup();
    }

    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }

    public void init() {
        mModel.rebind(this);
        initActionBar(R.string.personalInfo);
        bindData();
        mModel.getPersonInfo();
    }

    /**
     * Copies cached profile values into the rows. An empty or missing value leaves that row as it
     * was rather than blanking it. With no cached person info, only the disease list and its
     * healthy label are set, so the disease dialog still has data.
     */
    private void bindData() {
        PersonInfoResponse.Data data = UserProfile.INSTANCE.getPersonInfoResponse();
        if (data == null) {
            allDisease = toList(getResources().getStringArray(R.array.disease));
            disease.setTextValue(getString(R.string.healthy));
            return;
        }
        if (!TextUtils.isEmpty(data.getNickName())) {
            personName.setTextValue(data.getNickName());
        }
        if (!TextUtils.isEmpty(data.getThID())) {
            personAccount.setTextValue(data.getThID());
        }
        if (!TextUtils.isEmpty(data.getIdentityNumber())) {
            identityNumber.setTextValue(data.getIdentityNumber());
        }
        // Saved tags that are not in the resource array are appended so they still appear as
        // selectable, selected cells. For example, array {A, B, C} and saved {B, X} give
        // allDisease {A, B, C, X}.
        if (data.getDiseaseTags() != null && data.getDiseaseTags().size() > 0) {
            allDisease = toList(getResources().getStringArray(R.array.disease));
            selectedDisease.clear();
            selectedDisease.addAll(data.getDiseaseTags());
            for (String s : selectedDisease) {
                if (!allDisease.contains(s))
                    allDisease.add(s);
            }
            showMultiText(data.getDiseaseTags(), disease);
        } else {
            allDisease = toList(getResources().getStringArray(R.array.disease));
            disease.setTextValue(getString(R.string.healthy));
        }
        if (!TextUtils.isEmpty(data.getBirthday())) {
            birthday.setTextValue(data.getBirthday());
        }
        if (!TextUtils.isEmpty(data.getSex())) {
            sex.setTextValue(showSex(data.getSex()));
        }
        if (!TextUtils.isEmpty(data.getAddress())) {
            address.setTextValue(data.getAddress());
        }
        if (!TextUtils.isEmpty(data.getNearestCommunityCenter())) {
            communityCenter.setTextValue(data.getNearestCommunityCenter());
        }
        if (!TextUtils.isEmpty(data.getNearestHospital())) {
            hospital.setTextValue(data.getNearestHospital());
        }
        if (!TextUtils.isEmpty(data.getSIN())) {
            sin.setTextValue(data.getSIN());
        }
        // Only whether a phone is bound is shown, never the number: a bound label in dark grey, or
        // a binding prompt in orange.
        if (!TextUtils.isEmpty(data.getPhone())) {
            personPhone.setTextValue("已绑定");
            personPhone.setTextValueColor("#333333");
        } else {
            personPhone.setTextValue("绑定手机");
            personPhone.setTextValueColor("#f5961a");
        }
        // Job and education come from the separate lifestyle response, not from the person-info
        // data.
        if (!TextUtils.isEmpty(UserProfile.INSTANCE.getLifeStyleResponse().getJob())) {
            job.setTextValue(UserProfile.INSTANCE.getLifeStyleResponse().getJob());
        }
        if (!TextUtils.isEmpty(UserProfile.INSTANCE.getLifeStyleResponse().getEducation())) {
            education.setTextValue(UserProfile.INSTANCE.getLifeStyleResponse().getEducation());
        }
    }

    private void initView() {
        personName = (MapTextView) findViewById(R.id.personName);
        personAccount = (MapTextView) findViewById(R.id.personAccount);
        personType = (MapTextView) findViewById(R.id.personType);
        identityNumber = (MapTextView) findViewById(R.id.identityNumber);
        job = (MapTextView) findViewById(R.id.job);
        education = (MapTextView) findViewById(R.id.education);
        disease = (MapTextView) findViewById(R.id.disease);
        birthday = (MapTextView) findViewById(R.id.birthday);
        sex = (MapTextView) findViewById(R.id.sex);
        address = (MapTextView) findViewById(R.id.address);
        communityCenter = (MapTextView) findViewById(R.id.communityCenter);
        hospital = (MapTextView) findViewById(R.id.hospital);
        sin = (MapTextView) findViewById(R.id.sin);
        personPhone = (MapTextView) findViewById(R.id.personPhone);
        personName.setOnClickListener(this);
        personAccount.setOnClickListener(this);
        personType.setOnClickListener(this);
        identityNumber.setOnClickListener(this);
        job.setOnClickListener(this);
        education.setOnClickListener(this);
        disease.setOnClickListener(this);
        birthday.setOnClickListener(this);
        sex.setOnClickListener(this);
        address.setOnClickListener(this);
        communityCenter.setOnClickListener(this);
        hospital.setOnClickListener(this);
        sin.setOnClickListener(this);
        personPhone.setOnClickListener(this);


        // Members signed to a family doctor group have the name, birthday, sex and community
        // center rows disabled. Those rows keep their click listener.
        if (UserProfile.INSTANCE.isSignFamilyDoctorGroup()) {
            personName.setEnabled(false);
            birthday.setEnabled(false);
            sex.setEnabled(false);
            communityCenter.setEnabled(false);
        }
    }

    /**
     * Each row's listener is built with the key string that updateMemberInfo receives and onUpdate
     * matches, so a new field needs the same key in both places.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.personName) {
            inputText(R.string.personNameModify, personName, new PersonInfoOnChangeListener("Name", mModel));
        } else if (id == R.id.identityNumber) {
            inputText(R.string.identityNumber, identityNumber, new PersonInfoOnChangeListener("IdentityNumber", mModel));
        } else if (id == R.id.job) {
            inputText(R.string.job, job, new PersonInfoOnChangeListener("Job", mModel));
        } else if (id == R.id.education) {
            choiceSingle(R.array.education, education, new PersonInfoOnChangeListener("Education", mModel));
        } else if (id == R.id.disease) {
            // The dialog gets allDisease as the grid and the shared selectedDisease as the
            // pre-selection, and it allows free text input.
            MultiChoiceDialog.Builder multiBuilder = new MultiChoiceDialog.Builder(PersonInfoActivity.this)
                    .setGridData(allDisease)
                    .setTitle(R.string.disease)
                    .setSelectedList(selectedDisease)
                    .setCanInput(true);
            // With more than two entries, the last cell is made editable; for example, 6 entries
            // give editable index 5. Lists of two or fewer get no editable cell.
            if (allDisease != null && allDisease.size() > 2)
                multiBuilder.setEditableIndex(allDisease.size() - 1);
            choiceMulti(multiBuilder, disease, new PersonInfoOnChangeListener("DiseaseTags", mModel));
        } else if (id == R.id.birthday) {
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(PersonInfoActivity.this);
            // An existing birthday seeds the picker. If that text cannot be parsed, the stack
            // trace is printed and the picker opens on its own default date.
            if (!TextUtils.isEmpty(birthday.getTextValue())) {
                try {
                    builder.setDefaultDate(DateTime.shortTimeToDate(birthday.getTextValue()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            builder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // A selected Date whose millisecond value is after the current clock is
                    // rejected with a message, and no update is sent.
                    if (date.getTime() > System.currentTimeMillis()) {
                        showMessage(getString(R.string.birthdayLessEqualToday));
                    } else {
                        // The date is formatted back to the short form, so the listener shows and
                        // sends the same string format that bindData reads.
                        String newDateStr = DateTime.dateToShortDateTime(date);
                        PersonInfoOnChangeListener listener = new PersonInfoOnChangeListener("Birthday", mModel);
                        listener.onChange(newDateStr, birthday);
                    }
                }
            }).build().show();
        } else if (id == R.id.sex) {
            choiceSingle(R.array.sex, sex, new PersonInfoOnChangeListener("Sex", mModel));
        } else if (id == R.id.address) {
            inputText(R.string.address, address, new PersonInfoOnChangeListener("Address", mModel));
        } else if (id == R.id.communityCenter) {
            inputText(R.string.communityCenter, communityCenter, new PersonInfoOnChangeListener("NearestCommunityCenter", mModel));
        } else if (id == R.id.hospital) {
            inputText(R.string.hospital, hospital, new PersonInfoOnChangeListener("NearestHospital", mModel));
        } else if (id == R.id.sin) {
            inputText(R.string.sin, sin, new PersonInfoOnChangeListener("SIN", mModel));
        } else if (id == R.id.personPhone) {
            PersonInfoResponse.Data data = UserProfile.INSTANCE.getPersonInfoResponse();
            // A bound phone opens a popup given the current number. Otherwise the binding screen
            // starts with request code 0, which onActivityResult handles.
            if (data != null && !TextUtils.isEmpty(data.getPhone())) {
                BindAccountPhonePop.create(this).setPhoneNum(data.getPhone());

            } else {
                startActivityForResult(new Intent(PersonInfoActivity.this, BindAccountPhoneActivity.class), 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A successful bind reruns init(), which rebinds the model, reloads the cached
                // values into the rows and requests person info again.
                if (resultCode == RESULT_OK) {
                    init();
                }
                break;
            case 259:
                if (resultCode == RESULT_OK) {
                    // Results without an intent or without a TOKEN extra are ignored. Otherwise
                    // the returned date string is shown in the birthday row.
                    if (data == null || data.getSerializableExtra("TOKEN") == null)
                        break;
                    String date = data.getStringExtra("date");
                    birthday.setTextValue(date);
                    PersonInfoOnChangeListener listener = new PersonInfoOnChangeListener("Birthday", mModel);
                    listener.onChange(date);
                }
                break;
        }
    }

    /**
     * The base class sees every update first; only UpdatePersonInfoBean objects are handled here.
     * The value is cast to String for every key except DiseaseTags, which is expected to be a
     * List<String>. A value of another type would throw ClassCastException.
     */
    @Override
    public void onUpdate(Object object) {
        super.onUpdate(object);
        if (object instanceof UserProfileModel.UpdatePersonInfoBean) {
            String key = ((UserProfileModel.UpdatePersonInfoBean) object).first;
            Object value = ((UserProfileModel.UpdatePersonInfoBean) object).second;
            if ("Name".equals(key)) {
                personName.setTextValue((String) value);
            } else if ("IdentityNumber".equals(key)) {
                identityNumber.setTextValue((String) value);
            } else if ("Job".equals(key)) {
                job.setTextValue((String) value);
            } else if ("Education".equals(key)) {
                education.setTextValue((String) value);
            } else if ("DiseaseTags".equals(key)) {
                disease.setTextValue(showDiseases((List<String>) value));
            } else if ("Birthday".equals(key)) {
                birthday.setTextValue((String) value);
            } else if ("Sex".equals(key)) {
                sex.setTextValue(showSex((String) value));
            } else if ("Address".equals(key)) {
                address.setTextValue((String) value);
            } else if ("NearestCommunityCenter".equals(key)) {
                communityCenter.setTextValue((String) value);
            } else if ("NearestHospital".equals(key)) {
                hospital.setTextValue((String) value);
            } else if ("SIN".equals(key)) {
                sin.setTextValue((String) value);
            }
        }


    }

    /**
     * A case-insensitive "Male" maps to the first label. Every other value, including null or an
     * unknown code, shows the second label.
     */
    private String showSex(String s) {
        return "Male".equalsIgnoreCase(s) ? "男" : "女";
    }

    /**
     * Joins the tags with the "、" separator and drops the trailing one, so [A, B] gives "A、B". A
     * null or empty list yields the healthy string.
     */
    private String showDiseases(List<String> list) {
        if (list != null && list.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (String d : list) {
                sb.append(d).append("、");
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } else {
            return getString(R.string.healthy);
        }
    }

    /**
     * Carries the field key. The key picks the validation and value mapping to apply, and it is
     * the first element of the Pair sent to updateMemberInfo.
     */
    private class PersonInfoOnChangeListener implements OnChangeListener {
        private String keyWrod;
        private PersonInfoViewModel model;

        private PersonInfoOnChangeListener(String keyWrod, PersonInfoViewModel model) {
            this.keyWrod = keyWrod;
            this.model = model;
        }

        @Override
        public void onChange(String value) {

        }

        @Override
        public void onChange(String value, MapTextView textView) {
            // A name must be one or more CJK ideographs (U+4E00 to U+9FA5) or ASCII letters.
            // Spaces, digits and an empty string fail; for example, "Li Lei" is rejected because
            // of the space. On failure, neither the row nor the model is touched.
            if (keyWrod.equals("Name") && !value.matches("^[\\u4E00-\\u9FA5A-Za-z]+$")) {
                showMessage("请输入中文或者英文字符");
                return;
            }
            String newValue = value;
            // The row shows the typed or chosen text before the update is sent, and onUpdate
            // writes the returned value again later.
            textView.setTextValue(newValue);
            // Sex is shown as the localized label but sent as the Male or FaMale string resource.
            // A value that matches neither label is sent unchanged.
            if (keyWrod.equals("Sex")) {
                if (getString(R.string.nan).equals(value)) {
                    newValue = getString(R.string.Male);
                } else if (getString(R.string.nv).equals(value)) {
                    newValue = getString(R.string.FaMale);
                }
            }
            model.updateMemberInfo(new Pair<String, Object>(keyWrod, newValue));
        }

        @Override
        public void onChange(List<String> allList, List<String> selectedList) {

            // An empty selection still goes through showMultiText, and then the row is overwritten
            // with the healthy label.
            List<String> newValue = selectedList;
            showMultiText(selectedList, disease);
            if (selectedList.isEmpty()) {
                disease.setTextValue(getString(R.string.healthy));
            }
            // Only the DiseaseTags key refreshes the shared lists and sends the selected list.
            // This makes the next dialog open with the grid and selection just chosen.
            if (keyWrod.equals("DiseaseTags")) {
                allDisease.clear();
                allDisease.addAll(allList);
                selectedDisease.clear();
                selectedDisease.addAll(selectedList);
                model.updateMemberInfo(new Pair<String, Object>(keyWrod, newValue));
            }
        }
    }


}
