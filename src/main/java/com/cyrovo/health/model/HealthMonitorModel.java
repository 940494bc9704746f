/*
 * Keeps three per-category time windows (start, end, current) and an observable, and moves health
 * readings between the network, the local DBHealthData store and WebView charts.
 * loadDataFromNetwork fetches a window in the background, replaces the local rows for that window
 * with the response, notifies observers, and then calls the caller's listener. viewDataUpdate
 * reads local rows for a category, turns them into chart entities, fills any missing window ends
 * from the data, and merges the result into an IECharts. init must run before charts are drawn,
 * because it fills the windows that viewDataUpdate reads. The remaining methods create the three
 * HMWebFragment pages, run JavaScript in a WebView, and wrap the DBHealthData and HealthData calls
 * behind login and user-ID checks.
 */
package com.cyrovo.health.model;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.cyrovo.health.R;
import com.cyrovo.health.api.HealthData;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.healthdata.HDResponse;
import com.cyrovo.health.bean.healthdata.HasDataResponse;
import com.cyrovo.health.bean.healthdata.HealthDataEntity;
import com.cyrovo.health.db.DBHealthData;
import com.cyrovo.health.echars.BGEntity;
import com.cyrovo.health.echars.BPEntity;
import com.cyrovo.health.echars.ChartsEntity;
import com.cyrovo.health.echars.IECharts;
import com.cyrovo.health.echars.WeightEntity;
import com.cyrovo.health.fragment.hm.HMWebFragment;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.HealthUtils;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.health.utils.THObservable;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Observer;

public class HealthMonitorModel extends BaseModel {
    /**
     * Window for category 5; getEntityStatus and viewDataUpdate map 5 to this field, 6 to
     * mBPStatus and 8 to mWeightStatus.
     */
    EntityStatus mBGStatus;
    EntityStatus mBPStatus;
    EntityStatus mWeightStatus;
    /**
     * Excluded from Java serialization; it is only assigned by loadHasHealthDate on a successful
     * response and stays null until then.
     */
    transient HasDataResponse mHasDataResponse;
    transient BaseFragment mPressureFragment;
    transient BaseFragment mSugerFrgment;
    transient BaseFragment mWeightFragment;
    /**
     * Observers added through register are notified after each successful network save in
     * loadDataFromNetwork and whenever refresh is called.
     */
    THObservable mObservable;
    private boolean isAllowUpdateHealthData;

    /**
     * Maps string resource ids to numeric item ids, filled by the instance initializer of this
     * anonymous subclass when the class loads. For example, obtainID(R.string.fbg) returns 7, and
     * idToStringId(37) finds the index holding 37 and returns the key R.string.fad1.
     */
    static final SparseArrayCompat<Integer> sBSIdMap = new SparseArrayCompat<Integer>() {
        {
            put(R.string.fbg, 7);
            put(R.string.fab1, 8);
            put(R.string.fab2, 9);
            put(R.string.fal1, 10);
            put(R.string.fal2, 11);
            put(R.string.fad1, 37);
            put(R.string.fad2, 38);
            put(R.string.rbg, 39);
        }
    };

    /**
     * Both constructors build the same four objects and differ only in the host passed to
     * BaseModel.
     */
    public HealthMonitorModel(BaseActivity activity) {
        super(activity);
        mObservable = new THObservable();
        mBGStatus = new EntityStatus();
        mBPStatus = new EntityStatus();
        mWeightStatus = new EntityStatus();
    }

    public HealthMonitorModel(BaseFragment fragment) {
        super(fragment);
        mObservable = new THObservable();
        mBGStatus = new EntityStatus();
        mBPStatus = new EntityStatus();
        mWeightStatus = new EntityStatus();
    }

    /**
     * If any of the three fragments is null, all three are recreated, so any instances that
     * already existed are replaced together. Each one gets its category in the HM_TYPE argument: 8
     * for weight, 5 for mSugerFrgment and 6 for mPressureFragment.
     */
    public void initFragments() {
        if(mWeightFragment == null || mSugerFrgment == null || mPressureFragment == null) {
            mWeightFragment = new HMWebFragment();
            mWeightFragment.setArguments(obtainBundle(8));
            mSugerFrgment = new HMWebFragment();
            mSugerFrgment.setArguments(obtainBundle(5));
            mPressureFragment = new HMWebFragment();
            mPressureFragment.setArguments(obtainBundle(6));
        }
    }

