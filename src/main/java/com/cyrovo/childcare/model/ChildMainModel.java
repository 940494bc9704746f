/*
 * Issues read requests about a child. The profile and next-inoculation requests are GET queries,
 * while current growth, care subscription and next care plan are POST requests. requestFromRemote
 * picks the request from the runtime type of the content. Each small Serializable class below
 * either carries a baby id or serves only to select its request, and every reply is parsed into a
 * matching response class before it reaches the listener.
 */
package com.cyrovo.childcare.model;

import com.cyrovo.childcare.api.ChildCareSubscribeResponse;
import com.cyrovo.childcare.api.ChildCurrentGrowthData;
import com.cyrovo.childcare.api.NextChildCareDateResponse;
import com.cyrovo.childcare.bean.ChildrenBean;
import com.cyrovo.childcare.bean.NextInoculationBean;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class ChildMainModel extends HealthBaseModel {

    @Override
    protected final void requestFromRemote(Object content, OnResponseListener onResponseListener) {
        // The checks are separate ifs rather than else-if, so content matching several types would
        // start each matching request; content of no listed type starts none.
        if (content instanceof ChildrenInfo) {
            getChildInfoById((ChildrenInfo) content, onResponseListener);
        }
        if (content instanceof VacInfo) {
            getVacInfoById((VacInfo) content, onResponseListener);
        }
        if (content instanceof GrowthInfo) {
            getChildCurrentGrowthData((GrowthInfo) content, onResponseListener);
        }
        if (content instanceof ChildCareSubscribeBean) {
            getChildCareSubscribe(onResponseListener);
        }
        if (content instanceof NextChildCareDateBean) {
            getNextChildCareDate((NextChildCareDateBean) content, onResponseListener);
        }
    }

    private void getChildInfoById(ChildrenInfo params, OnResponseListener listener) {
        // The id goes into the GET query string as BabyID; a ChildrenInfo made with the empty
        // constructor sends 0.
        String parameters = new Parameters()
                .set("BabyID", params.BabyID)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET,
                RequestAPIList.dotNetAPIList.babyData.getBabyInfo)
                .setParameters(parameters)
                .setListener(toIHttpListener(ChildrenBean.class, listener))
                .excute();
    }

    /**
     * 用于获取宝宝下次接种信息
     */
    private void getVacInfoById(VacInfo params, OnResponseListener listener) {
        String parameters = new Parameters()
                .set("BabyID", params.BabyID)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET,
                RequestAPIList.dotNetAPIList.Inoculation.GetNextInoculation)
                .setParameters(parameters)
                .setListener(toIHttpListener(NextInoculationBean.class, listener))
                .excute();
    }

    private void getChildCurrentGrowthData(GrowthInfo info, OnResponseListener listener) {
        // Sends the GrowthInfo object itself as the content, with its long babyId.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.childcare.getcurgrowthdata)
                .setContent(info)
                .setListener(toIHttpListener(ChildCurrentGrowthData.class, listener))
                .excute();
    }

    private void getChildCareSubscribe(OnResponseListener listener) {
        // No content is set; only the reply type, ChildCareSubscribeResponse, is given.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.childcare.getmychildcaresubscribe)
                .setListener(toIHttpListener(ChildCareSubscribeResponse.class, listener))
                .excute();
    }

    private void getNextChildCareDate(NextChildCareDateBean info, OnResponseListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.childcare.getnextchildcareplan)
                .setContent(info)
                .setListener(toIHttpListener(NextChildCareDateResponse.class, listener))
                .excute();
    }

    /**
     * This hook and the five after it are empty; every request in this model goes to the server.
     */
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
     * 根据宝宝的id获取宝宝信息
     */
    public static class ChildrenInfo implements Serializable {

        /**
         * 宝宝ID
         */
        public int BabyID;

        /**
         * Leaves BabyID at 0 until the field is assigned.
         */
        public ChildrenInfo() {
        }

        public ChildrenInfo(int id) {
            this.BabyID = id;
        }
    }

    /**
     * 根据宝宝的id获取宝宝下次接种信息
     */
    public static class VacInfo implements Serializable {

        /**
         * 宝宝ID
         */
        public int BabyID;

        public VacInfo() {
        }

        public VacInfo(int id) {
            this.BabyID = id;
        }
    }

    /**
     * 根据宝宝的id获取宝宝当前生长数据
     */
    public static class GrowthInfo implements Serializable {

        /**
         * 宝宝ID
         */
        public long babyId;


        public GrowthInfo() {
        }

        public GrowthInfo(long id) {
            this.babyId = id;
        }

        public long getBabyId() {
            return babyId;
        }

        public void setBabyId(long babyId) {
            this.babyId = babyId;
        }
    }

    /**
     * Has no fields; only its type matters, since it selects the subscription request and is never
     * sent as content.
     */
    public static class ChildCareSubscribeBean implements Serializable {

    }

    public static class NextChildCareDateBean implements Serializable {

        /**
         * Package-private, so code outside the package sets it through setBabyId; it stays 0 if
         * never set.
         */
        long babyId;

        public NextChildCareDateBean() {
        }

        public long getBabyId() {
            return babyId;
        }

        public void setBabyId(long babyId) {
            this.babyId = babyId;
        }
    }

}
