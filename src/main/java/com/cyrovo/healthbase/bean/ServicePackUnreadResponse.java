/*
 * Wraps the unread query reply in a BaseBean whose data is a list of package-and-unit id pairs,
 * one Data per unread entry.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's unread service packages and units (myservices/queryunreadbyuserid.json).
 */
public class ServicePackUnreadResponse extends BaseBean {
    /**
     * Has no initializer, unlike the list in UserServicePackageResponse, so getData returns null
     * until setData is called; check for null before iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Both ids are int and read 0 when never set.
         */
        private int userServicePackageId;
        private int userServiceUnitId;

        public int getUserServicePackageId() {
            return userServicePackageId;
        }

        public void setUserServicePackageId(int userServicePackageId) {
            this.userServicePackageId = userServicePackageId;
        }

        public int getUserServiceUnitId() {
            return userServiceUnitId;
        }

        public void setUserServiceUnitId(int userServiceUnitId) {
            this.userServiceUnitId = userServiceUnitId;
        }
    }
}
