/*
 * Response whose public data field holds one Data record about a family link: the owner, the
 * linked family user, relation names, permission flags with display strings, warning settings and
 * profile values. Accessors read and write the public fields directly, with no checks or
 * conversions, except isAllowMeUpdateFamilyHealthData as its comment notes. Several values come in
 * pairs, a raw int or boolean plus a display String. Nothing here derives one from the other, so
 * whoever fills the object must set both. toString prints every scalar field for logging but
 * leaves out the warning-group array.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * 好友详情
 */
public class FriendDetailResponse extends BaseBean {

    /**
     * Null until set; callers must check it before reading the nested record.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Serializable, and all fields are primitives, Strings or an int array, so the record
     * serializes without extra work.
     */
    public static class Data implements Serializable {

        public String FamilyRelation;
        public String FamilyPhone;
        /**
         * FamilySex and OwnerSex are ints with separate display Strings; setting the int does not
         * update its display text.
         */
        public int FamilySex;
        public String FamilySexDisplay;
        /**
         * Each permission boolean defaults to false when never set, and its Display String beside
         * it stays null unless assigned separately.
         */
        public boolean AllowUpdateHealthData;
        public boolean AllowMeUpdateFamilyHealthData;
        public boolean AllowMeUpdateFamilyHealthReport;
        public String AllowUpdateHealthDataDisplay;
        public boolean AllowUpdateHealthReport;
        public String AllowUpdateHealthReportDisplay;
        public String ReciveHealthDataWarnDisplay;
        /**
         * Owner fields describe one user and Family fields the other; OwnerUserId and FamilyUserId
         * are kept separately and never compared here.
         */
        public String OwnerName;
        public String OwnerPhone;
        public int OwnerSex;
        public String OwnerSexDisplay;
        /**
         * An int, so an unset value reads as 0, the same as an explicit 0.
         */
        public int PreFamilyUserId;
        public int MemberServiceId;
        /**
         * The accessors for this field are isMember and setMember, so bean-style introspection
         * sees a property named member, not IsMember.
         */
        public boolean IsMember;
        public String FamilyName;
        public int OwnerUserId;
        public int FamilyUserId;
        public String Relation;
        public String CreateTick;
        public boolean HasHealthDataWarn;
        /**
         * Primitive int array, null until set; its getter and setter share the caller's array
         * without copying.
         */
        public int[] HasHealthDataWarnGroup;
        public boolean ReciveHealthDataWarn;
        public String Image;
        public String BirthDay;

        public String getFamilyRelation() {
            return FamilyRelation;
        }

        public void setFamilyRelation(String FamilyRelation) {
            this.FamilyRelation = FamilyRelation;
        }

        public String getFamilyPhone() {
            return FamilyPhone;
        }

        public void setFamilyPhone(String FamilyPhone) {
            this.FamilyPhone = FamilyPhone;
        }

        public int getFamilySex() {
            return FamilySex;
        }

        public void setFamilySex(int FamilySex) {
            this.FamilySex = FamilySex;
        }

        public String getFamilySexDisplay() {
            return FamilySexDisplay;
        }

