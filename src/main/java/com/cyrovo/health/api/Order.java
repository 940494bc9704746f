/*
 * Wraps the order endpoints. requestCreateOrder posts an OrderData body, and requestCheckPayResult
 * sends a GET with the order and transaction ids in the query. Both hand the caller's listeners to
 * the shared NetworkRequest instance.
 */
package com.cyrovo.health.api;

import com.cyrovo.health.bean.counpon.CounponListResponse;
import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

import java.io.Serializable;

public class Order {
    public static void requestCreateOrder(OrderData orderData, IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/Order/Create", null, orderData, listener, errorListener);
    }

    public static void requestCheckPayResult(String orderID, String transactionID, IHttpListener listener, IHttpListener errorListener) {
        Parameters parameters = new Parameters()
                .set("orderID", orderID)
                .set("transactionID", transactionID);
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Order/OnOrderPay", parameters.build(), null, listener, errorListener);
    }

    /**
     * Serializable, so if Coupon is non-null its class must be serializable too; otherwise Java
     * serialization of the order throws NotSerializableException.
     */
    public static class OrderData implements Serializable {
        public String BeginTick;
        public String RequestIP;	//	客户端的IP地址
        public String UserID;			//	用户ID
        public String  ServiceID;		//	服务ID
        public boolean IsGroup;		//	订单是否群组中的订单
        public CounponListResponse.Data Coupon;
    }
}
