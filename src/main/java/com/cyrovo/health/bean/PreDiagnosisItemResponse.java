/*
 * Carries one patient medical record on top of the shared Response fields. The record covers
 * identity and demographics, marriage and childbearing history, menstrual details, work, admission
 * time, and the clinical narrative from complaint through initial diagnosis. The response holds a
 * single Data object, not a list, reached through getData and setData on the lowercase data field.
 * Each Data field is public with a plain getter and setter, and nothing validates or cross-checks
 * the values.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;

public class PreDiagnosisItemResponse extends Response {
    /**
     * Its fields are all primitives or Strings, so serializing a record needs nothing further.
     * Without an explicit serialVersionUID, Java derives one from the class shape, so adding or
     * removing a field changes it and earlier serialized copies no longer load.
     */
    public static class Data implements Serializable{
        /// <summary>
        /// ID
        /// </summary>
        public int ID;

        /// <summary>
        /// 患者UserID
        /// </summary>
        public int OwnerUserID;

        /// <summary>
        /// 记录来源
        /// </summary>
        public String InfoSource;

        /// <summary>
        /// 记录日期
        /// </summary>
        public String RecordTickText;

        /// <summary>
        /// 可靠程度
        /// </summary>
        public String Reliability;

        /// <summary>
        /// 记录日期
        /// </summary>
        public String RecordTick;

        /// <summary>
        /// 创建时间
        /// </summary>
        public String CreateTick;
        /// <summary>
        /// 姓名
        /// </summary>
        public String Name;

        /// <summary>
        /// 性别
        /// </summary>
        public boolean IsMale;

        /// <summary>
        /// 年龄
        /// </summary>
        public int Age;

        /// <summary>
        /// 民族
        /// </summary>
        public String Nationality;

        /// <summary>
        /// 籍贯
        /// </summary>
        public String NativePlace;

        /// <summary>
        /// 婚否
        /// </summary>
        public boolean Married;

        /// <summary>
        /// 婚姻史
        /// </summary>
        public String MarriageHistory;

        /// <summary>
        /// 生育史
        /// </summary>
        public String ChildbearingHistory;

        /// <summary>
        /// 月经初潮年龄
        /// </summary>
        public String MenophaniaAge;

        /// <summary>
        /// 经期周期
        /// </summary>
        public String MenstrualInterval;

        /// <summary>
        /// 末次月经
        /// </summary>
        public String LastMenstrualTick;

        /// <summary>
        /// 月经经量
        /// </summary>
        public String Menstruation;

        /// <summary>
        /// 职业
        /// </summary>
        public String Job;

        /// <summary>
        /// 工作单位
        /// </summary>
        public String WorkUnit;

        /// <summary>
        /// 入院时间
        /// </summary>
        public String HospitalizeTick;

        /// <summary>
        /// 入院时间
        /// </summary>
        public String HospitalizeTickText;

        /// <summary>
        /// 现住址
        /// </summary>
        public String Address;

        /// <summary>
        /// 主诉
        /// </summary>
        public String Complaint;

        /// <summary>
        /// 阅历
        /// </summary>
        public String Experience;

        /// <summary>
        /// 过去史
        /// </summary>
        public String PastMedicalHistory;

        /// <summary>
        /// 家族史
        /// </summary>
        public String FamilyHeredity;

        /// <summary>
        /// 现病史
        /// </summary>
        public String MedicalHistory;

        /// <summary>
        /// 初步诊断
        /// </summary>
        public String MedicalReview;

        /**
         * Age is an int, so an unset age reads 0, the same as a recorded age of zero.
         */
        public int getAge() {
            return Age;
        }

        public void setAge(int age) {
            Age = age;
        }

        public String getChildbearingHistory() {
            return ChildbearingHistory;
        }

        public void setChildbearingHistory(String childbearingHistory) {
            ChildbearingHistory = childbearingHistory;
        }

        /**
         * The narrative fields from Complaint through MedicalReview are plain Strings with no
         * length or content checks. Each starts null, and its getter returns null until its setter
         * or a direct assignment runs.
         */
        public String getComplaint() {
            return Complaint;
        }

        public void setComplaint(String complaint) {
            Complaint = complaint;
        }

        /**
         * CreateTick has no text companion here, unlike RecordTick and HospitalizeTick, so any
         * display form has to be produced by the caller.
         */
        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTick(String createTick) {
            CreateTick = createTick;
        }

        public String getExperience() {
            return Experience;
        }

        public void setExperience(String experience) {
            Experience = experience;
        }

        public String getFamilyHeredity() {
            return FamilyHeredity;
        }

        public void setFamilyHeredity(String familyHeredity) {
            FamilyHeredity = familyHeredity;
        }

        /**
         * HospitalizeTick and HospitalizeTickText are stored separately, so updating the raw time
         * leaves the text unchanged; set both to keep them in step.
         */
        public String getHospitalizeTick() {
            return HospitalizeTick;
        }

        public void setHospitalizeTick(String hospitalizeTick) {
            HospitalizeTick = hospitalizeTick;
        }
        public String getHospitalizeTickText() {
            return HospitalizeTickText;
        }

        public void setHospitalizeTickText(String hospitalizeTickText) {
            HospitalizeTickText = hospitalizeTickText;
        }
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getInfoSource() {
            return InfoSource;
        }

        public void setInfoSource(String infoSource) {
            InfoSource = infoSource;
        }

        /**
         * The getter for IsMale is isMale and the setter is setMale, with the Is prefix dropped. A
         * value of false covers both female and a value never set.
         */
        public boolean isMale() {
            return IsMale;
        }

        public void setMale(boolean male) {
            IsMale = male;
        }

        public String getJob() {
            return Job;
        }

        public void setJob(String job) {
            Job = job;
        }

        /**
         * LastMenstrualTick is a String like the other dates here, so no date format is checked on
         * set.
         */
        public String getLastMenstrualTick() {
            return LastMenstrualTick;
        }

        public void setLastMenstrualTick(String lastMenstrualTick) {
            LastMenstrualTick = lastMenstrualTick;
        }

        public String getMarriageHistory() {
            return MarriageHistory;
        }

        public void setMarriageHistory(String marriageHistory) {
            MarriageHistory = marriageHistory;
        }

        /**
         * Married is a boolean while MarriageHistory is free text; the two are independent, and
         * nothing makes them agree.
         */
        public boolean isMarried() {
            return Married;
        }

        public void setMarried(boolean married) {
            Married = married;
        }

        public String getMedicalHistory() {
            return MedicalHistory;
        }

        public void setMedicalHistory(String medicalHistory) {
            MedicalHistory = medicalHistory;
        }

        public String getMedicalReview() {
            return MedicalReview;
        }

        public void setMedicalReview(String medicalReview) {
            MedicalReview = medicalReview;
        }

        /**
         * MenophaniaAge is a String, unlike Age, so it may hold text that is not a number and
         * needs parsing before any arithmetic.
         */
        public String getMenophaniaAge() {
            return MenophaniaAge;
        }

        public void setMenophaniaAge(String menophaniaAge) {
            MenophaniaAge = menophaniaAge;
        }

        public String getMenstrualInterval() {
            return MenstrualInterval;
        }

        public void setMenstrualInterval(String menstrualInterval) {
            MenstrualInterval = menstrualInterval;
        }

        public String getMenstruation() {
            return Menstruation;
        }

        public void setMenstruation(String menstruation) {
            Menstruation = menstruation;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        /**
         * OwnerUserID is an int and reads 0 when unset, so check it before using it to look up a
         * user.
         */
        public int getOwnerUserID() {
            return OwnerUserID;
        }

        public void setOwnerUserID(int ownerUserID) {
            OwnerUserID = ownerUserID;
        }

        public String getPastMedicalHistory() {
            return PastMedicalHistory;
        }

        public void setPastMedicalHistory(String pastMedicalHistory) {
            PastMedicalHistory = pastMedicalHistory;
        }

        /**
         * RecordTick and RecordTickText are set separately, like the other raw and text time
         * pairs, so a change to one is not reflected in the other.
         */
        public String getRecordTick() {
            return RecordTick;
        }

        public void setRecordTick(String recordTick) {
            RecordTick = recordTick;
        }

        public String getRecordTickText() {
            return RecordTickText;
        }

        public void setRecordTickText(String recordTickText) {
            RecordTickText = recordTickText;
        }

        /**
         * Reliability is free text; no allowed set of values is enforced here.
         */
        public String getReliability() {
            return Reliability;
        }

        public void setReliability(String reliability) {
            Reliability = reliability;
        }

        /**
         * Nationality and NativePlace are separate strings, and neither is checked against a list
         * of values.
         */
        public String getNationality() {
            return Nationality;
        }

        public void setNationality(String nationality) {
            Nationality = nationality;
        }

        public String getNativePlace() {
            return NativePlace;
        }

        public void setNativePlace(String nativePlace) {
            NativePlace = nativePlace;
        }

        public String getWorkUnit() {
            return WorkUnit;
        }

        public void setWorkUnit(String workUnit) {
            WorkUnit = workUnit;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

    }

    /**
     * Returns the single record, or null when none has been stored, so callers must check before
     * reading its fields.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The name is lowercase, like OrderServiceListResponse.data, and the field holds one Data
     * rather than a list.
     */
    public Data data;
}