    @Override
    public void init() {
        // Each window gets today's short date as currentTime, one year before today as startTime,
        // and the next day as endTime. The network load then passes category -1, which reaches the
        // default branch and requests all three kinds. It has no success listener, and any
        // transport error shows the network error message.
        setEntityStatus(6, DateTime.dateToShortDateTime(new Date()),
                DateTime.dateToShortDateTime(DateTime.lastYear(new Date())),
                DateTime.dateToShortDateTime(DateTime.nextDay(new Date())));
        setEntityStatus(5, DateTime.dateToShortDateTime(new Date()),
                DateTime.dateToShortDateTime(DateTime.lastYear(new Date())),
                DateTime.dateToShortDateTime(DateTime.nextDay(new Date())));
        setEntityStatus(8, DateTime.dateToShortDateTime(new Date()),
                DateTime.dateToShortDateTime(DateTime.lastYear(new Date())),
                DateTime.dateToShortDateTime(DateTime.nextDay(new Date())));
        loadDataFromNetwork(DateTime.dateToShortDateTime(DateTime.lastYear(new Date())),
                DateTime.dateToShortDateTime(DateTime.nextDay(new Date())), -1, null, new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException exception) {
                        showNetworkErrorMessage();
                    }
                });
    }

    /**
     * The fixed order is categories 6, 5 and 8; the entries are null unless initFragments has run.
     */
    public List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(mPressureFragment);
        fragments.add(mSugerFrgment);
        fragments.add(mWeightFragment);
        return fragments;
    }

    public void refresh() {
        mObservable.notifyObservers();
    }

    /**
     * Runs on the activity's UI thread. Below KitKat the script's result cannot be read, so type
     * picks which window's currentTime is passed back instead; types other than 5, 6 and 8 get no
     * callback call there.
     */
    public void excuteJavascript(final int type, final WebView webView, final String javascript, final ValueCallback<String> callback) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // On 4.4 and later, evaluateJavascript passes the script's result to callback.
                    // Below 4.4, callback must be non-null for types 5, 6 and 8.
                    webView.evaluateJavascript(javascript,callback);
                } else {
                    webView.loadUrl("javascript:" + javascript);
                    // 4.4以下取不到JS返回值，直接回传当前时间
                    switch (type) {
                        case 8:
                            callback.onReceiveValue(mWeightStatus.currentTime);
                            break;
                        case 5:
                            callback.onReceiveValue(mBGStatus.currentTime);
                            break;
                        case 6:
                            callback.onReceiveValue(mBPStatus.currentTime);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Posts to the WebView's own queue and ignores any result the script returns.
     */
    public void excuteJavascript(final WebView webView, final String javascript) {
       webView.post(new Runnable() {
           @Override
           public void run() {
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                   webView.evaluateJavascript(javascript,null);
               } else {
                   webView.loadUrl("javascript:" + javascript);
               }
           }
       });
    }

    /**
     * Sets a global flag in the page; the page script decides what it enables.
     */
    public void enableJSEdit(WebView view){
        excuteJavascript(view, "window.canModify = true");
    }

    /**
     * A result callback whose onReceiveValue does nothing, for callers that need a non-null
     * ValueCallback.
     */
    class JavascriptCallback implements ValueCallback<String> {

        @Override
        public void onReceiveValue(String s) {

        }
    }

    /**
     * Does nothing unless the user is logged in and getID is non-null. A successful response is
     * stored in mHasDataResponse before listener is called. An unsuccessful one calls
     * errorListrener with the string "failed" and a null exception. errorListrener is also handed
     * to the request itself for transport errors.
     */
    public void loadHasHealthDate(final IHttpListener listener, final IHttpListener errorListrener) {
        if(NetworkRequest.getInstance().isLogin()) {
            String id = getID();
            if (id != null) {
                HealthData.requestDayHasHealthData(id, new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException exception) {
                        HasDataResponse resp = JSON.parseObject(response, HasDataResponse.class);
                        if (!resp.isSuccess()) {
                            if(errorListrener != null) {
                                errorListrener.reponse("failed", null);
                            }
                        } else {
                            mHasDataResponse = resp;
                            if (listener != null){
                                listener.reponse(response, null);
                            }
                        }
                    }
                }, errorListrener);
            }
        }
    }

    /**
     * Category 6 shifts the limit left by one, so a limit of 10 becomes 20 rows. viewDataUpdate
     * later combines category 6 rows with item IDs 1 and 2 into single chart points.
     */
    public List<HealthDataEntity> loadData(int category, int limit) {
        switch (category) {
            case 6:
                limit <<= 1;
                break;
            default:
                break;
        }
        return loadLocalData(category,limit);
    }

    /**
     * Returns null for any category other than 5, 6 or 8, so callers must check the result.
     */
    public EntityStatus getEntityStatus(int category) {
        EntityStatus status = null;
        switch (category) {
            case 6:
                status = mBPStatus;
                break;
            case 5:
                status = mBGStatus;
                break;
            case 8:
                status = mWeightStatus;
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Unknown categories are ignored without error because getEntityStatus returns null for them.
     */
    public void setEntityStatus(int category, String currentTime, String startTime, String endTime) {
        EntityStatus entityStatus = getEntityStatus(category);
        if(entityStatus != null) {
            entityStatus.currentTime = currentTime;
            entityStatus.startTime = startTime;
            entityStatus.endTime = endTime;
        }
    }

    /**
     * -1 marks "no usable user". The method returns null rather than an empty list when getID is
     * "-1" or cannot be parsed; a parse failure is only logged.
     */
    public List<HealthDataEntity> loadLocalData(int category, int limit) {
        List<HealthDataEntity> entities = new ArrayList<>();
        int userId = -1;
        if(!getID().equals("-1")) {
            try {
                userId = Integer.parseInt(getID());
            } catch (Exception e) {
                THLog.d(e);
            }
        }
        if (userId == -1) {
            entities = null;
        } else {
            entities.addAll(DBHealthData.loadDataByHealthItemID(userId,category, limit));
        }
        return entities;
    }

    /**
     * Returns an empty list when not logged in or when any exception or error occurs. The inner
     * catch logs Exceptions, while the outer catch drops any other Throwable silently.
     */
    public List<HealthDataEntity> loadLocalData(int category, String date) {
        List<HealthDataEntity> entities = new ArrayList<>();
        if(NetworkRequest.getInstance().isLogin()) {
            try {
                try {
                    int userId = Integer.parseInt(getID());
                    entities.addAll(DBHealthData.loadDataByHealthItemID(userId,category, date));
                } catch (Exception e) {
                    THLog.d(e);
                }
            } catch (Throwable e) {
            }
        }
        return entities;
    }

    /**
     * Needs getID to parse as an integer, or NumberFormatException leaves the method. Date strings
     * that fail DateTime.timeToDate are printed and skipped, so the result can be shorter than the
     * database list.
     */
    public ArrayList<Date> loadDateHasData(int category) {
        int userId = Integer.parseInt(getID());
        ArrayList<String> datesString = DBHealthData.loadDateHasData(userId,category);
        ArrayList<Date> result = new ArrayList<>();
        for (String date : datesString) {
            try {
                result.add(DateTime.timeToDate(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same parsing and skipping rules as loadDateHasData, but the dates come from
     * DBHealthData.loadDateHasHealthData.
     */
    public ArrayList<Date> loadDateHasHealthData(int category) {
        int userId = Integer.parseInt(getID());
        ArrayList<String> datesString = DBHealthData.loadDateHasHealthData(userId,category);
        ArrayList<Date> result = new ArrayList<>();
        for (String date : datesString) {
            try {
                result.add(DateTime.timeToDate(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same rules again, with dates from DBHealthData.loadDateHasErrorData.
     */
    public ArrayList<Date> loadDateHasErrorData(int category) {
        int userId = Integer.parseInt(getID());
        ArrayList<String> datesString = DBHealthData.loadDateHasErrorData(userId,category);
        ArrayList<Date> result = new ArrayList<>();
        for (String date : datesString) {
            try {
                result.add(DateTime.timeToDate(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Window form of the lookup used by viewDataUpdate; it has the same empty-list behaviour as
     * the date overload.
     */
    public List<HealthDataEntity> loadLocalData(int category, String startTime, String endTime) {
        List<HealthDataEntity> entities = new ArrayList<>();
        if(NetworkRequest.getInstance().isLogin()) {
            try {
                try {
                    int userId = Integer.parseInt(getID());
                    entities.addAll(DBHealthData.loadDataByHealthItemID(userId,category, startTime, endTime));
                } catch (Exception e) {
                    THLog.d(e);
                }
            } catch (Throwable e) {
            }
        }
        return entities;
    }

    /**
     * Runs on AsyncTask's shared background executor and does nothing unless logged in. The
     * response handler works in this order: a JSON parse failure shows the network error and
     * stops; an unsuccessful result shows the server message; otherwise it clears and refills the
     * local rows, notifies observers, and then calls listener.
     */
    public void loadDataFromNetwork(final String startTime,final String endTime, final int category,final IHttpListener listener,final IHttpListener errorListener) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                if(NetworkRequest.getInstance().isLogin()) {
                    String userId = getID();
                    IHttpListener httpListener = new IHttpListener() {
                        @Override
                        public void reponse(final String response, IOException exception) {
                            HDResponse resp = null;
                            try {
                                // JSON解析错误
                                resp = JSON.parseObject(response, HDResponse.class);
                            } catch (Exception e) {
                                THLog.d(e);
                                showNetworkErrorMessage();
                                return;
                            }
                            if (!resp.isSuccess()) {
                                showMessage(resp.getMsg());
                            } else {
                                // The ID is read again when the response arrives. An unparsable ID
                                // stops the handler before anything local is cleared.
                                String userIDString = getID();
                                int userID = -1;
                                try {
                                    userID = Integer.parseInt(userIDString);
                                } catch (Exception e) {
                                    THLog.d(e);
                                    return;
                                }
                                try {
                                    // Each bound is moved back one day and set to the end of that
                                    // day. For init's window (one year ago to tomorrow), rows are
                                    // cleared from the end of the day before one year ago through
                                    // the end of today. A ParseException here is only printed, and
                                    // the save below still runs.
                                    DBHealthData.clear(String.valueOf(userID), category,DateTime.dateToDateTimeEnd((DateTime.dateToShortDateTime(DateTime.lastDay(DateTime.shortTimeToDate(startTime))))),
                                            DateTime.dateToDateTimeEnd((DateTime.dateToShortDateTime(DateTime.lastDay(DateTime.shortTimeToDate(endTime))))));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Observers and listener are reached only when the response
                                // carries a data object. Each of the bg, bp and weight lists is
                                // saved only if it is non-null.
                                if (resp != null && resp.getData() != null) {
                                    if( resp.getData().getBg() != null)
                                        DBHealthData.saveHealthData(userID,resp.getData().getBg());
                                    if( resp.getData().getBp() != null)
                                        DBHealthData.saveHealthData(userID,resp.getData().getBp());
                                    if( resp.getData().getWeight() != null)
                                        DBHealthData.saveHealthData(userID,resp.getData().getWeight());
                                    mObservable.notifyObservers();
                                    if(listener != null) {
                                        listener.reponse(response,exception);
                                    }
                                }
                            }
                        }
                    };
                    // The category sets exactly one of the three flags: 6 the first, 5 the second
                    // and 8 the third. Any other value, such as init's -1, sets all three.
                    switch (category) {
                        case 5:
                            HealthData.requestHealthData(startTime, endTime, userId, false, true, false, httpListener, errorListener);
                            break;
                        case 6:
                            HealthData.requestHealthData(startTime, endTime, userId, true, false, false, httpListener, errorListener);
                            break;
                        case 8:
                            HealthData.requestHealthData(startTime, endTime, userId, false, false, true, httpListener, errorListener);
                            break;
                        default:
                            HealthData.requestHealthData(startTime, endTime, userId, true, true, true, httpListener, errorListener);
                            break;
                    }
                }
            }
        });
    }

    /**
     * stringId must be a key of sBSIdMap; get returns null for any other key, and unboxing that to
     * int fails.
     */
    public int obtainID(final int stringId) {
        return sBSIdMap.get(stringId);
    }

    /**
     * id must be one of the mapped values, because indexOfValue gives the position that keyAt
     * reads.
     */
    public int idToStringId(final int id) {
        return sBSIdMap.keyAt(sBSIdMap.indexOfValue(id));
    }

    /**
     * Acts only for a non-empty item list, a logged-in user and an ID other than "-1". Each local
     * row is updated right after the request is sent, without waiting for its result.
     */
    public void saveData(final boolean isPregnant, final List<HealthData.HealthItem> items,IHttpListener listener,IHttpListener errorListner) {
        // 请求添加数据
        // 同时更新本地数据
        if(items != null && !items.isEmpty())
            if(NetworkRequest.getInstance().isLogin()) {
                if(!getID().equals("-1")) {
                    HealthData.requestSaveData(getID(), isPregnant, items, listener, errorListner);
                    for (HealthData.HealthItem item : items) {
                        updateLocalData(item.HealthItemID, item.CreateTick, item.getItemValue());
                    }
                }
            }
    }

    /**
     * Rows are matched by the current user ID string, the item id and the creation tick.
     */
    public void updateLocalData(int id, String createTick, String itemValue) {
        DBHealthData.updateHealthData(getID(),id,createTick,itemValue);
    }

    /**
     * userID must be a decimal integer; otherwise parseInt throws before anything is saved.
     */
    public void saveLoacalData(String userID, List<HealthDataEntity> data) {
        int id = Integer.parseInt(userID);
        DBHealthData.saveHealthData(id,data);
    }

    /**
     * Delegates with the current ID; the overload below also falls back to getID when given null.
     */
    public void getNewestData(IHttpListener listener,IHttpListener errorListener) {
        getNewestData(getID(), listener, errorListener);
    }

    /**
     * Sends the request only when logged in and the ID is not "-1". items must have at least one
     * element, because the first item's CreateTick is read before the request. A ParseException
     * there is printed, and the request is still sent.
     */
    public void delData(List<HealthData.HealthDelItem> items,IHttpListener listener, IHttpListener errorListener) {
        if(NetworkRequest.getInstance().isLogin()) {
            if(!getID().equals("-1")) {
                try {
                    DateTime.timeToDate(DateTime.dateToDateTimeBegin(DateTime.dateTimeToDate(items.get(0).CreateTick)));
                    for (HealthData.HealthDelItem item : items) {
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                HealthData.requestDelData(getID(), items, listener, errorListener);
            }
        }
    }

    /**
     * A null userID falls back to getID. An ID that does not parse as an integer makes the method
     * return silently. The request always asks for all three kinds.
     */
    public void getNewestData(String userID, IHttpListener listener,IHttpListener errorListener) {
        if(NetworkRequest.getInstance().isLogin()) {
            String userIDString = userID  == null ? getID() : userID;
            if(userIDString != null) {
                try {
                    Integer.parseInt(userIDString);
                }catch (Exception e) {
                    THLog.d(e);
                    return;
                }
                if(userID == null || userID.isEmpty()) {
                    userID = getID();
                }
                if(userID != null) {
                    HealthData.requesNewestHealthData(userID, true, true, true, listener, errorListener);
                }
            }
        }
    }

    /**
     * Chooses the category's window on a background thread. With count -1 or an incomplete window
     * it loads the most recent rows by count; otherwise it loads the rows inside the window. The
     * rows become chart entities, null window ends and currentTime are filled in, and then the
     * data is merged over either one year or the window.
     */
    public void viewDataUpdate(final IECharts echarts,final WebView view,final int category,final int count) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                EntityStatus status = null;
                switch (category) {
                    case 5:
                        status = mBGStatus;
                        break;
                    case 6:
                        status = mBPStatus;
                        break;
                    case 8:
                        status = mWeightStatus;
                        break;
                }
                List<HealthDataEntity> data = null;
                // The window is used only when count is not -1 and both ends are set. The first
                // call after clearing an end therefore falls back to the count-based query.
                if (count == -1 || status.startTime == null || status.endTime == null) {
                    data = loadLocalData(category, count);
                } else {
                    data = loadLocalData(category, status.startTime, status.endTime);
                }
                List<ChartsEntity> entities = new ArrayList<ChartsEntity>();

                if(data != null && data.size() > 0) {
                    switch (category) {
                        case 5:
                            // A value that fails to parse is logged and the entity is still added
                            // without it; a null item result becomes an empty string.
                            for (HealthDataEntity baseEntity : data) {
                                BGEntity entity = new BGEntity();
                                entity.setItemID(baseEntity.getHealthItemID());
                                entity.setTime(baseEntity.getCreateTick());
                                try {
                                    entity.setItemVal(Float.parseFloat(baseEntity.getItemValue()));
                                } catch (Exception e) {
                                    THLog.d(e);
                                }
                                entity.setItemResult(baseEntity.getItemResult() == null ? "" : baseEntity.getItemResult());
                                entities.add(entity);
                            }
                            break;
                        case 6: {
                            // Rows are grouped by the key HealthUtils computes, giving one
                            // BPEntity per group. Item ID 1 sets Sbp and 2 sets Dbp, truncated by
                            // the int cast, so "120.7" becomes 120. The entity's time is taken
                            // from the last row in its group.
                            Map<String, List<HealthDataEntity>> map = HealthUtils.sortCategoryByString(data);
                            for (Map.Entry<String, List<HealthDataEntity>> entry : map.entrySet()) {
                                BPEntity entity = new BPEntity();
                                for (HealthDataEntity baseEntity : entry.getValue()) {
                                    switch (baseEntity.getHealthItemID()) {
                                        case 1:
                                            entity.setSbp((int) Double.parseDouble(baseEntity.getItemValue()));
                                            break;
                                        case 2:
                                            entity.setDbp((int) Double.parseDouble(baseEntity.getItemValue()));
                                            break;
                                        default:
                                            break;
                                    }
                                    entity.setTime(baseEntity.getCreateTick());
                                }
                                entities.add(entity);
                            }
                        }
                        break;
                        case 8:
                            // Here parseFloat has no catch, unlike category 5, so a value that
                            // does not parse as a float stops the run before mergeData.
                            for (HealthDataEntity baseEntity : data) {
                                WeightEntity entity = new WeightEntity();
                                entity.setWeight(Float.parseFloat(baseEntity.getItemValue()));
                                entity.setTime(baseEntity.getCreateTick());
                                entities.add(entity);
                            }
                            break;
                    }
                }
                if (!entities.isEmpty())
                    try {
                        // Only null ends are filled: start from the first entity's time, and end
                        // from the day after the last entity's time, in list order. If the last
                        // entity falls on day D, endTime becomes D+1.
                        status.startTime = (status.startTime == null ? DateTime.dateToShortDateTime(DateTime.timeToDate(entities.get(0).getTime())) : status.startTime);
                        status.endTime = (status.endTime == null ? DateTime.dateToShortDateTime(DateTime.nextDay(DateTime.timeToDate(entities.get(entities.size() - 1).getTime()))) : status.endTime);
                    } catch (ParseException e) {
                        THLog.d(e);
                    }
                // currentTime is set only if still null, using dateToDateTime rather than the
                // short form that init uses.
                if(status.currentTime == null){
                    status.currentTime = DateTime.dateToDateTime(new Date());
                }
                if(count == -1) { // 展示最近一年
                    // The merged range runs from one year before currentTime's day to the day
                    // after it, whatever the window holds.
                    try {
                        echarts.mergeData(entities, DateTime.dateToShortDateTime(DateTime.lastYear(DateTime.shortTimeToDate(status.currentTime))),
                                DateTime.dateToShortDateTime(DateTime.nextDay(DateTime.shortTimeToDate(status.currentTime))));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // This is a string comparison, so swapping puts the ends in chronological
                    // order only when both use the same fixed-width format.
                    if (status.startTime.compareTo(status.endTime) > 0) {
                        String temp = status.endTime;
                        status.endTime = status.startTime;
                        status.startTime = temp;
                    }
                    echarts.mergeData(entities, status.startTime, status.endTime);
                }
            }
        });
    }

    /**
     * Adds the observer to mObservable, which notifies it after each network save and on refresh.
     */
    public void register(Observer observer) {
        mObservable.addObserver(observer);
    }

    /**
     * Removes a previously registered observer; unregister it when the observing component goes
     * away.
     */
    public void unregister(Observer observer) {
        mObservable.deleteObserver(observer);
    }

    /**
     * A non-static inner class, so it holds a reference to its model. startTime and endTime are
     * short date strings, while currentTime can hold either the short form from init or the full
     * form from viewDataUpdate.
     */
    public class EntityStatus implements Serializable {
        public String startTime;
        public String endTime;
        public String currentTime;
    }

    /**
     * The category is boxed to an Integer and stored under HM_TYPE; initFragments passes 5, 6 or
     * 8.
     */
    private Bundle obtainBundle(int category) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("HM_TYPE",category);
        return bundle;
    }

    /**
     * Returns null until a call to loadHasHealthDate has succeeded.
     */
    public HasDataResponse getmHasDataResponse() {
        return mHasDataResponse;
    }
}
