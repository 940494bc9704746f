/*
 * Holds the parsed reply for a finished order. Data carries a success flag, the order's ID and buy
 * count, and the bought service's name, logo and description. Each nested class is Serializable,
 * so a whole Data can be serialized at once.
 */
package com.cyrovo.vip.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * Reply of order/result/<orderID>: whether the order is paid, with the order and the service it
 * bought.
 */
public class OrderSuccessResponse extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * A primitive, so it reads false until set, and an unset flag looks the same as an unpaid
         * order.
         */
        private boolean OrderSuccess;
        private OrderData OrderData;
        private ServiceData ServiceData;

        public boolean isOrderSuccess() {
            return OrderSuccess;
        }

        public void setOrderSuccess(boolean orderSuccess) {
            OrderSuccess = orderSuccess;
        }

        public OrderData getOrderData() {
            return OrderData;
        }

        public void setOrderData(OrderData orderData) {
            // The field shares its name with its type. The assignment reaches the field only
            // because the parameter is spelled in lower case.
            OrderData = orderData;
        }

        public ServiceData getServiceData() {
            return ServiceData;
        }

        public void setServiceData(ServiceData serviceData) {
            ServiceData = serviceData;
        }
    }

    public static class OrderData implements Serializable {
        private String ID;
        /**
         * An int, so an unset count reads 0, not null.
         */
        private int BuyCount;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getBuyCount() {
            return BuyCount;
        }

        public void setBuyCount(int buyCount) {
            BuyCount = buyCount;
        }
    }

    public static class ServiceData implements Serializable {
        private String Name;
        /**
         * Logo is kept as given; nothing here checks or loads it.
         */
        private String Logo;
        private String Description;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }
    }
}
