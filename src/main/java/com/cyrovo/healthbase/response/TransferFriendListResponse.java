/*
 * Response bean whose data is a list of entries. Each entry has name, birthday, image, status,
 * relation and creation strings, two int user ids and six Boolean permission and warning flags.
 * The accessors only pass values through: nothing is defaulted, validated or converted. So every
 * reference field, including the list itself, stays null until a setter or deserializer fills it.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TransferFriendListResponse extends BaseBean {
    /**
     * There is no default list, so getData returns null when the payload had none; callers that
     * iterate it need a null check first.
     */
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        public String FamilyName;
        public String BirthDay;
        /**
         * The flags are Boolean wrappers, not boolean, so each can be null as well as true or
         * false; unboxing a null one, as in if (d.getHasHealthDataWarn()), throws
         * NullPointerException.
         */
        public Boolean AllowMeUpdateFamilyHealthData;
        public Boolean AllowMeUpdateFamilyHealthReport;
        /**
         * The AllowUpdate pair and the AllowMeUpdateFamily pair are four independent fields; no
         * method here derives one pair from the other.
         */
        public Boolean AllowUpdateHealthData;
        public Boolean AllowUpdateHealthReport;
        /**
         * The Recive spelling carries into getReciveHealthDataWarn and setReciveHealthDataWarn, so
         * renaming the field or the accessors changes the property name that field-based or
         * bean-based mapping sees; keep them in step.
         */
        public Boolean ReciveHealthDataWarn;
        public Boolean HasHealthDataWarn;
        public String Image;
        public String GivenStatus;
        public String Relation;
        /**
         * Birthday and creation time are kept as unparsed strings; no date handling is done in
         * this class.
         */
        public String CreateTick;
        /**
         * The ids are primitive int, so a missing value reads as 0 rather than null.
         */
        public int OwnerUserId;
        public int FamilyUserId;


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

        public String getGivenStatus() {
            return GivenStatus;
        }

        public void setGivenStatus(String givenStatus) {
            GivenStatus = givenStatus;
        }

        public Boolean getHasHealthDataWarn() {
            return HasHealthDataWarn;
        }

        public void setHasHealthDataWarn(Boolean hasHealthDataWarn) {
            HasHealthDataWarn = hasHealthDataWarn;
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

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String relation) {
            Relation = relation;
        }
    }
}
