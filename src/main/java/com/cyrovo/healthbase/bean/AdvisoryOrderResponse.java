/*
 * Wraps the consultation order reply in a BaseBean whose data adds needPay and orderNo to the
 * payment fields inherited from WXOrderBean; a caller reads getData() and can check isNeedPay
 * before using those payment fields.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.healthbase.bean.discovery.WXOrderBean;

/**
 * A consultation order: WeChat Pay's prepay data, or needPay false when nothing is to pay.
 */
public class AdvisoryOrderResponse extends BaseBean {
    /**
     * Null until setData is called, so getData can return null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data extends WXOrderBean {
        /**
         * A boolean that is never set stays false, so isNeedPay reads false unless the reply sets
         * it.
         */
        private boolean needPay;
        private String orderNo;

        public boolean isNeedPay() {
            return needPay;
        }

        public void setNeedPay(boolean needPay) {
            this.needPay = needPay;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
