/*
 * Wraps two order endpoints as static calls that return nothing. One creates an order by POSTing
 * an OrderData body, and the other checks payment with a GET that carries the order and
 * transaction IDs as query fields. Each call builds one RequestProxy and runs it. The outcome
 * reaches the caller only through the IHttpListener passed in, and nothing is kept in this class.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.healthbase.response.counpon.CounponListResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class Order {

    public static void requestCreateOrder(OrderData data,IHttpListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST,"Order/Create")
                .setContent(data)
                .setListener(listener)
                .setNeedSave(false)
                .setNoLimit()
                .excute();

    }

    /**
     * 检查是否支付成功
     * @param orderID
     * @param transactionID
     * @param listener
     */
    public static void requestCheckPayResult(String orderID,String transactionID,IHttpListener listener){
        Parameters parameters = new Parameters()
                .set("orderID",orderID)
                .set("transactionID",transactionID);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET,"Order/OnOrderPay")
                .setParameters(parameters.build())
                .setListener(listener)
                .setNeedSave(false)
                .setNoLimit()
                .setBlockUI()
                .excute();
    }



    /**
     * Passed whole as the request content of requestCreateOrder. Coupon holds a full coupon list
     * entry object, not just an ID, and BeginTick is carried as a string.
     */
    public static class OrderData implements Serializable {
        public String UserID;
        public String ServiceID;
        public boolean IsGroup;
        public CounponListResponse.Data Coupon;
        public String BeginTick;
        public String RequestIP;



    }
}
