/*
 * Requests a baby's current growth measurements and models the reply. The static call wraps the
 * baby id in a Content object and posts it through RequestProxy to the current-growth endpoint.
 * The result goes to the listener. The reply maps onto Data, whose fields start at zero and an
 * empty date.
 */
package com.cyrovo.childcare.api;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

/**
 * 获取当前身高信息
 */
public class ChildCurrentGrowthData extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Sends a POST to the JAVA-type backend with Content(babyId) as the body, and the listener
     * receives the outcome since nothing is returned. A null babyId is placed in Content
     * unchanged.
     */
    public static void getChildCurrentGrowthData(Long babyId, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.childcare.getcurgrowthdata)
                .setContent(new Content(babyId))
                .setListener(listener)
                .excute();
    }

    /**
     * Request body; the no-argument constructor and setters let it be built empty and filled field
     * by field.
     */
    public static class Content implements Serializable {

        Long babyId;

        public Content() {
        }

        public Long getBabyId() {
            return babyId;
        }

        public void setBabyId(Long babyId) {
            this.babyId = babyId;
        }

        public Content(Long babyId) {
            this.babyId = babyId;
        }
    }

    public static class Data implements Serializable {

        /**
         * The 0.0 and "" defaults hold only until a setter runs; setHeight, setHcf and setWeight
         * accept null, so these fields can still become null.
         */
        private Float height = 0.0f;
        private Float hcf = 0.0f;
        private Float weight = 0.0f;
        private String testDate = "";

        public Float getHeight() {
            return height;
        }

        public void setHeight(Float height) {
            this.height = height;
        }

        public Float getHcf() {
            return hcf;
        }

        public void setHcf(Float hcf) {
            this.hcf = hcf;
        }

        public Float getWeight() {
            return weight;
        }

        public void setWeight(Float weight) {
            this.weight = weight;
        }

        public String getTestDate() {
            return testDate;
        }

        public void setTestDate(String testDate) {
            // Ignoring null keeps testDate at its previous value, "" at first, so getTestDate
            // never returns null.
            if (testDate != null){
                this.testDate = testDate;
            }

        }

        /**
         * testDate is left out of this text form.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "height=" + height +
                    ", hcf=" + hcf +
                    ", weight=" + weight +
                    '}';
        }
    }
}
