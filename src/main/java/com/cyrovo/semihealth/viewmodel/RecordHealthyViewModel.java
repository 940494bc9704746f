/*
 * Backs the health-record screens: each request goes to HealthModel or FriendVMHelper, and each
 * result reaches the view through refresh. Calls through getResponse or setResponse take no
 * listener here; the HealthDataCallback installed in both constructors turns model database and
 * HTTP results into refresh calls. When the page owner is a friend, analysis and history requests
 * go through FriendVMHelper using the owner's id. getAllData keeps its last parameter in tmpParam
 * so restoreData can replay it, and wraps the request in onBlock/onCancelBlock. onDestroy must run
 * to release the friend helper.
 */
package com.cyrovo.semihealth.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.base.BaseModel;
import com.cyrovo.common.response.HealthDataStateResponse;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.api.MemberFamily;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.semihealth.AllDataResponse;
import com.cyrovo.healthbase.response.semihealth.NewAnalysisResponse;
import com.cyrovo.healthbase.utils.THMsgInterceptor;
import com.cyrovo.healthbase.viewmodel.FriendVMHelper;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.bean.RecordEditors;
import com.cyrovo.semihealth.model.HealthModel;
import com.cyrovo.semihealth.response.AssessmentDataReponse;
import com.cyrovo.semihealth.response.EstimateConfigReponse;
import com.cyrovo.semihealth.response.RecordLastDataResponse;
import com.cyrovo.healthbase.bean.RecordOneDayDataResponse;
import com.cyrovo.semihealth.response.ServiceBaseConfigResponse;
import com.cyrovo.semihealth.response.SleepAndHypoglycemiaDataResponse;
import com.cyrovo.thupload.CacheManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

public class RecordHealthyViewModel extends HealthBaseViewModel {

    /**
     * Single model instance shared by every request below; its callback is the only path for
     * results of getResponse and setResponse calls.
     */
    HealthModel mHealthModel = new HealthModel();
    FriendVMHelper mFriendVMHelper = new FriendVMHelper(this);

    public RecordHealthyViewModel(BaseActivity activity) {
        super(activity);
        // The callback has to be attached before any getResponse call, so both constructors set
        // it.
        mHealthModel.setCallBack(new HealthDataCallback());
    }

    public RecordHealthyViewModel(BaseFragment fragment) {
        super(fragment);
        mHealthModel.setCallBack(new HealthDataCallback());
    }

    @Override
    public void init() {

    }

