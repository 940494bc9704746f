/*
 * Holds the state of one doctor service as a Serializable data object: a service type, int flags
 * for enabled and paid, a boolean invited flag, and a list of priced Service entries. Accessors
 * are plain field reads and writes with no checks.
 */
package com.cyrovo.discovery.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 医生服务的response
 */
public class DoctorServiceResponse implements Serializable {

    int serviceType;//服务类型

    int isEnabled;

    int isPaied;//是否付过款

    boolean invited;//是否被聘请

    /**
     * Starts as an empty list, so the getter returns non-null until the setter is given null; the
     * setter keeps the caller's list reference rather than copying it.
     */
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

    /**
     * A non-static inner class, so each instance needs and keeps a reference to an enclosing
     * DoctorServiceResponse.
     */
    public class Service implements Serializable {
        int type;//服务类型

        float price;//服务费用

        int isEnabled;

        int comboId;//套餐id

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
    }


}
