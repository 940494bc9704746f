/*
 * Plain data holder for a payment-result check reply: a BaseBean carrying a nested Data record
 * with a success flag and an order ID, filled through public setters.
 */
package com.cyrovo.healthbase.response.pay;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

public class CheckPayResultResponse extends BaseBean {
    public Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }
    
    public static class Data implements Serializable {
        boolean IsSuccess;
        String OrderID;

        public void setOrderID(String orderID) {
            OrderID = orderID;
        }

        public void setSuccess(boolean success) {
            IsSuccess = success;
        }
    }
}
