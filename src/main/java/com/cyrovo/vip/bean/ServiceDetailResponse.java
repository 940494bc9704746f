/*
 * Holds one package in Data: its id, name, image, expiry text, team id and a list of units. Each
 * unit names a service, its content and a count of times. The unit list starts empty rather than
 * null, so it can be iterated even if never set, though a setter passing null replaces it. The
 * nested classes are Serializable, so a whole Data can be written out.
 */
package com.cyrovo.vip.bean;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of activateCode.getactivatecodeservicepackage: the service package an activation code
 * opens, with its units.
 */
public class ServiceDetailResponse extends BaseBean {
    /**
     * Null until set, so reading getData().getName() needs a null check on data first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private int id;
        private String name;
        private String img;
        /**
         * Kept as text; nothing here parses it as a date.
         */
        private String expired;
        /**
         * A long, the same type as the teamId that SignByActiveNumberBean sends, so the value can
         * be passed across without conversion.
         */
        private long teamId;
        /**
         * Starts as an empty list, so a package with no units yields an empty loop rather than a
         * null.
         */
        private List<ServicePackageUnit> servicePackageUnitList = new ArrayList<>();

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getExpired() {
            return expired;
        }

        public void setExpired(String expired) {
            this.expired = expired;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public List<ServicePackageUnit> getServicePackageUnitList() {
            return servicePackageUnitList;
        }

        public void setServicePackageUnitList(List<ServicePackageUnit> servicePackageUnitList) {
            this.servicePackageUnitList = servicePackageUnitList;
        }

        public static class ServicePackageUnit implements Serializable {
            private String name;
            private String content;
            /**
             * An int count that stays 0 until set.
             */
            private int times;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }
        }
    }
}
