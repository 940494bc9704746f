/*
 * Converts health records between the network beans RecordDataApi and ApiValue and their Realm
 * cache counterparts, field by field, so records can be stored offline and later uploaded. Each
 * record converter hands every nested value to the matching value converter and rebuilds the
 * remark list in the other representation. CacheManager uses toRecordDataApi to turn cached rows
 * back into upload payloads.
 */
package com.cyrovo.thupload;

import com.cyrovo.realm.db.ApiRemarkCache;
import com.cyrovo.realm.db.ApiValueCache;
import com.cyrovo.realm.db.RecordDataApiCache;
import com.cyrovo.semihealth.bean.ApiValue;

import io.realm.RealmList;

import java.util.ArrayList;

public class BeanTool {

    /**
     * Copies all seven value fields, including the fingerprint that later identifies this value
     * when the server reports which values failed; the result is a new unmanaged Realm object.
     */
    public static ApiValueCache toApiValueCache(ApiValue object) {
        ApiValueCache apiValueCache = new ApiValueCache();
        apiValueCache.setFingerPrint(object.getFingerPrint());
        apiValueCache.setId(object.getId());
        apiValueCache.setHealthItemId(object.getHealthItemId());
        apiValueCache.setName(object.getName());
        apiValueCache.setValue(object.getValue());
        apiValueCache.setState(object.getState());
        apiValueCache.setResult(object.getResult());
        return apiValueCache;
    }

    /**
     * Mirror of toApiValueCache, copying the same seven fields in the other direction.
     */
    public static ApiValue toApiValue(ApiValueCache object) {
        ApiValue apiValue = new ApiValue();
        apiValue.setFingerPrint(object.getFingerPrint());
        apiValue.setId(object.getId());
        apiValue.setHealthItemId(object.getHealthItemId());
        apiValue.setName(object.getName());
        apiValue.setValue(object.getValue());
        apiValue.setState(object.getState());
        apiValue.setResult(object.getResult());
        return apiValue;
    }

    /**
     * Builds a plain record from a cached row; RecordDataApi setters skip nulls, so a null string
     * or list in the cache leaves the record's default instead of overwriting it.
     */
    public static RecordDataApi toRecordDataApi(RecordDataApiCache object) {
        RecordDataApi recordDataApi = new RecordDataApi();
        recordDataApi.setLocalCreateTime(object.getLocalCreateTime());
        recordDataApi.setIsPregnant(object.getIsPregnant());
        recordDataApi.setName(object.getName());
        recordDataApi.setDateTime(object.getDateTime());
        recordDataApi.setUtc(object.getUtc());
        recordDataApi.setUnit(object.getUnit());
        ArrayList<ApiValue> apiValues = new ArrayList<>();
        for (ApiValueCache apiValueCache : object.getValues()) {
            apiValues.add(toApiValue(apiValueCache));
        }
        recordDataApi.setValues(apiValues);
        // Remarks are cached as ApiRemarkCache wrappers and flattened back to their integer values
        // here, keeping their order.
        ArrayList<Integer> newRemark = new ArrayList<>();
        for (ApiRemarkCache realmRemark : object.getRemark()) {
            newRemark.add(realmRemark.getRemark());
        }
        recordDataApi.setRemark(newRemark);

        recordDataApi.setSource(object.getSource());
        return recordDataApi;
    }

    /**
     * Inverse of toRecordDataApi; each value goes through toApiValueCache, so a record with two
     * values yields a cache row holding two new ApiValueCache objects.
     */
    public static RecordDataApiCache toRecordDataApiCache(RecordDataApi object) {
        RecordDataApiCache recordDataApiCache = new RecordDataApiCache();
        recordDataApiCache.setLocalCreateTime(object.getLocalCreateTime());
        recordDataApiCache.setIsPregnant(object.getIsPregnant());
        recordDataApiCache.setName(object.getName());
        recordDataApiCache.setDateTime(object.getDateTime());
        recordDataApiCache.setUtc(object.getUtc());
        recordDataApiCache.setUnit(object.getUnit());
        RealmList<ApiValueCache> values = new RealmList<>();
        for (ApiValue apiValue : object.getValues()) {
            values.add(toApiValueCache(apiValue));
        }
        recordDataApiCache.setValues(values);
        RealmList<ApiRemarkCache> remarks = new RealmList<>();
        // Each integer remark gets its own ApiRemarkCache wrapper, so remarks [1, 3] become two
        // wrapper objects in the RealmList.
        for (Integer i : object.getRemark()) {
            ApiRemarkCache apiRemarkCache = new ApiRemarkCache();
            apiRemarkCache.setRemark(i);
            remarks.add(apiRemarkCache);
        }
        recordDataApiCache.setRemark(remarks);

        recordDataApiCache.setSource(object.getSource());
        return recordDataApiCache;
    }
}
