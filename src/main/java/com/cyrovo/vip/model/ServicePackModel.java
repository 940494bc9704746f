/*
 * Fetches service package data. requestFromRemote picks one GET request from the type of its
 * param, for a package list, a package detail or a TH package detail. Each request uses the common
 * API with saving turned off, and converts the reply to its own response class before passing it
 * to the listener.
 */
package com.cyrovo.vip.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.vip.response.ServiceGroupComboDetailAnotherResponse;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;
import com.cyrovo.vip.response.VIPPackageResponse;

import java.io.Serializable;

public class ServicePackModel extends HealthBaseModel {
    @Override
    public void getResponseFromDb(Object content, Object param) {

    }

    @Override
    public void getResponseFromHttp(Object content, Object param) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object content, Object param) {

    }

    @Override
    public void setResponseToDb(String content, Object param) {

    }

    @Override
    public void getResponseToDb(Object param) {

    }

    @Override
    public void setResponseToHttp(String content, Object param) {

    }

    /**
     * An else-if chain over the bean type: a param of any other type sends no request, and the
     * listener is never called.
     */
    @Override
    protected void requestFromRemote(Object param, OnResponseListener onResponseListener) {
        if(param instanceof PackListBean){
            this.getPackList((PackListBean) param,onResponseListener);
        }else if(param instanceof PackDetailBean){
            this.getPackDetail((PackDetailBean)param,onResponseListener);
        }else if(param instanceof THPackDetailBean){
            this.getTHPackDetail((THPackDetailBean) param,onResponseListener);
        }
    }

    private void getPackList(PackListBean data ,OnResponseListener listener){
        // The list type is appended to the path, e.g. type "x" requests
        // "THServices/ServiceList/x"; the parameters are built into a query string only when the
        // request is made, so they must be set.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON,HttpRequest.TYPE.GET,"THServices/ServiceList/"+ data.getType())
                .setParameters(data.getParameters().build()).setListener(toIHttpListener(VIPPackageResponse.class,listener))
                .setNeedSave(false)
                .excute();
    }

    private void getPackDetail(PackDetailBean data ,OnResponseListener listener){
        // The pack id goes straight into the path, e.g. "42" requests
        // "ServiceGroupCombo/GetDetailByID/42", and the reply is read as a
        // ServiceGroupComboDetailResponse.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON,HttpRequest.TYPE.GET,"ServiceGroupCombo/GetDetailByID/"+ data.packID)
                .setListener(toIHttpListener(ServiceGroupComboDetailResponse.class,listener))
                .setNeedSave(false)
                .excute();
    }

    //获取套餐详情
    private void getTHPackDetail(THPackDetailBean data ,OnResponseListener listener){
        // Same id-in-path pattern against the THServiceData endpoint, but the reply is read as a
        // ServiceGroupComboDetailAnotherResponse.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON,HttpRequest.TYPE.GET,"THServiceData/Detail/"+ data.packID)
                .setListener(toIHttpListener(ServiceGroupComboDetailAnotherResponse.class,listener))
                .setNeedSave(false).excute() ;
    }



    /**
     * Carries the query parameters and the list type that becomes the last path segment.
     */
    public static class PackListBean implements Serializable {
        public PackListBean(Parameters parameters, String type) {
            this.parameters = parameters;
            this.type = type;
        }

        Parameters  parameters;


        String type ;

        public Parameters getParameters() {
            return parameters;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Its type alone routes the request to the combo detail endpoint; packID becomes the path
     * suffix.
     */
    public static class PackDetailBean implements Serializable {
        String  packID;

        public PackDetailBean(String pID) {
            this.packID = pID;
        }

    }

    /**
     * Kept as a separate class from PackDetailBean so requestFromRemote can send the same kind of
     * id to the TH detail endpoint instead.
     */
    public static class THPackDetailBean implements Serializable {
        String packID;

        public THPackDetailBean(String packID) {
            this.packID = packID;
        }
    }


}
