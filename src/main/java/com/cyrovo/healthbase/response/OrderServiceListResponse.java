/*
 * Carries a list of service orders. Each order holds family member details, hospital, department
 * and doctor names, a helper and their phone, the current workflow node and several progress
 * flags. The list field is the lowercase data, unlike the Data fields of the other responses, and
 * it is null until setData is called. Each order keeps every value in a public field with a getter
 * and a setter over the same storage, and no value is parsed or checked.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderServiceListResponse extends BaseBean {

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Has no initial value, so getData returns null on a fresh response, and iterating that result
     * throws a NullPointerException.
     */
    public List<Data> data ;

    /**
     * One order; its booleans start false, its ints 0 and its strings null until set.
     */
    public static class Data implements Serializable {
        public boolean isDiagnosisPublished() {
            return DiagnosisPublished;
        }

        public void setDiagnosisPublished(boolean diagnosisPublished) {
            DiagnosisPublished = diagnosisPublished;
        }

        /**
         * Declared apart from the fields below, but stored and accessed in the same way.
         */
        public boolean DiagnosisPublished;
        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        /**
         * The getter name keeps the inner Is of the field name, which gives isContactIsOwnerUser.
         */
        public boolean isContactIsOwnerUser() {
            return ContactIsOwnerUser;
        }

        public void setContactIsOwnerUser(boolean contactIsOwnerUser) {
            ContactIsOwnerUser = contactIsOwnerUser;
        }

        public String getCurrentNode() {
            return CurrentNode;
        }

        public void setCurrentNode(String currentNode) {
            CurrentNode = currentNode;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String department) {
            Department = department;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public void setDoctorName(String doctorName) {
            DoctorName = doctorName;
        }

        public boolean isEnded() {
            return Ended;
        }

        public void setEnded(boolean ended) {
            Ended = ended;
        }

        /**
         * ExecuteTick and ExecuteTickString are separate strings, so setting one leaves the other
         * unchanged.
         */
        public String getExecuteTick() {
            return ExecuteTick;
        }

        public void setExecuteTick(String executeTick) {
            ExecuteTick = executeTick;
        }

        public String getExecuteTickString() {
            return ExecuteTickString;
        }

        public void setExecuteTickString(String executeTickString) {
            ExecuteTickString = executeTickString;
        }

        /**
         * Age and birthday are both plain strings; nothing here computes the age from the birthday
         * or checks the format of either.
         */
        public String getFamilyAge() {
            return FamilyAge;
        }

        public void setFamilyAge(String familyAge) {
            FamilyAge = familyAge;
        }

        public String getFamilyBirthday() {
            return FamilyBirthday;
        }

        public void setFamilyBirthday(String familyBirthday) {
            FamilyBirthday = familyBirthday;
        }

        public String getFamilyID() {
            return FamilyID;
        }

        public void setFamilyID(String familyID) {
            FamilyID = familyID;
        }

        public String getFamilyImg() {
            return FamilyImg;
        }

        public void setFamilyImg(String familyImg) {
            FamilyImg = familyImg;
        }

        public String getFamilyName() {
            return FamilyName;
        }

        public void setFamilyName(String familyName) {
            FamilyName = familyName;
        }

        public String getFamilyRelation() {
            return FamilyRelation;
        }

        public void setFamilyRelation(String familyRelation) {
            FamilyRelation = familyRelation;
        }

        public String getFamilySex() {
            return FamilySex;
        }

        public void setFamilySex(String familySex) {
            FamilySex = familySex;
        }

        /**
         * Ended, Finished and HasDiagnosis are independent booleans. This class does not keep them
         * consistent with each other or with DiagnosisPublished.
         */
        public boolean isFinished() {
            return Finished;
        }

        public void setFinished(boolean finished) {
            Finished = finished;
        }

        public boolean isHasDiagnosis() {
            return HasDiagnosis;
        }

        public void setHasDiagnosis(boolean hasDiagnosis) {
            HasDiagnosis = hasDiagnosis;
        }

        public String getHelper() {
            return Helper;
        }

        public void setHelper(String helper) {
            Helper = helper;
        }

        public String getHelperPhone() {
            return HelperPhone;
        }

        public void setHelperPhone(String helperPhone) {
            HelperPhone = helperPhone;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public void setHospitalName(String hospitalName) {
            HospitalName = hospitalName;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        /**
         * As with the other Is fields, the accessors drop the prefix, so setFamily writes IsFamily
         * and setMyself writes IsMyself. Nothing here stops both from being true at once.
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

        public String getReportType() {
            return ReportType;
        }

        public void setReportType(String reportType) {
            ReportType = reportType;
        }

        public String getServiceName() {
            return ServiceName;
        }

        public void setServiceName(String serviceName) {
            ServiceName = serviceName;
        }

        /**
         * An int id that is 0 until set, unlike FamilyID, which is a string.
         */
        public int getSponserUserID() {
            return SponserUserID;
        }

        public void setSponserUserID(int sponserUserID) {
            SponserUserID = sponserUserID;
        }

        public String Address;
        public boolean ContactIsOwnerUser ;
        public String CurrentNode ;
        public String Department ;
        public String DoctorName ;
        public boolean Ended ;
        public String ExecuteTick ;
        public String ExecuteTickString ;
        public String FamilyAge ;
        public String FamilyBirthday ;
        public String FamilyID ;
        public String FamilyImg ;
        public String FamilyName ;
        public String FamilyRelation ;
        public String FamilySex ;
        public boolean Finished ;
        public boolean HasDiagnosis ;
        public String Helper ;
        public String HelperPhone ;
        public String HospitalName ;
        /**
         * ID and SponserUserID are the two int fields of an order; FamilyID, the other id, is a
         * string.
         */
        public int ID ;
        public boolean IsFamily ;
        public boolean IsMyself ;
        public String ReportType ;
        public String ServiceName ;
        public int SponserUserID ;
    }
}
