/*
 * Wraps the payment-check reply in a BaseBean whose data holds one flag.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * Reply of Order/OnOrderPay: whether the order has been paid.
 */
public class OrderResponse extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * The field name starts with a capital S, so the setter can assign it without this.,
         * because its parameter differs in case.
         */
        private boolean Success;

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }
    }
}
