/*
 * Converts health records between the API beans (ApiValue, RecordDataApi), their Realm cache
 * entities (ApiValueCache, RecordDataApiCache) and the HealthData and LocalHealthDataState tables,
 * and reads and writes those tables. Each Realm-backed method opens its own Realm from DbManager,
 * does its work and closes it. The write paths run inside one transaction, bracketed by
 * RealmTransactionTracker.logStart and logEnd with the same tag. The current user is read from
 * TempStorage.getUserID() at each call. getHealthOneday first copies every cached
 * RecordDataApiCache of that user into HealthData, so a day's query returns those records next to
 * the server records stored by saveHealthOneday. Remarks are kept in HealthData as a comma-joined
 * string of integers and split back into an array when read.
 */
package com.cyrovo.semihealth.bean;

import android.text.TextUtils;

import com.cyrovo.common.response.HealthDataStateResponse;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.realm.db.ApiRemarkCache;
import com.cyrovo.realm.db.ApiValueCache;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.HealthData;
import com.cyrovo.realm.db.LocalHealthDataState;
import com.cyrovo.realm.db.RealmTransactionTracker;
import com.cyrovo.realm.db.RecordDataApiCache;
import com.cyrovo.realm.db.Values;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.healthbase.bean.RecordOneDayDataResponse;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static conversion and persistence helpers and keeps no state between calls.
 */
public class BeanTool {

    /**
     * Copies the seven fields one by one into a new cache object that is not yet in any Realm;
     * toApiValue below is its exact inverse.
     */
    public static ApiValueCache toApiValueCache(ApiValue source) {
        ApiValueCache apiValueCache = new ApiValueCache();
        apiValueCache.setFingerPrint(source.getFingerPrint());
        apiValueCache.setId(source.getId());
        apiValueCache.setHealthItemId(source.getHealthItemId());
        apiValueCache.setName(source.getName());
        apiValueCache.setState(source.getState());
        apiValueCache.setValue(source.getValue());
        apiValueCache.setResult(source.getResult());
        return apiValueCache;
    }

    public static ApiValue toApiValue(ApiValueCache source){
        ApiValue apiValue = new ApiValue();
        apiValue.setFingerPrint(source.getFingerPrint());
        apiValue.setId(source.getId());
        apiValue.setHealthItemId(source.getHealthItemId());
        apiValue.setName(source.getName());
        apiValue.setState(source.getState());
        apiValue.setValue(source.getValue());
        apiValue.setResult(source.getResult());
        return apiValue;
    }

    /**
     * Builds an API bean from a cache record. Each value goes through toApiValue and each remark
     * entity is reduced to its integer. The cache's userId and unUpdate flag have no counterpart
     * here. Both lists are iterated directly, so they must be non-null.
     */
    public static RecordDataApi toRecordDataApi(RecordDataApiCache recordDataApi) {
        RecordDataApi source = new RecordDataApi();
        source.setLocalCreateTime(recordDataApi.getLocalCreateTime());
        source.setIsPregnant(recordDataApi.getIsPregnant());
        source.setName(recordDataApi.getName());
        source.setDateTime(recordDataApi.getDateTime());
        source.setUtc(recordDataApi.getUtc());
        source.setUnit(recordDataApi.getUnit());
        ArrayList<ApiValue> apiValues = new ArrayList<>();
        for (ApiValueCache apiValueCache : recordDataApi.getValues()){
            apiValues.add(toApiValue(apiValueCache));
        }
        source.setValues(apiValues);

        ArrayList<Integer> newRemark = new ArrayList<>();
        for(ApiRemarkCache realmRemark : recordDataApi.getRemark()){
            newRemark.add(realmRemark.getRemark());
        }
        source.setRemark(newRemark);
        source.setSource(recordDataApi.getSource());

        return source;
    }

