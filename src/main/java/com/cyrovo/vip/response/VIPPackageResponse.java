/*
 * Holds a parsed list of service packages, each with its ID, type, name, description, logo, tags
 * and price. Each entry's fields are public and also reachable through getters and setters.
 */
package com.cyrovo.vip.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of service packages (THServices/RecommendList, THServices/ServiceList/<type>).
 */
public class VIPPackageResponse extends BaseBean {
    /**
     * The field and the nested type share the name Data; in List<Data> the name means the type.
     */
    private List<Data> Data;

    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> data) {
        // Data here is the field, because the parameter's lower-case name keeps it from being
        // hidden.
        Data = data;
    }

    /**
     * Type 1: family package, 2: care package, 3: single service. Price is in cents.
     */
    public static class Data implements Serializable {
        public int ID;
        /**
         * Kept as the raw int; nothing here checks it against the three known codes.
         */
        public int Type;
        public String Name;
        public String Description;
        public String Logo;
        /**
         * Tags is null until set, not empty.
         */
        public String[] Tags;
        /**
         * A Price of 9900 shows as 99.00.
         */
        public int Price;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        public String[] getTags() {
            return Tags;
        }

        public void setTags(String[] tags) {
            Tags = tags;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }
    }
}
