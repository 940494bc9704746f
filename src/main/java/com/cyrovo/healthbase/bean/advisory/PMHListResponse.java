/*
 * Extends BaseBean with the list of past illnesses a record can tick. Each entry is a
 * PastMedicalHistory with an id, a name, a desc and an edit flag. PMHBean has id and name fields
 * of the same types.
 */
package com.cyrovo.healthbase.bean.advisory;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The past illnesses a health record can tick.
 */
public class PMHListResponse extends BaseBean {
    /**
     * Null until set.
     */
    private List<PastMedicalHistory> data;

    public List<PastMedicalHistory> getData() {
        return data;
    }

    public void setData(List<PastMedicalHistory> data) {
        this.data = data;
    }

    public static class PastMedicalHistory implements Serializable {
        private int id;
        private String name;
        private String desc;
        /**
         * 1: the user adds a note of his own when ticking it.
         */
        private int needUserEdit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Only the exact value 1 gives true, so 0, 2 or any other int gives false. The setter
         * takes the raw int, which is why the getter and setter types differ.
         */
        public boolean isNeedUserEdit() {
            return needUserEdit == 1;
        }

        public void setNeedUserEdit(int needUserEdit) {
            this.needUserEdit = needUserEdit;
        }
    }
}