    /**
     * Builds a cache record for the current user with unUpdate set to true. Each value goes
     * through toApiValueCache and each remark integer is wrapped in its own ApiRemarkCache. The
     * values and remark lists are iterated directly, so they must be non-null.
     */
    public static RecordDataApiCache toRecordDataApiCache(RecordDataApi recordDataApi) {
        RecordDataApiCache source = new RecordDataApiCache();
        source.setLocalCreateTime(recordDataApi.getLocalCreateTime());
        source.setIsPregnant(recordDataApi.getIsPregnant());
        source.setName(recordDataApi.getName());
        source.setDateTime(recordDataApi.getDateTime());
        source.setUserId(TempStorage.getUserID());
        source.setUtc(recordDataApi.getUtc());
        source.setUserId(TempStorage.getUserID());

        source.setUnit(recordDataApi.getUnit());
        source.setUnUpdate(true);
        RealmList<ApiValueCache> values = new RealmList<>();
        for (ApiValue apiValue : recordDataApi.getValues()){
            values.add(toApiValueCache(apiValue));
        }
        source.setValues(values);

        RealmList<ApiRemarkCache> remarks = new RealmList<>();
        for(Integer remark : recordDataApi.getRemark()){
            ApiRemarkCache realmRemark = new ApiRemarkCache();
            realmRemark.setRemark(remark);
            remarks.add(realmRemark);
        }
        source.setRemark(remarks);
        source.setSource(recordDataApi.getSource());

        return source;
    }

    /**
     * Identical mapping to toRecordDataApiCache except that unUpdate is set to false, so the two
     * differ only in that flag.
     */
    public static RecordDataApiCache toRecordDataApiCacheUpdate(RecordDataApi recordDataApi) {
        RecordDataApiCache source = new RecordDataApiCache();
        source.setLocalCreateTime(recordDataApi.getLocalCreateTime());
        source.setIsPregnant(recordDataApi.getIsPregnant());
        source.setName(recordDataApi.getName());
        source.setDateTime(recordDataApi.getDateTime());
        source.setUserId(TempStorage.getUserID());
        source.setUtc(recordDataApi.getUtc());
        source.setUnit(recordDataApi.getUnit());
        source.setUnUpdate(false);
        RealmList<ApiValueCache> values = new RealmList<>();
        for (ApiValue apiValue : recordDataApi.getValues()){
            values.add(toApiValueCache(apiValue));
        }
        source.setValues(values);

        RealmList<ApiRemarkCache> remarks = new RealmList<>();
        for(Integer remark : recordDataApi.getRemark()){
            ApiRemarkCache realmRemark = new ApiRemarkCache();
            realmRemark.setRemark(remark);
            remarks.add(realmRemark);
        }
        source.setRemark(remarks);
        source.setSource(recordDataApi.getSource());
        return source;
    }

