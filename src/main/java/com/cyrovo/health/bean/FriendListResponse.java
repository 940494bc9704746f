/*
 * Carries a list of related-person entries on top of the Response base type. Each entry is a
 * nested Data object with an optional nested HealthData. The outer list, each entry and each
 * entry's hd can be reached through public fields as well as accessors, and all of them return
 * stored references unchanged. Flags in Data are boxed Booleans, so a getter for a flag that was
 * never set returns null rather than false.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;
import java.util.List;

public class FriendListResponse extends Response {

    /**
     * Null until set. getData returns this same list, so edits to it show in the response.
     */
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Serializable. An entry can be written with Java serialization because its fields are
     * Strings, ints, Booleans and the Serializable HealthData.
     */
    public static class Data implements Serializable {

        public String Relation;
        /**
         * Boxed Boolean fields default to null. Unboxing one in a condition, as in if
         * (entry.getHasHealthDataWarn()), throws NullPointerException when it was never set, so
         * test it with Boolean.TRUE.equals(...) or check for null first.
         */
        public Boolean AllowMeUpdateFamilyHealthData;
        public Boolean AllowMeUpdateFamilyHealthReport;
        public Boolean AllowUpdateHealthData;

        public Boolean AllowUpdateHealthReport;
        public String BirthDay;
        public String CreateTick;
        public String FamilyName;
        /**
         * FamilyUserId and OwnerUserId are primitive ints, so unlike the flags they read 0 rather
         * than null when absent.
         */
        public int FamilyUserId;
        /**
         * FamilyUserName is stored apart from FamilyName; neither is filled from the other.
         */
        public String FamilyUserName;
        public Boolean HasHealthDataWarn;
        public String Image;
        public int OwnerUserId;

        public Boolean ReciveHealthDataWarn;

        /**
         * May be null. Check hd before reading its values, because when hd is null, getHd().Sbp
         * throws NullPointerException.
         */
        public HealthData hd;


        /**
         * Returns the same HealthData object, not a copy, so changes made through it affect this
         * entry.
         */
        public HealthData getHd() {
            return hd;
        }

        public void setHd(HealthData hd) {
            this.hd = hd;
        }


        public String getRelation() {
            return Relation;
        }

        public void setRelation(String Relation) {
            this.Relation = Relation;
        }

        public Boolean getAllowMeUpdateFamilyHealthData() {
            return AllowMeUpdateFamilyHealthData;
        }

        public void setAllowMeUpdateFamilyHealthData(Boolean AllowMeUpdateFamilyHealthData) {
            this.AllowMeUpdateFamilyHealthData = AllowMeUpdateFamilyHealthData;
        }

        public Boolean getAllowMeUpdateFamilyHealthReport() {
            return AllowMeUpdateFamilyHealthReport;
        }

        public void setAllowMeUpdateFamilyHealthReport(Boolean AllowMeUpdateFamilyHealthReport) {
            this.AllowMeUpdateFamilyHealthReport = AllowMeUpdateFamilyHealthReport;
        }

        public Boolean getAllowUpdateHealthData() {
            return AllowUpdateHealthData;
        }

        public void setAllowUpdateHealthData(Boolean AllowUpdateHealthData) {
            this.AllowUpdateHealthData = AllowUpdateHealthData;
        }

        public Boolean getAllowUpdateHealthReport() {
            return AllowUpdateHealthReport;
        }

        public void setAllowUpdateHealthReport(Boolean AllowUpdateHealthReport) {
            this.AllowUpdateHealthReport = AllowUpdateHealthReport;
        }

        public String getBirthDay() {
            return BirthDay;
        }

        public void setBirthDay(String BirthDay) {
            this.BirthDay = BirthDay;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTick(String CreateTick) {
            this.CreateTick = CreateTick;
        }

        public String getFamilyName() {
            return FamilyName;
        }

        public void setFamilyName(String FamilyName) {
            this.FamilyName = FamilyName;
        }

        public int getFamilyUserId() {
            return FamilyUserId;
        }

        public void setFamilyUserId(int FamilyUserId) {
            this.FamilyUserId = FamilyUserId;
        }

        public String getFamilyUserName() {
            return FamilyUserName;
        }

        public void setFamilyUserName(String FamilyUserName) {
            this.FamilyUserName = FamilyUserName;
        }

        public Boolean getHasHealthDataWarn() {
            return HasHealthDataWarn;
        }

        public void setHasHealthDataWarn(Boolean HasHealthDataWarn) {
            this.HasHealthDataWarn = HasHealthDataWarn;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public int getOwnerUserId() {
            return OwnerUserId;
        }

        public void setOwnerUserId(int OwnerUserId) {
            this.OwnerUserId = OwnerUserId;
        }

        public Boolean getReciveHealthDataWarn() {
            return ReciveHealthDataWarn;
        }

        public void setReciveHealthDataWarn(Boolean ReciveHealthDataWarn) {
            this.ReciveHealthDataWarn = ReciveHealthDataWarn;
        }


        /**
         * Serializable, so Java serialization of an enclosing Data succeeds whether or not hd is
         * null.
         */
        public static class HealthData implements Serializable {
            /**
             * BgItemId is an int that reads 0 when unset, while the other four values are Strings
             * that read null; no numeric parsing happens here.
             */
            public int BgItemId;

            public String BgItemValue;

            /**
             * Dbp and Sbp are separate strings; nothing here checks that either holds a number or
             * compares one with the other.
             */
            public String Dbp;

            public String Sbp;

            public String Weight;

            public int getBgItemId() {
                return BgItemId;
            }

            public void setBgItemId(int bgItemId) {
                this.BgItemId = bgItemId;
            }

            public String getBgItemValue() {
                return BgItemValue;
            }

            public void setBgItemValue(String bgItemValue) {
                this.BgItemValue = bgItemValue;
            }

            public String getDbp() {
                return Dbp;
            }

            public void setDbp(String dbp) {
                this.Dbp = dbp;
            }

            public String getSbp() {
                return Sbp;
            }

            public void setSbp(String sbp) {
                this.Sbp = sbp;
            }

            public String getWeight() {
                return Weight;
            }

            public void setWeight(String weight) {
                this.Weight = weight;
            }
        }
    }
}
