/*
 * Holds one health record being viewed or edited, mDataApi, and routes its save, edit and delete
 * through RecordDataModel, with refresh passing each result to observers. bindData or bindNewData
 * must run first, since most getters and setters read mDataApi's first value entry. Saving tries
 * the remote request and falls back to the local store on failure. Edit and delete need a network
 * connection and report back through the setHttpResponse and setDbResponse callbacks registered in
 * the constructors. Other helpers read the last height and weight from HealthModel and decide from
 * the user's sex and age whether the pregnancy flag is shown.
 */
package com.cyrovo.semihealth.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.base.BaseModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Network;
import com.cyrovo.healthbase.api.APIConfig;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.LastWeightAndHeight;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalUserPrifile;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.bean.EditorItemData;
import com.cyrovo.semihealth.model.HealthModel;
import com.cyrovo.semihealth.model.RecordDataModel;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

public class RecordDataViewModel extends HealthBaseViewModel implements BaseModel.ResponseCallBack,
        BaseModel.OnDataChangedListener {

    public RecordDataApi mDataApi;
    public EditorItemData mEditor;

    @Override
    public void init() {
    }

    public RecordDataViewModel(BaseActivity baseActivity) {
        super(baseActivity);
        // Registers this object as the model's ResponseCallBack, so edit and delete results come
        // back through setDbResponse and setHttpResponse.
        getRecordDataModel().setCallBack(this);
        healthModel = (HealthModel) getModel(HealthModel.class);
    }

    public RecordDataViewModel(BaseFragment baseFragment) {
        super(baseFragment);
        getRecordDataModel().setCallBack(this);
        healthModel = (HealthModel) getModel(HealthModel.class);

    }

    private HealthModel healthModel;

    public void bindData(String json) {
        // An empty or null json starts a new record built with type 1. Otherwise the record is
        // parsed from the JSON.
        if (TextUtils.isEmpty(json)) {
            mDataApi = new RecordDataApi.Builder(1).create(getActivity());
        } else {
            mDataApi = JSON.parseObject(json, RecordDataApi.class);
        }
    }

    public void bindNewData(int type, String date) {
        mDataApi = new RecordDataApi.Builder(type).setDate(date).create(getActivity());
    }

    // 获取最近一次身高体重
    public LastWeightAndHeight.Data getLastWeightAndHeight() {
        // Uses only a day with exactly two records; otherwise both fields stay unset. If the first
        // record's first value has item id 41, that record gives the height and the second record
        // gives the weight. With item id 40 the roles swap. Any other id takes both values from
        // the second record.
        List<HealthDataRecord> healthDataRecords = healthModel.getHealthOneday().getData();
        LastWeightAndHeight.Data bean = new LastWeightAndHeight.Data();
        if (healthDataRecords != null && !healthDataRecords.isEmpty() && healthDataRecords.size() == 2) {
            bean.setHeight(healthDataRecords.get(0).getValues().get(0).getHealthItemId() == 41 ?
                    healthDataRecords.get(0).getValues().get(0).getValue() :
                    healthDataRecords.get(1).getValues().get(0).getValue());

            bean.setWeight(healthDataRecords.get(0).getValues().get(0).getHealthItemId() == 40 ?
                    healthDataRecords.get(0).getValues().get(0).getValue() :
                    healthDataRecords.get(1).getValues().get(0).getValue());
        }
        return bean;
    }

    public void save() {
        // onBlock is balanced by onCancelBlock in both callbacks.
        onBlock();
        getRecordDataModel().request(new RequestConfig(mDataApi), new OnResponseListener() {
            @Override
            public void onResponse(Object o) {
                onCancelBlock();
                refresh(o);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                // A failed remote save is retried against the local store, so observers may
                // receive the result of that local write instead.
                save2DB();
            }
        });
    }

    public void save2DB() {
        getRecordDataModel().request(new RequestConfig(mDataApi, RequestConfig.TYPE.LOCAL), new OnResponseListener() {
            @Override
            public void onResponse(Object o) {
                refresh(o);
            }

            @Override
            public void onFailure(Exception e) {
                // Unlike the other callbacks here, a local failure reaches observers as the
                // Exception passed to refresh.
                refresh(e);
            }
        });
    }

    public void edit(Context context) {
        if (Network.isNetworkConnected(context)) {
            // The result is not returned here. It arrives later through the registered response
            // callbacks, which forward it to refresh.
            getRecordDataModel().setResponse(context, "api/RecordDataApi/editRecordHealthData", "ADDTOHTTP", mDataApi);
        } else {
            // Without a connection nothing is sent, and a fixed message is shown.
            showMessage("\u79bb\u7ebf\u72b6\u6001\u4e0b\u65e0\u6cd5\u7f16\u8f91\u6570\u636e");
        }
    }

    // 解析失败时使用当前时间
    public Date getMeasureDate() {
        Date formatMeasureDate;
        try {
            // A null mDataApi also throws inside the try, so the current time is returned in that
            // case too.
            formatMeasureDate = DateTime.timeToDate(mDataApi.getDateTime());
        } catch (Exception e) {
            formatMeasureDate = new Date();
        }
        return formatMeasureDate;
    }

    public void setMeasureDate(Date measureDate) {
        mDataApi.setDateTime(DateTime.dateToDateTime(measureDate));
    }


    public int getIsPregnant() {
        return mDataApi.getIsPregnant();
    }

    public void setIsPregnant(int pregnant) {
        mDataApi.setIsPregnant(pregnant);
    }

    public void delete(Context context) {
        if (Network.isNetworkConnected(context)) {
            // Follows the same path as edit, using the delete endpoint.
            getRecordDataModel().setResponse(context, "api/RecordDataApi/deleteRecordHealthData", "ADDTOHTTP", mDataApi);
        } else {
            showMessage("\u79bb\u7ebf\u72b6\u6001\u4e0b\u65e0\u6cd5\u5220\u9664\u6570\u636e");
        }
    }

    public void setMeasureStatus(int measureStatus) {
        // The measure status is stored as the first value's health item id, so changing it also
        // changes what getType returns.
        mDataApi.getValues().get(0).setHealthItemId(measureStatus);
    }

    public int getMeasureStatus() {
        return mDataApi.getValues().get(0).getHealthItemId();
    }

    public void setValue(String value) {
        mDataApi.getValues().get(0).setValue(value);
    }

    public void setDate(String dateTime) {
        mDataApi.setDateTime(dateTime);
    }

    public String getValue() {
        return mDataApi.getValues().get(0).getValue();
    }

    public String getMeasureStatusName() {
        return mDataApi.getValues().get(0).getName();
    }

    public String getName() {
        return mDataApi.getName();
    }

    public boolean getShowPregnant() {
        // 判断是否显示怀孕标记
        boolean show = false;
        String userSex;
        String birthday;
        // The in-memory profile is used only when it has a sex. Otherwise the first
        // LocalUserPrifile stored in Realm supplies sex and birthday, and the Realm is closed
        // after reading.
        if (UserProfile.INSTANCE.getPersonInfoResponse() != null
                && UserProfile.INSTANCE.getPersonInfoResponse().getSex() != null) {
            userSex = UserProfile.INSTANCE.getPersonInfoResponse().getSex().toUpperCase();
            birthday = UserProfile.INSTANCE.getPersonInfoResponse().getBirthday();
        } else {
            Realm realm = DbManager.getInstance().initRealm();
            LocalUserPrifile userPrifile = realm.where(LocalUserPrifile.class)
                    .findFirst();
            userSex = userPrifile != null ? userPrifile.getSex() : null;
            birthday = userPrifile != null ? userPrifile.getBirthday() : null;
            realm.close();
        }

        // The in-memory sex is uppercased before this match, while the Realm value is compared as
        // stored. Ages 18 to 45 inclusive show the flag, so 45 shows it and 46 does not. A failed
        // birthday parse leaves the flag hidden.
        if ("FAMALE".equals(userSex)) {
            try {
                Date myBirthday = DateTime.dayTimeToDate(birthday);
                int age = DateTime.getAge(myBirthday);
                if (age >= 18 && age <= 45) {
                    show = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return show;
    }


    public void setEditor(EditorItemData editor) {
        this.mEditor = editor;
    }

    public EditorItemData getEditor() {
        return mEditor;
    }

    public int getType() {
        // Maps the first value's health item id to a type through APIConfig.getType_2.
        return APIConfig.getType_2(mDataApi.getValues().get(0).getHealthItemId());
    }

    @Override
    public void setDbResponse(Object o) {
        // Local and remote results from the model both go straight to observers.
        refresh(o);
    }

    @Override
    public void setHttpResponse(Object o) {
        refresh(o);
    }

    protected RecordDataModel getRecordDataModel() {
        // Fetched through getModel on each call rather than kept in a field.
        return (RecordDataModel) getModel(RecordDataModel.class);
    }

    @Override
    public <T> void onDataChanged(T o) {
        refresh(o);
    }

}