    /**
     * Replaces one day's stored records in a single transaction. When oneDay is given, that date's
     * HealthData rows are deleted, except those holding items 41 or 40. Then each record in
     * respono that has a dateTime and at least one value is inserted for the current user.
     */
    public static void saveHealthOneday(HealthDataApi.DataByOneDay oneDay,RecordOneDayDataResponse respono) {
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        RealmTransactionTracker.logStart(23);
        if (oneDay!=null){
            // records of health items 41 and 40 are kept
            RealmResults<HealthData> datas = realm.where(HealthData.class)
                    .equalTo("date",oneDay.getDate())
                    .notEqualTo("values.healthItemId", 41)
                    .notEqualTo("values.healthItemId", 40).findAll();
            if (datas!=null){
                datas.deleteAllFromRealm();
            }
        }
        // With no response data nothing is inserted, but the deletion above still commits, so the
        // day is left empty apart from the kept items.
        if (respono == null || respono.getData() == null || respono.getData().isEmpty()) {
        }else {
            // The records are first copied into a new list, and the loop runs over that copy
            // rather than the caller's list.
            RecordOneDayDataResponse respon = new RecordOneDayDataResponse();
            List<HealthDataRecord> datan = new ArrayList<>() ;
            datan.addAll(respono.getData());
            respon.setData(datan);
            for (int i=0;i<respon.getData().size();i++){
                HealthDataRecord response = respon.getData().get(i);
                HealthData data = new HealthData() ;
                
                // A record with a null or empty dateTime is skipped entirely and is never stored.
                if (!TextUtils.isEmpty(response.getDateTime())) {
                    data.setUserId(TempStorage.getUserID());
                    // The date key is the first 10 characters of dateTime, trimmed. For a
                    // 19-character dateTime that means characters 0 to 9; anything shorter than 10
                    // gives an empty date.
                    data.setDate(response.getDateTime() == null || response.getDateTime().length() < 10 ? "" : response.getDateTime().substring(0, 10).trim());
                    data.setDateTime(response.getDateTime() == null ? "" : response.getDateTime());
                    data.setName(response.getName() == null ? "" : response.getName());
                    data.setUnit(response.getUnit() == null ? "" : response.getUnit());
                    data.setUtc(response.getUtc());
                    data.setIsPregnant(response.getIsPregnant());
                    // Remarks are flattened to a comma list with no spaces. For example, {3, 7}
                    // becomes "[3, 7]" through Arrays.toString and then "3,7" once the brackets
                    // and spaces are removed.
                    data.setRemark((response.getRemark() != null && response.getRemark().length != 0) ? Arrays.toString(response.getRemark()).replace("[", "").replace("]", "").replace(" ", "") : "");
                    data.setSource(response.getSource() == null ? "" : response.getSource());
                    data.setLocalCreateTime(response.getLocalCreateTime() == null ? "" : response.getLocalCreateTime());
                    RealmList<Values> values = new RealmList<>();
                    // Only records with at least one value are written; a record whose values are
                    // null or empty is dropped.
                    if ((response.getValues() != null && !response.getValues().isEmpty())) {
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
            }
        }
        // logEnd uses the same tag 23 as logStart and runs before the commit that ends the
        // transaction.
        RealmTransactionTracker.logEnd(23);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns the current user's records for one date, newest dateTime first, leaving out rows
     * holding item 41 and rows with no values. Cached records are merged into HealthData before
     * the query, so they are included too. If an exception is thrown during the read, the records
     * already converted are still returned.
     */
    public static RecordOneDayDataResponse getHealthOneday(String date){

        Realm mergeRealm = DbManager.getInstance().initRealm();
        mergeRealm.beginTransaction();
        // Every cached record of the user is merged on each call, whatever its date, not only
        // those for the requested date.
        RealmResults<RecordDataApiCache> apiCache = mergeRealm.where(RecordDataApiCache.class).equalTo("userId", TempStorage.getUserID()).findAll();
        if (apiCache!=null){
            for (RecordDataApiCache r:apiCache){
                // The cache overload of toHealthData keeps the unUpdate flag, so merged rows can
                // still be told apart from server rows.
                HealthData h = BeanTool.toHealthData(r);
                mergeRealm.insertOrUpdate(h);
            }
        }
        mergeRealm.commitTransaction();
        mergeRealm.close();

        List<HealthDataRecord> res = new ArrayList<>();
        try {
            Realm resultRealm = DbManager.getInstance().initRealm();

            // Sorting is on the dateTime string in descending order, so the order is
            // lexicographic.
            List<HealthData> respon = resultRealm.where(HealthData.class).equalTo("userId",TempStorage.getUserID()).equalTo("date",date).notEqualTo("values.healthItemId", 41).findAll().sort("dateTime", Sort.DESCENDING);

            // An empty day returns a response with a new empty list and the requested date, not
            // null.
            if (respon.isEmpty()){
                resultRealm.close();
                return new RecordOneDayDataResponse(new ArrayList(), date);
            }

            for (int i=0;i<respon.size();i++){
                HealthData response = respon.get(i);
                HealthDataRecord data = new HealthDataRecord();
                data.setDateTime(response.getDateTime() == null ? "" : response.getDateTime());
                data.setIsPregnant(response.getIsPregnant());
                data.setName(response.getName() == null ? "" : response.getName());
                data.setUnit(response.getUnit() == null ? "" : response.getUnit());
                data.setUtc(response.getUtc());
                // Reverses the joining done on save. "3,7" splits into ["3","7"] and each part is
                // turned into an Integer by TextUtil.intValue. An empty remark leaves the record's
                // remark unset.
                if (!TextUtils.isEmpty(response.getRemark())) {
                    String[] re = response.getRemark().split(",");
                    Integer[] remark = new Integer[re.length];
                    for (int k = 0; k < re.length; k++) {
                        remark[k] = TextUtil.intValue(re[k]);
                    }
                    data.setRemark(remark);
                }
                data.setSource(response.getSource() == null ? "" : response.getSource());
                data.setLocalCreateTime(response.getLocalCreateTime() == null ? "" : response.getLocalCreateTime());

                List<HealthDataRecord.Values> values = new ArrayList<>();
                if ((response.getValues() != null && !response.getValues().isEmpty())) {
                    for (int j = 0; j < response.getValues().size(); j++) {
                        Values value = response.getValues().get(j);
                        HealthDataRecord.Values loValue = new HealthDataRecord.Values();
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
                    // A record is added only inside the values branch, so a row without values
                    // never reaches the result.
                    res.add(data);
                }
            }

            resultRealm.close();
        }catch (Exception e){
        }

        RecordOneDayDataResponse response = new RecordOneDayDataResponse(res, date);
        return response;
    }

    /**
     * Maps a cached upload record to a HealthData row for the current user, copying unUpdate. The
     * date is the first 10 characters of dateTime, or empty when dateTime is null. Remarks are
     * joined like "3,7" only when present, and values are set only when non-empty.
     */
    public static HealthData toHealthData(RecordDataApiCache response) {
        HealthData data = new HealthData();
        data.setUserId(TempStorage.getUserID());
        data.setDate(response.getDateTime() == null ? "" : response.getDateTime().substring(0, 10).trim());
        data.setDateTime(response.getDateTime() == null ? "" : response.getDateTime());
        data.setName(response.getName() == null ? "" : response.getName());
        data.setUnit(response.getUnit() == null ? "" : response.getUnit());
        data.setUtc(response.getUtc());
        data.setIsPregnant(response.getIsPregnant());
        data.setUnUpdate(response.isUnUpdate());
        RealmList<ApiRemarkCache> list = response.getRemark();
        if (list != null && list.size() > 0) {
            int[] ints = new int[list.size()];

            for (int i = 0; i < list.size(); i++) {
                ints[i] = list.get(i).getRemark();
            }
            data.setRemark(Arrays.toString(ints).replace("[", "").replace("]", "").replace(" ", ""));
        }
        data.setSource(response.getSource() == null ? "" : response.getSource());
        data.setLocalCreateTime(response.getLocalCreateTime() == null ? "" : response.getLocalCreateTime());
        RealmList<Values> values = new RealmList<>();
        if ((response.getValues() != null && !response.getValues().isEmpty())) {
            for (int j = 0; j < response.getValues().size(); j++) {
                ApiValueCache value = response.getValues().get(j);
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
        }

        return data;
    }

    /**
     * Same mapping as the cache overload but from an API bean, which has no unUpdate flag. Remark
     * integers are copied into an int array and then joined, so [3, 7] is stored as "3,7".
     */
    public static HealthData toHealthData(RecordDataApi response) {
        HealthData data = new HealthData();
        data.setUserId(TempStorage.getUserID());
        data.setDate(response.getDateTime() == null ? "": response.getDateTime().substring(0, 10).trim());
        data.setDateTime(response.getDateTime() == null ? "": response.getDateTime());
        data.setIsPregnant(response.getIsPregnant());
        data.setName(response.getName() == null ? "": response.getName());
        data.setUnit(response.getUnit() == null ? "": response.getUnit());
        data.setUtc(response.getUtc());
        if (response.getRemark() != null && response.getRemark().size() > 0) {
            int[] remark = new int[response.getRemark().size()];
            for (int k=0;k<response.getRemark().size();k++){
                remark[k] = response.getRemark().get(k);
            }
            data.setRemark(Arrays.toString(remark).replace("[", "").replace("]", "").replace(" ", ""));
        }
        data.setSource(response.getSource() == null ? "": response.getSource());
        data.setLocalCreateTime(response.getLocalCreateTime() == null ? "": response.getLocalCreateTime());
        RealmList<Values> values = new RealmList<>();
        if ((response.getValues() != null && !response.getValues().isEmpty())) {
            for (int j = 0; j < response.getValues().size(); j++) {
                ApiValue value = response.getValues().get(j);
                Values loValue = new Values();
                loValue.setId(value.getId());
                loValue.setValue(value.getValue() == null ? "": value.getValue());
                loValue.setFingerPrint(value.getFingerPrint() == null ? "": value.getFingerPrint());
                loValue.setHealthItemId(value.getHealthItemId());
                loValue.setName(value.getName() == null ? "": value.getName());
                loValue.setResult(value.getResult() == null ? "" : value.getResult());
                loValue.setState(value.getState());
                values.add(loValue);
            }
            data.setValues(values);
        }

        return data;
    }

    /**
     * Reads the current user's stored day states into a response, keeping each row's date and
     * isNatural. When there are no rows, the no-argument constructor is returned instead of one
     * built from an empty list.
     */
    public static HealthDataStateResponse getHealthState(){
        List<HealthDataStateResponse.Data> res = new ArrayList<>();
        Realm realm = DbManager.getInstance().initRealm();
        List<LocalHealthDataState> respon = realm.where(LocalHealthDataState.class).equalTo("userId",TempStorage.getUserID()).findAll();
        if (respon.isEmpty()){
            realm.close();
            return new HealthDataStateResponse();
        }else {
            for (int i=0;i<respon.size();i++){
                LocalHealthDataState response = respon.get(i);
                HealthDataStateResponse.Data data = new HealthDataStateResponse.Data();
                data.setIsNatural(response.getIsNatural());
                data.setDate(response.getDate());
                res.add(data);
            }
            realm.close();
            return new HealthDataStateResponse(res);
        }

    }

    /**
     * Replaces all of the current user's day states in one transaction tagged 22. A null or empty
     * response returns early without opening a Realm, so the stored states stay as they were.
     */
    public static void saveHealthDayState(HealthDataStateResponse respon) {
        if (respon==null||respon.getData()==null||respon.getData().isEmpty()){

        }else {
            Realm realm = DbManager.getInstance().initRealm();
            realm.beginTransaction();
            RealmTransactionTracker.logStart(22);
            RealmResults<LocalHealthDataState> respons = realm.where(LocalHealthDataState.class).equalTo("userId", TempStorage.getUserID()).findAll();
            if (respons != null) {
                respons.deleteAllFromRealm();
            }
            for (int i = 0; i < respon.getData().size(); i++) {
                HealthDataStateResponse.Data data = respon.getData().get(i);
                LocalHealthDataState state = new LocalHealthDataState();
                state.setUserId(TempStorage.getUserID());
                state.setDate(data.getDate());
                state.setIsNatural(data.getIsNatural());
                realm.insertOrUpdate(state);
            }
            RealmTransactionTracker.logEnd(22);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Keeps one row per name. The first HealthData whose name matches is deleted, whatever its
     * user or date, and then a row built from o is inserted, all inside one transaction tagged 23.
     */
    public static void saveHealthLastDate(RecordDataApi o) {
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        RealmTransactionTracker.logStart(23);
        if (o!=null){
            HealthData datas = realm.where(HealthData.class)
                    .equalTo("name",o.getName())
                    .findFirst();
            if (datas!=null){
                datas.deleteFromRealm();
            }
        }

        HealthData data = new HealthData() ;
        data.setUserId(TempStorage.getUserID());
        // Unlike toHealthData, this checks the length first, so a dateTime shorter than 10
        // characters gives an empty date instead of failing.
        String date = o.getDateTime() == null || o.getDateTime().length() < 10 ? "": o.getDateTime().substring(0, 10).trim();
        data.setDate(date);
        data.setDateTime(o.getDateTime() == null ? "": o.getDateTime());
        data.setName(o.getName() == null ? "": o.getName());
        data.setUnit(o.getUnit() == null ? "": o.getUnit());
        data.setUtc(o.getUtc());
        data.setIsPregnant(o.getIsPregnant());
        data.setRemark((o.getRemark() != null && o.getRemark().size() != 0) ? "" : "");
        data.setSource(o.getSource() == null ? "": o.getSource());
        data.setLocalCreateTime(o.getLocalCreateTime() == null ? "": o.getLocalCreateTime());
        RealmList<Values> values = new RealmList<>();
        if ((o.getValues() != null && !o.getValues().isEmpty())) {
            for (int j = 0; j < o.getValues().size(); j++) {
                ApiValue value = o.getValues().get(j);
                Values loValue = new Values();
                loValue.setId(value.getId());
                loValue.setValue(value.getValue() == null ? "": value.getValue());
                loValue.setFingerPrint(value.getFingerPrint() == null ? "": value.getFingerPrint());
                loValue.setHealthItemId(value.getHealthItemId());
                loValue.setName(value.getName() == null ? "": value.getName());
                loValue.setResult(value.getResult() == null ? "" : value.getResult());
                loValue.setState(value.getState());
                values.add(loValue);
            }
            data.setValues(values);
        }
        // The row is inserted even when o has no values, which differs from saveHealthOneday.
        realm.insertOrUpdate(data);
        RealmTransactionTracker.logEnd(23);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Converts every HealthData row, whatever its user or date, into HealthDataRecord objects.
     * Nulls are copied as they are rather than replaced with "", and remarks are not carried over.
     * The read runs inside a transaction tagged 23.
     */
    public static List<HealthDataRecord> getHealthLastDate() {
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        RealmTransactionTracker.logStart(23);
        List<HealthData> healthDataList = realm.where(HealthData.class).findAll();
        List<HealthDataRecord> data = new ArrayList<>();
        if (healthDataList!=null&&healthDataList.size()>0){
            for (HealthData healthData:healthDataList){
                HealthDataRecord healthDataRecord = new HealthDataRecord();
                healthDataRecord.setDateTime(healthData.getDateTime());
                healthDataRecord.setIsPregnant(healthData.getIsPregnant());
                healthDataRecord.setLocalCreateTime(healthData.getLocalCreateTime());
                healthDataRecord.setName(healthData.getName());
                healthDataRecord.setSource(healthData.getSource());
                healthDataRecord.setUnit(healthData.getUnit());
                healthDataRecord.setUtc(healthData.getUtc());

                List<HealthDataRecord.Values> valuesList = new ArrayList<>();
                // healthData.getValues() is iterated directly, so every stored row must have a
                // non-null values list.
                for (Values values:healthData.getValues()){
                    HealthDataRecord.Values values1 = new HealthDataRecord.Values();
                    values1.setFingerPrint(values.getFingerPrint());
                    values1.setHealthItemId(values.getHealthItemId());
                    values1.setId(values.getId());
                    values1.setName(values.getName());
                    values1.setResult(values.getResult());
                    values1.setState(values.getState());
                    values1.setValue(values.getValue());
                    valuesList.add(values1);
                }
                healthDataRecord.setValues(valuesList);
                data.add(healthDataRecord);
            }
        }

        RealmTransactionTracker.logEnd(23);
        realm.commitTransaction();
        realm.close();
        return data;
    }
}
