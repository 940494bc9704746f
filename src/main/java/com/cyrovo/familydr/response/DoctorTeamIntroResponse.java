/*
 * Holds one family doctor team's introduction in a single Data, with the team's group id, name,
 * intro text and image and a list of Member entries. Each Member gives one doctor's id, name,
 * level, introduction and image. The Data and its member list both start as objects rather than
 * null, so a screen can read the team and loop over the members before any values arrive. setData
 * and setMembers can still put null in.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A family doctor team and its members.
 */
public class DoctorTeamIntroResponse extends BaseBean {
    /**
     * An eager instance: reads made before a setData call give null strings and a groupId of 0.
     */
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Named groupId here, while the other team beans in this package call the team's id
         * teamId.
         */
        private long groupId;
        private String teamName;
        private String teamIntro;
        private String teamImage;
        private List<Member> members = new ArrayList<>();

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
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

        public String getTeamImage() {
            return teamImage;
        }

        public void setTeamImage(String teamImage) {
            this.teamImage = teamImage;
        }

        public List<Member> getMembers() {
            return members;
        }

        public void setMembers(List<Member> members) {
            this.members = members;
        }
    }

    public static class Member implements Serializable {
        private long doctorId;
        private String name;
        /**
         * The level is free text, not a numeric code.
         */
        private String level;
        private String introduction;
        private String image;

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
