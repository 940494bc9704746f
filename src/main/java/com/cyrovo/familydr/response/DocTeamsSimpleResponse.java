/*
 * Holds the reply listing a hospital's family doctor teams. The outer bean carries a list of Data,
 * and each Data pairs a praise-rate string with a nested TeamInfoForm that gives the team's id,
 * name and image. The list starts empty, so a reader that runs before setData iterates nothing
 * instead of failing on null. setData replaces the list wholesale, and it can put null back.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The family doctor teams of a hospital, each with its praise rate ("0" when none yet).
 */
public class DocTeamsSimpleResponse extends BaseBean {
    /**
     * Starts as an empty list, so getData is non-null until setData is given null.
     */
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Text rather than a number, so a rate such as "0" is handled as a string, not computed
         * with.
         */
        private String teamPraiseRate;
        /**
         * The field is spelled teaminfoForm with a lowercase i, and its getter and setter keep
         * that spelling.
         */
        private TeamInfoForm teaminfoForm;

        public String getTeamPraiseRate() {
            return teamPraiseRate;
        }

        public void setTeamPraiseRate(String teamPraiseRate) {
            this.teamPraiseRate = teamPraiseRate;
        }

        public TeamInfoForm getTeaminfoForm() {
            return teaminfoForm;
        }

        public void setTeaminfoForm(TeamInfoForm teaminfoForm) {
            this.teaminfoForm = teaminfoForm;
        }
    }

    public static class TeamInfoForm implements Serializable {
        private long teamId;
        private String teamName;
        private String teamImage;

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

        public String getTeamImage() {
            return teamImage;
        }

        public void setTeamImage(String teamImage) {
            this.teamImage = teamImage;
        }
    }
}
