/*
 * Shows a member's profile as a list of tappable rows and saves edits one field at a time.
 * onCreate wires the views, then init starts three loads: member info and lifestyle, which fill
 * the rows, and the VIP state. The VIP state goes through a shared NetworkRequest singleton before
 * the type row reads it back. Each row's click opens an input, single-choice, multi-choice or date
 * dialog. A listener keyed by a server field name then sends the new value; on failure it restores
 * the cached login data and redraws the rows from the member info loaded in init.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseEditActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.AccptInfoResponse;
import com.cyrovo.health.bean.PersonBaseInfo;
import com.cyrovo.health.bean.member.LifeStyleResponse;
import com.cyrovo.health.bean.member.PersonInfoResponse;
import com.cyrovo.health.dialog.MultiChoiceDialog;
import com.cyrovo.health.dialog.TimePickerDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.MemberModel;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.common.widget.MapTextView;
import com.cyrovo.health.widget.PendingView;
import com.cyrovo.common.widget.TimePickerView;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 个人信息
 */
public class PersonInfoActivity extends BaseEditActivity implements View.OnClickListener {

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
    /**
     * Options shown in the disease grid: the R.array.disease entries plus any server tags not
     * among them. Replaced on every bind and refilled in place by the DiseaseTags listener.
     */
    private List<String> allDisease;
    /**
     * Tags ticked in the disease dialog, passed to it as the preselected list; kept in step with
     * allDisease by the same code paths.
     */
    private List<String> selectedDisease;

    MemberModel mModel = new MemberModel(this);
    /**
     * Set from mModel in the member-info callback and read again by every later bindData call,
     * including the redraw after a failed save, so a redraw shows the values loaded in init rather
     * than a fresh fetch.
     */
    PersonInfoResponse.Data personInfo;
    LifeStyleResponse.Data lifeStyle;

    VIPServiceModel vipServiceModel = new VIPServiceModel(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // initView must run before init, because init's callbacks write into the views it looks up
        // and read the disease lists it seeds.
        initView();
        init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }


    @Override
    public BaseModel getModel() {
		return null;
    }

