/*
 * Builds health-record request bodies and sends them through RequestProxy POST calls to the
 * health-data add, edit, delete, batch-add and query endpoints, with results going to the caller's
 * IHttpListener. A RecordDataApi carries record metadata plus a list of ApiValue entries. Each
 * entry's fingerprint is built from the record's creation time, the logged-in user id, an item
 * type and the record's source. setSource rewrites the source part of those fingerprints in place.
 * The nested Builder makes a record with preset values for type codes 1 to 7, and the other nested
 * classes wrap lists or ids as request bodies.
 */
package com.cyrovo.semihealth.api;

import android.content.Context;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.utils.HealthUtils;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList.JavaAPIList;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.semihealth.bean.ApiValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecordDataApi implements Serializable {
    /**
     * Set once per instance from the current local time as a 16-digit, zero-padded lowercase hex
     * string, for example 255 becomes "00000000000000ff". It is the leading part of every
     * fingerprint built by obtainFingerPrint.
     */
    private String localCreateTime = String.format("%016x", DateTime.currentLocalLong());
    private int isPregnant = 0;
    private String name = "";
    private String dateTime = "";
    private long utc = 0;
    private String unit = "";
    private ArrayList<ApiValue> values = new ArrayList<>();
    private ArrayList<Integer> remark = new ArrayList<>();
    /**
     * setSource treats the last twelve characters of each fingerprint as the source, which matches
     * this default's length.
     */
    private String source = "000000000000";

    /**
     * Posts an empty Content body to the query endpoint. The request takes no record data and the
     * outcome arrives only through the listener.
     */
    public static void getQueryAllAppEditor(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, JavaAPIList.healthdata.getqueryallappeditor)
                .setContent(new Content())
                .setListener(listener)
                .excute();
    }

    public RecordDataApi() {

    }

    /**
     * The lists are stored as given, not copied, and null is accepted here even though the
     * matching setters ignore null.
     */
    public RecordDataApi(int isPregnant, String dateTime, ArrayList<ApiValue> values, ArrayList<Integer> remark, String source) {
        this.isPregnant = isPregnant;
        this.dateTime = dateTime;
        this.values = values;
        this.remark = remark;
        this.source = source;
    }

    /** 获取当前时间构造本地添加实例
     */
    public RecordDataApi(int isPregnant, ArrayList<ApiValue> values, ArrayList<Integer> remark) {
        // name, dateTime and unit keep their field initial values, and localCreateTime comes from
        // the field initializer at construction.
        this.isPregnant = isPregnant;
        this.values = values;
        this.remark = remark;
    }

    /**
     * Posts the whole record to the same add endpoint that commitOfflineData uses.
     */
    public static void saveRecordHealthData(RecordDataApi object, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, JavaAPIList.healthdata.add)
                .setContent(object)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Sends the full record to the edit endpoint. Unlike add, it sets a count of 1 on the request.
     */
    public static void editRecordHealthData(RecordDataApi object, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, JavaAPIList.healthdata.edit)
                .setContent(object)
                .setCount(1)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Only the ids are sent. Each ApiValue id is collected in list order and wrapped in an IDAPI.
     * A record with no values still sends a request with an empty id list.
     */
    public static void deleteRecordHealthData(RecordDataApi object, IHttpListener listener) {
        ArrayList<Integer> deleteID = new ArrayList<>();
        for(ApiValue apiValue : object.getValues()) {
            deleteID.add(apiValue.getId());
        }

        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, JavaAPIList.healthdata.del)
                .setContent(new RecordDataApi.IDAPI(deleteID))
                .setCount(1)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    public static void saveRecordHealthData(ListRecordDataApi list, IHttpListener listener) {
        // For a null or empty batch it returns without sending anything, so the listener is never
        // called.
        if (list == null || list.getFormList() == null || list.getFormList().isEmpty()) {
            return;
        }
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, JavaAPIList.healthdata.addbatch)
                .setContent(list)
                .setListener(listener)
                .setNeedSave(false)
                .setNoTip()
                .excute();
    }

    public static void commitOfflineData(Object object, IHttpListener listener) {
        // Anything that is not a RecordDataApi is dropped silently, with no request made and no
        // listener call.
        if (object instanceof RecordDataApi) {
            RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, JavaAPIList.healthdata.add)
                    .setContent(object)
                    .setListener(listener)
                    .setNeedSave(false)
                    .excute();
        }
    }

    public String getLocalCreateTime() {
        return localCreateTime;
    }

    public void setLocalCreateTime(String localCreateTime) {
        // Like the other object setters, this one ignores null, so setters alone never null out a
        // field.
        if (localCreateTime != null) this.localCreateTime = localCreateTime;
    }

    public int getIsPregnant() {
        return isPregnant;
    }

    public void setIsPregnant(int isPregnant) {
        this.isPregnant = isPregnant;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name != null) this.name = name;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        if (dateTime != null) this.dateTime = dateTime;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        if (unit != null) this.unit = unit;
    }

    public ArrayList<ApiValue> getValues() {
        return values;
    }

    public void setValues(ArrayList<ApiValue> values) {
        if (values != null) this.values = values;
    }

    public List<Integer> getRemark() {
        return remark;
    }

    public void setRemark(ArrayList<Integer> remark) {
        if (remark != null) this.remark = remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        if (source != null) {
            // Only fingerprints of values already in the list are updated. Values set after this
            // call keep whatever source their fingerprint was built with.
            this.source = source;
            // 更新Value里的指纹
            for (ApiValue value : getValues()) {
                // Keeps everything except the last twelve characters and appends the new source.
                // For a 40-character fingerprint (16 time, 8 user, 4 type, 12 source), the first
                // 28 characters stay. Each fingerprint must be at least twelve characters long,
                // and a source of a different length shifts what later calls strip.
                String prefix = value.getFingerPrint().substring(0, value.getFingerPrint().length() - 12);
                value.setFingerPrint(prefix + source);
            }
        }
    }

    // 指纹 = 本地创建时间 + 用户ID + 类型 + 来源
    public String obtainFingerPrint(int type) {
        // Hex-formats the user id to at least 8 digits and the type to at least 4, for example
        // user 26 becomes "0000001a" and type 38 becomes "0026". It needs a login response to be
        // present on NetworkHelper.
        return String.format("%s%08x%04x%s", localCreateTime, NetworkHelper.instance().getmLoginResponse().Data.getUserId(), type, source);
    }

    /**
     * A BaseBean subclass holding a string array and an integer flag.
     */
    public static class AddBatchResponse extends BaseBean {
        private String[] data;
        private int flag;

        public String[] getData() {
            return data;
        }

        public void setData(String[] data) {
            this.data = data;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }

    /**
     * Request body for the batch overload of saveRecordHealthData, which skips the call when this
     * list is null or empty.
     */
    public static class ListRecordDataApi implements Serializable {
        private List<RecordDataApi> formList;

        public ListRecordDataApi(List<RecordDataApi> formList) {
            this.formList = formList;
        }

        public List<RecordDataApi> getFormList() {
            return formList;
        }

        public void setFormList(List<RecordDataApi> formList) {
            this.formList = formList;
        }
    }

    /**
     * Request body for deleteRecordHealthData, carrying only the collected value ids.
     */
    public static class IDAPI implements Serializable {
        private ArrayList<Integer> id;

        public IDAPI() {
        }

        public IDAPI(ArrayList<Integer> id) {
            this.id = id;
        }

        public ArrayList<Integer> getId() {
            return id;
        }

        public void setId(ArrayList<Integer> id) {
            this.id = id;
        }
    }

    /**
     * Holds a single int type value as a serializable body.
     */
    public static class Type implements Serializable {
        private int type;

        public Type() {
        }

        public Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Collects the type code, pregnancy flag and date before create builds the record. Without the
     * setters, the flag is 0 and the date is the construction moment formatted by
     * DateTime.dateToDateTime.
     */
    public static class Builder implements Serializable {
        int type;
        int isPregnant;
        String date;

        public Builder(int type) {
            this.type = type;
            this.isPregnant = 0;
            date = DateTime.dateToDateTime(new Date());
        }

        public Builder setIsPregnant(int isPregnant) {
            this.isPregnant = isPregnant;
            return this;
        }

        public Builder setDate(String date) {
            this.date = date;
            return this;
        }

        /**
         * Sets flag, date, and the unit and name looked up from HealthUtils by type, then adds
         * preset values for the type. Any type outside 1 to 7 returns a record whose values list
         * is empty.
         */
        public RecordDataApi create(Context context) {
            RecordDataApi recordDataApi = new RecordDataApi();
            recordDataApi.setIsPregnant(isPregnant);
            recordDataApi.setDateTime(date);
            recordDataApi.setUnit(HealthUtils.getUnit(context, type));
            recordDataApi.setName(HealthUtils.getName(context, type));
            if (1 == type) {
                ApiValue sbp = new ApiValue();
                // Each fingerprint's type field equals the value's health item id, so the two
                // entries here differ only in their four type digits ("0001" and "0002").
                sbp.setFingerPrint(recordDataApi.obtainFingerPrint(1));
                sbp.setHealthItemId(1);
                sbp.setValue("120");

                ApiValue dbp = new ApiValue();
                dbp.setFingerPrint(recordDataApi.obtainFingerPrint(2));
                dbp.setHealthItemId(2);
                dbp.setValue("80");

                ArrayList<ApiValue> values = new ArrayList<>();
                values.add(sbp);
                values.add(dbp);
                recordDataApi.setValues(values);
            } else if (2 == type) {
                // Type 2 gives one entry, item 38 with value "4.5"; types 3 to 6 follow the same
                // pattern with items 52, 53, 40 and 54.
                ApiValue apiValue = new ApiValue();
                apiValue.setFingerPrint(recordDataApi.obtainFingerPrint(38));
                apiValue.setHealthItemId(38);
                apiValue.setValue("4.5");

                ArrayList<ApiValue> values = new ArrayList<>();
                values.add(apiValue);
                recordDataApi.setValues(values);
            } else if (3 == type) {
                ApiValue apiValue = new ApiValue();
                apiValue.setFingerPrint(recordDataApi.obtainFingerPrint(52));
                apiValue.setHealthItemId(52);
                apiValue.setValue("60");

                ArrayList<ApiValue> values = new ArrayList<>();
                values.add(apiValue);
                recordDataApi.setValues(values);
            } else if (4 == type) {
                ApiValue apiValue = new ApiValue();
                apiValue.setFingerPrint(recordDataApi.obtainFingerPrint(53));
                apiValue.setHealthItemId(53);
                apiValue.setValue("37.0");

                ArrayList<ApiValue> values = new ArrayList<>();
                values.add(apiValue);
                recordDataApi.setValues(values);
            } else if (5 == type) {
                ApiValue apiValue = new ApiValue();
                apiValue.setFingerPrint(recordDataApi.obtainFingerPrint(40));
                apiValue.setHealthItemId(40);
                apiValue.setValue("70.0");

                ArrayList<ApiValue> values = new ArrayList<>();
                values.add(apiValue);
                recordDataApi.setValues(values);
            } else if (6 == type) {
                ApiValue apiValue = new ApiValue();
                apiValue.setFingerPrint(recordDataApi.obtainFingerPrint(54));
                apiValue.setHealthItemId(54);
                apiValue.setValue("80.0");

                ArrayList<ApiValue> values = new ArrayList<>();
                values.add(apiValue);
                recordDataApi.setValues(values);
            } else if (7 == type) {
                ApiValue apiValue = new ApiValue();
                apiValue.setFingerPrint(recordDataApi.obtainFingerPrint(55));
                apiValue.setHealthItemId(55);

                // Type 7 stores two formatted times joined by a comma: today's midnight in the
                // device time zone, and the time eight hours after it, such as 00:00 and 08:00.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                Date sleepDate = calendar.getTime();
                calendar.add(Calendar.HOUR_OF_DAY, 8);
                Date getupDate = calendar.getTime();
                apiValue.setValue(String.format("%s,%s", DateTime.dateToDateTime(sleepDate), DateTime.dateToDateTime(getupDate)));

                ArrayList<ApiValue> values = new ArrayList<>();
                values.add(apiValue);
                recordDataApi.setValues(values);
            }
            // The record's source still has its initial value; calling setSource afterwards
            // updates these fingerprints.
            return recordDataApi;
        }
    }
}
