/*
 * List reply of recommended consultations: data holds Data entries, each with a consultation's id,
 * its question text, two display counters and the answering doctor's profile. Fields are filled
 * only through setters, and nothing here orders, filters or trims the list.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * The recommended consultations of the home screen (it shows the first).
 */
public class HealthRecommendQA extends BaseBean {
    /**
     * Null until set, so code that reads the first entry must check for both null and an empty
     * list before calling get(0).
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Serializable so a single entry can be handed on without its enclosing reply.
     */
    public static class Data implements Serializable {
        private long id;
        private String consultContent;
        /**
         * showReadNum and showSupportNum are long counters kept as given; nothing here increments
         * or formats them.
         */
        private long showReadNum;
        private long showSupportNum;
        private String doctorName;
        private String doctorLevel;
        private String doctorDepartment;
        /**
         * Kept as a plain String; the bean neither loads nor checks it.
         */
        private String doctorLogo;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getConsultContent() {
            return consultContent;
        }

        public void setConsultContent(String consultContent) {
            this.consultContent = consultContent;
        }

        public long getShowReadNum() {
            return showReadNum;
        }

        public void setShowReadNum(long showReadNum) {
            this.showReadNum = showReadNum;
        }

        public long getShowSupportNum() {
            return showSupportNum;
        }

        public void setShowSupportNum(long showSupportNum) {
            this.showSupportNum = showSupportNum;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorLevel() {
            return doctorLevel;
        }

        public void setDoctorLevel(String doctorLevel) {
            this.doctorLevel = doctorLevel;
        }

        public String getDoctorDepartment() {
            return doctorDepartment;
        }

        public void setDoctorDepartment(String doctorDepartment) {
            this.doctorDepartment = doctorDepartment;
        }

        public String getDoctorLogo() {
            return doctorLogo;
        }

        public void setDoctorLogo(String doctorLogo) {
            this.doctorLogo = doctorLogo;
        }
    }
}
