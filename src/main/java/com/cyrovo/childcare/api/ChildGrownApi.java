/*
 * Groups the growth-history calls. Each one is a POST to the JAVA-type backend through
 * RequestProxy, with the given bean as body and the listener for the reply. Listing reads a baby's
 * growth records, saving posts a new measurement, and the by-day query reads records for a date.
 */
package com.cyrovo.childcare.api;

import com.cyrovo.childcare.bean.AddGrowthDataBean;
import com.cyrovo.childcare.bean.GetGrowthByDateBean;
import com.cyrovo.childcare.bean.GetGrowthDataBean;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

/**
 * 成长历程相关API
 */
public class ChildGrownApi {

    /**
     * Of these calls, only the list request adds setNoLimit to the builder.
     */
    public static void getGrowthDataList(GetGrowthDataBean dataBean,IHttpListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.childcare.getgrowthdatalist)
                .setContent(dataBean)
                .setListener(listener)
                .setNoLimit()
                .excute();
    }

    /**
     * setNeedSave(false) is set here, as on the data-changing calls in ChildInfo and
     * NotificationApi.
     */
    public static void saveChildGrowthData(AddGrowthDataBean dataBean, IHttpListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.childcare.savegrowthdata)
                .setContent(dataBean)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * The endpoint here is a literal path rather than an entry from RequestAPIList.
     */
    public static void getGrowthDataByDay(GetGrowthByDateBean bean,IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                "childcare/getgrowthdata.json")
                .setContent(bean)
                .setListener(listener)
                .excute();
    }
    private static String dev = "http://api-test.example/";

}
