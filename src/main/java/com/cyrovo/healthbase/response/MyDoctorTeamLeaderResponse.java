/*
 * Reply bean with one Data holding the team leader's ids, names, IM account, working hours and a
 * days-left count. Both data and its String fields start non-null, so a reply that omits them
 * reads as empty strings and zero ids instead of null. A setter called with null still undoes that
 * default.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * The leader of the user's signed family-doctor team (doctor, IM account, working hours, days left).
 */
public class MyDoctorTeamLeaderResponse extends BaseBean {

    /**
     * Created eagerly, so getData() returns a usable object before any set.
     */
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private long doctorId;
        private long teamId;
        /**
         * teamName, doctorName and chatAccount start as "" and are only replaced by their setters.
         */
        private String teamName = "";
        private String doctorName = "";
        private String chatAccount = "";
        /**
         * Begin and end are kept as separate strings; nothing here parses them or checks that the
         * begin comes before the end.
         */
        private String workBeginTime = "";
        private String workEndTime = "";
        /**
         * An int stored as sent; nothing here computes it or counts it down.
         */
        private int expirationTime;

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getChatAccount() {
            return chatAccount;
        }

        public void setChatAccount(String chatAccount) {
            this.chatAccount = chatAccount;
        }

        public String getWorkBeginTime() {
            return workBeginTime;
        }

        public void setWorkBeginTime(String workBeginTime) {
            this.workBeginTime = workBeginTime;
        }

        public String getWorkEndTime() {
            return workEndTime;
        }

        public void setWorkEndTime(String workEndTime) {
            this.workEndTime = workEndTime;
        }

        public int getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(int expirationTime) {
            this.expirationTime = expirationTime;
        }
    }
}
