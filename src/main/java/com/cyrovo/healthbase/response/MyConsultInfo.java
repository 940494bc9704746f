/*
 * Reply holding one Data with two int counts of consultations; data itself is null until set, so
 * readers must check it first.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;
import java.io.Serializable;

/**
 * The user's consultation quota.
 */
public class MyConsultInfo extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * enableTimes and usedTimes are stored separately; nothing here subtracts one from the
         * other or checks that usedTimes stays within enableTimes.
         */
        private int enableTimes;
        private int usedTimes;

        public int getEnableTimes() {
            return enableTimes;
        }

        public void setEnableTimes(int enableTimes) {
            this.enableTimes = enableTimes;
        }

        public int getUsedTimes() {
            return usedTimes;
        }

        public void setUsedTimes(int usedTimes) {
            this.usedTimes = usedTimes;
        }
    }
}
