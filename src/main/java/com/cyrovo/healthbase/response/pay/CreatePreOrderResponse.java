/*
 * Data holder for a pre-order reply: a BaseBean whose nested PreOrderData carries the order and
 * prepay IDs, a flag for whether payment is needed, and string fields (app ID, merchant ID, device
 * info, nonce, signature, timestamp, package) that arrive together with the order. Every field is
 * public and also has a setter, so callers can read the record directly after it is populated.
 */
package com.cyrovo.healthbase.response.pay;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

public class CreatePreOrderResponse extends BaseBean {
    public PreOrderData Data;

    public void setData(PreOrderData Data) {
        this.Data = Data;
    }

    public static class PreOrderData implements Serializable {
        public String OrderId;
        public String PrePayId;
        public boolean IsNeedPay;
        public String Appid;

        public String MchId;
        public String DeviceInfo;
        public String NonceStr;
        public String Sign;
        public String Timestamp;
        public String Package;

        /**
         * Setters only assign; no value is checked or trimmed, so a null or empty string is stored
         * as given.
         */
        public void setOrderId(String orderId) {
            OrderId = orderId;
        }

        public void setPrePayId(String prePayId) {
            PrePayId = prePayId;
        }

        /**
         * The setter for IsNeedPay drops the "Is" prefix, following the common naming style for
         * boolean properties.
         */
        public void setNeedPay(boolean needPay) {
            IsNeedPay = needPay;
        }

        public void setAppid(String appid) {
            Appid = appid;
        }

        public void setMchId(String mchId) {
            MchId = mchId;
        }

        public void setDeviceInfo(String deviceInfo) {
            DeviceInfo = deviceInfo;
        }

        public void setNonceStr(String nonceStr) {
            NonceStr = nonceStr;
        }

        public void setSign(String sign) {
            Sign = sign;
        }

        public void setTimestamp(String timestamp) {
            Timestamp = timestamp;
        }

        public void setPackage(String aPackage) {
            Package = aPackage;
        }
    }
}
