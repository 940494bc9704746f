/*
 * Holds the parsed booking reply: the envelope fields come from BaseBean, and data carries the
 * booking as six strings (hospital, baby, number, date, weekday and time range). Each string is
 * read and written through a plain getter and setter, and nothing is checked or converted on the
 * way.
 */
package com.cyrovo.childcare.api;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * Reply of childcare/getmychildcaresubscribe: the user's child-care booking. Its data is empty
 * (no date) when there is none.
 */
public class ChildCareSubscribeResponse extends BaseBean {

    /**
     * Stays null until setData or parsing fills it, so check it for null before reading getDate().
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Serializable, so a whole booking can be put into a Bundle or Intent as one value.
     */
    public static class Data implements Serializable {
        private String hospitalName;
        private String babyName;
        private String number;
        private String date;
        private String week;
        private String timeRange;

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getBabyName() {
            return babyName;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }
    }
}
