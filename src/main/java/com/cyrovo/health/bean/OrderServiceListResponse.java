/*
 * Carries a list of service orders on top of the shared Response fields, with one Data entry per
 * order. Each entry records the people involved: the applicant user, the person being seen and an
 * optional helper. It also records where the order takes place, its timing as a raw value plus a
 * display string, and status flags for ending, registration and diagnosis. Every field is public
 * with a matching getter and setter, and nothing checks that the flags agree with each other.
 */
package com.cyrovo.health.bean;

import java.util.List;

public class OrderServiceListResponse extends Response{
    /**
     * A static nested class, so entries can be created without an enclosing response, for example
     * new OrderServiceListResponse.Data().
     */
    public static class Data{
        /**
         * DiagnosisPublished is declared here beside its accessors, apart from the other fields;
         * its getter is isDiagnosisPublished.
         */
        public boolean isDiagnosisPublished() {
            return DiagnosisPublished;
        }

        public void setDiagnosisPublished(boolean diagnosisPublished) {
            DiagnosisPublished = diagnosisPublished;
        }

        /**
         * Separate from HasDiagnosis; the two booleans are stored independently, so one can be
         * true while the other is false.
         */
        public boolean DiagnosisPublished;
        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        /**
         * Each boolean getter takes the form isX for field X. The exceptions are isFamily and
         * isMyself, which read IsFamily and IsMyself with the prefix dropped.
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

        /**
         * Ended and Finished are independent flags. A fresh entry has both set to false, so a
         * missing value looks the same as an explicit false.
         */
        public boolean isEnded() {
            return Ended;
        }

        public void setEnded(boolean ended) {
            Ended = ended;
        }

        /**
         * ExecuteTick and ExecuteTickString are set separately, so changing one does not update
         * the other; set both to keep them in step.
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
         * FamilyAge, FamilyBirthday and FamilySex are all Strings, so no numeric range, date
         * format or fixed set of values is enforced on them.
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

        /**
         * FamilyID is a String while ID and SponserUserID are ints, so comparing it with either
         * one needs a conversion.
         */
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

        /**
         * Returns the numeric ID. It reads 0 when never set, which cannot be told apart from a
         * real ID of 0.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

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
         * ReportType is kept as a String, so code that branches on it compares text such as "0"
         * and "1" rather than numbers.
         */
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

        public int getSponserUserID() {
            return SponserUserID;
        }

        public void setSponserUserID(int sponserUserID) {
            SponserUserID = sponserUserID;
        }

        /// <summary>
        /// 图文问诊ID
        /// </summary>
        public int ID;
        /// <summary>
        /// 申请人UserID
        /// </summary>
        public int SponserUserID;
        /// <summary>
        /// 是否结束
        /// </summary>
        public boolean Ended;
        /// <summary>
        /// 结束描述
        /// </summary>
        public String CurrentNode;
        /// <summary>
        /// 是否完成注册
        /// </summary>
        public boolean Finished;
        /// <summary>
        /// 是否是问诊人自己
        /// </summary>
        public boolean IsMyself;
        /// <summary>
        /// 医生姓名
        /// </summary>
        public String DoctorName;
        /// <summary>
        /// 科室
        /// </summary>
        public String Department;
        /// <summary>
        /// 医院名
        /// </summary>
        public String HospitalName;
        /// <summary>
        /// 地址
        /// </summary>
        public String Address;
        /// <summary>
        /// 用户是否是申请人
        /// </summary>
        public boolean ContactIsOwnerUser;
        /// <summary>
        /// 问诊人名
        /// </summary>
        public String FamilyName;
        /// <summary>
        /// 问诊人ID
        /// </summary>
        public String FamilyID;
        /// <summary>
        /// 问诊人关系
        /// </summary>
        public String FamilyRelation;
        /// <summary>
        /// 问诊人性别
        /// </summary>
        public String FamilySex;
        /// <summary>
        /// 问诊人出生日期
        /// </summary>
        public String FamilyBirthday;
        /// <summary>
        /// 问诊人年龄
        /// </summary>
        public String FamilyAge;
        /// <summary>
        /// 问诊人头像
        /// </summary>
        public String FamilyImg;
        /// <summary>
        /// 图文问诊即时/预约 0  1
        /// </summary>
        public String ReportType;
        /// <summary>
        /// 执行时间
        /// </summary>
        public String ExecuteTick;
        /// <summary>
        /// 执行时间的字符串表达
        /// </summary>
        public String ExecuteTickString;
        /// <summary>
        /// 是否关联家庭成员
        /// </summary>
        public boolean IsFamily;
        /// <summary>
        /// 该服务单是否含有诊断
        /// </summary>
        public boolean HasDiagnosis;
        /// <summary>
        /// 代办人姓名
        /// </summary>
        public String Helper;
        /// <summary>
        /// 代办人手机号
        /// </summary>
        public String HelperPhone;
        /// <summary>
        /// 服务名称
        /// </summary>
        public String ServiceName;

    }

    /**
     * Reads the lowercase data field, which is distinct from the nested Data type. The list is
     * null until setData or a direct assignment stores one.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * The name is lowercase, unlike the Data fields of the sibling response classes, so code that
     * reads the field directly must use data here.
     */
    public List<Data> data;
}
