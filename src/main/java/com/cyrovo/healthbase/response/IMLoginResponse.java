/*
 * Carries an int flag, 0 until set, and a data object holding a long user id plus a chat token and
 * a chat account, each read and written through getters and setters.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

public class IMLoginResponse extends BaseBean {
    public void setData(Data data) {
        Data = data;
    }

    public Data getData() {
        return Data;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int flag ;
    public Data Data ;
    /**
     * An inner class, not a static one: each Data keeps a hidden reference to the IMLoginResponse
     * it was made from, and is created as response.new Data().
     */
    public class Data implements Serializable {

        private long userId;
        private String chatToken;
        private String chatAccount;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getChatToken() {
            return chatToken;
        }

        public void setChatToken(String chatToken) {
            this.chatToken = chatToken;
        }

        public String getChatAccount() {
            return chatAccount;
        }

        public void setChatAccount(String chatAccount) {
            this.chatAccount = chatAccount;
        }
    }
}
