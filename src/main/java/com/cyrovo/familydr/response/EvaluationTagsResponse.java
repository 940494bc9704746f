/*
 * Wraps one evaluation tag in a nested Response: its id, display name and count, with plain
 * accessors and no logic.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

public class EvaluationTagsResponse extends BaseBean {
    private Response data;

    public Response getData() {
        return data;
    }

    public void setData(Response data) {
        this.data = data;
    }

    /**
     * Non-static and package-private, so each Response is tied to an enclosing
     * EvaluationTagsResponse, and code outside this package cannot name the type getData returns.
     * It does not implement Serializable.
     */
    class Response {
        private long evaluationTagId;
        private String evaluationTagName;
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
