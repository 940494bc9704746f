/*
 * Holds the parsed detail of a package or single service. Data carries the pricing, validity, tips
 * and questions, and SubItems lists the services a package contains, each with its usage counts.
 * Every nested class is Serializable, and the QAs list is what FAQFragment.setData reads. Each
 * member is a plain field with a getter and setter that store and return values unchanged.
 */
package com.cyrovo.vip.response;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.vip.bean.QAs;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of a package or single service (THServiceData/Detail/<id>). Price is in cents,
 * Validity in days.
 */
public class ServiceGroupComboDetailAnotherResponse extends BaseBean {
    /**
     * Public as well as behind getData and setData, so it can also be written directly.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private int ID;
        private String Name;
        private String Logo;
        private String Description;
        private String Content;
        /**
         * A Price of 12990 is 129.90. Being an int, it reads 0 when unset.
         */
        private int Price;
        /**
         * Whole days only; an unset value reads 0.
         */
        private int Validity;
        private int DefaultBuyCount;
        /**
         * The array is handed out as stored, so a caller changing it changes this Data too.
         */
        private String[] Tips;
        /**
         * Named like its element type. Inside this class, the name means the field where a value
         * is expected and the type where a type is.
         */
        private List<QAs> QAs;
        private List<SubItems> SubItems;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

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

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }

        public int getValidity() {
            return Validity;
        }

        public void setValidity(int validity) {
            Validity = validity;
        }

        public int getDefaultBuyCount() {
            return DefaultBuyCount;
        }

        public void setDefaultBuyCount(int defaultBuyCount) {
            DefaultBuyCount = defaultBuyCount;
        }

        public String[] getTips() {
            return Tips;
        }

        public void setTips(String[] tips) {
            Tips = tips;
        }

        public List<QAs> getQAs() {
            return QAs;
        }

        public void setQAs(List<QAs> QAs) {
            // The parameter hides the field, so the this. prefix is what makes this assignment
            // store the list.
            this.QAs = QAs;
        }

        public List<SubItems> getSubItems() {
            return SubItems;
        }

        public void setSubItems(List<SubItems> subItems) {
            SubItems = subItems;
        }

        /**
         * A service in a package: Limit tells whether its use is counted.
         */
        public static class SubItems implements Serializable {
            private String Name;
            private String Logo;
            /**
             * Starts false, so an unset Limit reads as not counted.
             */
            private boolean Limit;
            /**
             * The three counts are ints and read 0 when unset; nothing here ties them to Limit.
             */
            private int TimesPerYear;
            private int GiveExclusiveFrequency;
            private int GiveShareFrequency;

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

            public boolean isLimit() {
                return Limit;
            }

            public void setLimit(boolean limit) {
                Limit = limit;
            }

            public int getTimesPerYear() {
                return TimesPerYear;
            }

            public void setTimesPerYear(int timesPerYear) {
                TimesPerYear = timesPerYear;
            }

            public int getGiveExclusiveFrequency() {
                return GiveExclusiveFrequency;
            }

            public void setGiveExclusiveFrequency(int giveExclusiveFrequency) {
                GiveExclusiveFrequency = giveExclusiveFrequency;
            }

            public int getGiveShareFrequency() {
                return GiveShareFrequency;
            }

            public void setGiveShareFrequency(int giveShareFrequency) {
                GiveShareFrequency = giveShareFrequency;
            }
        }
    }
}
