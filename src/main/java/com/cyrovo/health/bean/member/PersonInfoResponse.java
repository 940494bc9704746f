/*
 * Wraps a member profile payload in the shared Response: the nested Data class holds identity,
 * contact, demographic and account fields, each with a plain getter and setter and no logic
 * between them. Numeric fields are ints that default to 0 when never set, while text fields and
 * DiseaseTags default to null. Paired fields such as Sex, IntSex and SexStr, Birthday and
 * BirthDayText, CreateTick and CreateTickStr, and MemberSource and MemberSourceStr are stored
 * separately, so setting one never updates its partner.
 */
package com.cyrovo.health.bean.member;

import com.cyrovo.health.bean.Response;

import java.io.Serializable;
import java.util.List;

public class PersonInfoResponse extends Response {

    /**
     * Public as well as behind getData/setData. It is null until assigned, so callers must check
     * it before reading any member field.
     */
    public PersonInfoResponse.Data data;

    public PersonInfoResponse.Data getData() {
        return data;
    }

    public void setData(PersonInfoResponse.Data data) {
        this.data = data;
    }

    /**
     * Serializable, but Java serialization of a Data only succeeds when the List assigned to
     * DiseaseTags is itself a serializable implementation such as ArrayList; otherwise it throws
     * NotSerializableException.
     */
    public static class Data implements Serializable {
        /**
         * The int fields start at 0 and cannot be null, so a value the payload never supplied
         * reads back the same as a real 0.
         */
        private int Active;
        private String Address;
        private String BirthDayText;
        private String Birthday;
        private String CreateTick;
        private String CreateTickStr;
        /**
         * The list is kept by reference. Null means no list was ever set, which differs from an
         * empty list.
         */
        private List<String> DiseaseTags;
        private String Education;
        private String HeadImage;
        private String HealthItemTable;
        private int HelperGroup;
        /**
         * Id and UserID are two separate ints, and no code here relates one to the other.
         */
        private int Id;
        /**
         * Kept as text, so leading zeros and any non-digit characters survive unchanged.
         * IdentityType is a separate int that is not checked against it.
         */
        private String IdentityNumber;
        private int IdentityType;
        private String Image;
        private int IntSex;
        private String Job;
        private String MemberSource;
        private String MemberSourceStr;
        private String Name;
        private String NearestCommunityCenter;
        private String NearestHospital;
        private String Phone;
        private String Pinyin;
        private int Role;
        private String SIN;
        private String Sex;
        private String SexStr;
        private String ThID;
        private int UserID;
        private String UserName;

        /**
         * The explicit no-arg constructor sets nothing: every String and the list start null and
         * every int starts at 0.
         */
        public Data() {
        }

        public void setJob(String Job) {
            this.Job = Job;
        }

        public String getJob() {
            return this.Job;
        }

        public void setEducation(String Education) {
            this.Education = Education;
        }

        public String getEducation() {
            return this.Education;
        }

        public void setHealthItemTable(String HealthItemTable) {
            this.HealthItemTable = HealthItemTable;
        }

        public String getHealthItemTable() {
            return this.HealthItemTable;
        }

        public void setSIN(String SIN) {
            this.SIN = SIN;
        }

        public String getSIN() {
            return this.SIN;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return this.Address;
        }

        public void setNearestHospital(String NearestHospital) {
            this.NearestHospital = NearestHospital;
        }

        public String getNearestHospital() {
            return this.NearestHospital;
        }

        public void setNearestCommunityCenter(String NearestCommunityCenter) {
            this.NearestCommunityCenter = NearestCommunityCenter;
        }

        public String getNearestCommunityCenter() {
            return this.NearestCommunityCenter;
        }

        public void setMemberSource(String MemberSource) {
            this.MemberSource = MemberSource;
        }

        public String getMemberSource() {
            return this.MemberSource;
        }

        public void setMemberSourceStr(String MemberSourceStr) {
            this.MemberSourceStr = MemberSourceStr;
        }

        public String getMemberSourceStr() {
            return this.MemberSourceStr;
        }

        public void setSexStr(String SexStr) {
            this.SexStr = SexStr;
        }

        public String getSexStr() {
            return this.SexStr;
        }

        /**
         * Stores the caller's list itself without copying it, so later changes to that list show
         * through getDiseaseTags, and the getter hands out the same mutable list.
         */
        public void setDiseaseTags(List<String> DiseaseTags) {
            this.DiseaseTags = DiseaseTags;
        }

        public List<String> getDiseaseTags() {
            return this.DiseaseTags;
        }

        public void setHelperGroup(int HelperGroup) {
            this.HelperGroup = HelperGroup;
        }

        public int getHelperGroup() {
            return this.HelperGroup;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return this.Id;
        }

        public void setThID(String ThID) {
            this.ThID = ThID;
        }

        public String getThID() {
            return this.ThID;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return this.Name;
        }

        public void setPinyin(String Pinyin) {
            this.Pinyin = Pinyin;
        }

        public String getPinyin() {
            return this.Pinyin;
        }

        public void setRole(int Role) {
            this.Role = Role;
        }

        public int getRole() {
            return this.Role;
        }

        public void setHeadImage(String HeadImage) {
            this.HeadImage = HeadImage;
        }

        public String getHeadImage() {
            return this.HeadImage;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getImage() {
            return this.Image;
        }

        public void setActive(int Active) {
            this.Active = Active;
        }

        public int getActive() {
            return this.Active;
        }

        public void setIdentityType(int IdentityType) {
            this.IdentityType = IdentityType;
        }

        public int getIdentityType() {
            return this.IdentityType;
        }

        public void setIdentityNumber(String IdentityNumber) {
            this.IdentityNumber = IdentityNumber;
        }

        public String getIdentityNumber() {
            return this.IdentityNumber;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getBirthday() {
            return this.Birthday;
        }

        /**
         * Sex is free text and IntSex is an int, and each setter touches only its own field. A
         * caller that changes one must set the other, and SexStr, itself.
         */
        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getSex() {
            return this.Sex;
        }

        public void setIntSex(int IntSex) {
            this.IntSex = IntSex;
        }

        public int getIntSex() {
            return this.IntSex;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPhone() {
            return this.Phone;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return this.UserName;
        }

        /**
         * CreateTick and CreateTickStr are separate strings. Neither is formatted or parsed from
         * the other here.
         */
        public void setCreateTick(String CreateTick) {
            this.CreateTick = CreateTick;
        }

        public String getCreateTick() {
            return this.CreateTick;
        }

        public void setCreateTickStr(String CreateTickStr) {
            this.CreateTickStr = CreateTickStr;
        }

        public String getCreateTickStr() {
            return this.CreateTickStr;
        }

        /**
         * BirthDayText is independent of Birthday. Updating the birthday leaves this text as it
         * was.
         */
        public void setBirthDayText(String BirthDayText) {
            this.BirthDayText = BirthDayText;
        }

        public String getBirthDayText() {
            return this.BirthDayText;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        /**
         * This is the last accessor. Like every int getter here, it returns 0 when the field was
         * never set.
         */
        public int getUserID() {
            return this.UserID;
        }
    }
}
