/*
 * Handles health-record traffic for one model. It reads the family list from the local Realm store
 * and sends record saves, edits and deletes to the server. It also stores records locally when
 * they are not sent. Requests enter through requestFromRemote, requestFromLocal or
 * setResponseToHttp, which pick a path by the runtime type of the argument or by a URL substring.
 * Results go back through the inherited setListener or the supplied OnResponseListener, and parsed
 * replies are kept in the inherited object field. Records stored locally go to CacheManager and
 * add their day to the saved health day-state list.
 */
package com.cyrovo.semihealth.model;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.response.HealthDataStateResponse;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.utils.DBUtils;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.FamilyInfo;
import com.cyrovo.realm.db.RealmTransactionTracker;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.bean.BeanTool;
import com.cyrovo.semihealth.response.AssessmentDataReponse;
import com.cyrovo.thupload.CacheManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordDataModel extends HealthBaseModel {

    @Override
    public void getResponseFromDb(Object content, Object bean) {
        // Each call opens its own Realm instance and closes it at the end. The FamilyInfo rows are
        // converted with DBUtils.entityConvert inside the loop, before that close.
        Realm mRealm = DbManager.getInstance().initRealm();
        // Only a FriendListResponse argument selects the family query. For any other type nothing
        // is read, and the Realm is just closed.
        if (content instanceof FriendListResponse) {
            List<FriendListResponse.Data> returnList = new ArrayList<>();
            RealmResults<FamilyInfo> friendLists = mRealm.where(FamilyInfo.class).findAll();
            for (FamilyInfo item : friendLists) {
                returnList.add(DBUtils.entityConvert(item));
            }
            FriendListResponse response = new FriendListResponse();
            response.setData(returnList);
            // The converted list is passed both inside the response and on its own, together with
            // the caller's bean.
            getValueFromDbVilable(response, (List) returnList, bean);
        }
        mRealm.close();
    }

    @Override
    public void getResponseFromHttp(Object content, Object bean) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object content, Object bean) {
        // Runs the same query as getResponseFromDb, but the result goes to getValueFromDb, and
        // then getResponseFromHttp is called with the original content and bean.
        Realm mRealm = DbManager.getInstance().initRealm();
        if (content instanceof FriendListResponse) {
            List<FriendListResponse.Data> returnList = new ArrayList<>();
            RealmResults<FamilyInfo> friendLists = mRealm.where(FamilyInfo.class).findAll();
            for (FamilyInfo item : friendLists) {
                returnList.add(DBUtils.entityConvert(item));
            }
            FriendListResponse response = new FriendListResponse();
            response.setData(returnList);
            getValueFromDb(response);
            getResponseFromHttp(content, bean);
        }
        mRealm.close();
    }

    @Override
    public void setResponseToDb(String url, Object content) {
        // Only the save endpoint is matched, by substring, so any URL containing that path is
        // stored through setValueToDbVilable; all other URLs are ignored.
        if(url.contains("api/RecordDataApi/saveRecordHealthData")){
            setValueToDbVilable(content);
        }
    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setValueToDbVilable(Object content) {
        // The record is queued in CacheManager first. The cast means content must be a
        // RecordDataApi, or a ClassCastException is thrown before anything is stored.
        CacheManager.put(BeanTool.toRecordDataApiCache((RecordDataApi) content));
        // Mark the record's day (yyyy-MM-dd) as having data, if not already marked
        HealthDataStateResponse stateResponse = BeanTool.getHealthState();
        // With no state or an empty list, a new one-entry list is saved; otherwise the day is
        // added only when absent. substring(0, 10) throws StringIndexOutOfBoundsException if
        // getDateTime() is shorter than ten characters.
        if (stateResponse == null || stateResponse.getData().isEmpty()) {
            HealthDataStateResponse.Data day = new HealthDataStateResponse.Data();
            day.setDate(((RecordDataApi) content).getDateTime().substring(0, 10));
            day.setIsNatural(1);
            List<HealthDataStateResponse.Data> days = new ArrayList<>();
            days.add(day);
            BeanTool.saveHealthDayState(new HealthDataStateResponse(days));
        } else {
            List<HealthDataStateResponse.Data> data = stateResponse.getData();
            ArrayList<String> listExisting = new ArrayList<String>();
            for (HealthDataStateResponse.Data it : data) {
                listExisting.add(it.getDate());
            }
            String date = ((RecordDataApi) content).getDateTime().substring(0, 10);
            // Dates are compared as exact strings, so a day already listed leaves the state
            // unsaved. A new day is appended to the list returned by getData(), and that same list
            // is saved in a new response.
            if (!listExisting.contains(date)) {
                HealthDataStateResponse.Data day = new HealthDataStateResponse.Data();
                day.setDate(((RecordDataApi) content).getDateTime().substring(0, 10));
                day.setIsNatural(1);
                data.add(day);
                BeanTool.saveHealthDayState(new HealthDataStateResponse(data));
            }
        }
        // Runs on every path, after the cache write and the day-state update.
        super.setValueToDbVilable(content);
    }

    @Override
    public void setResponseToHttp(String url, Object content) {
        // At most one branch runs, chosen by the endpoint path the URL contains, checked in the
        // order save, edit, delete. Any other URL sends nothing, and no listener is called.
        if (url.contains("api/RecordDataApi/saveRecordHealthData")) {
            RecordDataApi.saveRecordHealthData((RecordDataApi) content, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    // On a failed save, the listener (if set) gets the error, with object set to
                    // an empty Content. The record is then stored locally through
                    // setValueToDbVilable, so it is cached and its day marked even when there is
                    // no listener.
                    if (e != null) {
                        if (setListener != null) {
                            object = new Content();
                            setListener.reponse(url, response, e);
                        }
                        setValueToDbVilable(content);
                    } else {
                        // On success the reply is parsed into object, and the record is written to
                        // Realm with copyToRealmOrUpdate, which replaces a row with the same
                        // primary key. The tracker calls with tag 25 bracket the write, and the
                        // listener is told only after the commit and close.
                        object = JSON.parseObject(response, AssessmentDataReponse.class);
                        Realm realm = DbManager.getInstance().initRealm();
                        realm.beginTransaction();
                        RealmTransactionTracker.logStart(25);
                        realm.copyToRealmOrUpdate(BeanTool.toHealthData((RecordDataApi) content));
                        RealmTransactionTracker.logEnd(25);
                        realm.commitTransaction();
                        realm.close();
                        if (setListener != null) {
                            setListener.reponse(url, response, null);
                        }
                    }
                }
            });
        } else if (url.contains("api/RecordDataApi/editRecordHealthData")) {
            RecordDataApi.editRecordHealthData((RecordDataApi) content, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (setListener != null) {
                            // Unlike the save path, a failed edit stores the exception itself in
                            // object and keeps nothing locally.
                            object = e;
                            setListener.reponse(url, response, e);
                        }
                    } else {
                        // A successful edit only parses the reply; no local Realm row is changed
                        // here.
                        object = JSON.parseObject(response, AssessmentDataReponse.class);
                        if (setListener != null) {
                            setListener.reponse(url, response, null);
                        }
                    }
                }
            });
        } else if (url.contains("api/RecordDataApi/deleteRecordHealthData")) {
            RecordDataApi.deleteRecordHealthData((RecordDataApi) content, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (setListener != null) {
                            // Delete follows the edit pattern, but its reply is parsed as a
                            // BoolResponse.
                            object = e;
                            setListener.reponse(url, response, e);
                        }
                    } else {
                        object = JSON.parseObject(response, BoolResponse.class);
                        if (setListener != null) {
                            setListener.reponse(url, response, null);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected final void requestFromRemote(Object params, OnResponseListener responseListener) {
        // Only two argument types are handled. A single RecordDataApi is posted through
        // addRecordDataRemote, and an ArrayList of them is wrapped in ListRecordDataApi and sent
        // as one batch with AddBatchResponse as the reply type. For anything else the listener is
        // never called.
        if (params instanceof RecordDataApi) {
            addRecordDataRemote((RecordDataApi) params, responseListener);
        } else if (params instanceof ArrayList) {
            RecordDataApi.saveRecordHealthData(new RecordDataApi.ListRecordDataApi((ArrayList<RecordDataApi>) params),
                    toIHttpListener(RecordDataApi.AddBatchResponse.class, responseListener));
        }
    }

    @Override
    protected final void requestFromLocal(Object params, OnResponseListener responseListener) {
        // Locally, a list must arrive already wrapped as ListRecordDataApi; a plain ArrayList
        // matches neither branch and nothing happens.
        if (params instanceof RecordDataApi) {
            addRecordDataLocal(((RecordDataApi) params), responseListener);
        } else if (params instanceof RecordDataApi.ListRecordDataApi) {
            addRecordDataLocal(((RecordDataApi.ListRecordDataApi) params), responseListener);
        }
    }

    private void addRecordDataRemote(RecordDataApi api, OnResponseListener responseListener) {
        // The POST goes to the healthdata add endpoint with setNeedSave(false), and its listener
        // comes from toIHttpListener with AssessmentDataReponse as the reply type.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.healthdata.add)
                .setContent(api)
                .setListener(toIHttpListener(AssessmentDataReponse.class, responseListener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * The listener receives the same api object that was saved. The record is also queued for
     * upload (CacheManager), as it has not reached the server.
     */
    private void addRecordDataLocal(RecordDataApi api, OnResponseListener responseListener) {
        // The last-record date is saved before the record is queued in CacheManager.
        BeanTool.saveHealthLastDate(api);
        CacheManager.put(BeanTool.toRecordDataApiCache(api));
        if (responseListener != null) {
            responseListener.onResponse(api);
        }
    }

    private void addRecordDataLocal(RecordDataApi.ListRecordDataApi params, OnResponseListener responseListener) {
        // Each item is stored with a null listener, so no per-item callback fires. The caller's
        // listener is called once with the whole form list after every item is stored, and even an
        // empty list still triggers that one call.
        for (RecordDataApi api : params.getFormList()) {
            addRecordDataLocal(api, null);
        }
        if (responseListener != null) {
            responseListener.onResponse(params.getFormList());
        }
    }
}