    public void getEstimateConfig() {
        mHealthModel.request(new RequestConfig(new EstimateConfigReponse()), new OnResponseListener() {
            @Override
            public void onResponse(Object o) {
                // The config is stored under "EstimateConfig" before the view is refreshed, so
                // anything reading SharedStorage afterwards sees the same object the view got.
                // Failures are ignored and produce no refresh.
                SharedStorage.getInstance().putObject("EstimateConfig", o);
                refresh(o);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public void getServiceBaseConfig() {
        mHealthModel.request(new RequestConfig(new ServiceBaseConfigResponse()), new OnResponseListener() {
            @Override
            public void onResponse(Object o) {
                // As with the estimate config, a failed request leaves the view untouched.
                refresh(o);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }


    /**
     * The bean must be a HealthDataApi.AnalysisData and the hosting activity a HealthBaseActivity;
     * the casts throw ClassCastException otherwise. The friend path delivers its result through
     * the listener, while the own-data path returns through HealthDataCallback.
     */
    public void getAnalysisData(Object bean) {
        HealthBaseActivity activity = (HealthBaseActivity) getActivity();
        HealthDataApi.AnalysisData analysisData = (HealthDataApi.AnalysisData) bean;
        if (activity.mPageOwner.isFriend()) {
            mFriendVMHelper.geFamilyAnalysisData(new MemberFamily.FamilyAnalysisData(activity.mPageOwner.getId(),
                            analysisData.healthItemType, analysisData.days, analysisData.needCharts),
                    new OnResponseListener() {
                        @Override
                        public void onResponse(Object o) {
                            refresh(o);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // On failure the view receives a String instead of a response: "error"
                            // when there is no exception, otherwise its message.
                            if (e == null)
                                refresh("error");
                            else
                                refresh(e.getMessage());
                        }
                    });
        } else {
            mHealthModel.getResponse(new NewAnalysisResponse(), "GETBYHTTP", bean);
        }
    }

    /**
     * getHealthData feeds its parameters into this interceptor instead of calling the model
     * directly. The interceptor is given a time limit of 200 and decides when onSentMessage fires.
     * The parameter it hands back drives a combined database-and-HTTP fetch of one day's data.
     */
    THMsgInterceptor onedayDataInterceptor = new THMsgInterceptor().setTimeLimit(200).setOnSentMessage(new THMsgInterceptor.OnSentMessage() {
        @Override
        public void onSentMessage(Object param) {
            mHealthModel.getResponse(new RecordOneDayDataResponse(), "GETBYDBANDHTTP", param);
        }
    });

    public void getHealthData(Object o) {
        // A logged-out call is dropped silently, with no refresh and no error.
        if (!NetworkHelper.instance().isLogin())
            return;
        onedayDataInterceptor.put(o);
    }


    /**
     * Last AllData passed to getAllData, kept so restoreData can repeat the same page request. It
     * stays null until the first call.
     */
    HealthDataApi.AllData tmpParam;

    public void getAllData(Object o) {
        if (!NetworkHelper.instance().isLogin())
            return;
        // Blocking starts before the branch. Every callback path below calls onCancelBlock after
        // refreshing, so the block is lifted on success and failure alike.
        onBlock();
        HealthBaseActivity activity = (HealthBaseActivity) getActivity();
        final HealthDataApi.AllData allData = (HealthDataApi.AllData) o;
        tmpParam = allData;
        if (activity.mPageOwner.isFriend()) {
            mFriendVMHelper.getAllData(new MemberFamily.FamilyHistoryData(activity.mPageOwner.getId(),
                            allData.healthItemType, allData.pageSize, allData.curPageNumber),
                    new OnResponseListener() {
                        @Override
                        public void onResponse(Object o) {
                            refresh(o);
                            onCancelBlock();
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (e == null)
                                refresh("error");
                            else
                                refresh(e.getMessage());
                            onCancelBlock();
                        }
                    });
        } else {
            // The own-data path receives the raw JSON string. If the body contains "data":{}
            // anywhere, the view gets a fresh AllDataResponse instead of a parsed one; otherwise
            // fastjson parses the whole body.
            mHealthModel.request(new RequestConfig(o), new OnResponseListener() {
                @Override
                public void onResponse(Object obj) {
                    String json = (String) obj;
                    if (json.contains("\"data\":{}"))
                        refresh(new AllDataResponse());
                    else
                        refresh(JSON.parseObject(json, AllDataResponse.class));
                    onCancelBlock();
                }

                @Override
                public void onFailure(Exception e) {
                    // Failure shows the restore view instead of refreshing. Its retry comes back
                    // through restoreData, which replays tmpParam.
                    showRestoreView();
                    onCancelBlock();
                }
            });
        }
    }

    @Override
    protected void restoreData() {
        super.restoreData();
        // Replays the last getAllData request, including the login check and blocking.
        getAllData(tmpParam);
    }


    public void getEstimate(Object o) {
        if (!NetworkHelper.instance().isLogin())
            return;
        mHealthModel.getResponse(new AssessmentDataReponse(), "GETBYHTTP", o);
    }

    public void getAddEstimate(Object o) {
        if (!NetworkHelper.instance().isLogin())
            return;
        // Unlike the other fetches, this passes a path string to the model instead of a response
        // object.
        mHealthModel.getResponse("healthdata/add.json", "GETBYHTTP", o);
    }

    public void changeBgRemark(Context mContext, Object obj) {
        mHealthModel.setResponse(mContext,"healthdata/changebgremark.json","ADDTOHTTP",obj);
    }


    /**
     * Sends two requests with the same date range: a LOCAL one and a network one. Both refresh the
     * view, so it may receive two HealthDataStateResponse objects; which arrives first is up to
     * the model.
     */
    public void getDataByDate(String beginDateTime, String endDateTime) {
        HealthDataApi.DataByDate dateBean = new HealthDataApi.DataByDate(beginDateTime,endDateTime);
        mHealthModel.request(new RequestConfig(dateBean, RequestConfig.TYPE.LOCAL), new OnResponseListener<HealthDataStateResponse>() {
            @Override
            public void onResponse(HealthDataStateResponse response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        mHealthModel.request(new RequestConfig(dateBean), new OnResponseListener<HealthDataStateResponse>() {
            @Override
            public void onResponse(HealthDataStateResponse response) {
                refresh(response);
                // The network result is written back to local storage, so the next LOCAL read for
                // this range can return it.
                saveHealthDataHead(response);
            }

            @Override
            public void onFailure(Exception e) {
                // Network failure is only logged; the view keeps whatever the local request
                // delivered.
                THLog.d(e.getMessage());
            }
        });
    }

    private void saveHealthDataHead(HealthDataStateResponse response) {
        // The response itself is the request payload, sent as a LOCAL write; the Boolean outcome
        // and any failure are ignored.
        mHealthModel.request(new RequestConfig(response, RequestConfig.TYPE.LOCAL), new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public void getSleepAndHypoglycemiaData(Object obj) {
        mHealthModel.getResponse(new SleepAndHypoglycemiaDataResponse(), "GETBYHTTP", obj);
    }

    /**
     * Cold Observable: each subscription re-reads the "BloodSugerData" cache. A hit emits it
     * without blocking or network. A miss blocks, requests, then unblocks. No branch calls
     * onComplete, so each subscription yields exactly one onNext or one onError.
     */
    public Observable<SleepAndHypoglycemiaDataResponse> getSleepAndHypoglycemiaData() {
        return Observable.create(new ObservableOnSubscribe<SleepAndHypoglycemiaDataResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<SleepAndHypoglycemiaDataResponse> e) throws Exception {
                SleepAndHypoglycemiaDataResponse response = (SleepAndHypoglycemiaDataResponse) SharedStorage.getInstance().readObject("BloodSugerData");
                if (response != null) {
                    e.onNext(response);
                } else {
                    onBlock();
                    HealthDataApi.SleepAndHypoglycemiaData bean = new HealthDataApi.SleepAndHypoglycemiaData(2);
                    mHealthModel.request(new RequestConfig(bean),
                            new OnResponseListener<SleepAndHypoglycemiaDataResponse>() {
                                @Override
                                public void onResponse(SleepAndHypoglycemiaDataResponse response) {
                                    e.onNext(response);
                                    onCancelBlock();
                                }

                                @Override
                                public void onFailure(Exception error) {
                                    e.onError(error);
                                    onCancelBlock();
                                }
                            });
                }
            }
        });
    }

    public void setHealthData(Context context, Map map) {
        mHealthModel.setResponse(context, "api/MemberFamily/GetFamilys", "ADDTOHTTP", map);
    }

    public void getQueryAllAppEditor() {
        mHealthModel.getResponse(new RecordEditors(), "GETBYHTTP", null);
    }

    public void getRecordlastdata() {
        mHealthModel.getResponse(new RecordLastDataResponse(), "GETBYHTTP", null);
    }

    /**
     * Offline cache upload happens only while logged in; otherwise the cached data is left in
     * place.
     */
    public void uploadOfflineData() {
        if(!NetworkHelper.instance().isLogin())
            return;
        CacheManager.getInstance().upload();
    }

    /**
     * Receiver for every getResponse and setResponse call made through mHealthModel.
     */
    class HealthDataCallback implements BaseModel.ResponseCallBack {

        @Override
        public void setDbResponse(Object response) {
            // Database results are passed through unchanged, null included.
            refresh(response);
        }

        @Override
        public void setHttpResponse(Object response) {
            // A null HTTP result becomes the string "error", the same marker the friend paths use
            // on failure.
            if (response == null)
                refresh("error");
            else
                refresh(response);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the friend helper after the base class has cleaned up.
        mFriendVMHelper.onDestory();
    }
}
