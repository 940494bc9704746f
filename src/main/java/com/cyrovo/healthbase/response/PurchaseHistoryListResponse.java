/*
 * Reply of a list of Data entries, one per purchase: doctor, service name, price and three time
 * strings. Fields are set only through their setters, and the list is null until setData is
 * called.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the doctor services the user bought (passport.purchaseHistory). price is in fen.
 */
public class PurchaseHistoryListResponse extends BaseBean {
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String doctorName;
        private String serviceName;
        /**
         * An int count of fen, so 1999 means 19.99 yuan; any division by 100 is left to the
         * reader.
         */
        private int price;
        /**
         * payTime, startTime and endTime are raw strings; nothing parses them or checks that
         * startTime comes before endTime.
         */
        private String payTime;
        private String startTime;
        private String endTime;

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
