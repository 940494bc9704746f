/*
 * Reply of a list of Data entries, one per day, kept in the order they are set; each entry holds
 * its display strings and step counts as given.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's steps per day, newest first (stepscounter/getstepslist.json): the date as "M月d日",
 * the weekday as "周一".."周日", the steps, the day's target and whether it was reached.
 */
public class StepsList extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * date and week are display strings; nothing here parses them.
         */
        private String date;
        private String week;
        private int steps;
        private int targetSteps;
        /**
         * Taken from the reply, not computed from steps and targetSteps, so 12000 against a target
         * of 10000 shows as reached only if this flag is true.
         */
        private boolean doneFlag;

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

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public int getTargetSteps() {
            return targetSteps;
        }

        public void setTargetSteps(int targetSteps) {
            this.targetSteps = targetSteps;
        }

        public boolean isDoneFlag() {
            return doneFlag;
        }

        public void setDoneFlag(boolean doneFlag) {
            this.doneFlag = doneFlag;
        }
    }
}
