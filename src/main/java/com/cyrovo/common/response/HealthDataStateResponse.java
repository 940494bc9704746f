/*
 * Holds the parsed per-day list: one Data entry for each date, with isNatural kept as the int the
 * server sends. The fields are package-private and can also be reached through getters and
 * setters. The list constructor lets a reply be built directly.
 */
package com.cyrovo.common.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Per-day state of the user's health records: for each date, whether it is a natural day.
 */
public class HealthDataStateResponse extends BaseBean {
    /**
     * Null after the no-argument constructor until setData or parsing fills it.
     */
    List<Data> data;

    public HealthDataStateResponse() {
    }

    public HealthDataStateResponse(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        String date;
        int isNatural;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIsNatural() {
            return isNatural;
        }

        public void setIsNatural(int isNatural) {
            this.isNatural = isNatural;
        }
    }
}
