/*
 * Serializable order payload holding comboId, payType, wxTradeType and an int wxOpenId.
 */
package com.cyrovo.healthbase.bean.discovery;

import java.io.Serializable;

public class OrderRequestBean implements Serializable {

    int comboId;
    int payType;
    String wxTradeType;
    int wxOpenId;

    {
        wxTradeType = "APP";
    }

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getWxTradeType() {
        return wxTradeType;
    }

    public void setWxTradeType(String wxTradeType) {
        this.wxTradeType = wxTradeType;
    }

    public int getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(int wxOpenId) {
        this.wxOpenId = wxOpenId;
    }
}
