/*
 * Holds one page of a doctor's evaluations as a list of Data. Each Data is one review: its id,
 * star score, text and creation time as text, plus the reviewer's name, sex code and image. The
 * list begins empty and setData replaces it, so an empty page and a bean never filled look the
 * same to a reader.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a doctor's evaluations as patients see them (anonymous ones under "匿名患者").
 */
public class DoctorEvaluations extends BaseBean {
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private long evaluationId;
        /**
         * The star score as an int. It is 0 when unset, since no default is given here.
         */
        private int star;
        private String content;
        /**
         * The creation time is kept as received text, not parsed, so callers format or parse it
         * themselves.
         */
        private String createTime;
        private String userName;
        /**
         * The sex is an int code whose values are not fixed here. It is 0 when unset.
         */
        private int userSex;
        private String userImage;

        public long getEvaluationId() {
            return evaluationId;
        }

        public void setEvaluationId(long evaluationId) {
            this.evaluationId = evaluationId;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }
    }
}
