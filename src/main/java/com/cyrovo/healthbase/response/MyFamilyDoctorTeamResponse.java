/*
 * Reply of one Data holding a team id and name; data starts as an empty Data and teamName as "",
 * so a missing team reads as id 0 and name "" instead of null.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * The family-doctor team the user can sign with (JAVA fdgroup.getcansignfdgroupleaderinfobyuserid).
 */
public class MyFamilyDoctorTeamResponse extends BaseBean {

    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Zero until setTeamId is called.
         */
        private long teamId;
        private String teamName = "";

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
    }
}
