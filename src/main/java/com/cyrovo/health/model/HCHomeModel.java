/*
 * Serves data requests for the app: requestFromRemote picks a network call from the request's
 * runtime type, which is either a List whose first element is a string tag, a DocShareRequest or a
 * DocAccess, and the parsed reply goes to the caller's OnResponseListener. requestFromLocal
 * answers only the weekly BMI settings tag, reading straight from the local Realm store.
 * saveHealthOneday copies one day of server health records into Realm HealthData rows inside a
 * single transaction. syncStepData uploads recent pedometer totals and, once the server accepts
 * them, flags the newest past day in Realm. Each Realm instance is opened inside the method that
 * uses it and closed before that method or callback ends.
 */
package com.cyrovo.health.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.api.APIStepBody;
import com.cyrovo.healthbase.api.WebAccount;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.BMISetting;
import com.cyrovo.healthbase.bean.BmiWeekSettings;
import com.cyrovo.healthbase.bean.DocShareInfo;
import com.cyrovo.healthbase.bean.DocShareRequest;
import com.cyrovo.healthbase.bean.IMAccountInfo;
import com.cyrovo.healthbase.bean.StepsBean;
import com.cyrovo.healthbase.bean.SyncStepsBean;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.pedo.Database;
import com.cyrovo.pedo.Util;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.HealthData;
import com.cyrovo.realm.db.LocalBMISetting;
import com.cyrovo.realm.db.PedoMeterData;
import com.cyrovo.realm.db.RealmTransactionTracker;
import com.cyrovo.healthbase.bean.RecordOneDayDataResponse;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 首页Model
 */

public class HCHomeModel extends HealthBaseModel {

    @Override
    protected void requestFromRemote(Object request, OnResponseListener onResponseListener) {
        super.requestFromRemote(request, onResponseListener);
        if (request instanceof List) {
            List list = (List) request;
            // Only the first element picks the branch, so the list must not be empty. Later
            // elements are ignored. A tag that matches no branch makes this method send nothing
            // and never call the listener.
            if (list.get(0).equals("bmiweeksettings")) {
                APIStepBody.getBmiWeekSettings(toIHttpListener(BmiWeekSettings.class, onResponseListener));

            } else if (list.get(0).equals("syncsteps")) {
                syncStepData(onResponseListener);
            } else if (list.get(0).equals("IMAccount")) {
                WebAccount.requestIMAccountInfo(toIHttpListener(IMAccountInfo.class, onResponseListener));
            } else if(list.get(0).equals("getsubscriptionnewssharebydoctor")){ }
        }   else if(request instanceof DocShareRequest){
            getShareDoctorInfo((DocShareRequest) request,onResponseListener);
        }
        else if (request instanceof DocAccess) {
            checkDoctorAccess((DocAccess)request, onResponseListener);
        }
    }

    @Override
    protected void requestFromLocal(Object request, OnResponseListener onResponseListener) {
        super.requestFromLocal(request, onResponseListener);
        if (request instanceof List) {
            List list = (List) request;
            // The reply is delivered synchronously, before this method returns, with no network
            // involved. Any other tag gets no local answer here.
            if (list.get(0).equals("bmiweeksettings")) {
                BmiWeekSettings bmiWeekSettings = getBmiWeekSettings();
                onResponseListener.onResponse(bmiWeekSettings);

            }
        }
    }

