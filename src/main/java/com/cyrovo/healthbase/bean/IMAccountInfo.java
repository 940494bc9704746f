/*
 * Wraps the own-account reply in a BaseBean whose data holds the chat account and the token that
 * goes with it.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;

/**
 * The signed-in user's own IM account (account/getiminfo.json).
 */
public class IMAccountInfo extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Like the outer class, Data extends BaseBean.
     */
    public static class Data extends BaseBean {
        private String chatAccount;
        /**
         * Read together with chatAccount; neither getter checks for null, so both are null until
         * set.
         */
        private String chatToken;

        public String getChatAccount() {
            return chatAccount;
        }

        public void setChatAccount(String chatAccount) {
            this.chatAccount = chatAccount;
        }

        public String getChatToken() {
            return chatToken;
        }

        public void setChatToken(String chatToken) {
            this.chatToken = chatToken;
        }
    }
}
