/*
 * Wraps one PHR record together with an int flag as a response bean built on BaseBean. PHR is a
 * nested serializable holder for a user's id, name, sex, birthday, two flags and a list of PMHBean
 * entries. Every field starts at a non-null default, so a response built without data still gives
 * usable values.
 */
package com.cyrovo.healthbase.bean.advisory;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PHRResponse extends BaseBean {

    /**
     * Starts as an empty PHR, so getData returns null only after setData(null).
     */
    private PHR data = new PHR();
    private int flag;

    public PHR getData() {
        return data;
    }

    public void setData(PHR data) {
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public static class PHR implements Serializable {
        private boolean updateFlag;
        private int userId;
        private int tempFlag;
        /**
         * name and birthday start as "" and sex as -1. Unset fields therefore read as these values
         * rather than null or 0.
         */
        private String name = "";
        private int sex = -1;
        private String birthday = "";
        /**
         * getPmh hands back this same list object, so adding to the returned list changes the
         * record.
         */
        private List<PMHBean> pmh = new ArrayList<>();

        public boolean isUpdateFlag() {
            return updateFlag;
        }

        public void setUpdateFlag(boolean updateFlag) {
            this.updateFlag = updateFlag;
        }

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

        public List<PMHBean> getPmh() {
            return pmh;
        }

        public void setPmh(List<PMHBean> pmh) {
            this.pmh = pmh;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
