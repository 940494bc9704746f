/*
 * Server reply whose data field holds usage counters under an ID and Name: totals, used and
 * remaining counts, a per-year count, free-cancel counts, share counts and a workflow count. The
 * class only stores values and computes or checks nothing, so UsedTimes plus RemainUseTimes need
 * not equal TotalTimes.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;

public class CardUseResponse extends Response {

    public Data data;


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    public static class Data implements Serializable {

        /**
         * Int counters read 0 when the value was never set.
         */
        public int FreeCancelTimes;
        /**
         * The ID is text here, not an int.
         */
        public String ID;
        public String Name;
        /**
         * Held as a String, unlike the int counters beside it, so sums with UsedFreeCancelTimes or
         * FreeCancelTimes need parsing first; for example "3" must become 3.
         */
        public String RemainFreeCancelTimes;
        public int RemainShareTimes;
        public int RemainUseTimes;
        public int TimesPerYear;
        public int TotalTimes;
        public int UsedFreeCancelTimes;
        public int UsedTimes;
        public int WorkflowCount;

        public int getFreeCancelTimes() {
            return FreeCancelTimes;
        }

        public void setFreeCancelTimes(int freeCancelTimes) {
            FreeCancelTimes = freeCancelTimes;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        /**
         * Returns the string as stored, null if it was never set.
         */
        public String getRemainFreeCancelTimes() {
            return RemainFreeCancelTimes;
        }

        public void setRemainFreeCancelTimes(String remainFreeCancelTimes) {
            RemainFreeCancelTimes = remainFreeCancelTimes;
        }

        public int getRemainShareTimes() {
            return RemainShareTimes;
        }

        public void setRemainShareTimes(int remainShareTimes) {
            RemainShareTimes = remainShareTimes;
        }

        public int getRemainUseTimes() {
            return RemainUseTimes;
        }

        public void setRemainUseTimes(int remainUseTimes) {
            RemainUseTimes = remainUseTimes;
        }

        public int getTimesPerYear() {
            return TimesPerYear;
        }

        public void setTimesPerYear(int timesPerYear) {
            TimesPerYear = timesPerYear;
        }

        public int getTotalTimes() {
            return TotalTimes;
        }

        public void setTotalTimes(int totalTimes) {
            TotalTimes = totalTimes;
        }

        public int getUsedFreeCancelTimes() {
            return UsedFreeCancelTimes;
        }

        public void setUsedFreeCancelTimes(int usedFreeCancelTimes) {
            UsedFreeCancelTimes = usedFreeCancelTimes;
        }

        public int getUsedTimes() {
            return UsedTimes;
        }

        public void setUsedTimes(int usedTimes) {
            UsedTimes = usedTimes;
        }

        /**
         * WorkflowCount is stored apart from UsedTimes, and no link between them is kept.
         */
        public int getWorkflowCount() {
            return WorkflowCount;
        }

        public void setWorkflowCount(int workflowCount) {
            WorkflowCount = workflowCount;
        }
    }
}