    public void init() {
        mModel.rebind(this);
        initActionBar(R.string.personalInfo);
        // The member-info and lifestyle requests are started side by side and finish in any order.
        // Each one hides the progress bar when it ends, on either listener, so the bar goes away
        // with whichever finishes first.
        mModel.getMemberInfo(new IHttpListener() {
                                 @Override
                                 public void reponse(String response, IOException exception) {
                                     // The result is read from the model, not parsed from the
                                     // response string; view work is then posted to the UI thread.
                                     personInfo = mModel.getPersonInfo();
                                     runOnUiThread(new Runnable() {
                                         @Override
                                         public void run() {
                                             bindData();
                                             progressBarIsVisible(false);
                                         }
                                     });
                                 }
                             }
                ,
                new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException exception) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBarIsVisible(false);
                            }
                        });
                    }
                }
        );

        mModel.getLifeStyle(new IHttpListener() {
                                @Override
                                public void reponse(String response, IOException exception) {
                                    lifeStyle = mModel.getLifeStyle();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bindDataFromLifeStyle();
                                            progressBarIsVisible(false);
                                        }
                                    });
                                }
                            }
                ,
                new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException exception) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBarIsVisible(false);
                            }
                        });
                    }
                }
        );

        // Started after the two profile loads without waiting for them; it only touches the
        // personType row.
        syncVipSercieState();
    }

    /**
     * Only non-empty values overwrite a row, so a blank server field keeps whatever text the row
     * already shows. A null personInfo resets only the disease row and lists to the healthy
     * default and leaves every other row alone.
     */
    private void bindData() {
        if (personInfo == null) {
            allDisease = toList(getResources().getStringArray(R.array.disease));
            selectedDisease = new ArrayList<String>();
            disease.setTextValue(getString(R.string.healthy));
            return;
        }

        if (!TextUtils.isEmpty(personInfo.getName())) {
            personName.setTextValue(personInfo.getName());
        }

        if (!TextUtils.isEmpty(personInfo.getUserName())) {
            personAccount.setTextValue(personInfo.getUserName());
        }

        if (!TextUtils.isEmpty(personInfo.getIdentityNumber())) {
            identityNumber.setTextValue(personInfo.getIdentityNumber());
        }


        // Example: with R.array.disease = [A, B] and server tags [B, X], allDisease becomes [A, B,
        // X] and selectedDisease [B, X]. Rebuilding from the resource array each time keeps
        // repeated binds from piling up extra entries.
        if (personInfo.getDiseaseTags() != null && personInfo.getDiseaseTags().size() > 0) {
            allDisease = toList(getResources().getStringArray(R.array.disease));
            selectedDisease = new ArrayList<String>(personInfo.getDiseaseTags());
            for (String disease : selectedDisease) {
                if (!allDisease.contains(disease)) {
                    allDisease.add(disease);
                }
            }

            showMultiText(personInfo.getDiseaseTags(), disease);
        } else {
            allDisease = toList(getResources().getStringArray(R.array.disease));
            selectedDisease = new ArrayList<String>();
            disease.setTextValue(getString(R.string.healthy));
        }

        if (!TextUtils.isEmpty(personInfo.getBirthday())) {
            birthday.setTextValue(personInfo.getBirthday());
        }

        if (!TextUtils.isEmpty(personInfo.getSexStr())) {
            sex.setTextValue(personInfo.getSexStr());
        }

        if (!TextUtils.isEmpty(personInfo.getAddress())) {
            address.setTextValue(personInfo.getAddress());
        }

        if (!TextUtils.isEmpty(personInfo.getNearestCommunityCenter())) {
            communityCenter.setTextValue(personInfo.getNearestCommunityCenter());
        }

        if (!TextUtils.isEmpty(personInfo.getNearestHospital())) {
            hospital.setTextValue(personInfo.getNearestHospital());
        }

        if (!TextUtils.isEmpty(personInfo.getSIN())) {
            sin.setTextValue(personInfo.getSIN());
        }
    }

    /**
     * Shows the saved member info again, so a row the server did not take shows the saved value.
     */
    private void bindSavedMemberInfo() {
        // Posted because it is called from HTTP listeners, and bindData writes to views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        });
    }

    /**
     * Fills only the job and education rows; a null lifeStyle or blank values leave them
     * unchanged.
     */
    private void bindDataFromLifeStyle() {
        if (lifeStyle == null) {
            return;
        }

        if (!TextUtils.isEmpty(lifeStyle.getJob())) {
            job.setTextValue(lifeStyle.getJob());
        }

        if (!TextUtils.isEmpty(lifeStyle.getEducation())) {
            education.setTextValue(lifeStyle.getEducation());
        }
    }


    /**
     * Reads the VIP flag and name that syncVipSercieState stored in the NetworkRequest singleton.
     * A VIP with an empty name keeps the current row text; a non-VIP gets the normal-member label.
     */
    private void bindDataForVip() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NetworkRequest.getInstance().isVip()){
                    if (!TextUtils.isEmpty(NetworkRequest.getInstance().getOutName())) {
                        personType.setTextValue(NetworkRequest.getInstance().getOutName());
                    }
                } else {
                    personType.setTextValue(getString(R.string.normalMember));
                }
            }
        });

    }


    /**
     * Two chained requests: the service info gives the outer name and expiry time, then the server
     * time is compared with that expiry to set the VIP flag. If the first request fails, the row
     * is drawn from whatever VIP state the singleton already holds.
     */
    public void syncVipSercieState() {
        vipServiceModel.getServiceListById(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                final AccptInfoResponse.Data data = vipServiceModel.accptInfoResponse.getData();
                String outName = data.getOuterName();
                NetworkRequest.getInstance().setOutName(outName);
                // data is final so the nested server-time listeners can read its expiry time.
                vipServiceModel.getServerTime(new IHttpListener() {
                                                  @Override
                                                  public void reponse(String response, IOException e) {
                                                      // A usable server time is preferred; a blank or
                                                      // invalid response falls back to the one-argument
                                                      // compare_date that takes only the expiry.
                                                      if (!TextUtils.isEmpty(response)
                                                              && DateTime.isValidTime(response)) {
                                                          boolean isVIP = DateTime.compare_date(response, data.getExpiresTime());
                                                          NetworkRequest.getInstance().setVip(isVIP);
                                                      } else {
                                                          boolean isVIP = DateTime.compare_date(data.getExpiresTime());
                                                          NetworkRequest.getInstance().setVip(isVIP);
                                                      }

                                                      bindDataForVip();
                                                  }
                                              }
                        ,
                        new IHttpListener() {
                            @Override
                            public void reponse(String response, IOException e) {
                                // Same fallback as for an invalid server time, used when the
                                // server-time request itself fails.
                                boolean isVIP = DateTime.compare_date(data.getExpiresTime());
                                NetworkRequest.getInstance().setVip(isVIP);
                                bindDataForVip();
                            }
                        }
                );
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                bindDataForVip();
            }
        });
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

        // Seeded here so tapping the disease row before the member info arrives still opens the
        // dialog with the resource list and nothing ticked.
        allDisease = toList(getResources().getStringArray(R.array.disease));
        selectedDisease = new ArrayList<String>();

        // personAccount and personType get this listener too, but onClick has no case for them, so
        // tapping them only reaches VdsAgent.onClick.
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

        PendingView.bindActivity(this);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes each click to VdsAgent before the switch acts on it.
        VdsAgent.onClick(this, v);
        // Each case pairs a row with a listener whose keyword is the field name sent to the
        // server, for example "NearestHospital" for the hospital row.
        switch (v.getId()) {
            case R.id.personName:
                inputText(R.string.personName, personName, new PersonInfoOnChangeListener("Name", mModel));
                break;
            case R.id.identityNumber:
                inputText(R.string.identityNumber, identityNumber, new PersonInfoOnChangeListener("IdentityNumber", mModel));
                break;
            case R.id.job:
                inputText(R.string.job, job, new LifeStyleOnChangeListener("Job", mModel));
                break;
            case R.id.education:
                choiceSingle(R.array.education, education, new LifeStyleOnChangeListener("Education", mModel));
                break;
            case R.id.disease:
                // The dialog gets the live allDisease and selectedDisease lists and is opened with
                // free input allowed.
                MultiChoiceDialog.Builder multiBuilder = new MultiChoiceDialog.Builder(this).setGridData
                        (
                                allDisease
                        )
                        .
                                setTitle(R.string.disease).setSelectedList(selectedDisease)
                        .setCanInput(true);
                // The last index (size minus one) is marked editable only when there are more than
                // two options; for example, 5 options mark index 4.
                if (allDisease.size() > 2) {
                    multiBuilder.setEditableIndex((allDisease.size() - 1));
                }
                choiceMulti(multiBuilder
                        ,
                        disease, new PersonInfoOnChangeListener("DiseaseTags", mModel));
                break;
            case R.id.birthday:
                // The default date and range end are set only when the row has text. If
                // shortTimeToDate throws, setRangeEnd is skipped as well.
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
                if (!TextUtils.isEmpty(birthday.getTextValue())) {
                    try {
                        builder.setDefaultDate(DateTime.shortTimeToDate(birthday.getTextValue()));
                        builder.setRangeEnd(DateTime.maxBirthYear());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                builder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // A date later than now is rejected with a message, and nothing is shown
                        // or sent.
                        if (date.getTime() > System.currentTimeMillis()) {
                            showMessage(getString(R.string.birthdayLessEqualToday));
                            return;
                        }
                        birthday.setTextValue(DateTime.dateToShortDateTime(date));
                        // onChange runs before the cached Birthday below is overwritten, so the
                        // oldBirthday it captures is the value from before this edit and a failed
                        // save can put it back.
                        PersonInfoOnChangeListener listener = new PersonInfoOnChangeListener
                                ("Birthday", mModel);
                        listener.onChange(birthday.getTextValue());
                        //同步系统数据
                        PersonBaseInfo data = NetworkRequest.getInstance().getmLoginResponse().Data;
                        // The cache holds dateToDateTimeBegin's form of the date, while the row
                        // and the request use the short form.
                        try {
                            data.Birthday = DateTime.dateToDateTimeBegin(birthday.getTextValue());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }).build().show();
                break;
            case R.id.sex:
                choiceSingle(R.array.sex, sex, new PersonInfoOnChangeListener("Sex", mModel));
                break;
            case R.id.address:
                inputText(R.string.address, address, new PersonInfoOnChangeListener("Address", mModel));
                break;
            case R.id.communityCenter:
                inputText(R.string.communityCenter, communityCenter, new PersonInfoOnChangeListener("NearestCommunityCenter", mModel));
                break;
            case R.id.hospital:
                inputText(R.string.hospital, hospital, new PersonInfoOnChangeListener("NearestHospital", mModel));
                break;
            case R.id.sin:
                inputText(R.string.sin, sin, new PersonInfoOnChangeListener("SIN", mModel));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result is used only when it is RESULT_OK, has data and carries a serializable
            // "TOKEN" extra; then the "date" string goes to the row and is sent the same way as a
            // picked birthday.
            case 259:
                if (resultCode != RESULT_OK
                        || data == null
                        || data.getSerializableExtra("TOKEN") == null) {
                    return;
                }
                String date = data.getStringExtra("date");
                birthday.setTextValue(date);
                PersonInfoOnChangeListener listener = new PersonInfoOnChangeListener
                        ("Birthday", mModel);
                listener.onChange(date);
                break;
        }
    }

    /**
     * Sends one member field per edit. The list overload handles only "DiseaseTags" through the
     * health-info call; the string overload sends a (keyWrod, value) pair through
     * updateMemberInfo.
     */
    public class PersonInfoOnChangeListener implements BaseEditActivity.OnChangeListener {

        /**
         * Server field name used both to pick the branch and as the key of the submitted pair.
         */
        private String keyWrod;

        private MemberModel model;

        public PersonInfoOnChangeListener(String keyWrod, MemberModel model) {
            this.keyWrod = keyWrod;
            this.model = model;
        }

        @Override
        public void onChange(List<String> allList, List<String> selectedList) {
            if (keyWrod.equals("DiseaseTags")) {
                // The lists are cleared and refilled rather than reassigned, so any holder of
                // these references sees the new contents.
                allDisease.clear();
                allDisease.addAll(allList);

                selectedDisease.clear();
                selectedDisease.addAll(selectedList);

                // An empty selection, for example after every tag is unticked, shows the healthy
                // label instead of an empty list.
                if (selectedDisease.size() < 1) {
                    disease.setTextValue(getString(R.string.healthy));
                } else {
                    showMultiText(selectedList, disease);
                }

                // Disease tags go through updateMemberHealthInfo, not updateMemberInfo. A failure
                // shows its message and the saved tags again.
                model.updateMemberHealthInfo(selectedList, new IHttpListener() {
                            @Override
                            public void reponse(String response, IOException e) {

                            }
                        },
                        new IHttpListener() {
                            @Override
                            public void reponse(String response, IOException e) {
                                showMessage(response);
                                bindSavedMemberInfo();
                            }
                        }
                );
            }
        }

        /**
         * The row text is already changed by the dialog before this runs, and the request goes out
         * right away; only a failure undoes anything.
         */
        @Override
        public void onChange(String value) {
            // The cached name, sex and birthday before this edit, put back if the server does not
            // take it.
            final PersonBaseInfo cached = NetworkRequest.getInstance().getmLoginResponse().Data;
            final String oldName = cached.Name;
            final String oldSex = cached.Sex;
            final String oldBirthday = cached.Birthday;
            // For "Sex" the cache keeps the displayed text, and only the submitted value is
            // mapped: the R.string.nan text becomes the R.string.Male text and the R.string.nv
            // text the R.string.FaMale text. Any other text is sent as it is.
            if (keyWrod.equals("Sex")) {
                PersonBaseInfo data = NetworkRequest.getInstance().getmLoginResponse().Data;
                data.Sex = value;
                //将本地显示的性别文本转换为提交的值
                if (getString(R.string.nan).equals(value)) {
                    value = getString(R.string.Male);
                } else if (getString(R.string.nv).equals(value)) {
                    value = getString(R.string.FaMale);
                }
            }

            if (keyWrod.equals("Name")) {
                //立即同步到本地
                PersonBaseInfo data = NetworkRequest.getInstance().getmLoginResponse().Data;
                // The cached name is set before the request and put back if the server does not
                // take it.
                data.Name = value;
            }

            // The first listener does nothing, so a successful save leaves the row and cache as
            // edited.
            model.updateMemberInfo(new Pair<>(keyWrod, value), new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {

                        }
                    },
                    new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            // All three cached fields are restored whichever keyword failed, which
                            // also undoes a Birthday set by the date picker after this call
                            // started.
                            cached.Name = oldName;
                            cached.Sex = oldSex;
                            cached.Birthday = oldBirthday;
                            showMessage(response);
                            bindSavedMemberInfo();
                        }
                    }
            );
        }
    }

    /**
     * Sends job and education edits through updateLifeStyle. Both listeners are empty, so a failed
     * save leaves the edited text in the row.
     */
    public class LifeStyleOnChangeListener implements BaseEditActivity.OnChangeListener {
        private String keyWrod;
        private MemberModel model;

        public LifeStyleOnChangeListener(String keyWrod, MemberModel model) {
            this.keyWrod = keyWrod;
            this.model = model;
        }

        @Override
        public void onChange(String value) {
            model.updateLifeStyle(new Pair<>(keyWrod, value), new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {

                        }
                    },
                    new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {

                        }
                    }
            );
        }

        /**
         * The lifestyle rows use only text input and single choice, so this list overload does
         * nothing.
         */
        @Override
        public void onChange(List<String> allList, List<String> selectedList) {
        }
    }
}
