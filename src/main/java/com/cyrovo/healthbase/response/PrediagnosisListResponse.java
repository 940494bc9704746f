/*
 * Holds a list of pre-diagnosis entries, each a nested Data object, inside a BaseBean response.
 * Every Data field is public and mirrored by a getter and setter that only copies the value. As a
 * result, the class enforces no relation between its fields: flags such as Finished and Ended, the
 * Sponser and Owner groups, and HasReport with ReportID are all set and read independently.
 * Strings default to null, ints to 0 and booleans to false until filled.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseBean and adds only the list payload.
 */
public class PrediagnosisListResponse extends BaseBean {

    /**
     * Null until set, not an empty list, so callers must check before iterating; getData returns
     * the stored list itself, so adding to or removing from it changes this response.
     */
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable with no serialVersionUID, so Java serialization computes one
     * from the fields and any field change breaks reading previously serialized entries.
     */
    public static class Data implements Serializable{

        /**
         * CurrentNode is kept as a free string; nothing here limits it to a fixed set of values.
         */
        public String CurrentNode;
        public String CancelReason;
        public String Address;
        /**
         * ComplaintInUserInfo and Complaint are separate strings; neither accessor falls back to
         * the other when one is null.
         */
        public String ComplaintInUserInfo;
        public String Complaint;
        /**
         * DoctorReplyLimited and LastReplyLimited are plain ints; zero is both their default and a
         * storable value, so an unset field cannot be told from a zero.
         */
        public int DoctorReplyLimited;
        /**
         * ExecuteTickString and ExecuteTick hold two strings side by side; the class does not
         * convert or sync them, so a caller that updates one must update the other itself.
         */
        public String ExecuteTickString;
        public int ID;
        public String ServiceName;
        public String ReportType;
        /**
         * Finished and Ended are independent flags; any combination, including both true or both
         * false, can be stored.
         */
        public boolean Finished;
        public boolean Ended;
        public String Department;
        public String HospitalName;
        public String DoctorName;
        /**
         * FamilyOwnerRelation and OwnerFamilyRelation are two distinct strings with mirrored
         * names; swapping them in a caller goes unnoticed because both have the same type.
         */
        public String FamilyOwnerRelation;
        public String OwnerFamilyRelation;
        /**
         * IsFamily, IsMyself and CurrentIsFamily are three separate booleans; nothing keeps
         * IsFamily and IsMyself exclusive of each other.
         */
        public boolean IsFamily;
        public boolean IsMyself;
        /**
         * HasReport does not depend on ReportID; a true flag with ReportID still 0, or the
         * reverse, is possible.
         */
        public boolean HasReport;
        public boolean HasExamination;
        public boolean HasDiagnosis;
        public String Helper;
        public String HelperPhone;
        public boolean EnAbleUpload;
        public int ReportID;
        public boolean CurrentIsFamily;
        /**
         * The Sponser fields and the Owner fields describe two user entries with matching shapes;
         * ContactIsOwnerUser is stored apart and is not computed by comparing SponserUserID with
         * OwnerUserID.
         */
        public int SponserUserID;
        public String SponserName;
        public String SponserImg;
        public String SponserSex;
        public String SponserBirthday;
        public int OwnerUserID;
        public String OwnerName;
        public String OwnerSex;
        public String OwnerBirthday;
        public String OwnerImg;
        public boolean ContactIsOwnerUser;
        public String ExecuteTick;
        public int LastReplyLimited;

        public String getCancelReason() {
            return CancelReason;
        }

        public void setCancelReason(String cancelReason) {
            CancelReason = cancelReason;
        }

        public String getFamilyOwnerRelation() {
            return FamilyOwnerRelation;
        }

        public void setFamilyOwnerRelation(String familyOwnerRelation) {
            FamilyOwnerRelation = familyOwnerRelation;
        }

        public String getOwnerFamilyRelation() {
            return OwnerFamilyRelation;
        }

