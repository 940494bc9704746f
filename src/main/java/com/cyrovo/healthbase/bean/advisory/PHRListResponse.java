/*
 * Extends BaseBean with a list of health records in data. Each entry is a PHR holding its key pair
 * (userId, tempFlag), the person's name, sex, age and birthday, and two status values. The
 * consultation and record request beans take this same pair to point at one record.
 */
package com.cyrovo.healthbase.bean.advisory;

import com.cyrovo.common.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * The health records a consultation can be for; the user's own comes first.
 */
public class PHRListResponse extends BaseBean {
    /**
     * Null until set and kept in the order it was set; nothing in this class sorts it.
     */
    private List<PHR> data;

    public List<PHR> getData() {
        return data;
    }

    public void setData(List<PHR> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built and serialized without an outer PHRListResponse.
     */
    public static class PHR implements Serializable {
        /**
         * The request beans carry userId and tempFlag together to name a record.
         */
        private int userId;
        private int tempFlag;
        private String name;
        private int sex;
        /**
         * Age and birthday are both strings, so neither is derived from the other here.
         */
        private String age;
        private String birthday;
        /**
         * updateFlag is a boolean and dataDoneFlag is an int; they start as false and 0, and this
         * class does not read them.
         */
        private boolean updateFlag;
        private int dataDoneFlag;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTempFlag() {
            return tempFlag;
        }

        public void setTempFlag(int tempFlag) {
            this.tempFlag = tempFlag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public boolean isUpdateFlag() {
            return updateFlag;
        }

        public void setUpdateFlag(boolean updateFlag) {
            this.updateFlag = updateFlag;
        }

        public int getDataDoneFlag() {
            return dataDoneFlag;
        }

        public void setDataDoneFlag(int dataDoneFlag) {
            this.dataDoneFlag = dataDoneFlag;
        }
    }
}