    /**
     * Posts the DocShareRequest itself as the request content to the share-by-doctor path, with
     * saving turned off. The reply is parsed as DocShareInfo for the listener.
     */
    private void getShareDoctorInfo(DocShareRequest request,OnResponseListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "subscriptionnews/getsubscriptionnewssharebydoctor.json")
                .setContent(request)
                .setNeedSave(false)
                .setListener(toIHttpListener(DocShareInfo.class, listener))
                .excute();
    }


    /**
     * Serializable payload that checkDoctorAccess posts as the request content, pairing a doctor
     * id with a user id.
     */
    public static class DocAccess implements Serializable {
        long doctorId;
        long userId;

        public DocAccess(long doctorId, long userId) {
            this.doctorId = doctorId;
            this.userId = userId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    /**
     * Posts the DocAccess pair to the doctor access check endpoint and parses the reply as
     * JavaBoolResponse.
     */
    private void checkDoctorAccess(DocAccess request, OnResponseListener listener) {
            RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.doctor.checkdoctoraccess)
                    .setContent(request)
                    .setNeedSave(false)
                    .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                    .excute();
    }

    @NonNull
    private BmiWeekSettings getBmiWeekSettings() {
        // The Realm opened here is closed before the method returns. That is safe because the
        // values are copied into plain beans built with new, not into managed objects.
        Realm realm = DbManager.getInstance().initRealm();
        BmiWeekSettings bmiWeekSettings = new BmiWeekSettings();
        BMISetting bmiSetting = new BMISetting();
        LocalBMISetting localBMISetting = realm.where(LocalBMISetting.class).findFirst();
        // With no stored LocalBMISetting, the result is an empty BmiWeekSettings with no data set.
        // The method still never returns null.
        if (localBMISetting != null) {

            bmiSetting.setMon(localBMISetting.getMon());
            bmiSetting.setTues(localBMISetting.getTues());
            bmiSetting.setWed(localBMISetting.getWed());
            bmiSetting.setThur(localBMISetting.getThur());
            bmiSetting.setFri(localBMISetting.getFri());
            bmiSetting.setSat(localBMISetting.getSat());
            bmiSetting.setSun(localBMISetting.getSun());
            bmiSetting.setVer(localBMISetting.getVer());
            bmiWeekSettings.setData(bmiSetting);
        }
        realm.close();
        return bmiWeekSettings;
    }

    @Override
    public void getResponseFromDb(Object request, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object request, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object request, Object content) {

    }

    @Override
    public void setResponseToDb(String url, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String url, Object content) {

    }


    /**
     * respon must be non-null. Each record in its list becomes one HealthData row for the current
     * TempStorage user, and string fields that are null are stored as empty strings.
     */
    public void saveHealthOneday(RecordOneDayDataResponse respon) {
        // 无数据时写入一条占位记录
        if (respon.getData() == null || respon.getData().isEmpty()) {
            // A missing or empty list is replaced by one synthesized record holding a single value
            // with health item 41. Its date and values pass the checks below, so exactly one row
            // is written.
            List<HealthDataRecord> r = new ArrayList<>();
            HealthDataRecord hd = new HealthDataRecord();
            hd.setDateTime("2010-07-04 16:20:37");
            hd.setLocalCreateTime("0000000000000000");

            List<HealthDataRecord.Values> values = new ArrayList<>();
            HealthDataRecord.Values values1 = new HealthDataRecord.Values();
            values1.setHealthItemId(41);
            values.add(values1);
            hd.setValues(values);
            r.add(hd);

            respon.setData(r);
        }
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        // logStart(16) is paired with logEnd(16) just before the commit, and both bracket the
        // whole write loop.
        RealmTransactionTracker.logStart(16);
        for (int i = 0; i < respon.getData().size(); i++) {
            HealthDataRecord response = respon.getData().get(i);
            HealthData data = new HealthData();
            data.setUserId(TempStorage.getUserID());
            try {
                // The date keeps the first ten characters of dateTime. A null or empty dateTime
                // gives an empty date. A non-empty dateTime shorter than ten characters makes
                // substring throw, and the catch then skips that record, so no row is written for
                // it.
                data.setDate(TextUtils.isEmpty(response.getDateTime())? "": response.getDateTime().substring(0, 10).trim());
            } catch (Exception e) {
                continue;
            }
            data.setDateTime(response.getDateTime() == null ? "" : response.getDateTime());
            data.setName(response.getName() == null ? "" : response.getName());
            data.setUnit(response.getUnit() == null ? "" : response.getUnit());
            data.setUtc(response.getUtc());
            data.setIsPregnant(response.getIsPregnant());
            data.setSource(response.getSource() == null ? "" : response.getSource());
            data.setLocalCreateTime(response.getLocalCreateTime() == null ? "" : response.getLocalCreateTime());
            RealmList<com.cyrovo.realm.db.Values> values = new RealmList<>();
            // A record without values is dropped here, after its fields were filled, so it
            // produces no row either.
            if (response.getValues() == null || response.getValues().isEmpty())
                continue;

            for (int j = 0; j < response.getValues().size(); j++) {
                HealthDataRecord.Values value = response.getValues().get(j);
                com.cyrovo.realm.db.Values loValue = new com.cyrovo.realm.db.Values();
                loValue.setId(value.getId());
                loValue.setValue(value.getValue() == null ? "" : value.getValue());
                loValue.setFingerPrint(value.getFingerPrint() == null ? "" : value.getFingerPrint());
                loValue.setHealthItemId(value.getHealthItemId());
                loValue.setName(value.getName() == null ? "" : value.getName());
                loValue.setResult(value.getResult() == null ? "" : value.getResult());
                loValue.setState(value.getState());
                //【注】上述所有属性的赋值都要做null值保护
                values.add(loValue);
            }
            data.setValues(values);
            // The record is written only after its value list is complete, so every stored row
            // carries at least one value.
            realm.insertOrUpdate(data);
        }
        RealmTransactionTracker.logEnd(16);
        realm.commitTransaction();
        realm.close();

    }

    /**
     * Steps are uploaded only when the pedometer database has recent entries. Otherwise the
     * listener gets a failure and no request is made.
     */
    private void syncStepData(OnResponseListener onResponseListener) {
        Database db = Database.getInstance();
        List<PedoMeterData> last = db.getLastEntries();
        // Formats each entry's epoch-millisecond pedoDate as a yyyy-MM-dd day string in the
        // device's default time zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        final SyncStepsBean bean = new SyncStepsBean();
        List<StepsBean> datas = new ArrayList<>();
        if (last != null && last.size() > 0)
            for (PedoMeterData data : last) {
                String date = format.format(new Date(data.getPedoDate()));
                // Negative counts are clamped, so a datePedo of -3 is uploaded as 0. A null
                // version is sent as "0.01".
                StepsBean been = new StepsBean(date, data.getDatePedo() < 0 ? 0 : data.getDatePedo(), data.getVer() == null ? "0.01" : data.getVer());
                datas.add(been);
            }
        // The pedometer database is closed before the network call. By then the entries have
        // already been copied into StepsBean objects.
        db.close();
        if (!datas.isEmpty()) {
            bean.setSteps(datas);
            OnResponseListener<BoolResponse> listener = new OnResponseListener<BoolResponse>() {

                @Override
                public void onResponse(BoolResponse response) {
                    // Only an accepted upload (isData true) touches Realm. A false reply skips
                    // straight to forwarding the response.
                    if (response.isData()) {
                        Realm realm = DbManager.getInstance().initRealm();
                        // Picks the current user's rows that have a real date (not -1), are not
                        // yet flagged as updated, and are not for today. Today's count may still
                        // grow, so it stays unflagged.
                        final RealmResults<PedoMeterData> data = realm.where(PedoMeterData.class).equalTo("UserID", UserProfile.INSTANCE.getPersonInfoResponse().getId())
                                .notEqualTo("pedoDate", -1).notEqualTo("isUpdate", true).notEqualTo("pedoDate", Util.getToday()).findAll();
                        if (data.size() > 0) {
                            // Sorting by pedoDate descending and taking index 0 selects only the
                            // newest qualifying day. Older unflagged days stay as they are.
                            PedoMeterData pedoMeterData = data.sort("pedoDate", Sort.DESCENDING).get(0);
                            // Builds an unmanaged copy with the same id, user, date, counts and
                            // version, but with true as the third constructor argument.
                            // copyToRealmOrUpdate then overwrites the stored row that has the same
                            // primary key.
                            PedoMeterData pedoMeter = new PedoMeterData(pedoMeterData.getId(), pedoMeterData.getUserID(), true,
                                    pedoMeterData.getPedoDate(), pedoMeterData.getDatePedo(), pedoMeterData.getLastDatePedo(), pedoMeterData.getVer());
                            realm.beginTransaction();
                            RealmTransactionTracker.logStart(17);
                            realm.copyToRealmOrUpdate(pedoMeter);
                            RealmTransactionTracker.logEnd(17);
                            realm.commitTransaction();
                        }
                        realm.close();
                    }
                    // The caller gets the response whether or not the server accepted it. A null
                    // listener is allowed.
                    if (onResponseListener != null)
                        onResponseListener.onResponse(response);
                }

                @Override
                public void onFailure(Exception e) {
                    if (onResponseListener != null)
                        onResponseListener.onFailure(e);
                    // The failure is logged after it has been forwarded to the caller.
                    THLog.dd(e.getMessage());
                }
            };

            APIStepBody.syncSteps(bean, toIHttpListener(BoolResponse.class, listener));
        } else {
            if (onResponseListener != null)
                onResponseListener.onFailure(new IOException("no data"));
        }
    }
}
