/*
 * Loads monitoring statistics for an id, and also sends friend requests to delete warnings and to
 * fetch a member's details. Statistics arrive on the HTTP listener, are parsed and stored in data,
 * then announced through a Handler message. Handling that message calls refresh(null), after which
 * observers read getBean. The two friend calls go through FriendModel, and only the details call
 * reports back, passing its response to refresh.
 */
package com.cyrovo.semihealth.viewmodel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.api.HealthMoniterStatisticsApi;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.response.semihealth.HealthMoniterStatisticsBean;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;

public class FriendHealthMoniterStatisticsViewModel extends HealthBaseViewModel implements Handler.Callback {
    private HealthMoniterStatisticsBean.Data data;

    public HealthMoniterStatisticsBean.Data getBean(){
        return data;
    }

    /**
     * Created with this object as its callback, so it uses the looper of the thread that
     * constructs the view model, and handleMessage runs on that thread.
     */
    private Handler handler = new Handler(this);

    /**
     * A replacement handler receives message 0 instead of this object. With null, later responses
     * are dropped before data is stored.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void init() {
    }

    private FriendModel friendModel;

    public FriendHealthMoniterStatisticsViewModel(BaseActivity baseActivity) {
        super(baseActivity);
        friendModel = (FriendModel) getModel(FriendModel.class);

    }
    // 获取统计信息
    public void getMoniterData(int id){
        // Nothing is requested when the user is not logged in.
        if(NetworkHelper.instance().isLogin()){
            HealthMoniterStatisticsApi.getMoniterStatistics(id, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    // An IOException, an empty body, unparseable JSON or a missing data part each
                    // leave data unchanged and send no message.
                    if(e==null && !TextUtils.isEmpty(response)){
                        try {
                            HealthMoniterStatisticsBean healthMoniterStatisticsBean = JSON.parseObject(response, HealthMoniterStatisticsBean.class);
                            if(healthMoniterStatisticsBean!=null && healthMoniterStatisticsBean.getData() != null){
                                if (handler == null)return;
                                data = healthMoniterStatisticsBean.getData();
                                handler.sendEmptyMessage(0);
                            }
                        }catch (JSONException e1){
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                refresh(null);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    // 删除预警记录
    public void getDeleteWarning(int toUid, int fromuid, int readGroup) {
        if(NetworkHelper.instance().isLogin()){
            // Both callbacks are empty, so the caller gets neither a result nor an error.
            friendModel.request(new RequestConfig("getDeleteWarning",toUid, fromuid,readGroup), new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }
    }

    // 成员详情
    public void getFriendDetails(int ownerUserId, int familyUserId) {
        if(NetworkHelper.instance().isLogin()){
            // Only familyUserId is sent, as a string. Failures are ignored.
            friendModel.request(new RequestConfig("getFriendDetails","" + familyUserId), new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    if(response != null)
                        refresh(response);
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }
    }
}
