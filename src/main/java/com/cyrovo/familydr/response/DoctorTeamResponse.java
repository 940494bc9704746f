/*
 * Carries the team of one doctor as a single Data of id, name and intro. The Data is created up
 * front, so a doctor without a team still yields a non-null Data. Its teamName stays null and its
 * teamId stays 0, and a null teamName is how a caller tells the no-team case apart.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * The team a doctor belongs to. With no team, data is empty (teamName null).
 */
public class DoctorTeamResponse extends BaseBean {
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Reads 0 when unset, so the no-team case is detected by a null teamName, not by this id.
         */
        private long teamId;
        private String teamName;
        private String teamIntro;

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

        public String getTeamIntro() {
            return teamIntro;
        }

        public void setTeamIntro(String teamIntro) {
            this.teamIntro = teamIntro;
        }
    }
}