        public void setOwnerFamilyRelation(String ownerFamilyRelation) {
            OwnerFamilyRelation = ownerFamilyRelation;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getComplaint() {
            return Complaint;
        }

        public void setComplaint(String complaint) {
            Complaint = complaint;
        }

        public String getCurrentNode() {
            return CurrentNode;
        }

        public void setCurrentNode(String CurrentNode) {
            this.CurrentNode = CurrentNode;
        }

        public String getComplaintInUserInfo() {
            return ComplaintInUserInfo;
        }

        public void setComplaintInUserInfo(String ComplaintInUserInfo) {
            this.ComplaintInUserInfo = ComplaintInUserInfo;
        }

        public int getDoctorReplyLimited() {
            return DoctorReplyLimited;
        }

        public void setDoctorReplyLimited(int DoctorReplyLimited) {
            this.DoctorReplyLimited = DoctorReplyLimited;
        }

        public String getExecuteTickString() {
            return ExecuteTickString;
        }

        public void setExecuteTickString(String ExecuteTickString) {
            this.ExecuteTickString = ExecuteTickString;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getServiceName() {
            return ServiceName;
        }

        public void setServiceName(String ServiceName) {
            this.ServiceName = ServiceName;
        }

        public String getReportType() {
            return ReportType;
        }

        public void setReportType(String ReportType) {
            this.ReportType = ReportType;
        }

        public boolean isFinished() {
            return Finished;
        }

        public void setFinished(boolean Finished) {
            this.Finished = Finished;
        }

        public boolean isEnded() {
            return Ended;
        }

        public void setEnded(boolean Ended) {
            this.Ended = Ended;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public void setHospitalName(String HospitalName) {
            this.HospitalName = HospitalName;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public void setDoctorName(String DoctorName) {
            this.DoctorName = DoctorName;
        }


        /**
         * Accessors for IsFamily are named isFamily and setFamily, so bean introspection sees a
         * property called family; the same pattern maps IsMyself to myself.
         */
        public boolean isFamily() {
            return IsFamily;
        }

        public void setFamily(boolean family) {
            IsFamily = family;
        }

        public boolean isMyself() {
            return IsMyself;
        }

        public void setMyself(boolean myself) {
            IsMyself = myself;
        }

        /**
         * For the Has flags the getter keeps the prefix, giving names such as isHasReport, whose
         * bean property is hasReport.
         */
        public boolean isHasReport() {
            return HasReport;
        }

        public void setHasReport(boolean HasReport) {
            this.HasReport = HasReport;
        }

        public boolean isHasExamination() {
            return HasExamination;
        }

        public void setHasExamination(boolean HasExamination) {
            this.HasExamination = HasExamination;
        }

        public boolean isHasDiagnosis() {
            return HasDiagnosis;
        }

        public void setHasDiagnosis(boolean HasDiagnosis) {
            this.HasDiagnosis = HasDiagnosis;
        }

        public String getHelper() {
            return Helper;
        }

        public void setHelper(String Helper) {
            this.Helper = Helper;
        }

        public String getHelperPhone() {
            return HelperPhone;
        }

        public void setHelperPhone(String HelperPhone) {
            this.HelperPhone = HelperPhone;
        }

        /**
         * EnAbleUpload keeps its irregular capitals in both the field and the accessor names.
         */
        public boolean isEnAbleUpload() {
            return EnAbleUpload;
        }

        public void setEnAbleUpload(boolean EnAbleUpload) {
            this.EnAbleUpload = EnAbleUpload;
        }

        public int getReportID() {
            return ReportID;
        }

        public void setReportID(int ReportID) {
            this.ReportID = ReportID;
        }

        /**
         * isCurrentIsFamily keeps both is prefixes; its bean property name is currentIsFamily.
         */
        public boolean isCurrentIsFamily() {
            return CurrentIsFamily;
        }

        public void setCurrentIsFamily(boolean CurrentIsFamily) {
            this.CurrentIsFamily = CurrentIsFamily;
        }

        public int getSponserUserID() {
            return SponserUserID;
        }

        public void setSponserUserID(int SponserUserID) {
            this.SponserUserID = SponserUserID;
        }

        public String getSponserName() {
            return SponserName;
        }

        public void setSponserName(String SponserName) {
            this.SponserName = SponserName;
        }

        public String getSponserImg() {
            return SponserImg;
        }

        public void setSponserImg(String SponserImg) {
            this.SponserImg = SponserImg;
        }

        public String getSponserSex() {
            return SponserSex;
        }

        public void setSponserSex(String SponserSex) {
            this.SponserSex = SponserSex;
        }

        public String getSponserBirthday() {
            return SponserBirthday;
        }

        public void setSponserBirthday(String SponserBirthday) {
            this.SponserBirthday = SponserBirthday;
        }

        public int getOwnerUserID() {
            return OwnerUserID;
        }

        public void setOwnerUserID(int OwnerUserID) {
            this.OwnerUserID = OwnerUserID;
        }

        public String getOwnerName() {
            return OwnerName;
        }

        public void setOwnerName(String OwnerName) {
            this.OwnerName = OwnerName;
        }

        public String getOwnerSex() {
            return OwnerSex;
        }

        public void setOwnerSex(String OwnerSex) {
            this.OwnerSex = OwnerSex;
        }

        public String getOwnerBirthday() {
            return OwnerBirthday;
        }

        public void setOwnerBirthday(String OwnerBirthday) {
            this.OwnerBirthday = OwnerBirthday;
        }

        public String getOwnerImg() {
            return OwnerImg;
        }

        public void setOwnerImg(String OwnerImg) {
            this.OwnerImg = OwnerImg;
        }

        public boolean isContactIsOwnerUser() {
            return ContactIsOwnerUser;
        }

        public void setContactIsOwnerUser(boolean ContactIsOwnerUser) {
            this.ContactIsOwnerUser = ContactIsOwnerUser;
        }

        public String getExecuteTick() {
            return ExecuteTick;
        }

        public void setExecuteTick(String ExecuteTick) {
            this.ExecuteTick = ExecuteTick;
        }

        public int getLastReplyLimited() {
            return LastReplyLimited;
        }

        public void setLastReplyLimited(int LastReplyLimited) {
            this.LastReplyLimited = LastReplyLimited;
        }
    }
}
