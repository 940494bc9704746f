/*
 * Holds the body of a single pre-diagnosis record as a BaseBean subclass whose payload sits in the
 * nested Data object. Data is a flat record of patient details, histories and timestamps. Most of
 * its fields are strings, with a few int and boolean fields. Every field is public and also has a
 * plain getter and setter that does no checking or conversion. Nothing here computes or validates
 * values, so whatever fills the fields decides their format, and reading code sees exactly what
 * was stored.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * Extends BaseBean and adds only the single data payload; anything else the response carries comes
 * from BaseBean.
 */
public class PreDiagnosisItemResponse extends BaseBean {

    /**
     * Null until set; getData and setData pass the same reference through, so a caller that
     * changes the returned Data changes this response.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer response instance. It declares no
     * serialVersionUID, so Java serialization derives one from the class shape, and adding,
     * removing or renaming a field makes earlier serialized forms unreadable.
     */
    public static class Data implements Serializable{

        /**
         * Field names start with capitals and are used as is; the accessors below lower the first
         * letter, so bean-style property names differ from the field names.
         */
        public String Address;
        /**
         * Age is an int and reads as 0 when never set, which cannot be told apart from a stored
         * zero; MenophaniaAge, by contrast, is kept as a string.
         */
        public int Age;
        public String ChildbearingHistory;
        public String Name;
        /**
         * The boolean fields default to false when unset, so an absent value reads the same as an
         * explicit false.
         */
        public boolean IsMale;
        /**
         * RecordTick and RecordTickText are stored independently; nothing here derives the text
         * from the tick, so setting one leaves the other as it was, and the same holds for
         * HospitalizeTick and HospitalizeTickText.
         */
        public String RecordTick;
        public String RecordTickText;
        public String Experience;
        public String HospitalizeTick;
        public String MarriageHistory;
        public String MedicalHistory;
        public String MedicalReview;
        public String MenophaniaAge;
        public String MenstrualInterval;
        public String Menstruation;
        public String LastMenstrualTick;
        public String InfoSource;
        public String NativePlace;
        public String Nationality;
        public String Job;
        public String WorkUnit;
        public boolean Married;
        public String HospitalizeTickText;
        public String Reliability;
        public String FamilyHeredity;
        public String PastMedicalHistory;
        public String Complaint;
        /**
         * ID and OwnerUserID are ints, so an unset value reads as 0.
         */
        public int ID;
        public int OwnerUserID;
        public String CreateTick;

        public String getComplaint() {
            return Complaint;
        }

        public void setComplaint(String complaint) {
            Complaint = complaint;
        }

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

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getWorkUnit() {
            return WorkUnit;
        }

        public void setWorkUnit(String workUnit) {
            WorkUnit = workUnit;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public String getChildbearingHistory() {
            return ChildbearingHistory;
        }

        public void setChildbearingHistory(String ChildbearingHistory) {
            this.ChildbearingHistory = ChildbearingHistory;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        /**
         * The accessor pair for IsMale is named isMale and setMale, so bean introspection reports
         * a property called male rather than IsMale.
         */
        public boolean isMale() {
            return IsMale;
        }

        public void setMale(boolean male) {
            IsMale = male;
        }

        public String getRecordTick() {
            return RecordTick;
        }

        public void setRecordTick(String RecordTick) {
            this.RecordTick = RecordTick;
        }

        public String getRecordTickText() {
            return RecordTickText;
        }

        public void setRecordTickText(String RecordTickText) {
            this.RecordTickText = RecordTickText;
        }

        public String getExperience() {
            return Experience;
        }

        public void setExperience(String Experience) {
            this.Experience = Experience;
        }

        public String getHospitalizeTick() {
            return HospitalizeTick;
        }

        public void setHospitalizeTick(String HospitalizeTick) {
            this.HospitalizeTick = HospitalizeTick;
        }

        public String getMarriageHistory() {
            return MarriageHistory;
        }

        public void setMarriageHistory(String MarriageHistory) {
            this.MarriageHistory = MarriageHistory;
        }

        public String getMedicalHistory() {
            return MedicalHistory;
        }

        public void setMedicalHistory(String MedicalHistory) {
            this.MedicalHistory = MedicalHistory;
        }

        public String getMedicalReview() {
            return MedicalReview;
        }

        public void setMedicalReview(String MedicalReview) {
            this.MedicalReview = MedicalReview;
        }

        public String getMenophaniaAge() {
            return MenophaniaAge;
        }

        public void setMenophaniaAge(String MenophaniaAge) {
            this.MenophaniaAge = MenophaniaAge;
        }

        public String getMenstrualInterval() {
            return MenstrualInterval;
        }

        public void setMenstrualInterval(String MenstrualInterval) {
            this.MenstrualInterval = MenstrualInterval;
        }

        public String getMenstruation() {
            return Menstruation;
        }

        public void setMenstruation(String Menstruation) {
            this.Menstruation = Menstruation;
        }

        public String getLastMenstrualTick() {
            return LastMenstrualTick;
        }

        public void setLastMenstrualTick(String LastMenstrualTick) {
            this.LastMenstrualTick = LastMenstrualTick;
        }

        public String getInfoSource() {
            return InfoSource;
        }

        public void setInfoSource(String InfoSource) {
            this.InfoSource = InfoSource;
        }

        public String getJob() {
            return Job;
        }

        public void setJob(String Job) {
            this.Job = Job;
        }

        /**
         * Married is separate from MarriageHistory; setting one does not touch the other.
         */
        public boolean isMarried() {
            return Married;
        }

        public void setMarried(boolean Married) {
            this.Married = Married;
        }

        public String getHospitalizeTickText() {
            return HospitalizeTickText;
        }

        public void setHospitalizeTickText(String HospitalizeTickText) {
            this.HospitalizeTickText = HospitalizeTickText;
        }

        public String getReliability() {
            return Reliability;
        }

        public void setReliability(String Reliability) {
            this.Reliability = Reliability;
        }

        public String getFamilyHeredity() {
            return FamilyHeredity;
        }

        public void setFamilyHeredity(String FamilyHeredity) {
            this.FamilyHeredity = FamilyHeredity;
        }

        public String getPastMedicalHistory() {
            return PastMedicalHistory;
        }

        public void setPastMedicalHistory(String PastMedicalHistory) {
            this.PastMedicalHistory = PastMedicalHistory;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getOwnerUserID() {
            return OwnerUserID;
        }

        public void setOwnerUserID(int OwnerUserID) {
            this.OwnerUserID = OwnerUserID;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTick(String CreateTick) {
            this.CreateTick = CreateTick;
        }
    }
}
