/*
 * Fetches monitoring statistics for an id when the user is logged in, parses the JSON reply into
 * HealthMoniterStatisticsBean and keeps its data part for getBean. The listener hands completion
 * to a Handler, and message 0 triggers refresh(null) on the handler's thread to tell observers the
 * data is ready. The flow matches the statistics part of FriendHealthMoniterStatisticsViewModel.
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
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.semihealth.HealthMoniterStatisticsBean;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;

public class HealthMoniterStatisticsViewModel extends HealthBaseViewModel implements Handler.Callback {
    private HealthMoniterStatisticsBean.Data data;

    public HealthMoniterStatisticsBean.Data getBean(){
        return data;
    }

    /**
     * Bound to the constructing thread's looper, with this object as its callback.
     */
    private Handler handler = new Handler(this);

    public void setHandler(Handler handler) {
        // Swapping in another handler routes message 0 there. With null, responses are dropped
        // before data is stored.
        this.handler = handler;
    }

    @Override
    public void init() {

    }

    public HealthMoniterStatisticsViewModel(BaseActivity baseActivity) {
        super(baseActivity);
    }

    // 获取统计信息
    public void getMoniterData(int id){
        if(NetworkHelper.instance().isLogin()){
            HealthMoniterStatisticsApi.getMoniterStatistics(id, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    // IO errors, empty bodies, bad JSON and missing data are all skipped without a
                    // refresh.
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
        // Returning false lets the Handler's own handleMessage also see the message.
        return false;
    }


}
