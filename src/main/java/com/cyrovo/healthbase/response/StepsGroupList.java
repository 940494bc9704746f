/*
 * Reply of a list of Data entries, each giving a group's id, name, logo and member count; the list
 * is null until setData is called.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The step-ranking groups the user is in (stepscounter/getstepsgrouplist.json).
 */
public class StepsGroupList extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * A long, so ids beyond the int range still fit.
         */
        private long groupId;
        private String name;
        private String logo;
        /**
         * Member count as an int, stored as given; nothing here keeps it in step with any member
         * list.
         */
        private int peoples;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getPeoples() {
            return peoples;
        }

        public void setPeoples(int peoples) {
            this.peoples = peoples;
        }
    }
}
