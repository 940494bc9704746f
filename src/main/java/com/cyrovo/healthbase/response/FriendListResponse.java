/*
 * Response whose public data field holds a list of Data records, each one family member entry with
 * permission flags, warning settings, profile values and an optional nested HealthData reading.
 * Every accessor only reads or writes its matching public field. The flags are Boolean wrappers,
 * not primitives, so each can be null when a value was never supplied. Callers must allow for null
 * before treating one as true or false. The list itself has no default and is null until set.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FriendListResponse extends BaseBean {

    /**
     * No default instance, so data is null until set; iterating it before then throws
     * NullPointerException.
     */
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Serializable, so every non-transient field, including hd, must be serializable for an
     * instance to be written out.
     */
    public static class Data implements Serializable{
        /**
         * Boolean wrappers default to null; an expression such as if
         * (d.getAllowUpdateHealthData()) auto-unboxes and throws NullPointerException when the
         * value was never set, so check for null first.
         */
        public Boolean AllowMeUpdateFamilyHealthData;
        public Boolean AllowMeUpdateFamilyHealthReport;
        public Boolean AllowUpdateHealthData;
        public Boolean AllowUpdateHealthReport;
        public String BirthDay;
        public String CreateTick;
        public String FamilyName;
        public int FamilyUserId;
        public String FamilyUserName;
        /**
         * Spelled Familyphone with a lowercase p, and the accessors keep that spelling, so
         * name-based mapping treats it as familyphone.
         */
        public String Familyphone;
        public Boolean HasHealthDataWarn;
        /**
         * Null until set; the getter and setter pass the same array reference with no copying.
         */
        public int[] HasHealthDataWarnGroup;
        /**
         * Optional nested reading, null until set; read through getHd and check for null.
         */
        public HealthData hd;
        public String Image;
        public int OwnerUserId;
        public Boolean ReciveHealthDataWarn;
        public String Relation;

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String relation) {
            Relation = relation;
        }

        public Boolean getAllowMeUpdateFamilyHealthData() {
            return AllowMeUpdateFamilyHealthData;
        }

        public void setAllowMeUpdateFamilyHealthData(Boolean allowMeUpdateFamilyHealthData) {
            AllowMeUpdateFamilyHealthData = allowMeUpdateFamilyHealthData;
        }

        public Boolean getAllowMeUpdateFamilyHealthReport() {
            return AllowMeUpdateFamilyHealthReport;
        }

        public void setAllowMeUpdateFamilyHealthReport(Boolean allowMeUpdateFamilyHealthReport) {
            AllowMeUpdateFamilyHealthReport = allowMeUpdateFamilyHealthReport;
        }

        public Boolean getAllowUpdateHealthData() {
            return AllowUpdateHealthData;
        }

        public void setAllowUpdateHealthData(Boolean allowUpdateHealthData) {
            AllowUpdateHealthData = allowUpdateHealthData;
        }

        public Boolean getAllowUpdateHealthReport() {
            return AllowUpdateHealthReport;
        }

        public void setAllowUpdateHealthReport(Boolean allowUpdateHealthReport) {
            AllowUpdateHealthReport = allowUpdateHealthReport;
        }

        public String getBirthDay() {
            return BirthDay;
        }

        public void setBirthDay(String birthDay) {
            BirthDay = birthDay;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTick(String createTick) {
            CreateTick = createTick;
        }

        public String getFamilyName() {
            return FamilyName;
        }

        public void setFamilyName(String familyName) {
            FamilyName = familyName;
        }

        public int getFamilyUserId() {
            return FamilyUserId;
        }

        public void setFamilyUserId(int familyUserId) {
            FamilyUserId = familyUserId;
        }

        public String getFamilyUserName() {
            return FamilyUserName;
        }

        public void setFamilyUserName(String familyUserName) {
            FamilyUserName = familyUserName;
        }

        public Boolean getHasHealthDataWarn() {
            return HasHealthDataWarn;
        }

        public void setHasHealthDataWarn(Boolean hasHealthDataWarn) {
            HasHealthDataWarn = hasHealthDataWarn;
        }

        public HealthData getHd() {
            return hd;
        }

        public void setHd(HealthData hd) {
            this.hd = hd;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public int getOwnerUserId() {
            return OwnerUserId;
        }

        public void setOwnerUserId(int ownerUserId) {
            OwnerUserId = ownerUserId;
        }

        public Boolean getReciveHealthDataWarn() {
            return ReciveHealthDataWarn;
        }

        public void setReciveHealthDataWarn(Boolean reciveHealthDataWarn) {
            ReciveHealthDataWarn = reciveHealthDataWarn;
        }

        public String getFamilyphone() {
            return Familyphone;
        }

        public void setFamilyphone(String familyphone) {
            Familyphone = familyphone;
        }

        public int[] getHasHealthDataWarnGroup() {
            return HasHealthDataWarnGroup;
        }

        public void setHasHealthDataWarnGroup(int[] hasHealthDataWarnGroup) {
            HasHealthDataWarnGroup = hasHealthDataWarnGroup;
        }

        /**
         * Must stay Serializable, because Data holds it in a non-transient field; otherwise
         * serializing a Data fails with NotSerializableException.
         */
        public static class HealthData implements Serializable{
            public int BgItemId;
            /**
             * Apart from the int BgItemId, the readings are kept as Strings and never parsed or
             * range-checked here.
             */
            public String BgItemValue;
            public String Dbp;
            public String Sbp;
            public String Weight;

            public int getBgItemId() {
                return BgItemId;
            }

            public void setBgItemId(int bgItemId) {
                BgItemId = bgItemId;
            }

            public String getBgItemValue() {
                return BgItemValue;
            }

            public void setBgItemValue(String bgItemValue) {
                BgItemValue = bgItemValue;
            }

            public String getDbp() {
                return Dbp;
            }

            public void setDbp(String dbp) {
                Dbp = dbp;
            }

            public String getSbp() {
                return Sbp;
            }

            public void setSbp(String sbp) {
                Sbp = sbp;
            }

            public String getWeight() {
                return Weight;
            }

            public void setWeight(String weight) {
                Weight = weight;
            }
        }
    }


}
