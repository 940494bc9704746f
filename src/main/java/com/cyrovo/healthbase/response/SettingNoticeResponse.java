/*
 * Response bean holding a nested Data with a user's name, sex text, head image and three int
 * notification settings. The setters for the Data object and its strings ignore null. Because of
 * that, these references keep their non-null defaults when they are changed only through the
 * setters.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

public class SettingNoticeResponse extends BaseBean {

    /**
     * Starts as an empty Data whose strings are "" and whose ints are 0, so a response that never
     * had data set still reads as blank values rather than null.
     */
    public Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        // A null argument keeps the current Data instead of clearing it; for example, setData(d)
        // followed by setData(null) still leaves getData returning d.
        if (data != null) {
            this.data = data;
        }
    }


    public static class Data implements Serializable {
        public String Name = "";
        public String SexStr = "";
        public String HeadImage = "";

        /**
         * The int settings need no null guard because primitives cannot be null; a setting that is
         * never written reads 0.
         */
        public int NotifyOnDiagnosis;
        public int NotifyWhenHealthAbnormality;
        public int NotifyWhenWorkflowUpdate;

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String headImage) {
            if (headImage != null) {
                HeadImage = headImage;
            }
        }

        public String getSexStr() {
            return SexStr;
        }

        public void setSexStr(String sexStr) {
            if (sexStr != null) {
                SexStr = sexStr;
            }
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            if (name != null) {
                Name = name;
            }
        }

        public int getNotifyOnDiagnosis() {
            return NotifyOnDiagnosis;
        }

        public void setNotifyOnDiagnosis(int notifyOnDiagnosis) {
            NotifyOnDiagnosis = notifyOnDiagnosis;
        }

        public int getNotifyWhenHealthAbnormality() {
            return NotifyWhenHealthAbnormality;
        }

        public void setNotifyWhenHealthAbnormality(int notifyWhenHealthAbnormality) {
            NotifyWhenHealthAbnormality = notifyWhenHealthAbnormality;
        }

        public int getNotifyWhenWorkflowUpdate() {
            return NotifyWhenWorkflowUpdate;
        }

        public void setNotifyWhenWorkflowUpdate(int notifyWhenWorkflowUpdate) {
            NotifyWhenWorkflowUpdate = notifyWhenWorkflowUpdate;
        }
    }


}
