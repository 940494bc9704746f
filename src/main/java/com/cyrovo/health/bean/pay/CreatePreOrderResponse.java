/*
 * Holds what a pre-order creation returns: the public Data field carries a PreOrderData whose
 * public text fields (order and prepay ids, app and merchant ids, device info, nonce, timestamp,
 * sign, package) and IsNeedPay flag are filled through setters. There are no getters, so readers
 * take the public fields directly, and all of them stay null until set.
 */
package com.cyrovo.health.bean.pay;

import com.cyrovo.health.bean.Response;

public class CreatePreOrderResponse extends Response {

    public PreOrderData Data;

    public void setData(PreOrderData Data) {
        this.Data = Data;
    }

    public static class PreOrderData {
        public String OrderId;
        public String PrePayId;
        public String Appid;
        public String MchId;
        public String DeviceInfo;
        public String NonceStr;
        public String Timestamp;
        public String Sign;
        public String Package;
        /**
         * A primitive boolean, so when it is never set it reads as false, the same as an explicit
         * "no payment needed".
         */
        public boolean IsNeedPay;

        public PreOrderData() {
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public void setPrePayId(String PrePayId) {
            this.PrePayId = PrePayId;
        }

        /**
         * This setter writes IsNeedPay, but its name drops the Is prefix.
         */
        public void setNeedPay(boolean needPay) {
            IsNeedPay = needPay;
        }

        public void setAppid(String appid) {
            this.Appid = appid;
        }

        public void setMchId(String mchId) {
            this.MchId = mchId;
        }

        public void setDeviceInfo(String deviceInfo) {
            this.DeviceInfo = deviceInfo;
        }

        public void setNonceStr(String nonceStr) {
            this.NonceStr = nonceStr;
        }

        public void setSign(String sign) {
            this.Sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.Timestamp = timestamp;
        }

        public void setPackage(String aPackage) {
            this.Package = aPackage;
        }
    }
}
