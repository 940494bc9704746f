/*
 * Loads, caches and saves a child's growth records. There are two overloads of
 * getChildGrownListInfo. The IHttpListener one goes through ChildGrownApi, keeps the parsed result
 * in childGrownData and passes the raw reply on. The OnResponseListener one posts through the
 * request proxy and hands a parsed object to the listener. requestFromRemote chooses the save,
 * by-day or list request from the runtime type of the content.
 */
package com.cyrovo.childcare.model;

import com.alibaba.fastjson.JSON;
import com.cyrovo.childcare.api.ChildGrownApi;
import com.cyrovo.childcare.bean.AddGrowthDataBean;
import com.cyrovo.childcare.bean.GetChildDataResponse;
import com.cyrovo.childcare.bean.GetGrowthByDateBean;
import com.cyrovo.childcare.bean.GetGrowthDataBean;
import com.cyrovo.common.response.JavaBaseResponse;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.IOException;

public class ChildGrownModel extends HealthBaseModel {


    /**
     * Starts as an empty response and is only ever replaced by a non-null parse, so
     * getChildGrownData never returns null.
     */
    private GetChildDataResponse childGrownData = new GetChildDataResponse();

    @Override
    public void getResponseFromDb(Object param, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object param, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object param, Object content) {

    }

    @Override
    public void setResponseToDb(String url, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String url, Object content) {

    }

    /**
     * Sends nothing, and never calls the listener, when the user is not logged in.
     */
    public void getChildGrownListInfo(GetGrowthDataBean dataBean, final IHttpListener listener) {

        if (NetworkHelper.instance().isLogin()) {
            ChildGrownApi.getGrowthDataList(dataBean, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (listener != null)
                            listener.reponse(url, response, e);
                    } else {
                        //解析数据到childGrownData
                        try {
                            // The cache is updated before the listener fires, so a listener that
                            // reads getChildGrownData sees the new data.
                            setChildGrownData(JSON.parseObject(response, GetChildDataResponse.class));
                        } catch (Exception pe) {
                            // A parse error is wrapped in an IOException, and the early return
                            // stops the success call from following it.
                            if (listener != null)
                                listener.reponse(url, response, new IOException(pe));
                            return;
                        }
                        if (listener != null)
                            listener.reponse(url, response, null);
                    }
                }
            });
        }
    }

    public GetChildDataResponse getChildGrownData() {
        return childGrownData;
    }

    public void setChildGrownData(GetChildDataResponse childGrownData) {
        if (childGrownData != null)
            this.childGrownData = childGrownData;
    }

    @Override
    protected void requestFromRemote(Object content, OnResponseListener onResponseListener) {
        // onResponseListener has the static type OnResponseListener, so the GetGrowthDataBean
        // branch binds to the interceptor overload rather than the caching one; content of any
        // other type sends nothing.
        if (content instanceof AddGrowthDataBean) {
            saveChildGrowthData((AddGrowthDataBean) content, onResponseListener);
        } else if (content instanceof GetGrowthByDateBean) {
            getGrowthDataByDay((GetGrowthByDateBean) content, onResponseListener);
        } else if (content instanceof GetGrowthDataBean) {
            getChildGrownListInfo((GetGrowthDataBean) content, onResponseListener);
        }
    }

    /**
     * 保存宝宝生长数据
     */
    private void saveChildGrowthData(AddGrowthDataBean bean, OnResponseListener onResponseListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.childcare.savegrowthdata)
                .setContent(bean)
                .setListener(toIHttpListener(JavaBaseResponse.class, onResponseListener))
                .setBlockUI()
                .setNeedSave(false)
                .excute();
    }
    /**
     * 获取宝宝生长数据按天
     */
    public void getGrowthDataByDay(GetGrowthByDateBean bean, OnResponseListener onResponseListener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "childcare/getgrowthdata.json" )
                .setContent(bean)
                .setListener(toIHttpListener(JavaBaseResponse.class, onResponseListener))
                .excute();
    }


    /**
     * Unlike the IHttpListener overload, this one does not check login and does not update
     * childGrownData.
     */
    public void getChildGrownListInfo(GetGrowthDataBean dataBean, final OnResponseListener listener) {
        OnResponseListener interceptor = new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                try {
                    // The reply is parsed twice: first as JavaBaseResponse, only to read its
                    // success flag and message, then in full as GetChildDataResponse.
                    JavaBaseResponse javaBaseResponse = JSON.parseObject((String) response, JavaBaseResponse.class);
                    if (javaBaseResponse.isSuccess()){
                        try {
                            GetChildDataResponse data = JSON.parseObject((String) response, GetChildDataResponse.class);
                            // An exception thrown by listener.onResponse is also caught here and
                            // reported as a failure, so a listener can receive onFailure after
                            // onResponse.
                            listener.onResponse(data);
                        }catch (Exception e){
                            onFailure(e);
                            THLog.dd(e.getMessage());
                        }
                    } else {
                        // A reply that the server marks unsuccessful becomes a failure carrying
                        // the server's message.
                        onFailure(new Exception(javaBaseResponse.getMsg()));
                    }
                } catch (Exception je){
                    // Reached when the reply is not a String, is not valid JSON, or throws while
                    // the success flag is read.
                    onFailure(je);
                }
            }
            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
            }
        };
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.childcare.getgrowthdatalist)
                .setContent(dataBean)
                .setListener(toIHttpListener(interceptor))
                .setNoLimit()
                .excute();
    }

}
