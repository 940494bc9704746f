/*
 * Carries one related-person record on top of the Response base type, held in the nested Data
 * object. The record combines the family member's details and the owner's details with permission
 * flags and their display strings. Every field of Data is public and also has an accessor pair, so
 * reading or writing either way has the same effect. No accessor validates, converts or derives
 * anything. Flags are primitive booleans, so an unset flag reads false rather than null.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;

public class FriendDetailResponse extends Response {

    /**
     * This field is public and is also exposed through getData and setData. Direct assignment and
     * the setter change the same reference, which is null until set.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Serializable, so a single record can be written with Java serialization; this works because
     * every field is a String or a primitive.
     */
    public static class Data implements Serializable {

        public String Relation;
        public String FamilyName;
        public int FamilyUserId;
        public String FamilyRelation;
        /**
         * HasHealthDataWarn and ReciveHealthDataWarn are separate flags; setting one leaves the
         * other unchanged.
         */
        public boolean HasHealthDataWarn;
        public String Image;
        /**
         * Each boolean permission has a matching Display string that is stored on its own. After
         * setAllowUpdateHealthData(true), AllowUpdateHealthDataDisplay keeps whatever text it held
         * before, so both must be set together to stay consistent.
         */
        public boolean AllowUpdateHealthData;
        public boolean AllowUpdateHealthReport;
        public String AllowUpdateHealthDataDisplay;
        public String AllowUpdateHealthReportDisplay;
        /**
         * The AllowMeUpdateFamily flags are stored apart from the AllowUpdate flags above; the two
         * sets are never compared or combined here.
         */
        public boolean AllowMeUpdateFamilyHealthData;
        public boolean AllowMeUpdateFamilyHealthReport;
        public boolean IsMember;
        public int MemberServiceId;
        /**
         * PreFamilyUserId, OwnerUserId and FamilyUserId are three separate ids, and any of them
         * reads 0 when unset.
         */
        public int PreFamilyUserId;
        public int OwnerUserId;
        /**
         * FamilySex and OwnerSex are ints, and their Display strings are separate fields, so
         * changing the number does not update the text.
         */
        public int FamilySex;
        public String FamilySexDisplay;
        public String FamilyPhone;
        /**
         * CreateTick and BirthDay stay as unparsed strings; no method here converts them.
         */
        public String CreateTick;
        public String BirthDay;
        public boolean ReciveHealthDataWarn;
        public String ReciveHealthDataWarnDisplay;
        public String OwnerSexDisplay;
        public int OwnerSex;
        public String OwnerPhone;
        public String OwnerName;

        /**
         * Boolean accessors in this class use the is prefix, unlike the get prefix used for
         * booleans in DiagnosisDoctorListResponse.
         */
        public boolean isAllowMeUpdateFamilyHealthData() {
            return AllowMeUpdateFamilyHealthData;
        }

        public void setAllowMeUpdateFamilyHealthData(boolean allowMeUpdateFamilyHealthData) {
            AllowMeUpdateFamilyHealthData = allowMeUpdateFamilyHealthData;
        }

        public boolean isAllowMeUpdateFamilyHealthReport() {
            return AllowMeUpdateFamilyHealthReport;
        }

        public void setAllowMeUpdateFamilyHealthReport(boolean allowMeUpdateFamilyHealthReport) {
            AllowMeUpdateFamilyHealthReport = allowMeUpdateFamilyHealthReport;
        }

        public boolean isAllowUpdateHealthData() {
            return AllowUpdateHealthData;
        }

        public void setAllowUpdateHealthData(boolean allowUpdateHealthData) {
            AllowUpdateHealthData = allowUpdateHealthData;
        }

        public String getAllowUpdateHealthDataDisplay() {
            return AllowUpdateHealthDataDisplay;
        }

        public void setAllowUpdateHealthDataDisplay(String allowUpdateHealthDataDisplay) {
            AllowUpdateHealthDataDisplay = allowUpdateHealthDataDisplay;
        }

        public boolean isAllowUpdateHealthReport() {
            return AllowUpdateHealthReport;
        }

        public void setAllowUpdateHealthReport(boolean allowUpdateHealthReport) {
            AllowUpdateHealthReport = allowUpdateHealthReport;
        }

        public String getAllowUpdateHealthReportDisplay() {
            return AllowUpdateHealthReportDisplay;
        }

        public void setAllowUpdateHealthReportDisplay(String allowUpdateHealthReportDisplay) {
            AllowUpdateHealthReportDisplay = allowUpdateHealthReportDisplay;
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

        public String getFamilyPhone() {
            return FamilyPhone;
        }

        public void setFamilyPhone(String familyPhone) {
            FamilyPhone = familyPhone;
        }

        public String getFamilyRelation() {
            return FamilyRelation;
        }

        public void setFamilyRelation(String familyRelation) {
            FamilyRelation = familyRelation;
        }

        public int getFamilySex() {
            return FamilySex;
        }

        public void setFamilySex(int familySex) {
            FamilySex = familySex;
        }

        public String getFamilySexDisplay() {
            return FamilySexDisplay;
        }

        public void setFamilySexDisplay(String familySexDisplay) {
            FamilySexDisplay = familySexDisplay;
        }

        public int getFamilyUserId() {
            return FamilyUserId;
        }

        public void setFamilyUserId(int familyUserId) {
            FamilyUserId = familyUserId;
        }

        public boolean isHasHealthDataWarn() {
            return HasHealthDataWarn;
        }

        public void setHasHealthDataWarn(boolean hasHealthDataWarn) {
            HasHealthDataWarn = hasHealthDataWarn;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        /**
         * Named isMember and setMember rather than after the field IsMember, so JavaBeans-style
         * property lookup sees a property called member.
         */
        public boolean isMember() {
            return IsMember;
        }

        public void setMember(boolean member) {
            IsMember = member;
        }

        public int getMemberServiceId() {
            return MemberServiceId;
        }

        public void setMemberServiceId(int memberServiceId) {
            MemberServiceId = memberServiceId;
        }

        public String getOwnerName() {
            return OwnerName;
        }

        public void setOwnerName(String ownerName) {
            OwnerName = ownerName;
        }

        public String getOwnerPhone() {
            return OwnerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            OwnerPhone = ownerPhone;
        }

        public int getOwnerSex() {
            return OwnerSex;
        }

        public void setOwnerSex(int ownerSex) {
            OwnerSex = ownerSex;
        }

        public String getOwnerSexDisplay() {
            return OwnerSexDisplay;
        }

        public void setOwnerSexDisplay(String ownerSexDisplay) {
            OwnerSexDisplay = ownerSexDisplay;
        }

        public int getOwnerUserId() {
            return OwnerUserId;
        }

        public void setOwnerUserId(int ownerUserId) {
            OwnerUserId = ownerUserId;
        }

        public int getPreFamilyUserId() {
            return PreFamilyUserId;
        }

        public void setPreFamilyUserId(int preFamilyUserId) {
            PreFamilyUserId = preFamilyUserId;
        }

        /**
         * Returns the raw flag; the matching text is read separately through
         * getReciveHealthDataWarnDisplay.
         */
        public boolean isReciveHealthDataWarn() {
            return ReciveHealthDataWarn;
        }

        public void setReciveHealthDataWarn(boolean reciveHealthDataWarn) {
            ReciveHealthDataWarn = reciveHealthDataWarn;
        }

        public String getReciveHealthDataWarnDisplay() {
            return ReciveHealthDataWarnDisplay;
        }

        public void setReciveHealthDataWarnDisplay(String reciveHealthDataWarnDisplay) {
            ReciveHealthDataWarnDisplay = reciveHealthDataWarnDisplay;
        }

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String relation) {
            Relation = relation;
        }
    }
}
