/*
 * Turns a height and weight pair into two health records and stores them locally, optionally after
 * posting them to the server. setResponseToDb and setResponseToHttp both build the records with
 * getUploadBean, write them to the Realm day table through saveHealthOneday, and queue cache
 * copies made by upToRecordDataApiCache in CacheManager. The HTTP path does this inside the upload
 * callback. Both then notify setListener, if one is set. The other model hooks are empty, so only
 * SaveWeightAndHeight content has any effect here.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.api.APIConfig;
import com.cyrovo.healthbase.api.APIStepBody;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.healthbase.bean.RecordOneDayDataResponse;
import com.cyrovo.healthbase.bean.RecordUpLoadBean;
import com.cyrovo.healthbase.bean.SaveWeightAndHeight;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.realm.db.ApiRemarkCache;
import com.cyrovo.realm.db.ApiValueCache;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.HealthData;
import com.cyrovo.realm.db.RealmTransactionTracker;
import com.cyrovo.realm.db.RecordDataApiCache;
import com.cyrovo.realm.db.Values;
import com.cyrovo.thupload.CacheManager;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BMIModel extends HealthBaseModel {


    @Override
    public void getResponseFromDb(Object content, Object tag) {

    }

    @Override
    public void getResponseFromHttp(Object content, Object tag) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object content, Object tag) {

    }

    @Override
    public void setResponseToDb(String url, Object content) {
        // Any other content type is ignored, and the listener is not called.
        if (content instanceof SaveWeightAndHeight) {
            final List<HealthDataRecord> dataRecords = new ArrayList<>();
            // Height is built first and weight second; the cache steps below depend on this order
            // through get(0) and get(1). Offsets 0 and 1 are added to the local time, so the two
            // records get different localCreateTime and fingerprint timestamps even when built
            // within one clock tick.
            dataRecords.add(getUploadBean(((SaveWeightAndHeight) content).getHeight(), APIConfig.ID.Height, "身高", "cm", 0));
            dataRecords.add(getUploadBean(((SaveWeightAndHeight) content).getWeight(), APIConfig.ID.Weight, "体重", "kg", 1));
            //更新保存至本地热数据
            saveHealthOneday(new RecordOneDayDataResponse(dataRecords));
            //更新记录APP历史数据本地api缓存数据
            RecordDataApiCache heightCache = upToRecordDataApiCache(dataRecords.get(0));
            // upToRecordDataApiCache flags each entry unUpdate, so both records are queued with
            // that flag set.
            CacheManager.put(heightCache);
            RecordDataApiCache weightCache = upToRecordDataApiCache(dataRecords.get(1));
            CacheManager.put(weightCache);
            // Reports completion with a null response and a null error, since nothing was sent.
            if (setListener != null)
                setListener.reponse(url, null, null);
        }
    }

    @Override
    public void getResponseToDb(Object content) {

    }


    @Override
    public void setResponseToHttp(final String url, Object content) {
        if (content instanceof SaveWeightAndHeight) {
            // The upload body carries both records as its form list.
            final RecordUpLoadBean upLoadBean = new RecordUpLoadBean();
            final List<HealthDataRecord> dataRecords = new ArrayList<>();
            dataRecords.add(getUploadBean(((SaveWeightAndHeight) content).getHeight(), APIConfig.ID.Height, "身高", "cm", 0));
            // Weight uses an offset of 10 here rather than the 1 used in setResponseToDb; either
            // way its timestamps differ from height's.
            dataRecords.add(getUploadBean(((SaveWeightAndHeight) content).getWeight(), APIConfig.ID.Weight, "体重", "kg", 10));
            upLoadBean.setFormList(dataRecords);
            APIStepBody.saveWeightAndHeight(upLoadBean, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException error) {
                    // On a failed upload the records are still kept: they are saved to the day
                    // table and queued in CacheManager, and then the error is passed on to the
                    // listener.
                    if (error != null) {
                        //更新保存至本地热数据
                        saveHealthOneday(new RecordOneDayDataResponse(dataRecords));
                        //更新记录APP历史数据本地api缓存数据
                        RecordDataApiCache heightCache = upToRecordDataApiCache(dataRecords.get(0));
                        CacheManager.put(heightCache);
                        RecordDataApiCache weightCache = upToRecordDataApiCache(dataRecords.get(1));
                        CacheManager.put(weightCache);
                        if (setListener != null)
                            setListener.reponse(url, response, error);
                    } else {
                        // The full-match regex is true only when the body ends with "data":[]}.
                        // For any other body the two records are queued in CacheManager, so a
                        // reply with an empty data array queues nothing.
                        if (!response.matches(".*\"data\":\\[\\]\\}$")) {
                            RecordDataApiCache heightCache = upToRecordDataApiCache(dataRecords.get(0));
                            CacheManager.put(heightCache);
                            RecordDataApiCache weightCache = upToRecordDataApiCache(dataRecords.get(1));
                            CacheManager.put(weightCache);
                        }
                        //更新保存至本地热数据
                        saveHealthOneday(new RecordOneDayDataResponse(dataRecords));
                        if (setListener != null)
                            setListener.reponse(url, response, null);
                    }
                }
            });
        }
    }

    /**
     * Builds a 40-character hex fingerprint from 16 digits of time, 8 of the logged-in user id, 4
     * of the item id and 12 zeros. For example, time 0x1a, user 255 and item 3 give
     * 000000000000001a, 000000ff, 0003 and 000000000000. The widths are minimums, so an item id
     * above 0xffff lengthens the string. The user id is read from the current login response, so
     * that response must be present.
     */
    private static String obtainFingerPrint(long localCreateTimeLong, int healthItemId) {
        int userId = NetworkHelper.instance().getmLoginResponse().Data.getUserId();

        String timeStamp = String.format("%016x", localCreateTimeLong);
        String uId = String.format("%08x", userId);
        String healthIId = String.format("%04x", healthItemId);
        String waitId = String.format("%012x", 0);
        return timeStamp + uId + healthIId + waitId;
    }

    /**
     * timeOffset is added to the current local time for both the fingerprint and
     * localCreateTime. Each of those two reads the clock separately. Name, result and source are
     * empty, and the remark array is empty, so cached copies carry no remarks.
     */
    private HealthDataRecord getUploadBean(String data, int healthItemId, String name, String unit, int timeOffset) {
        HealthDataRecord dataRecord = new HealthDataRecord();
        List<HealthDataRecord.Values> values = new ArrayList<>();
        HealthDataRecord.Values value = new HealthDataRecord.Values();
        value.setHealthItemId(healthItemId);
        value.setName("");
        value.setResult("");
        // The first 16 characters of the fingerprint use the same format as localCreateTime below.
        value.setFingerPrint(obtainFingerPrint(DateTime.currentLocalLong() + timeOffset, healthItemId));
        value.setValue(data);
        values.add(value);
        dataRecord.setName(name);
        dataRecord.setUnit(unit);
        dataRecord.setSource("");
        dataRecord.setRemark(new Integer[]{});
        dataRecord.setValues(values);
        // dateTime takes the current date without the offset, so the two records can share one
        // dateTime.
        dataRecord.setDateTime(DateTime.dateToDateTime(new java.util.Date()));
        dataRecord.setLocalCreateTime(String.format("%016x", DateTime.currentLocalLong() + timeOffset));
        return dataRecord;
    }

    /**
     * Copies a record into a Realm cache object for CacheManager. The copy is always flagged
     * unUpdate and tagged with TempStorage's user id, not with any id on the record. One
     * ApiValueCache is made per value and one ApiRemarkCache per remark, so records from
     * getUploadBean, with their empty remark array, get an empty remark list. Both loops need the
     * record's values and remark to be non-null.
     */
    public static RecordDataApiCache upToRecordDataApiCache(HealthDataRecord source) {
        RecordDataApiCache recordDataApiCache = new RecordDataApiCache();
        recordDataApiCache.setLocalCreateTime(source.getLocalCreateTime());
        recordDataApiCache.setIsPregnant(source.getIsPregnant());
        recordDataApiCache.setName(source.getName());
        recordDataApiCache.setDateTime(source.getDateTime());
        recordDataApiCache.setUserId(TempStorage.getUserID());
        recordDataApiCache.setUtc(source.getUtc());
        recordDataApiCache.setUnit(source.getUnit());
        recordDataApiCache.setUnUpdate(true);
        RealmList<ApiValueCache> values = new RealmList<>();
        for (HealthDataRecord.Values apiValue : source.getValues()) {
            ApiValueCache apiValueCache = new ApiValueCache();
            apiValueCache.setFingerPrint(apiValue.getFingerPrint());
            apiValueCache.setId(apiValue.getId());
            apiValueCache.setHealthItemId(apiValue.getHealthItemId());
            apiValueCache.setName(apiValue.getName());
            apiValueCache.setValue(apiValue.getValue());
            apiValueCache.setState(apiValue.getState());
            apiValueCache.setResult(apiValue.getResult());
            values.add(apiValueCache);
        }
        recordDataApiCache.setValues(values);
        RealmList<ApiRemarkCache> remarks = new RealmList<>();
        for (Integer i : source.getRemark()) {
            ApiRemarkCache apiRemarkCache = new ApiRemarkCache();
            apiRemarkCache.setRemark(i);
            remarks.add(apiRemarkCache);
        }
        recordDataApiCache.setRemark(remarks);
        recordDataApiCache.setSource(source.getSource());
        return recordDataApiCache;
    }

    /**
     * 保存体征数据到本地数据库
     */
    private void saveHealthOneday(RecordOneDayDataResponse respon) {
        // Null, missing or empty data returns before Realm is opened, so no empty transaction is
        // started.
        if (respon == null || respon.getData() == null || respon.getData().isEmpty())
            return;
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        RealmTransactionTracker.logStart(4);
        for (int i = 0; i < respon.getData().size(); i++) {
            HealthDataRecord response = respon.getData().get(i);
            HealthData data = new HealthData();
            data.setUserId(TempStorage.getUserID());
            // The date key is the first ten characters of dateTime, trimmed; null text fields are
            // stored as empty strings.
            data.setDate(response.getDateTime() == null ? "" : response.getDateTime().substring(0, 10).trim());
            data.setDateTime(response.getDateTime() == null ? "" : response.getDateTime());
            data.setName(response.getName() == null ? "" : response.getName());
            data.setUnit(response.getUnit() == null ? "" : response.getUnit());
            data.setUtc(response.getUtc());
            data.setIsPregnant(response.getIsPregnant());
            data.setSource(response.getSource() == null ? "" : response.getSource());
            data.setLocalCreateTime(response.getLocalCreateTime() == null ? "" : response.getLocalCreateTime());
            RealmList<Values> values = new RealmList<>();
            // A record with no values is not inserted at all, because setValues and insertOrUpdate
            // run only inside this branch.
            if (response.getValues() != null && !response.getValues().isEmpty()) {
                for (int j = 0; j < response.getValues().size(); j++) {
                    HealthDataRecord.Values value = response.getValues().get(j);
                    Values loValue = new Values();
                    loValue.setId(value.getId());
                    loValue.setValue(value.getValue() == null ? "" : value.getValue());
                    loValue.setFingerPrint(value.getFingerPrint() == null ? "" : value.getFingerPrint());
                    loValue.setHealthItemId(value.getHealthItemId());
                    loValue.setName(value.getName() == null ? "" : value.getName());
                    loValue.setResult(value.getResult() == null ? "" : value.getResult());
                    loValue.setState(value.getState());
                    values.add(loValue);
                }
                data.setValues(values);
                realm.insertOrUpdate(data);
            }
        }
        RealmTransactionTracker.logEnd(4);
        // All records are committed in one transaction, and then this Realm instance is closed.
        realm.commitTransaction();
        realm.close();
    }


}
