/*
 * Carries one member's profile as a response object whose fields sit in a nested Data holder. The
 * profile covers identity, contact, demographic, account and status details plus a list of disease
 * tags. String fields start at "" and their setters ignore null, with setNickName as the one
 * exception. Int fields start at 0, boolean fields at false, and the tag list starts empty.
 * Several facts are held in more than one field, such as sex, birthday and creation time, and no
 * code here keeps those copies consistent with each other.
 */
package com.cyrovo.healthbase.response.member;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonInfoResponse extends BaseBean {

    /**
     * Starts as a blank Data so getData has an object to return before any data arrives. Because
     * the field is public, direct assignment can bypass the null check in setData.
     */
    public Data data = new Data();

    public Data getData() {
        return data;
    }

    /**
     * A null argument is ignored, so the previous Data, initially the blank one, stays attached.
     */
    public void setData(Data data) {
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Mixes four kinds of field with different defaults. Strings start at "" with null-guarded
     * setters, except nickName. Ints start at 0 and booleans at false, and their setters accept
     * any value. DiseaseTags starts as an empty list.
     */
    public static class Data implements Serializable {

        private String HealthItemTable = "";
        private String SIN = "";
        private String Address = "";
        private String NearestHospital = "";
        private String NearestCommunityCenter = "";

        private String MemberSource = "";
        private String MemberSourceStr = "";
        private String SexStr = "";
        /**
         * Starts as an empty ArrayList rather than null, so callers can iterate it without a null
         * check unless a caller assigns null to the field itself.
         */
        private List<String> DiseaseTags = new ArrayList<>();
        /**
         * The int fields have no unset marker: a value of 0 looks the same whether the server sent
         * 0 or nothing was set.
         */
        private int HelperGroup;
        private int Id;
        private String ThID = "";
        private String Name = "";
        private String Pinyin = "";
        private int Role;
        private String HeadImage = "";
        private String Image = "";
        private int Active;
        private int IdentityType;
        private String IdentityNumber = "";

        /**
         * Birthday and BirthDayText are independent strings, and setting one never updates the
         * other; the same holds for CreateTick and CreateTickStr.
         */
        private String Birthday = "";
        /**
         * Sex, IntSex and SexStr are three separate fields. Nothing here derives one from another,
         * so each has to be set on its own.
         */
        private String Sex = "";
        private int IntSex;
        private String Phone = "";
        private String UserName = "";
        private String CreateTick = "";
        private String CreateTickStr = "";

        private String BirthDayText = "";
        private int UserID;
        /**
         * 工作
         */
        private String Job = "";

        /**
         * 文化程度
         */
        private String Education = "";

        /**
         * 基础数据是否完善
         */
        boolean baseDataComplete;

        /** 管理计划是否完成 */
        boolean healthItemPlanComplete;

        /**
         * 昵称
         */
        private String nickName = "";
        /**
         * 账号锁定状态
         */
        private boolean isLocked;
        /**
         * 是否添加过家庭医生群
         */
        private boolean isSignFamilyDoctorGroup;

        /**
         * Does no work itself; the field initializers provide every default.
         */
        public Data() {
        }

        public void setJob(String job) {
            if (job != null) {
                Job = job;
            }
        }

        public String getJob() {
            return Job;
        }

        public void setEducation(String education) {
            if (education != null) {
                Education = education;
            }
        }

        public String getEducation() {
            return Education;
        }

        public void setHealthItemTable(String healthItemTable) {
            if (healthItemTable != null) {
                HealthItemTable = healthItemTable;
            }
        }

        public String getHealthItemTable() {
            return HealthItemTable;
        }

        public void setSIN(String SIN) {
            if (SIN != null) {
                this.SIN = SIN;
            }
        }

        public String getSIN() {
            return SIN;
        }

        public void setAddress(String address) {
            if (address != null) {
                Address = address;
            }
        }

        public String getAddress() {
            return Address;
        }

        public void setNearestHospital(String nearestHospital) {
            if (nearestHospital != null) {
                NearestHospital = nearestHospital;
            }
        }

        public String getNearestHospital() {
            return NearestHospital;
        }

        public void setNearestCommunityCenter(String nearestCommunityCenter) {
            if (nearestCommunityCenter != null) {
                NearestCommunityCenter = nearestCommunityCenter;
            }
        }

        public String getNearestCommunityCenter() {
            return NearestCommunityCenter;
        }

        public void setMemberSource(String memberSource) {
            if (memberSource != null) {
                MemberSource = memberSource;
            }
        }

        public String getMemberSource() {
            return MemberSource;
        }

        public void setMemberSourceStr(String memberSourceStr) {
            if (memberSourceStr != null) {
                MemberSourceStr = memberSourceStr;
            }
        }

        public String getMemberSourceStr() {
            return MemberSourceStr;
        }

        public void setSexStr(String sexStr) {
            if (sexStr != null) {
                SexStr = sexStr;
            }
        }

        public String getSexStr() {
            return SexStr;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes the caller makes to that
         * list show up here. A null argument keeps the current list.
         */
        public void setDiseaseTags(List<String> diseaseTags) {
            if (diseaseTags != null) {
                DiseaseTags = diseaseTags;
            }
        }

        /**
         * Returns the stored list itself, so adding to or clearing the result changes this
         * object's tags directly.
         */
        public List<String> getDiseaseTags() {
            return DiseaseTags;
        }

        /**
         * Unlike the string setters, the int setters do no checking; negative or zero values are
         * stored as given.
         */
        public void setHelperGroup(int helperGroup) {
            HelperGroup = helperGroup;
        }

        public int getHelperGroup() {
            return HelperGroup;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getId() {
            return Id;
        }

        public void setThID(String thID) {
            if (thID != null) {
                ThID = thID;
            }
        }

        public String getThID() {
            return ThID;
        }

        public void setName(String name) {
            if (name != null) {
                Name = name;
            }
        }

        public String getName() {
            return Name;
        }

        public void setPinyin(String pinyin) {
            if (pinyin != null) {
                Pinyin = pinyin;
            }
        }

        public String getPinyin() {
            return Pinyin;
        }

        public void setRole(int role) {
            Role = role;
        }

        public int getRole() {
            return Role;
        }

        public void setHeadImage(String headImage) {
            if (headImage != null) {
                HeadImage = headImage;
            }
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setImage(String image) {
            if (image != null) {
                Image = image;
            }
        }

        public String getImage() {
            return Image;
        }

        public void setActive(int active) {
            Active = active;
        }

        public int getActive() {
            return Active;
        }

        public void setIdentityType(int identityType) {
            IdentityType = identityType;
        }

        public int getIdentityType() {
            return IdentityType;
        }

        public void setIdentityNumber(String identityNumber) {
            if (identityNumber != null) {
                IdentityNumber = identityNumber;
            }
        }

        public String getIdentityNumber() {
            return IdentityNumber;
        }

        public void setBirthday(String birthday) {
            if (birthday != null) {
                Birthday = birthday;
            }
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setSex(String sex) {
            if (sex != null) {
                Sex = sex;
            }
        }

        public String getSex() {
            return Sex;
        }

        public void setIntSex(int intSex) {
            IntSex = intSex;
        }

        public int getIntSex() {
            return IntSex;
        }

        public void setPhone(String phone) {
            if (phone != null) {
                Phone = phone;
            }
        }

        public String getPhone() {
            return Phone;
        }

        public void setUserName(String userName) {
            if (userName != null) {
                UserName = userName;
            }
        }

        public String getUserName() {
            return UserName;
        }

        public void setCreateTick(String createTick) {
            if (createTick != null) {
                CreateTick = createTick;
            }
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTickStr(String createTickStr) {
            if (createTickStr != null) {
                CreateTickStr = createTickStr;
            }
        }

        public String getCreateTickStr() {
            return CreateTickStr;
        }

        public void setBirthDayText(String birthDayText) {
            if (birthDayText != null) {
                BirthDayText = birthDayText;
            }
        }

        /**
         * Reads the boolean field of the same name. The setter is setSignFamilyDoctorGroup,
         * without the "is".
         */
        public boolean isSignFamilyDoctorGroup() {
            return isSignFamilyDoctorGroup;
        }

        public void setSignFamilyDoctorGroup(boolean signFamilyDoctorGroup) {
            isSignFamilyDoctorGroup = signFamilyDoctorGroup;
        }

        public String getBirthDayText() {
            return BirthDayText;
        }

        public void setUserID(int userID) {
            UserID = userID;
        }

        public int getUserID() {
            return UserID;
        }

        /**
         * The baseDataComplete and healthItemPlanComplete fields have no access modifier, so code
         * in the same package can also read or write them without these accessors.
         */
        public boolean isBaseDataComplete() {
            return baseDataComplete;
        }

        public void setBaseDataComplete(boolean baseDataComplete) {
            this.baseDataComplete = baseDataComplete;
        }

        public boolean isHealthItemPlanComplete() {
            return healthItemPlanComplete;
        }

        public void setHealthItemPlanComplete(boolean healthItemPlanComplete) {
            this.healthItemPlanComplete = healthItemPlanComplete;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Unlike the other string setters, this one has no null check. Passing null stores null,
         * so getNickName can return null even though the field starts as "".
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public boolean isLocked() {
            return isLocked;
        }

        /**
         * Takes a plain boolean, so the locked flag can be switched either way; it stays false
         * until set.
         */
        public void setLocked(boolean locked) {
            isLocked = locked;
        }
    }
}
