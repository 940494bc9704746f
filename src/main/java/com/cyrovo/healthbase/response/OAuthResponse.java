package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * The older OAuth reply (OAuth/Token, OAuth/RefreshToken): the user token code, its refresh
 * token, when it was issued and for how many seconds it lasts.
 */
public class OAuthResponse extends BaseBean {

    private Data Data;

    public Data getData() {
        return Data;
    }

    public void setData(Data data) {
        Data = data;
    }

    public static class Data implements Serializable {
        private String Code;
        private String RefreshToken;
        private String Date;
        private long Expire;

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public String getRefreshToken() {
            return RefreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            RefreshToken = refreshToken;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        public long getExpire() {
            return Expire;
        }

        public void setExpire(long expire) {
            Expire = expire;
        }
    }
}
