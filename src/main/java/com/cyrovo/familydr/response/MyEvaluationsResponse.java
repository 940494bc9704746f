/*
 * Holds one page of the user's evaluations as a list of Response entries. Each entry names the
 * doctor (id, type, name, head image, level, department) and the evaluation itself (id, stars,
 * text, creation time, tag ids, anonymous flag). The same entry also works as a form. A fresh
 * Response starts at five stars with no tags, which fits a new evaluation, while one taken from a
 * page carries its existing values for editing. isAnonymous turns the stored number into a yes or
 * no.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's own doctor evaluations. A Response also carries an evaluation (new or
 * to edit) to EvaluateActivity.
 */
public class MyEvaluationsResponse extends BaseBean {
    private List<Response> data = new ArrayList<>();

    public List<Response> getData() {
        return data;
    }

    public void setData(List<Response> data) {
        this.data = data;
    }

    public static class Response implements Serializable {
        /**
         * Public and also has accessors. It is 0 in a fresh Response until an id is set.
         */
        public long evaluationId;
        private long doctorId;
        private long doctorType;
        private String doctorName;
        private String doctorHeadImage;
        private String doctorLevel;
        private String department;
        /**
         * Defaults to five, so a newly built Response carries 5 rather than 0 until setStar is
         * called.
         */
        private int star = 5;
        private String content;
        private String createTime;
        /**
         * The selected tag ids. The list starts empty, so a new evaluation has no tags picked.
         */
        private List<Long> tagId = new ArrayList<>();
        /** 1: the doctor is not shown the user's name. */
        private long anonymous;

        public long getEvaluationId() {
            return evaluationId;
        }

        public void setEvaluationId(long evaluationId) {
            this.evaluationId = evaluationId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public long getDoctorType() {
            return doctorType;
        }

        public void setDoctorType(long doctorType) {
            this.doctorType = doctorType;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorHeadImage() {
            return doctorHeadImage;
        }

        public void setDoctorHeadImage(String doctorHeadImage) {
            this.doctorHeadImage = doctorHeadImage;
        }

        public String getDoctorLevel() {
            return doctorLevel;
        }

        public void setDoctorLevel(String doctorLevel) {
            this.doctorLevel = doctorLevel;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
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

        public List<Long> getTagId() {
            return tagId;
        }

        public void setTagId(List<Long> tagId) {
            this.tagId = tagId;
        }

        /**
         * Only exactly 1 counts: 0, 2 or any other value reads as not anonymous. The getter
         * returns a boolean while the setter takes a long, so the stored number is never handed
         * back as is.
         */
        public boolean isAnonymous() {
            return anonymous == 1;
        }

        public void setAnonymous(long anonymous) {
            this.anonymous = anonymous;
        }
    }
}
