/*
 * Maps the reply in three nested levels: the outer data holds a Data, whose own Data field holds
 * the Examination with its remark and item list. A reader calls getData().getData() to reach the
 * remark and must null-check each level on the way.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of prediagnose/GetPrediagnoseExamination: the examinations a pre-diagnosis asks for, with
 * the doctor's remark (data.Data).
 */
public class CorrespondingCheckResponse extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Middle wrapper only; its single field is also called Data, so the class and that field share
     * a name.
     */
    public static class Data implements Serializable {
        private Examination Data;

        public Examination getData() {
            return Data;
        }

        public void setData(Examination data) {
            Data = data;
        }
    }

    public static class Examination implements Serializable {
        private String Remark;
        /**
         * Null until set, and each Item in it carries only a Name.
         */
        private List<Item> Examinations;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public List<Item> getExaminations() {
            return Examinations;
        }

        public void setExaminations(List<Item> examinations) {
            Examinations = examinations;
        }
    }

    public static class Item implements Serializable {
        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
