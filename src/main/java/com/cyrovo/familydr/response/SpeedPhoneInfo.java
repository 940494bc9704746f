/*
 * Holds the reply that VoipModel's getUserSpeedPhoneinfo hands to its listener: a nested Data with
 * a speed-phone id, count and account, all longs with plain accessors.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

public class SpeedPhoneInfo extends BaseBean {
    /**
     * data starts null until setData is called, so check getData() before reading its fields.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Every field defaults to 0 when the reply omits it, and Data is Serializable on its own.
     */
    public static class Data implements Serializable {
        private long speedPhoneId;
        private long speedPhoneCount;
        private long speedPhoneAccount;

        public long getSpeedPhoneId() {
            return speedPhoneId;
        }

        public void setSpeedPhoneId(long speedPhoneId) {
            this.speedPhoneId = speedPhoneId;
        }

        public long getSpeedPhoneCount() {
            return speedPhoneCount;
        }

        public void setSpeedPhoneCount(long speedPhoneCount) {
            this.speedPhoneCount = speedPhoneCount;
        }

        public long getSpeedPhoneAccount() {
            return speedPhoneAccount;
        }

        public void setSpeedPhoneAccount(long speedPhoneAccount) {
            this.speedPhoneAccount = speedPhoneAccount;
        }
    }
}
