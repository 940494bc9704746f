/*
 * Holds the reply for one assessed record: a status flag and message at the top, and in Data the
 * record itself, a suggestion text and a list of article strings. Only getters and setters;
 * nothing is validated, and each field keeps its Java default (0 or null) until set.
 */
package com.cyrovo.semihealth.response;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;

import java.io.Serializable;
import java.util.List;

/**
 * The assessment of one record, returned by healthdata/add, edit and getestimate: the record with
 * each value's result and state, and a suggestion.
 */
public class AssessmentDataReponse extends BaseBean {
    private int flag;
    private String msg;
    private Data data;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Serializable, so a Data can be put in an Intent or Bundle, provided the HealthDataRecord it
     * holds is serializable as well.
     */
    public static class Data implements Serializable {
        private HealthDataRecord healthDataRecord;
        private String suggust;
        /**
         * Starts null, unlike the list in RecordLastDataResponse, so callers need a null check
         * before iterating.
         */
        private List<String> articleList;

        public HealthDataRecord getHealthDataRecord() {
            return healthDataRecord;
        }

        public void setHealthDataRecord(HealthDataRecord healthDataRecord) {
            this.healthDataRecord = healthDataRecord;
        }

        public String getSuggust() {
            return suggust;
        }

        public void setSuggust(String suggust) {
            this.suggust = suggust;
        }

        public List<String> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<String> articleList) {
            this.articleList = articleList;
        }
    }
}
