/*
 * Response body for a list of call records. The data array holds one Data per record, and each
 * Data gives the two accounts, a type, an end state, three times kept as strings and a duration in
 * seconds. The two account setters lower-case their argument, so any account stored through them
 * is lower case.
 */
package com.netease.nim.demo.thchange.bean;

import com.cyrovo.common.bean.BaseBean;

public class GetVideoListRes extends BaseBean {
    /**
     * Null until set; it is public and also exposed through getData and setData.
     */
    public Data[] data;

    public Data[] getData() {
        return data;
    }

    public void setData(Data[] data) {
        this.data = data;
    }

    public static class Data {
        private String fromAccount;
        private String toAccount;
        private String type;
        private String channelEndState;
        private String channelStartTime;
        private String channelConnectedTime;
        private String channelEndTime;
        /**
         * Whole seconds; 0 when never set.
         */
        private int channelDurationSecond;

        public String getFromAccount() {
            return fromAccount;
        }

        public void setFromAccount(String fromAccount) {
            // Calls toLowerCase on the argument, so a null account throws instead of being stored;
            // for example "AbC12" is stored as "abc12".
            this.fromAccount = fromAccount.toLowerCase();
        }

        public String getToAccount() {
            return toAccount;
        }

        public void setToAccount(String toAccount) {
            // Follows the same lower-casing and null rule as setFromAccount.
            this.toAccount = toAccount.toLowerCase();
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getChannelEndState() {
            return channelEndState;
        }

        public void setChannelEndState(String channelEndState) {
            this.channelEndState = channelEndState;
        }

        public String getChannelStartTime() {
            return channelStartTime;
        }

        public void setChannelStartTime(String channelStartTime) {
            this.channelStartTime = channelStartTime;
        }

        public String getChannelConnectedTime() {
            return channelConnectedTime;
        }

        public void setChannelConnectedTime(String channelConnectedTime) {
            this.channelConnectedTime = channelConnectedTime;
        }

        public String getChannelEndTime() {
            return channelEndTime;
        }

        public void setChannelEndTime(String channelEndTime) {
            this.channelEndTime = channelEndTime;
        }

        public int getChannelDurationSecond() {
            return channelDurationSecond;
        }

        public void setChannelDurationSecond(int channelDurationSecond) {
            this.channelDurationSecond = channelDurationSecond;
        }
    }
}
