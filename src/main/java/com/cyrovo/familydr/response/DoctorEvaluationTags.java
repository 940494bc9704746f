/*
 * Carries a doctor's evaluation tags as a list of Data. Each Data gives a tag's id, its name and
 * how many evaluations used it. The list starts empty and setData swaps it for another, so a
 * caller that reads data before any set sees no tags rather than null.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A doctor's evaluation tags with how often patients gave each.
 */
public class DoctorEvaluationTags extends BaseBean {
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private long evaluationTagId;
        private String evaluationTagName;
        /**
         * A long count, so large totals stay exact. It reads 0 when it was never set.
         */
        private long evaluationTagCount;

        public long getEvaluationTagId() {
            return evaluationTagId;
        }

        public void setEvaluationTagId(long evaluationTagId) {
            this.evaluationTagId = evaluationTagId;
        }

        public String getEvaluationTagName() {
            return evaluationTagName;
        }

        public void setEvaluationTagName(String evaluationTagName) {
            this.evaluationTagName = evaluationTagName;
        }

        public long getEvaluationTagCount() {
            return evaluationTagCount;
        }

        public void setEvaluationTagCount(long evaluationTagCount) {
            this.evaluationTagCount = evaluationTagCount;
        }
    }
}
