package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.healthbase.bean.discovery.WXOrderBean;

/**
 * A family-doctor sign-up (or phone consultation) order: WeChat Pay's prepay data, or needPay
 * false when nothing is to pay.
 */
public class HopitalSignOrderResponse extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data extends WXOrderBean {
        private boolean needPay;

        public boolean isNeedPay() {
            return needPay;
        }

        public void setNeedPay(boolean needPay) {
            this.needPay = needPay;
        }
    }
}
