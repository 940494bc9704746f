/*
 * Fetches health data from the server and from the local Realm database and hands the results to
 * the listener fields inherited from HealthBaseModel. Most dispatchers pick a branch from the
 * runtime type of a prototype or request object. HTTP callbacks report in one of two ways: they
 * either parse into the shared inherited field object and pass the raw body to getListener, or
 * pass a parsed object to onDataResponseListener. Several branches also cache results in
 * SharedStorage under string keys, which getResponseFromDBAndHttp later reads back. The
 * requestFromRemote/requestFromLocal pair serves the same requests through a per-call
 * OnResponseListener.
 */
package com.cyrovo.semihealth.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrovo.common.response.HealthDataStateResponse;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.api.APIStepBody;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.response.semihealth.AllDataResponse;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.healthbase.response.semihealth.NewAnalysisResponse;
import com.cyrovo.healthbase.utils.DBUtils;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.FamilyInfo;
import com.cyrovo.realm.db.HealthData;
import com.cyrovo.realm.db.LocalHealthDataState;
import com.cyrovo.realm.db.RealmTransactionTracker;
import com.cyrovo.realm.db.Values;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.bean.BeanTool;
import com.cyrovo.semihealth.bean.RecordEditors;
import com.cyrovo.semihealth.response.AssessmentDataReponse;
import com.cyrovo.semihealth.response.EstimateConfigReponse;
import com.cyrovo.semihealth.response.RecordLastDataResponse;
import com.cyrovo.healthbase.bean.RecordOneDayDataResponse;
import com.cyrovo.semihealth.response.ServiceBaseConfigResponse;
import com.cyrovo.semihealth.response.SleepAndHypoglycemiaDataResponse;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every override is stateless apart from the inherited fields object, DbObject and the listener
 * fields, so concurrent requests overwrite each other's object value.
 */
public class HealthModel extends HealthBaseModel {

    /**
     * Answers from local storage only, choosing the branch by the type of object; a type matching
     * no branch produces no callback.
     */
    @Override
    public void getResponseFromDb(Object object, Object requestObject) {
        // The Realm instance opened here is queried only by the family branch, but it is closed on
        // every path at the end.
        Realm realm = DbManager.getInstance().initRealm();
        // Reads every FamilyInfo row, with no user filter, and converts each into a detached
        // response item before the Realm is closed.
        if (object instanceof FriendListResponse) {
            List<FriendListResponse.Data> returnList = new ArrayList<FriendListResponse.Data>();
            RealmResults<FamilyInfo> friendLists = realm.where(FamilyInfo.class)
                    .findAll();
            for (FamilyInfo item : friendLists) {
                returnList.add(DBUtils.entityConvert(item));
            }
            FriendListResponse response = new FriendListResponse();
            response.setData(returnList);
            // The raw cast lets the typed item list pass as the inherited method's untyped List
            // parameter.
            getValueFromDbVilable(response, (List) returnList, requestObject);
        } else if (object instanceof RecordOneDayDataResponse) {
            List<RecordOneDayDataResponse> returnList = new ArrayList<>();
            // Only a DataByOneDay request carries the date; any other request type gives no
            // callback in this branch.
            if (requestObject instanceof HealthDataApi.DataByOneDay) {
                returnList.add(BeanTool.getHealthOneday(((HealthDataApi.DataByOneDay) requestObject).getDate()));
                getValueFromDbVilable(BeanTool.getHealthOneday(((HealthDataApi.DataByOneDay) requestObject).getDate()), (List) returnList, requestObject);
            }

        } else if (object instanceof HealthDataStateResponse) {
            // The stored state is read twice, once for the list and once as the response object,
            // so the two are separate instances.
            List<HealthDataStateResponse> returnList = new ArrayList<>();
            returnList.add(BeanTool.getHealthState());
            getValueFromDbVilable(BeanTool.getHealthState(), (List) returnList, requestObject);
        }
        // No FamilyInfo managed object is referenced after this point, since each row was already
        // converted.
        realm.close();
    }

