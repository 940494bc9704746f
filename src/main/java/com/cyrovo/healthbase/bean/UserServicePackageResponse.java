/*
 * Models the service package reply as a BaseBean whose data is a list of the user's package
 * entries. Each entry carries its flags, its end time, the package's name and icon, and the unit
 * details as ServiceUnitDetailResponse objects. Every list, string and nested object starts
 * non-null, so a reply that lacks a field still reads as an empty value unless a setter stores
 * null.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.healthbase.response.ServiceUnitDetailResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's value-added service packages (JAVA myservices.getuserservicepackage).
 */
public class UserServicePackageResponse extends BaseBean {

    /**
     * Starts as an empty list; setData replaces it and can put null back.
     */
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private int id;
        private boolean available;
        /**
         * packCContainsA and mustSign are plain flags that are read back exactly as they were set;
         * this bean gives them no meaning.
         */
        private boolean packCContainsA;
        private boolean mustSign;
        /**
         * appRead is an int, not a boolean like the flags above, and its values are not checked
         * here.
         */
        private int appRead;
        /**
         * Starts as an empty string and stays text; no date parsing happens in this bean.
         */
        private String endTime = "";
        private VAppServicePackageDto servicePackage = new VAppServicePackageDto();
        /**
         * Because the field name starts with a lowercase v, its accessors keep that v after get
         * and set.
         */
        private List<ServiceUnitDetailResponse> vUserServiceUnitList = new ArrayList<>();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public boolean isPackCContainsA() {
            return packCContainsA;
        }

        public void setPackCContainsA(boolean packCContainsA) {
            this.packCContainsA = packCContainsA;
        }

        public boolean isMustSign() {
            return mustSign;
        }

        public void setMustSign(boolean mustSign) {
            this.mustSign = mustSign;
        }

        public int getAppRead() {
            return appRead;
        }

        public void setAppRead(int appRead) {
            this.appRead = appRead;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public VAppServicePackageDto getServicePackage() {
            return servicePackage;
        }

        public void setServicePackage(VAppServicePackageDto servicePackage) {
            this.servicePackage = servicePackage;
        }

        public List<ServiceUnitDetailResponse> getvUserServiceUnitList() {
            return vUserServiceUnitList;
        }

        public void setvUserServiceUnitList(List<ServiceUnitDetailResponse> vUserServiceUnitList) {
            this.vUserServiceUnitList = vUserServiceUnitList;
        }
    }

    /**
     * Only the package's name and icon are kept, and both start as empty strings.
     */
    public static class VAppServicePackageDto implements Serializable {
        private String name = "";
        private String icon = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
