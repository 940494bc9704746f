/*
 * Holds the user's own evaluation of one doctor in one eagerly made Data: its text, id, anonymous
 * flag, star score and the ids of the tags picked. When there is no evaluation, the defaults
 * stand: content is null, evaluationId and star are 0, and the tag list is empty. A caller checks
 * content or the id to tell a first review from one to edit.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's evaluation of one doctor. With none yet, data is empty: content stays null.
 */
public class MyEvaluationForDoctorResponse extends BaseBean {
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Public as well as having a getter and a setter, so it can be read or written directly.
         */
        public String content;
        private long evaluationId;
        /**
         * The anonymous flag is held as a long. MyEvaluationsResponse treats 1 as anonymous, but
         * this class only stores the number.
         */
        private long anonymous;
        private int star;
        private List<Long> evaluationTagIds = new ArrayList<>();

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getEvaluationId() {
            return evaluationId;
        }

        public void setEvaluationId(long evaluationId) {
            this.evaluationId = evaluationId;
        }

        public long getAnonymous() {
            return anonymous;
        }

        public void setAnonymous(long anonymous) {
            this.anonymous = anonymous;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public List<Long> getEvaluationTagIds() {
            return evaluationTagIds;
        }

        public void setEvaluationTagIds(List<Long> evaluationTagIds) {
            this.evaluationTagIds = evaluationTagIds;
        }
    }
}
