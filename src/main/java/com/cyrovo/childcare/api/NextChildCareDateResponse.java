package com.cyrovo.childcare.api;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * Reply of childcare/getnextchildcareplan: the baby's next child-care check-up.
 */
public class NextChildCareDateResponse extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * day: days left until the check-up; totalDay: days from the previous check-up (or birth) to
     * it; date and week: when it falls. date is null once no check-up is left.
     */
    public static class Data implements Serializable {
        private int day;
        private int totalDay;
        private String date;
        private String week;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getTotalDay() {
            return totalDay;
        }

        public void setTotalDay(int totalDay) {
            this.totalDay = totalDay;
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
    }
}
