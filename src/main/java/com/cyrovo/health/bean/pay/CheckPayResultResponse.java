/*
 * Holds the result of a payment check: the public Data field carries an order id and a success
 * flag, set through setters only, with no getters, so readers use the fields directly.
 */
package com.cyrovo.health.bean.pay;

import com.cyrovo.health.bean.Response;

public class CheckPayResultResponse extends Response {
    public Data Data;

    public void setData(CheckPayResultResponse.Data Data) {
        this.Data = Data;
    }

    public static class Data {
        String OrderID;
        boolean IsSuccess;

        public Data() {
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public void setSuccess(boolean success) {
            IsSuccess = success;
        }
    }
}