    /**
     * Issues the network call that matches the type of dbObject; requestObject must be the request
     * type each branch casts to, or a ClassCastException is thrown before any request goes out.
     */
    @Override
    public void getResponseFromHttp(Object dbObject, final Object requestObject) {
        if (dbObject instanceof RecordOneDayDataResponse) {


            // If an IOException occurs, neither listener is notified for a one-day request.
            HealthDataApi.getDataByOneDay((HealthDataApi.DataByOneDay) requestObject, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    // The parsed day goes to storage first, and the listener then receives what
                    // storage returns for that date, not the parsed object.
                    if (e == null) {

                        RecordOneDayDataResponse recordOneDayDataResponse = new RecordOneDayDataResponse();
                        try {
                            // If parsing throws or yields null, nothing is saved and the stored
                            // day is kept.
                            recordOneDayDataResponse = JSON.parseObject(response, RecordOneDayDataResponse.class);
                        } catch (Exception je) {
                            THLog.d(je.getMessage());
                            recordOneDayDataResponse = null;
                        }
                        if (recordOneDayDataResponse != null) {
                            BeanTool.saveHealthOneday((HealthDataApi.DataByOneDay) requestObject, recordOneDayDataResponse);
                        }
                        // The day is re-read by date, so the listener sees the stored form even
                        // when the parse just failed.
                        recordOneDayDataResponse = BeanTool.getHealthOneday(((HealthDataApi.DataByOneDay) requestObject).getDate());
                        if (onDataResponseListener != null) {
                            onDataResponseListener.onResponse(url, recordOneDayDataResponse, e);
                        }

                    }
                }
            });

        } else if (dbObject instanceof RecordLastDataResponse) {


            // A failure still reports the last stored data, wrapped in a new response, along with
            // the exception, so the caller can show cached values.
            HealthDataApi.getastdata((HealthDataApi.DataByOneDay) requestObject, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {

                    if (e != null) {
                        if (onDataResponseListener != null) {
                            RecordLastDataResponse recordLastDataResponse = new RecordLastDataResponse();
                            recordLastDataResponse.setData(BeanTool.getHealthLastDate());
                            onDataResponseListener.onResponse(url, recordLastDataResponse, e);
                        }

                    } else {
                        // If parseObject throws, the variable keeps this empty response, and that
                        // empty object is what the listener receives.
                        RecordLastDataResponse recordLastDataResponse = new RecordLastDataResponse();
                        try {
                            recordLastDataResponse = JSON.parseObject(response, RecordLastDataResponse.class);
                        } catch (Exception je) {
                            THLog.d(je.getMessage());
                        }

                        if (onDataResponseListener != null) {
                            onDataResponseListener.onResponse(url, recordLastDataResponse, e);
                        }
                    }

                }
            });


        } else if (dbObject instanceof AssessmentDataReponse) {


            // Assessment requests report through getListener with the raw body; callers read the
            // parsed result from the shared object field.
            HealthDataApi.getEstimate((HealthDataApi.DataEstimate) requestObject, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (getListener != null) {
                            getListener.reponse(url, response, e);
                        }

                    } else {
                        // No try block surrounds this parse, so malformed JSON throws out of the
                        // callback and getListener is not called.
                        HealthModel.this.object = JSON.parseObject(response, AssessmentDataReponse.class);
                        if (getListener != null) {
                            getListener.reponse(url, response, null);
                        }

                    }
                }
            });
        } else if (dbObject instanceof HealthDataStateResponse) {


            // Errors go to getListener, while a successful body goes to onDataResponseListener, so
            // a caller needs both listeners set to see every outcome.
            HealthDataApi.getDataByDate((HealthDataApi.DataByDate) requestObject, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (getListener != null) {
                            getListener.reponse(url, response, e);
                        }

                    } else {
                        // If parsing throws, the listener receives this empty
                        // HealthDataStateResponse instead of null.
                        HealthDataStateResponse healthDataStateResponse = new HealthDataStateResponse();
                        try {
                            healthDataStateResponse = JSON.parseObject(response, HealthDataStateResponse.class);
                        } catch (Exception je) {
                            THLog.d(je.getMessage());
                        }

                        if (onDataResponseListener != null) {
                            onDataResponseListener.onResponse(url, healthDataStateResponse, e);
                        }

                    }
                }
            });
        } else if (dbObject instanceof AllDataResponse) {


            HealthDataApi.getAllData((HealthDataApi.AllData) requestObject, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (getListener != null) {
                            getListener.reponse(url, response, e);
                        }


                    } else {

                        // This is a plain substring test, so it matches only an empty data object
                        // written with no spaces; that case yields a fresh AllDataResponse instead
                        // of a parsed one.
                        if (response.contains("\"data\":{}")) {
                            HealthModel.this.object = new AllDataResponse();
                        } else {
                            HealthModel.this.object = JSON.parseObject(response, AllDataResponse.class);
                        }
                        if (getListener != null) {
                            getListener.reponse(url, response, null);
                        }

                    }
                }
            });
        } else if (dbObject instanceof SleepAndHypoglycemiaDataResponse) {


            // A type 1 request triggers a follow-up type 2 request, so a single call produces two
            // getListener callbacks, and the shared object ends as whichever response arrived
            // last.
            HealthDataApi.getSleepAndHypoglycemia((HealthDataApi.SleepAndHypoglycemiaData) requestObject, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (getListener != null) {
                            getListener.reponse(url, response, e);
                        }

                    } else {
                        // A null parse result skips caching and the chained request, but
                        // getListener is still notified.
                        HealthModel.this.object = JSON.parseObject(response, SleepAndHypoglycemiaDataResponse.class);
                        if (HealthModel.this.object != null) {

                            // Type 1 results are cached under SleepData, and type 2 results under
                            // BloodSugerData.
                            if (((HealthDataApi.SleepAndHypoglycemiaData) requestObject).type == 1) {
                                SharedStorage.getInstance().putObject("SleepData", object);
                                // The chained request goes back through this dispatcher with a
                                // fresh prototype, so its result follows the type 2 path above.
                                HealthDataApi.SleepAndHypoglycemiaData data = new HealthDataApi.SleepAndHypoglycemiaData(2);
                                getResponseFromHttp(new SleepAndHypoglycemiaDataResponse(),
                                        data);
                            } else if (((HealthDataApi.SleepAndHypoglycemiaData) requestObject).type == 2) {
                                SharedStorage.getInstance().putObject("BloodSugerData", object);
                            }

                        }
                        // This callback is reached after the type 2 request has been issued but
                        // usually before it answers, so the type 1 result is reported first.
                        if (getListener != null) {
                            getListener.reponse(url, response, null);
                        }

                    }
                }
            });
        } else if (dbObject instanceof EstimateConfigReponse) {


            // The configuration is cached under EstimateConfig only when parsing gives a non-null
            // object.
            HealthDataApi.getEstimateConfig(new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (getListener != null) {
                            getListener.reponse(url, response, e);
                        }

                    } else {
                        // A parse exception here is not caught and skips both the cache write and
                        // getListener.
                        HealthModel.this.object = JSON.parseObject(response, EstimateConfigReponse.class);
                        if (HealthModel.this.object != null) {
                            SharedStorage.getInstance().putObject("EstimateConfig", object);
                        }
                        if (getListener != null) {
                            getListener.reponse(url, response, null);
                        }

                    }
                }
            });


        } else if (dbObject instanceof NewAnalysisResponse) {


            HealthDataApi.getAnalysisData((HealthDataApi.AnalysisData) requestObject, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (getListener != null) {
                            getListener.reponse(url, response, e);
                        }

                    } else {
                        HealthModel.this.object = JSON.parseObject(response, NewAnalysisResponse.class);
                        if (getListener != null) {
                            getListener.reponse(url, response, null);
                        }

                    }
                }
            });


        } else if (dbObject instanceof RecordEditors) {


            // Editor lists are cached under the RecordEdtiorList key that getResponseFromDBAndHttp
            // reads back.
            RecordDataApi.getQueryAllAppEditor(new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (getListener != null) {
                            getListener.reponse(url, response, e);
                        }

                    } else {
                        // The cache write below tests the raw body, not the parsed object, so a
                        // null parse result is still written to the cache.
                        HealthModel.this.object = JSONObject.parseObject(response, RecordEditors.class);
                        if (response != null) {
                            SharedStorage.getInstance().putObject("RecordEdtiorList", object);
                        }
                        if (getListener != null) {
                            getListener.reponse(url, response, null);
                        }

                    }
                }
            });
        } else if (dbObject.toString().contains("healthdata/add.json")) {


            // This branch is chosen by a substring of dbObject's text rather than its type, and
            // requestObject must be a RecordDataApi instance.
            RecordDataApi.saveRecordHealthData((RecordDataApi) requestObject, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (getListener != null) {
                            getListener.reponse(url, response, e);
                        }

                    } else {
                        HealthModel.this.object = JSON.parseObject(response, AssessmentDataReponse.class);
                        if (getListener != null) {
                            getListener.reponse(url, response, null);
                        }

                    }
                }
            });
        } else if (dbObject instanceof ServiceBaseConfigResponse) {


            // The parsed configuration is written to the same RecordEdtiorList key as the editor
            // list, replacing any cached RecordEditors.
            HealthDataApi.getServiceBaseConfig(new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (getListener != null) {
                            getListener.reponse(url, response, e);
                        }

                    } else {
                        HealthModel.this.object = JSONObject.parseObject(response, ServiceBaseConfigResponse.class);
                        if (response != null) {
                            SharedStorage.getInstance().putObject("RecordEdtiorList", object);
                        }
                        if (getListener != null) {
                            getListener.reponse(url, response, null);
                        }

                    }
                }
            });
        }
    }

    /**
     * Loads cached or stored data for the given prototype type and passes it to the inherited
     * getValueFromDBAndHttp, which takes over from there.
     */
    @Override
    public void getResponseFromDBAndHttp(Object dbObject, Object requestObject) {
        if (dbObject instanceof RecordOneDayDataResponse) {
            if (requestObject instanceof HealthDataApi.DataByOneDay) {
                getValueFromDBAndHttp(BeanTool.getHealthOneday(((HealthDataApi.DataByOneDay) requestObject).getDate()), requestObject);
            }
        } else if (dbObject instanceof HealthDataStateResponse) {
            getValueFromDBAndHttp(BeanTool.getHealthState(), requestObject);
        } else if (dbObject instanceof RecordEditors) {
            // The instanceof check turns anything other than a RecordEditors under this key, such
            // as a cached service configuration, into a new empty RecordEditors.
            Object cachedEditors = SharedStorage.getInstance().readObject("RecordEdtiorList");
            RecordEditors recordEditors = cachedEditors instanceof RecordEditors ? (RecordEditors) cachedEditors : null;

            if (recordEditors == null) {
                recordEditors = new RecordEditors();

            }
            getValueFromDBAndHttp(recordEditors, requestObject);
        }

    }

    /**
     * Only the family-list URL is acted on; the passed object is ignored and a true BoolResponse
     * is reported in its place.
     */
    @Override
    public void setResponseToDb(String url, Object object) {
        if (url.contains("api/MemberFamily/GetFamilys")) {
            BoolResponse boolResponse = new BoolResponse();
            boolResponse.setData(true);
            setValueToDbVilable(boolResponse);

        }
    }

    /**
     * The argument and the shared object field are checked separately, so when both hold a
     * HealthDataStateResponse, both are saved, argument first.
     */
    @Override
    public void getResponseToDb(Object o) {
        if (o instanceof HealthDataStateResponse) {
            BeanTool.saveHealthDayState(((HealthDataStateResponse) o));
        }
        if (object instanceof HealthDataStateResponse) {
            BeanTool.saveHealthDayState(((HealthDataStateResponse) object));
        }
        if (object instanceof RecordEditors) {
        }

    }

    /**
     * DbObject is set before the URL check, so it is overwritten even when no request is sent.
     */
    @Override
    public void setResponseToHttp(String url, Object object) {
        DbObject = object;
        // Only the remark-change URL is handled; its result is parsed into the shared object as a
        // BoolResponse, and setListener gets the raw body.
        if (url.contains("healthdata/changebgremark.json")) {
            HealthDataApi.changeBgRemark((HealthDataApi.BgRemarkData) object, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (setListener != null) {
                            setListener.reponse(url, response, e);
                        }

                    } else {
                        HealthModel.this.object = JSON.parseObject(response, BoolResponse.class);
                        if (setListener != null) {
                            setListener.reponse(url, response, null);
                        }

                    }
                }
            });
        }
    }

    /**
     * Sends a request chosen by the request's type; a type matching no branch sends nothing and
     * never calls the listener.
     */
    @Override
    protected void requestFromRemote(Object object, OnResponseListener listener) {
        // The list must hold at least one element because get(0) is read first, and only the exact
        // command string starts a request.
        if (object instanceof List) {
            if (((List) object).get(0).equals("getlastweightandheight"))
                APIStepBody.getLastWeightAndHeight(toIHttpListener(listener));
        } else if (object instanceof HealthDataApi.DataByDate) {
            getDataHeadByDate((HealthDataApi.DataByDate) object, listener);
        } else if (object instanceof HealthDataApi.AllData) {
            HealthDataApi.getAllData((HealthDataApi.AllData) object, toIHttpListener(listener));
        } else if (object instanceof EstimateConfigReponse) {
            HealthDataApi.getEstimateConfig(toIHttpListener(EstimateConfigReponse.class, listener));
        } else if (object instanceof HealthDataApi.DataEstimate) {
            HealthDataApi.getEstimate((HealthDataApi.DataEstimate) object, toIHttpListener(AssessmentDataReponse.class, listener));
        } else if (object instanceof HealthDataApi.SleepAndHypoglycemiaData) {
            HealthDataApi.getSleepAndHypoglycemia((HealthDataApi.SleepAndHypoglycemiaData) object, toIHttpListener(SleepAndHypoglycemiaDataResponse.class, listener));
        } else if (object instanceof ServiceBaseConfigResponse) {
            HealthDataApi.getServiceBaseConfig(toIHttpListener(ServiceBaseConfigResponse.class, listener));
        }
    }

    /**
     * Serves requests from local storage, calling the listener synchronously on the calling
     * thread.
     */
    @Override
    protected void requestFromLocal(Object object, OnResponseListener listener) {
        // The same command string used remotely here returns the latest locally stored record for
        // each of the two item ids.
        if (object instanceof List) {
            if (((List) object).get(0).equals("getlastweightandheight"))
                listener.onResponse(getHealthOneday());
        } else if (object instanceof HealthDataApi.DataByDate) {
            getDataHeadByDateLocal((HealthDataApi.DataByDate) object, listener);
        } else if (object instanceof HealthDataStateResponse) {
            // A HealthDataStateResponse passed here is stored rather than read, and its save
            // result is reported as Boolean true.
            saveDataHead((HealthDataStateResponse) object, listener);
        }
    }

    /**
     * 获取健康数据日期列表
     */
    private void getDataHeadByDate(HealthDataApi.DataByDate object, OnResponseListener listener) {
        // The typed listener variant is given HealthDataStateResponse as the class the result is
        // expected in.
        HealthDataApi.getDataByDate(object,
                toIHttpListener(HealthDataStateResponse.class, listener));
    }

    /**
     * Only the current user id filters the rows; the date request passed in is not consulted.
     */
    private void getDataHeadByDateLocal(HealthDataApi.DataByDate dataByDate, OnResponseListener listener) {
        List<HealthDataStateResponse.Data> res = new ArrayList<>();
        Realm realm = DbManager.getInstance().initRealm();
        // Each managed row is copied into a plain Data object, so the listener can use the result
        // after the Realm is closed below.
        List<LocalHealthDataState> respon = realm.where(LocalHealthDataState.class)
                .equalTo("userId", TempStorage.getUserID()).findAll();
        // No stored rows gives an empty HealthDataStateResponse, not a failure.
        if (respon.isEmpty()) {
            realm.close();
            listener.onResponse(new HealthDataStateResponse());
        } else {
            for (int i = 0; i < respon.size(); i++) {

                LocalHealthDataState response = respon.get(i);
                HealthDataStateResponse.Data data = new HealthDataStateResponse.Data();
                data.setIsNatural(response.getIsNatural());
                data.setDate(response.getDate());
                res.add(data);
            }

            realm.close();
            listener.onResponse(new HealthDataStateResponse(res));
        }
    }

    /**
     * 存储日期列表数据
     */
    private void saveDataHead(HealthDataStateResponse response, OnResponseListener listener) {
        // A null response or null data list stores nothing and reports failure through onFailure.
        if (null != response && null != response.getData()) {
            Realm realm = DbManager.getInstance().initRealm();
            // Deleting and inserting inside one transaction replaces the user's stored rows as a
            // whole; an empty data list leaves the user with none.
            realm.beginTransaction();
            RealmTransactionTracker.logStart(24);
            RealmResults<LocalHealthDataState> respons = realm.where(LocalHealthDataState.class)
                    .equalTo("userId", TempStorage.getUserID()).findAll();
            if (null != respons) {
                respons.deleteAllFromRealm();
            }
            LocalHealthDataState state;
            for (int i = 0; i < response.getData().size(); i++) {
                HealthDataStateResponse.Data data = response.getData().get(i);
                state = new LocalHealthDataState();
                state.setUserId(TempStorage.getUserID());
                state.setDate(data.getDate());
                state.setIsNatural(data.getIsNatural());
                realm.insertOrUpdate(state);
            }
            RealmTransactionTracker.logEnd(24);
            realm.commitTransaction();
            realm.close();
            // The listener is called only after commit and close, so it can read back the new
            // rows.
            listener.onResponse(true);
        } else {
            listener.onFailure(new Exception("存储数据为空"));
        }
    }

    /**
     * Returns the newest record for item id 41 and for item id 40, copied out of Realm into a
     * RecordOneDayDataResponse.
     */
    public RecordOneDayDataResponse getHealthOneday() {
        RecordOneDayDataResponse result = null;
        List<HealthDataRecord> res = new ArrayList<>();
        Realm realm = DbManager.getInstance().initRealm();
        // Each query keeps rows for the current user that have at least one value with the given
        // item id, newest dateTime first, where the order is by string comparison.
        RealmResults<HealthData> heights = realm.where(HealthData.class)
                .equalTo("userId", TempStorage.getUserID())
                .equalTo("values.healthItemId", 41)
                .findAll().sort("dateTime", Sort.DESCENDING);
        RealmResults<HealthData> weights = realm.where(HealthData.class)
                .equalTo("userId", TempStorage.getUserID())
                .equalTo("values.healthItemId", 40)
                .findAll().sort("dateTime", Sort.DESCENDING);

        HealthData height;
        HealthData weight;
        // When exactly one of the two result sets is empty, an empty response is returned; when
        // both are empty, the response holds one blank HealthDataRecord.
        if (weights != null) {
            if (weights.isEmpty() && (heights != null && !heights.isEmpty())) {
                result = new RecordOneDayDataResponse();
            } else if ((weights != null && !weights.isEmpty()) && heights != null && heights.isEmpty()) {
                result = new RecordOneDayDataResponse();
            } else if (heights != null && weights != null && !heights.isEmpty()
                    && !weights.isEmpty()) {
                // Only rows sharing the date of the first sorted row are compared, since several
                // rows can fall on the same date.
                String lastDayOfHeight = heights.get(0).getDate();
                RealmResults<HealthData> heightSort = heights.where().equalTo("date",
                        lastDayOfHeight).findAll();
                // Starts from the first row of that date and keeps the row whose localCreateTime,
                // after the fixed prefix is removed, parses as the largest base-16 number; for
                // example a suffix of 1a (26) beats f (15).
                height = heightSort.get(0);
                //去上一次测量高度
                for (int i = 1; i < heightSort.size(); i++) {
                    HealthData health = heightSort.get(i);
                    // A suffix that is not valid hexadecimal throws NumberFormatException out of
                    // this method.
                    if (Long.parseLong(health.getLocalCreateTime().replace(
                            "tuhuan身高", ""), 16)
                            > Long.parseLong(height.getLocalCreateTime().replace(
                            "tuhuan身高", ""), 16)) {
                        height = health;
                    }
                }
                // When the chosen item 41 row carries this fixed timestamp string, an empty
                // response is returned and the item 40 rows are never examined.
                if (height.getDateTime().equals("2010-07-04 16:20:37")) {
                    result = new RecordOneDayDataResponse();
                } else {
                    String lastDayOfWeight = weights.get(0).getDate();
                    RealmResults<HealthData> weightsSort = weights.where().equalTo("date",
                            lastDayOfWeight).findAll();
                    // The item 40 row is chosen by the same rule as above: the latest date, then
                    // the largest base-16 localCreateTime suffix for that date.
                    weight = weightsSort.get(0);
                    //去上一次测量体重
                    for (int i = 1; i < weightsSort.size(); i++) {
                        HealthData health = weightsSort.get(i);
                        if (Long.parseLong(health.getLocalCreateTime().replace(
                                "tuhuan体重", ""), 16)
                                > Long.parseLong(weight.getLocalCreateTime().replace(
                                "tuhuan体重", ""), 16)) {
                            weight = health;
                        }
                    }
                    // The item 41 row comes first in the output and the item 40 row second.
                    List<HealthData> respon = new ArrayList<>();
                    respon.add(height);
                    respon.add(weight);

                    if (!respon.isEmpty()) {
                        for (int i = 0; i < respon.size(); i++) {

                            HealthData response = respon.get(i);
                            HealthDataRecord data = new HealthDataRecord();
                            // Null strings become empty strings so callers get no null text
                            // fields.
                            data.setDateTime(response.getDateTime() == null ? "" : response.getDateTime());
                            data.setIsPregnant(response.getIsPregnant());
                            data.setName(response.getName() == null ? "" : response.getName());
                            data.setUnit(response.getUnit() == null ? "" : response.getUnit());
                            data.setUtc(response.getUtc());
                            int[] remark;
                            if (!TextUtils.isEmpty(response.getRemark())) {
                                String[] re = response.getRemark().split(",");
                                remark = new int[re.length];
                                for (int k = 0; k < re.length; k++) {
                                    remark[k] = Integer.parseInt(re[k]);

                                }
                            }
                            data.setSource(response.getSource() == null ? "" : response.getSource());
                            data.setLocalCreateTime(response.getLocalCreateTime() == null ? "" : response.getLocalCreateTime());
                            List<HealthDataRecord.Values> values = new ArrayList<>();
                            // A row with no values is left out, so the result can hold zero, one
                            // or two records.
                            if (response.getValues() != null && !response.getValues().isEmpty()) {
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
                                res.add(data);
                            }

                        }
                    }

                    result = new RecordOneDayDataResponse(res);
                }

            } else {
                // Reached only when both queries are empty, as the two single-empty cases are
                // handled above; the caller gets one blank record instead of an empty list.
                List<HealthDataRecord> dataRecords = new ArrayList<>();
                dataRecords.add(new HealthDataRecord());
                result = new RecordOneDayDataResponse(dataRecords);
            }
        } else {
            // Here too the caller gets a single blank record rather than an empty list.
            List<HealthDataRecord> dataRecords = new ArrayList<>();
            dataRecords.add(new HealthDataRecord());
            result = new RecordOneDayDataResponse(dataRecords);
        }

        // Closed once on every path, after every field has been copied out of the managed objects.
        realm.close();

        return result;

    }
}
