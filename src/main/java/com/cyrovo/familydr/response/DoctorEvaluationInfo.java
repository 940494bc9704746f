/*
 * Wraps a doctor's rating summary in a nested Data: a numeric star level, its text description and
 * the evaluation count, all plain fields with accessors.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

public class DoctorEvaluationInfo extends BaseBean {
    /**
     * Not pre-created, so getData() returns null until setData is called.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Serializable independently of the wrapper; the long fields default to 0 and starScore to
     * null.
     */
    public static class Data implements Serializable {
        private  long star;                 //星级
        private String starScore;           //星级描述
        private  long evaluationCount;      //评论数量

        public long getStar() {
            return star;
        }

        public void setStar(long star) {
            this.star = star;
        }

        public String getStarScore() {
            return starScore;
        }

        public void setStarScore(String starScore) {
            this.starScore = starScore;
        }

        public long getEvaluationCount() {
            return evaluationCount;
        }

        public void setEvaluationCount(long evaluationCount) {
            this.evaluationCount = evaluationCount;
        }
    }
}
