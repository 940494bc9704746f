/*
 * Describes one service: its serviceType, two int flags and two boolean flags, an id, the cheapest
 * price option, and the full list of price options. The nested Service class turns its int type
 * code into display labels through three parallel switches. Both option fields start non-null, so
 * getters give an empty Service or an empty list rather than null.
 */
package com.cyrovo.healthbase.bean.discovery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorServiceResponse implements Serializable {

    int serviceType;
    int isEnabled;
    int isPaied;
    boolean invited;
    /**
     * Stored as isTimesFree but reached through isTimesFree() and setTimesFree, the getter and
     * setter pair that bean conventions expect for a boolean.
     */
    boolean isTimesFree;
    String lastBuyComboId;
    /**
     * Creating a Service needs an enclosing DoctorServiceResponse, because Service is an inner
     * class; this initializer has one, namely this.
     */
    Service minServicePriceConfig =  new Service();
    List<Service> servicePriceList = new ArrayList<>();

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public int getIsPaied() {
        return isPaied;
    }

    public void setIsPaied(int isPaied) {
        this.isPaied = isPaied;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public List<Service> getServicePriceList() {
        return servicePriceList;
    }

    public void setServicePriceList(List<Service> servicePriceList) {
        this.servicePriceList = servicePriceList;
    }

    public boolean isTimesFree() {
        return isTimesFree;
    }

    public void setTimesFree(boolean timesFree) {
        isTimesFree = timesFree;
    }

    public String getLastBuyComboId() {
        return lastBuyComboId;
    }

    public void setLastBuyComboId(String lastBuyComboId) {
        this.lastBuyComboId = lastBuyComboId;
    }

    public Service getMinServicePriceConfig() {
        return minServicePriceConfig;
    }

    public void setMinServicePriceConfig(Service minServicePriceConfig) {
        this.minServicePriceConfig = minServicePriceConfig;
    }

    /**
     * Non-static inner class: each instance holds a reference to its outer DoctorServiceResponse
     * and cannot be created without one. Each of its three label methods switches on type.
     */
    public class Service{
        int type;
        float price;
        int isEnabled;
        int comboId;
        boolean isTimesFree;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getIsEnabled() {
            return isEnabled;
        }

        public void setIsEnabled(int isEnabled) {
            this.isEnabled = isEnabled;
        }

        public int getComboId() {
            return comboId;
        }

        public void setComboId(int comboId) {
            this.comboId = comboId;
        }

        public boolean isTimesFree() {
            return isTimesFree;
        }

        public void setTimesFree(boolean timesFree) {
            isTimesFree = timesFree;
        }

        /**
         * Type codes 0 to 3 map to month-count labels, and codes 4 and 5 both map to the same hour
         * label. Any other code, for example 7, falls through the switch and returns "".
         */
        public String getTypeDesc(){
            String desc = "";
            switch (type){
                case 0:desc = "1个月";break;
                case 1:desc = "3个月";break;
                case 2:desc = "6个月";break;
                case 3:desc = "12个月";break;
                case 4:desc = "12小时";break;
                case 5:desc = "12小时";break;
            }

            return desc;
        }

        /**
         * Same mapping as getTypeDesc except at type 4, which returns a per-time label instead of
         * the hour label. Unknown codes return "".
         */
        public String getTypeMainDesc(){
            String desc = "";
            switch (type){
                case 0:desc = "1个月";break;
                case 1:desc = "3个月";break;
                case 2:desc = "6个月";break;
                case 3:desc = "12个月";break;
                case 4:desc = "次";break;
                case 5:desc = "12小时";break;
            }

            return desc;
        }

        /**
         * Codes 0 to 3 give period service names, and codes 4 and 5 both give the single-service
         * name. Any other code returns "".
         */
        public String getServiceTypeDesc(){
            String desc = "";
            switch (type){
                case 0:desc = "包月服务";break;
                case 1:desc = "季度服务";break;
                case 2:desc = "半年服务";break;
                case 3:desc = "一年服务";break;
                case 4:desc = "单次服务";break;
                case 5:desc = "单次服务";break;
            }

            return desc;
        }
    }
}
