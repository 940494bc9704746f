/*
 * Holds the WeChat Pay sign payload of a doctor-service order as seven strings, parsed from
 * OrderResponse's JSON and handed to WXPayEntryActivity. Each value is stored and returned
 * unchanged. WeChat Pay checks the sign against the other values, so changing any of them after
 * signing makes the check fail.
 */
package com.cyrovo.healthbase.bean.discovery;

import java.io.Serializable;

/**
 * The WeChat Pay sign payload of a doctor-service order (OrderResponse.paySignJson), handed to
 * WXPayEntryActivity.
 */
public class WXOrderBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * The timestamp is kept as a string, as the signed payload carries it.
     */
    private String timestamp;
    /**
     * The WeChat Pay value held here is named package, which is a Java reserved word, so the field
     * cannot use that name.
     */
    private String packageStr;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