        /**
         * Builds the text by concatenation in a fixed field order; String fields are wrapped in
         * single quotes and print as null when unset, while HasHealthDataWarnGroup is not
         * included.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "FamilyRelation='" + FamilyRelation + '\'' +
                    ", FamilyPhone='" + FamilyPhone + '\'' +
                    ", FamilySex=" + FamilySex +
                    ", FamilySexDisplay='" + FamilySexDisplay + '\'' +
                    ", AllowUpdateHealthDataDisplay='" + AllowUpdateHealthDataDisplay + '\'' +
                    ", AllowUpdateHealthReportDisplay='" + AllowUpdateHealthReportDisplay + '\'' +
                    ", ReciveHealthDataWarnDisplay='" + ReciveHealthDataWarnDisplay + '\'' +
                    ", OwnerName='" + OwnerName + '\'' +
                    ", OwnerPhone='" + OwnerPhone + '\'' +
                    ", OwnerSex=" + OwnerSex +
                    ", OwnerSexDisplay='" + OwnerSexDisplay + '\'' +
                    ", PreFamilyUserId=" + PreFamilyUserId +
                    ", MemberServiceId=" + MemberServiceId +
                    ", IsMember=" + IsMember +
                    ", FamilyName='" + FamilyName + '\'' +
                    ", OwnerUserId=" + OwnerUserId +
                    ", FamilyUserId=" + FamilyUserId +
                    ", Relation='" + Relation + '\'' +
                    ", AllowUpdateHealthData=" + AllowUpdateHealthData +
                    ", AllowUpdateHealthReport=" + AllowUpdateHealthReport +
                    ", CreateTick='" + CreateTick + '\'' +
                    ", HasHealthDataWarn=" + HasHealthDataWarn +
                    ", ReciveHealthDataWarn=" + ReciveHealthDataWarn +
                    ", Image='" + Image + '\'' +
                    ", BirthDay='" + BirthDay + '\'' +
                    ", AllowMeUpdateFamilyHealthData=" + AllowMeUpdateFamilyHealthData +
                    ", AllowMeUpdateFamilyHealthReport=" + AllowMeUpdateFamilyHealthReport +
                    '}';
        }

        public void setFamilySexDisplay(String FamilySexDisplay) {
            this.FamilySexDisplay = FamilySexDisplay;
        }

        public boolean isAllowUpdateHealthData() {
            return AllowUpdateHealthData;
        }

        public void setAllowUpdateHealthData(boolean AllowUpdateHealthData) {
            this.AllowUpdateHealthData = AllowUpdateHealthData;
        }

        // Always reports false, whatever value was stored.
        public boolean isAllowMeUpdateFamilyHealthData() {
            return false;
        }

        public void setAllowMeUpdateFamilyHealthData(boolean AllowMeUpdateFamilyHealthData) {
            this.AllowMeUpdateFamilyHealthData = AllowMeUpdateFamilyHealthData;
        }

        public boolean isAllowMeUpdateFamilyHealthReport() {
            return AllowMeUpdateFamilyHealthReport;
        }

        public void setAllowMeUpdateFamilyHealthReport(boolean AllowMeUpdateFamilyHealthReport) {
            this.AllowMeUpdateFamilyHealthReport = AllowMeUpdateFamilyHealthReport;
        }

        public String getAllowUpdateHealthDataDisplay() {
            return AllowUpdateHealthDataDisplay;
        }

        public void setAllowUpdateHealthDataDisplay(String AllowUpdateHealthDataDisplay) {
            this.AllowUpdateHealthDataDisplay = AllowUpdateHealthDataDisplay;
        }

        public boolean isAllowUpdateHealthReport() {
            return AllowUpdateHealthReport;
        }

        public void setAllowUpdateHealthReport(boolean AllowUpdateHealthReport) {
            this.AllowUpdateHealthReport = AllowUpdateHealthReport;
        }

        public String getAllowUpdateHealthReportDisplay() {
            return AllowUpdateHealthReportDisplay;
        }

        public void setAllowUpdateHealthReportDisplay(String AllowUpdateHealthReportDisplay) {
            this.AllowUpdateHealthReportDisplay = AllowUpdateHealthReportDisplay;
        }

        public String getReciveHealthDataWarnDisplay() {
            return ReciveHealthDataWarnDisplay;
        }

        public void setReciveHealthDataWarnDisplay(String ReciveHealthDataWarnDisplay) {
            this.ReciveHealthDataWarnDisplay = ReciveHealthDataWarnDisplay;
        }

        public String getOwnerName() {
            return OwnerName;
        }

        public void setOwnerName(String OwnerName) {
            this.OwnerName = OwnerName;
        }

        public String getOwnerPhone() {
            return OwnerPhone;
        }

        public void setOwnerPhone(String OwnerPhone) {
            this.OwnerPhone = OwnerPhone;
        }

        public int getOwnerSex() {
            return OwnerSex;
        }

        public void setOwnerSex(int OwnerSex) {
            this.OwnerSex = OwnerSex;
        }

        public String getOwnerSexDisplay() {
            return OwnerSexDisplay;
        }

        public void setOwnerSexDisplay(String OwnerSexDisplay) {
            this.OwnerSexDisplay = OwnerSexDisplay;
        }

        public int getPreFamilyUserId() {
            return PreFamilyUserId;
        }

        public void setPreFamilyUserId(int PreFamilyUserId) {
            this.PreFamilyUserId = PreFamilyUserId;
        }

        public int getMemberServiceId() {
            return MemberServiceId;
        }

        public void setMemberServiceId(int MemberServiceId) {
            this.MemberServiceId = MemberServiceId;
        }

        public boolean isMember() {
            return IsMember;
        }

        public void setMember(boolean IsMember) {
            this.IsMember = IsMember;
        }

        public String getFamilyName() {
            return FamilyName;
        }

        public void setFamilyName(String FamilyName) {
            this.FamilyName = FamilyName;
        }

        public int getOwnerUserId() {
            return OwnerUserId;
        }

        public void setOwnerUserId(int OwnerUserId) {
            this.OwnerUserId = OwnerUserId;
        }

        public int getFamilyUserId() {
            return FamilyUserId;
        }

        public void setFamilyUserId(int FamilyUserId) {
            this.FamilyUserId = FamilyUserId;
        }

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String Relation) {
            this.Relation = Relation;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTick(String CreateTick) {
            this.CreateTick = CreateTick;
        }

        public boolean isHasHealthDataWarn() {
            return HasHealthDataWarn;
        }

        public void setHasHealthDataWarn(boolean HasHealthDataWarn) {
            this.HasHealthDataWarn = HasHealthDataWarn;
        }

        public boolean isReciveHealthDataWarn() {
            return ReciveHealthDataWarn;
        }

        public void setReciveHealthDataWarn(boolean ReciveHealthDataWarn) {
            this.ReciveHealthDataWarn = ReciveHealthDataWarn;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getBirthDay() {
            return BirthDay;
        }

        public void setBirthDay(String BirthDay) {
            this.BirthDay = BirthDay;
        }

        /**
         * Returns the stored array itself, so changes made through the returned reference alter
         * this record.
         */
        public int[] getHasHealthDataWarnGroup() {
            return HasHealthDataWarnGroup;
        }

        /**
         * Stores the caller's array reference, so later changes the caller makes to that array
         * show through this record.
         */
        public void setHasHealthDataWarnGroup(int[] hasHealthDataWarnGroup) {
            HasHealthDataWarnGroup = hasHealthDataWarnGroup;
        }
    }
}
