/*
 * Backs a health home screen. Each public method sends one request through a model taken from the
 * inherited getModel lookup, and on success hands the result to the inherited refresh. Most
 * methods run only when NetworkHelper reports a logged-in user. Weight/height and BMI week
 * settings are loaded in two stages: a LOCAL read is refreshed first, then a remote fetch follows.
 * Remote results are written to Realm and SharedStorage before the screen sees them. Failures are
 * ignored, logged, or shown through showMessage.
 */
package com.cyrovo.health.viewmodel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.netease.nim.demo.thchange.im.NIMUtils;
import com.cyrovo.childcare.api.ChildCareSubscribeResponse;
import com.cyrovo.childcare.model.ChildMainModel;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.familydr.api.EvaluationAPI;
import com.cyrovo.familydr.model.CommunityDocModel;
import com.cyrovo.familydr.model.EvaluationModel;
import com.cyrovo.familydr.model.FamilyDoctorModel;
import com.cyrovo.familydr.model.VoipModel;
import com.cyrovo.familydr.response.DoctorTeamIntroResponse;
import com.cyrovo.familydr.response.MyEvaluationForDoctorResponse;
import com.cyrovo.health.model.HCHomeModel;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BmiWeekSettings;
import com.cyrovo.healthbase.bean.DocShareRequest;
import com.cyrovo.healthbase.bean.IMAccountInfo;
import com.cyrovo.healthbase.bean.advisory.RequestAdvisoryItemBean;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.AdvisorModel;
import com.cyrovo.healthbase.model.AppointmentModel;
import com.cyrovo.healthbase.response.AppointmentUnreadCountResponse;
import com.cyrovo.healthbase.response.HealthRecommendQA;
import com.cyrovo.healthbase.response.MyConsultInfo;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalBMISetting;
import com.cyrovo.semihealth.model.HealthModel;
import com.cyrovo.healthbase.bean.RecordOneDayDataResponse;
import com.cyrovo.vip.response.VIPPackageResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class HCHomeViewModel extends HealthBaseViewModel {

    private BmiWeekSettings settings = new BmiWeekSettings();
    private RecordOneDayDataResponse recordOneDayDataResponse = new RecordOneDayDataResponse();
    //开启评价模块
    private EvaluationModel evaluationModel;

    private HealthModel healthModel;
    private ChildMainModel childMainModel;
    private FamilyDoctorModel doctorModel;
    private AppointmentModel appointmentModel;

    /**
     * Five models are looked up once here and kept in fields. VoIP, advisor, home and
     * community-doctor models are fetched again on every use through the private getters further
     * down. The family doctor model uses the two-argument getModel overload with true.
     */
    public HCHomeViewModel(BaseFragment fragment) {
        super(fragment);
        evaluationModel = (EvaluationModel) getModel(EvaluationModel.class);
        healthModel = (HealthModel) getModel(HealthModel.class);
        childMainModel = (ChildMainModel) getModel(ChildMainModel.class);
        doctorModel = (FamilyDoctorModel) getModel(FamilyDoctorModel.class, true);
        appointmentModel = (AppointmentModel) getModel(AppointmentModel.class);
    }

    public void getUserSpeedPhoneinfo() {
    }

    private VoipModel getVoipModel() {
        return (VoipModel) getModel(VoipModel.class);
    }

    /**
     * Does nothing for logged-out users. The untyped response goes to refresh as it is. A failure
     * leaves the screen unchanged, with no message.
     */
    public void getMyFamilyDoctorTeam() {

        if (NetworkHelper.instance().isLogin()) {
            doctorModel.request(new RequestConfig("myDoctorTeamLeader"), new
                    OnResponseListener() {
                        @Override
                        public void onResponse(Object response) {

                            refresh(response);

                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

    }

    public void getHealthNews() {
    }

    /**
     * 获取推荐问题
     */
    public void getRecommendConsultInfo() {
        // Runs without a login check. The result reaches refresh only when its data list has
        // entries, so an empty recommendation list keeps whatever the screen already shows.
        getModel().request(new RequestConfig(RequestConfig.TYPE.REMOTE, new Object[]{"recommend_consult"}), new OnResponseListener<HealthRecommendQA>() {
            @Override
            public void onResponse(HealthRecommendQA healthRecommendQA) {
                if (!healthRecommendQA.getData().isEmpty()) {
                    refresh(healthRecommendQA);
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 获取消息未读数
     */
    public void getUnreadCount() {
        if (NetworkHelper.instance().isLogin()) {
            // Unlike most calls here, a failure is shown to the user, but only when an exception
            // object is actually passed.
            getModel().request(new RequestConfig(RequestConfig.TYPE.REMOTE, new Object[]{"getunreadcount"}), new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    refresh(response);
                }

                @Override
                public void onFailure(Exception e) {
                    if (e != null) {
                        showMessage(e.getMessage());
                    }
                }
            });
        }
    }

    public void getRecommendList() {
        // The response is refreshed only if it, its data and at least one entry are all present.
        // An empty or missing package list is dropped silently.
        getHCHomeModel().request(new RequestConfig("RecommendList", ""), new OnResponseListener<VIPPackageResponse>() {
            @Override
            public void onResponse(VIPPackageResponse response) {
                if (response != null && response.getData() != null) {
                    if (!response.getData().isEmpty()) {
                        refresh(response);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    public void syncSteps() {
        if (NetworkHelper.instance().isLogin()) {
            // The listener is null, so success and failure go unobserved here. Whatever the
            // request changes is not pushed to the screen by this method.
            getHCHomeModel().request(new RequestConfig(RequestConfig.TYPE.REMOTE, new Object[]{"syncsteps"}), null);
        }
    }

    @Override
    public void init() {

    }

    public void getLastWeightHeightN() {
        if (NetworkHelper.instance().isLogin()) {
            // The LOCAL read comes first so cached values can be shown at once. The remote fetch
            // starts inside onResponse, so it begins only after the local read succeeds. If the
            // local read fails, no remote fetch happens.
            healthModel.request(new RequestConfig(RequestConfig.TYPE.LOCAL, new Object[]{"getlastweightandheight", ""}), new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    refresh(response);
                    getLastWeightHeightRemote();
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }
    }

    public void getLastWeightHeightRemote() {
        // Has no login check of its own; it relies on getLastWeightHeightN for that. The response
        // is turned back into a string so saveRecord can inspect and reparse the raw JSON.
        healthModel.request(new RequestConfig("getlastweightandheight", ""), new
                OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        String responseString = response.toString();
                        saveRecord(responseString);
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    public void getWeekSettings() {
        if (NetworkHelper.instance().isLogin()) {
            // Same two-stage pattern as getLastWeightHeightN. Cached week settings are refreshed
            // first, and only a successful local read triggers getWeekSettingsRemote.
            getHCHomeModel().request(new RequestConfig(RequestConfig.TYPE.LOCAL, new Object[]{"bmiweeksettings", ""}), new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    refresh(response);
                    getWeekSettingsRemote();
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }
    }

    public void getWeekSettingsRemote() {
        getHCHomeModel().request(new RequestConfig("bmiweeksettings", ""), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                // saveSet returns true only when the settings lack data or a version, so only such
                // incomplete responses are refreshed directly. A complete response is stored in
                // Realm without a refresh from here. A null response makes saveSet return false,
                // so nothing happens.
                if (!saveSet(response)) {
                    refresh(response);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * 获取分享信息
     */
    public void getDoctorShareInfo(long doctorId, long shareTo, String phoneMode) {

        // No login check. A null response is skipped, and a failure is shown only when it carries
        // a message.
        getHCHomeModel().request(new RequestConfig(new DocShareRequest(doctorId, shareTo, phoneMode))
                , new OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        if (response != null) {
                            refresh(response);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (e != null && e.getMessage() != null) {
                            showMessage(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取提量未读数
     */
    public void getAppointmentUnreadCount() {
        if (NetworkHelper.instance().isLogin()) {
            // Uses the appointment model's own getUnreadCount call instead of a RequestConfig.
            // Failures are ignored.
            appointmentModel.getUnreadCount(new OnResponseListener<AppointmentUnreadCountResponse>() {
                @Override
                public void onResponse(AppointmentUnreadCountResponse response) {
                    refresh(response);
                }

                @Override
                public void onFailure(Exception exception) {

                }
            });
        }
    }

    /**
     * Returns true, with nothing stored, when data or its version is missing. Otherwise it stores
     * the version under "stepVer" and replaces every LocalBMISetting row with a single new row,
     * then returns false. The response must be a BmiWeekSettings, or the cast throws.
     */
    private boolean saveSet(Object response) {

        if (response != null) {
            BmiWeekSettings bmiWeekSettings = new BmiWeekSettings();
            bmiWeekSettings.setData(((BmiWeekSettings) response).getData());

            if (bmiWeekSettings.getData() == null || bmiWeekSettings.getData().getVer() == null) {
                return true;
            }

            SharedStorage.getInstance().putString("stepVer", bmiWeekSettings.getData().getVer());

            Realm realm = DbManager.getInstance().initRealm();
            // The delete and the insert share one transaction, so after the commit exactly one
            // LocalBMISetting row holds the latest week values and version.
            realm.beginTransaction();
            RealmResults<LocalBMISetting> results = realm.where(LocalBMISetting.class).findAll();
            if (results != null && results.size() > 0) {
                results.deleteAllFromRealm();
            }
            LocalBMISetting set = new LocalBMISetting();
            set.setMon(bmiWeekSettings.getData().getMon());
            set.setTues(bmiWeekSettings.getData().getTues());
            set.setWed(bmiWeekSettings.getData().getWed());
            set.setThur(bmiWeekSettings.getData().getThur());
            set.setFri(bmiWeekSettings.getData().getFri());
            set.setSat(bmiWeekSettings.getData().getSat());
            set.setSun(bmiWeekSettings.getData().getSun());
            set.setVer(bmiWeekSettings.getData().getVer());
            realm.insert(set);
            realm.commitTransaction();
            realm.close();
        }
        return false;
    }


    /**
     * Rebuilds the latest weight/height records, stores them as the one-day health data, and
     * refreshes the screen. It also sets a per-user "bmi" flag whenever the parsed data list is
     * non-null.
     */
    private void saveRecord(String responseString) {
        RecordOneDayDataResponse tmpReponse;
        // A body containing "data":{} gets an empty response object instead of being parsed. Here
        // data is used as a list, as the size and get calls below show, so the empty-object form
        // is not handed to the JSON parser.
        if (responseString.matches(".*\"data\":\\{\\}.*")) {
            tmpReponse = new RecordOneDayDataResponse();
        } else {
            tmpReponse = JSON.parseObject(responseString, RecordOneDayDataResponse.class); // 最新体重身高接口
        }
        if (tmpReponse != null) {
            RecordOneDayDataResponse res = new RecordOneDayDataResponse();
            List<HealthDataRecord> list = new ArrayList<>();
            if (tmpReponse.getData() != null) {
                // Only a list of exactly two records gets special handling. Any other size,
                // including empty, is copied over unchanged.
                if (!tmpReponse.getData().isEmpty() && tmpReponse.getData().size() == 2) {
                    List<HealthDataRecord> list1 = new ArrayList<>();
                    if (!TextUtils.isEmpty(tmpReponse.getData().get(0).getLocalCreateTime()) && !TextUtils.isEmpty(tmpReponse.getData().get(1).getLocalCreateTime())) {
                        // When both non-empty creation times are equal, one record is moved later.
                        // Times are hex strings: "1a0" parses to 416, plus 41 gives 457, written
                        // back as "1c9". A non-hex time makes parseLong throw.
                        if (tmpReponse.getData().get(0).getLocalCreateTime().equals(tmpReponse.getData().get(1).getLocalCreateTime())) {
                            // 同一时间的两条记录，错开其中一条的时间
                            if (tmpReponse.getData().get(0).getValues().get(0).getHealthItemId() == 41) {
                                HealthDataRecord record = tmpReponse.getData().get(0);
                                record.setLocalCreateTime(Long.toHexString(Long.parseLong(tmpReponse.getData().get(1).getLocalCreateTime(), 16) + 41));
                                list1.add(record);
                                list1.add(tmpReponse.getData().get(1));
                                list.addAll(list1);
                            } else {
                                HealthDataRecord record = tmpReponse.getData().get(1);
                                record.setLocalCreateTime(Long.toHexString(Long.parseLong(tmpReponse.getData().get(1).getLocalCreateTime(), 16) + 41));
                                list1.add(record);
                                list1.add(tmpReponse.getData().get(0));
                                list.addAll(list1);
                            }
                        } else {
                            list.addAll(tmpReponse.getData());
                        }
                    } else {
                        list.addAll(tmpReponse.getData());
                    }
                } else {
                    list.addAll(tmpReponse.getData());
                }
                res.setData(list);
                if (res.getData() != null) {
                    // res was just given a non-null list, so this check always passes once
                    // tmpReponse has data. The flag is keyed by the user ID followed by "bmi".
                    SharedStorage.getInstance().putBoolean(TempStorage.getUserID() + "bmi", true);
                }
            }
            // res is saved even when it holds no data. The screen is then refreshed with what
            // healthModel returns from getHealthOneday, not with res itself.
            getHCHomeModel().saveHealthOneday(res);
            refresh(healthModel.getHealthOneday());
        }
    }

    public void getMyEvaluationForDoctor(long doctorId, long doctorType) {
        // Uses checkLoginState with the current activity instead of the plain isLogin check used
        // elsewhere. The query bean carries the doctor id and type as given.
        if (NetworkHelper.instance().checkLoginState(getActivity(), true)) {
            EvaluationAPI.MyEvaluationForDoctorQueryBean queryBean = new EvaluationAPI.MyEvaluationForDoctorQueryBean();
            queryBean.doctorId = doctorId;
            queryBean.doctorType = doctorType;
            evaluationModel.request(new RequestConfig(queryBean), new OnResponseListener<MyEvaluationForDoctorResponse>() {
                @Override
                public void onResponse(MyEvaluationForDoctorResponse response) {
                    refresh(response);
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        }
    }

    public void checkIMStatus() {
        if (NetworkHelper.instance().isLogin()) {
            // The IM account is requested only when the app user is logged in and the IM client is
            // not. The returned chat account and token are passed straight to loginNIM. Failures
            // are only logged through THLog.
            if (!NIMUtils.getInstance().isIMLogined()) {
                getHCHomeModel().request(new RequestConfig("IMAccount", ""), new
                        OnResponseListener<IMAccountInfo>() {
                            @Override
                            public void onResponse(IMAccountInfo response) {
                                NIMUtils.getInstance().loginNIM(response.getData().getChatAccount(), response.getData().getChatToken());
                            }

                            @Override
                            public void onFailure(Exception e) {
                                THLog.dd(e.getMessage());
                            }
                        });
            }
        }
    }

    public void getChildCareSubscribe() {
        if (NetworkHelper.instance().isLogin()) {
            // The subscription bean is sent as the request body. Every successful response is
            // refreshed, whether or not its date is empty.
            RequestConfig requestConfig = new RequestConfig(new ChildMainModel.ChildCareSubscribeBean());
            childMainModel.request(requestConfig, new OnResponseListener<ChildCareSubscribeResponse>() {
                @Override
                public void onResponse(ChildCareSubscribeResponse response) {
                    if (TextUtils.isEmpty(response.getData().getDate())) {

                    }
                    refresh(response);
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }
    }


    public void getMyConsultInfo(final boolean silence) {
        if (NetworkHelper.instance().isLogin()) {
            // onBlock runs only when silence is true. onCancelBlock runs after both success and
            // failure either way, so the block is always released once the request ends.
            if (silence) {
                onBlock();
            }
            getModel().request(new RequestConfig(new AdvisorModel.MyConsult()), new OnResponseListener<MyConsultInfo>() {
                @Override
                public void onResponse(MyConsultInfo data) {
                    refresh(data);
                    onCancelBlock();
                }

                @Override
                public void onFailure(Exception e) {
                    // The block is released before the message is shown, so the error appears with
                    // the screen already unblocked.
                    onCancelBlock();
                    if (e != null) {
                        showMessage(e.getMessage());
                    }

                }
            });
        }
    }

    /**
     * 获取电话咨询列表
     *
     * @param advisoryItemBean
     */
    public void getMyAdvisory(RequestAdvisoryItemBean advisoryItemBean) {
        if (NetworkHelper.instance().isLogin()) {
            // The caller's advisory bean becomes the request config unchanged. The response is
            // passed on untyped, and errors are shown only when they carry a message.
            getModel().request(new RequestConfig(advisoryItemBean), new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    refresh(response);
                }

                @Override
                public void onFailure(Exception e) {
                    if (e != null && e.getMessage() != null) {
                        showMessage(e.getMessage());
                    }
                }
            });
        }
    }

    public void getDoctorTeamIntro(long teamId) {
        if (NetworkHelper.instance().isLogin()) {
            // The team id is wrapped in a DocTeamIntro request and sent through the
            // community-doctor model. Any non-null failure is shown to the user.
            getCommunityDocModel().request(new RequestConfig(new CommunityDocModel.DocTeamIntro(teamId)), new OnResponseListener<DoctorTeamIntroResponse>() {
                @Override
                public void onResponse(DoctorTeamIntroResponse response) {
                    refresh(response);
                }

                @Override
                public void onFailure(Exception e) {
                    if (e != null) {
                        showMessage(e.getMessage());
                    }
                }
            });
        }
    }

    private CommunityDocModel getCommunityDocModel() {
        return (CommunityDocModel) getModel(CommunityDocModel.class);
    }

    /**
     * This no-argument overload of getModel returns the AdvisorModel. It serves the recommended
     * questions, unread count, consult info and advisory list.
     */
    private AdvisorModel getModel() {
        return (AdvisorModel) getModel(AdvisorModel.class);
    }

    /**
     * Looked up on every call rather than cached. It serves the recommend list, step sync, BMI
     * week settings, share info, IM account and one-day health data saving.
     */
    private HCHomeModel getHCHomeModel() {
        return (HCHomeModel) getModel(HCHomeModel.class);
    }

    /**
     * Any data change reported to this view model is passed on to refresh unchanged, just like
     * request results.
     */
    @Override
    public <T> void onDataChanged(T data) {
        refresh(data);
    }
}
