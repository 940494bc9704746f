/*
 * Request body for one health measurement record, plus static helpers that post records to the
 * health-data add, delete and batch-add endpoints through RequestProxy. Setters ignore null, so
 * string fields stay empty and lists stay non-null unless a constructor assigns them directly.
 * Nested classes carry the other bodies and the batch reply: ListRecordDataApi is the batch
 * payload, IDAPI the delete payload, and AddBatchResponse the reply whose data and flag
 * CacheManager reads to decide which cached rows to drop.
 */
package com.cyrovo.thupload;

import com.cyrovo.core.DateTime;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.semihealth.bean.ApiValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecordDataApi implements Serializable {
    public static final int TYPE_BLOOD_PRESSURE = 1;//血压
    public static final int TYPE_BLOOD_GLUCOSE = 2;//血糖
    public static final int TYPE_HEART_RATE = 3;//心率
    public static final int TYPE_TEMPERATURE = 4;//体温
    public static final int TYPE_WEIGHT = 5;//体重
    public static final int TYPE_WAIST_LINE = 6;//腰围
    public static final int TYPE_SLEEP = 7;//睡眠
    /**
     * Creation time as 16 zero-padded lowercase hex digits of DateTime.currentLocalLong(); a value
     * of 255 gives "00000000000000ff". BeanTool overwrites it with the cached value when that is
     * not null.
     */
    private String localCreateTime = String.format("%016x", DateTime.currentLocalLong());

    private int isPregnant = 0;
    private String name = "";
    private String dateTime = "";
    private long utc = 0;
    private String unit = "";
    private ArrayList<ApiValue> values = new ArrayList<>();
    private ArrayList<Integer> remark = new ArrayList<>();
    //来源
    private String source = "";

    public RecordDataApi() {
    }

    /**
     * values and remark are stored as given, bypassing the null checks of the setters; name, utc
     * and unit keep their defaults.
     */
    public RecordDataApi(int isPregnant, String dateTime, ArrayList<ApiValue> values, ArrayList<Integer> remark, String source) {
        this.isPregnant = isPregnant;
        this.dateTime = dateTime;
        this.values = values;
        this.remark = remark;
        this.source = source;
    }

    /**
     * Also leaves dateTime and source empty, along with name, utc and unit.
     */
    public RecordDataApi(int isPregnant, ArrayList<ApiValue> values, ArrayList<Integer> remark) {
        this.isPregnant = isPregnant;
        this.values = values;
        this.remark = remark;
    }

    /**
     * Posts a single record to the add endpoint and passes the response straight to listener.
     */
    public static void saveRecordHealthData(final RecordDataApi object, final IHttpListener listener) {
        RequestProxy
                .Builder
                .create(IRequest.TYPE.JAVA
                        , HttpRequest.TYPE.POST
                        , RequestAPIList.JavaAPIList.healthdata.add
                )
                .setContent(object)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Sends only the id of the first value, wrapped in a one-element IDAPI list; values must be
     * non-empty, or get(0) throws before any request is made.
     */
    public static void deleteRecordHealthData(final RecordDataApi object, final IHttpListener listener) {
        ArrayList<Integer> deleteID=new ArrayList<>();
        deleteID.add(object.getValues().get(0).getId());
        RequestProxy
                .Builder
                .create(IRequest.TYPE.JAVA
                        , HttpRequest.TYPE.POST
                        , RequestAPIList.JavaAPIList.healthdata.del
                )
                .setContent(new IDAPI(deleteID))
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Returns without a request and without calling listener when the list or its formList is null
     * or empty; otherwise posts the whole batch to addbatch, with setNoTip, unlike the
     * single-record calls.
     */
    public static void saveRecordHealthData(final ListRecordDataApi list, final IHttpListener listener) {
        if (list == null || list.getFormList() == null || list.getFormList().isEmpty())
            return;
        RequestProxy
                .Builder
                .create(IRequest.TYPE.JAVA
                        , HttpRequest.TYPE.POST
                        , RequestAPIList.JavaAPIList.healthdata.addbatch
                )
                .setContent(list)
                .setListener(listener)
                .setNeedSave(false)
                .setNoTip()
                .excute();
    }

    /**
     * Posts only when object is a RecordDataApi; for any other object, including null, nothing is
     * sent and listener is never called.
     */
    public static void commitOfflineData(Object object, IHttpListener listener) {
        if (object instanceof RecordDataApi)
            RequestProxy
                    .Builder
                    .create(IRequest.TYPE.JAVA
                            , HttpRequest.TYPE.POST
                            , RequestAPIList.JavaAPIList.healthdata.add
                    )
                    .setContent(object)
                    .setListener(listener)
                    .setNeedSave(false)
                    .excute();
    }

    public String getLocalCreateTime() {
        return localCreateTime;
    }

    /**
     * A null argument keeps the timestamp set at construction.
     */
    public void setLocalCreateTime(String localCreateTime) {
        if (localCreateTime != null)
            this.localCreateTime = localCreateTime;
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
        if (name != null)
            this.name = name;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        if (dateTime != null)
            this.dateTime = dateTime;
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
        if (unit != null)
            this.unit = unit;
    }

    public ArrayList<ApiValue> getValues() {
        return values;
    }

    public void setValues(ArrayList<ApiValue> values) {
        if (values != null)
            this.values = values;
    }

    /**
     * Returned as List, though stored and set as ArrayList.
     */
    public List<Integer> getRemark() {
        return remark;
    }

    public void setRemark(ArrayList<Integer> remark) {
        if (remark != null)
            this.remark = remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        if (source != null)
            this.source = source;
    }

    /**
     * Delete body holding the ids to remove.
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
     * Batch body; the list is stored as given, not copied.
     */
    public static class ListRecordDataApi implements Serializable {
        private List<RecordDataApi> formList;

        public ListRecordDataApi(ArrayList<RecordDataApi> formList) {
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
     * Batch reply: CacheManager treats data as fingerprints the server did not accept and deletes
     * cached rows only when flag is 1.
     */
    public static class AddBatchResponse implements Serializable {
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
}
