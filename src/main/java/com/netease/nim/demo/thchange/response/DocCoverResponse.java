/*
 * Holds a response object that adds one field, a nested Data bean, on top of BaseBean. Data
 * carries a flat set of online-hours, chat, hospital, notification, income, status and
 * user-profile values. Callers fill it through paired setters and read it back through getters. No
 * method computes, checks or converts anything, so each value stays exactly as it was set. The
 * outer toString calls Data.toString in turn, giving one string with every field of the payload.
 */
package com.netease.nim.demo.thchange.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

public class DocCoverResponse extends BaseBean{

    /**
     * The field has the same name as its type: Java reads Data in the declaration as the nested
     * class and in expressions as this field. It stays null until setData is called, so getData on
     * a fresh object returns null.
     */
    private Data Data;

    /**
     * Stores the caller's reference as is, not a copy, so later changes made through that Data
     * object are also seen through getData.
     */
    public void setData(Data Data) {
        this.Data = Data;
    }
    public Data getData() {
        return Data;
    }

    @Override
    public String toString() {
        // String concatenation calls Data.toString when the field is set and writes null
        // otherwise, so printing an empty response does not throw.
        return "DocCoverResponse{" +
                "Data=" + Data +
                '}';
    }

    /**
     * Mutable bean in which each private field has one setter that overwrites it and one getter
     * that returns it, with no validation in between. It implements Serializable without declaring
     * a serialVersionUID, so the JVM derives one from the class shape. Adding, removing or
     * retyping a field therefore makes previously serialized instances unreadable.
     */
    public static class Data implements Serializable {
        /**
         * Until set, booleans read as false, ints as 0 and Strings as null. A false or 0 here
         * therefore cannot tell a field that was never set from one set to that value.
         */
        private boolean CanOnline;

        private String OnlineBegin;

        /**
         * Tick values are kept as raw Strings. Nothing in this class parses them or checks that
         * OnlineBeginTick comes before OnlineEndTick, so callers doing time arithmetic must parse
         * and compare them themselves.
         */
        private String OnlineBeginTick;

        private String OnlineEnd;

        private String OnlineEndTick;

        private boolean IsBlacklist;

        private String ChatAccount;

        private String ChatPassword;

        private boolean HasHistory;

        private String LastTick;

        private int HospitalID;

        private String HospitalName;

        private String LevelLabel;

        private String Department;

        /**
         * These notification settings are ints rather than booleans, and their setters accept any
         * int without a range check.
         */
        private int NotifyWhenPatientAnomalies;

        private int NotifyWhenDiagnosisUpdate;

        private int NotifyWhenBooked;

        private int ExtraRegisterDisabled;

        private int Confirmed;

        /**
         * TotalIncome, TotalOutcome and RemainIncome are independent: no setter derives
         * RemainIncome from the other two. For example, setting TotalIncome to 500 and
         * TotalOutcome to 200 leaves RemainIncome at its previous value, 0 if it was never set. A
         * caller that needs them to agree must set all three.
         */
        private int TotalIncome;

        private int TotalOutcome;

        private int RemainIncome;

        private int InviteThmemberReg;

        /**
         * State and StateStr are separate fields: setState does not update StateStr, and
         * setStateStr does not update State.
         */
        private int State;

        private String StateStr;

        @Override
        public String toString() {
            // Lists all 49 fields in declaration order, including those declared after this
            // method. String fields are wrapped in single quotes and show as 'null' when unset,
            // while numbers and booleans print bare. An untouched object therefore begins
            // Data{CanOnline=false, OnlineBegin='null', and shows Role=0. A new field appears here
            // only if it is added to this chain by hand.
            return "Data{" +
                    "CanOnline=" + CanOnline +
                    ", OnlineBegin='" + OnlineBegin + '\'' +
                    ", OnlineBeginTick='" + OnlineBeginTick + '\'' +
                    ", OnlineEnd='" + OnlineEnd + '\'' +
                    ", OnlineEndTick='" + OnlineEndTick + '\'' +
                    ", IsBlacklist=" + IsBlacklist +
                    ", ChatAccount='" + ChatAccount + '\'' +
                    ", ChatPassword='" + ChatPassword + '\'' +
                    ", HasHistory=" + HasHistory +
                    ", LastTick='" + LastTick + '\'' +
                    ", HospitalID=" + HospitalID +
                    ", HospitalName='" + HospitalName + '\'' +
                    ", LevelLabel='" + LevelLabel + '\'' +
                    ", Department='" + Department + '\'' +
                    ", NotifyWhenPatientAnomalies=" + NotifyWhenPatientAnomalies +
                    ", NotifyWhenDiagnosisUpdate=" + NotifyWhenDiagnosisUpdate +
                    ", NotifyWhenBooked=" + NotifyWhenBooked +
                    ", ExtraRegisterDisabled=" + ExtraRegisterDisabled +
                    ", Confirmed=" + Confirmed +
                    ", TotalIncome=" + TotalIncome +
                    ", TotalOutcome=" + TotalOutcome +
                    ", RemainIncome=" + RemainIncome +
                    ", InviteThmemberReg=" + InviteThmemberReg +
                    ", State=" + State +
                    ", StateStr='" + StateStr + '\'' +
                    ", CanAppointment=" + CanAppointment +
                    ", HospitalAddress='" + HospitalAddress + '\'' +
                    ", Id=" + Id +
                    ", Name='" + Name + '\'' +
                    ", Pinyin='" + Pinyin + '\'' +
                    ", Role=" + Role +
                    ", Image='" + Image + '\'' +
                    ", Active=" + Active +
                    ", IdentityType=" + IdentityType +
                    ", Sex='" + Sex + '\'' +
                    ", IntSex=" + IntSex +
                    ", SexStr='" + SexStr + '\'' +
                    ", Phone='" + Phone + '\'' +
                    ", UserName='" + UserName + '\'' +
                    ", CreateTick='" + CreateTick + '\'' +
                    ", CreateTickStr='" + CreateTickStr + '\'' +
                    ", BirthDayText='" + BirthDayText + '\'' +
                    ", Password='" + Password + '\'' +
                    ", InitialPassword='" + InitialPassword + '\'' +
                    ", ReciveWx=" + ReciveWx +
                    ", ReciveSms=" + ReciveSms +
                    ", baseDataComplete=" + baseDataComplete +
                    ", healthItemPlanComplete=" + healthItemPlanComplete +
                    ", UserID=" + UserID +
                    '}';
        }

        public void setCanOnline(boolean CanOnline) {
            this.CanOnline = CanOnline;
        }
        /**
         * Boolean getters use the get prefix instead of is, so code that looks them up by name
         * must use getCanOnline, getIsBlacklist, getHasHistory and so on.
         */
        public boolean getCanOnline() {
            return CanOnline;
        }

        public void setOnlineBegin(String OnlineBegin) {
            this.OnlineBegin = OnlineBegin;
        }
        public String getOnlineBegin() {
            return OnlineBegin;
        }

        public void setOnlineBeginTick(String OnlineBeginTick) {
            this.OnlineBeginTick = OnlineBeginTick;
        }
        public String getOnlineBeginTick() {
            return OnlineBeginTick;
        }

        public void setOnlineEnd(String OnlineEnd) {
            this.OnlineEnd = OnlineEnd;
        }
        public String getOnlineEnd() {
            return OnlineEnd;
        }

        public void setOnlineEndTick(String OnlineEndTick) {
            this.OnlineEndTick = OnlineEndTick;
        }
        public String getOnlineEndTick() {
            return OnlineEndTick;
        }

        public void setIsBlacklist(boolean IsBlacklist) {
            this.IsBlacklist = IsBlacklist;
        }
        public boolean getIsBlacklist() {
            return IsBlacklist;
        }

        public void setChatAccount(String ChatAccount) {
            this.ChatAccount = ChatAccount;
        }
        public String getChatAccount() {
            return ChatAccount;
        }

        public void setChatPassword(String ChatPassword) {
            this.ChatPassword = ChatPassword;
        }
        public String getChatPassword() {
            return ChatPassword;
        }

        public void setHasHistory(boolean HasHistory) {
            this.HasHistory = HasHistory;
        }
        public boolean getHasHistory() {
            return HasHistory;
        }

        public void setLastTick(String LastTick) {
            this.LastTick = LastTick;
        }
        public String getLastTick() {
            return LastTick;
        }

        public void setHospitalID(int HospitalID) {
            this.HospitalID = HospitalID;
        }
        public int getHospitalID() {
            return HospitalID;
        }

        public void setHospitalName(String HospitalName) {
            this.HospitalName = HospitalName;
        }
        public String getHospitalName() {
            return HospitalName;
        }

        public void setLevelLabel(String LevelLabel) {
            this.LevelLabel = LevelLabel;
        }
        public String getLevelLabel() {
            return LevelLabel;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }
        public String getDepartment() {
            return Department;
        }

        public void setNotifyWhenPatientAnomalies(int NotifyWhenPatientAnomalies) {
            this.NotifyWhenPatientAnomalies = NotifyWhenPatientAnomalies;
        }
        public int getNotifyWhenPatientAnomalies() {
            return NotifyWhenPatientAnomalies;
        }

        public void setNotifyWhenDiagnosisUpdate(int NotifyWhenDiagnosisUpdate) {
            this.NotifyWhenDiagnosisUpdate = NotifyWhenDiagnosisUpdate;
        }
        public int getNotifyWhenDiagnosisUpdate() {
            return NotifyWhenDiagnosisUpdate;
        }

        public void setNotifyWhenBooked(int NotifyWhenBooked) {
            this.NotifyWhenBooked = NotifyWhenBooked;
        }
        public int getNotifyWhenBooked() {
            return NotifyWhenBooked;
        }

        public void setExtraRegisterDisabled(int ExtraRegisterDisabled) {
            this.ExtraRegisterDisabled = ExtraRegisterDisabled;
        }
        public int getExtraRegisterDisabled() {
            return ExtraRegisterDisabled;
        }

        public void setConfirmed(int Confirmed) {
            this.Confirmed = Confirmed;
        }
        public int getConfirmed() {
            return Confirmed;
        }

        public void setTotalIncome(int TotalIncome) {
            this.TotalIncome = TotalIncome;
        }
        public int getTotalIncome() {
            return TotalIncome;
        }

        public void setTotalOutcome(int TotalOutcome) {
            this.TotalOutcome = TotalOutcome;
        }
        public int getTotalOutcome() {
            return TotalOutcome;
        }

        public void setRemainIncome(int RemainIncome) {
            this.RemainIncome = RemainIncome;
        }
        public int getRemainIncome() {
            return RemainIncome;
        }

        public void setInviteThmemberReg(int InviteThmemberReg) {
            this.InviteThmemberReg = InviteThmemberReg;
        }
        public int getInviteThmemberReg() {
            return InviteThmemberReg;
        }

        public void setState(int State) {
        this.State = State;
    }
        public int getState() {
            return State;
        }

        public void setStateStr(String StateStr) {
            this.StateStr = StateStr;
        }
        public String getStateStr() {
            return StateStr;
        }

        /**
         * The second group of fields follows the accessors of the first. Their position in the
         * class body changes nothing about behavior, and toString and the accessors below cover
         * them the same way.
         */
        private boolean CanAppointment;

        private String HospitalAddress;

        private int Id;

        private String Name;

        private String Pinyin;

        private int Role;

        private String Image;

        private int Active;

        private int IdentityType;

        /**
         * Sex, IntSex and SexStr are three separate fields, and none is derived from another.
         * Setting one leaves the other two as they were, so a change to one does not reach readers
         * that use the others.
         */
        private String Sex;

        private int IntSex;

        private String SexStr;

        private String Phone;

        private String UserName;

        /**
         * CreateTick and CreateTickStr are likewise independent Strings: setting the tick does not
         * refresh the text form.
         */
        private String CreateTick;

        private String CreateTickStr;

        private String BirthDayText;

        private String Password;

        private String InitialPassword;

        /**
         * ReciveWx and ReciveSms are ints, and their setters accept any value without a range
         * check.
         */
        private int ReciveWx;

        private int ReciveSms;

        /**
         * These two field names start in lower case, unlike the rest, yet their accessors still
         * capitalize them, as in setBaseDataComplete and getHealthItemPlanComplete.
         */
        private boolean baseDataComplete;

        private boolean healthItemPlanComplete;

        private int UserID;



        /**
         * The accessors of the second group follow the same pattern as the first: a plain
         * overwrite and a plain return, with no null or range checks.
         */
        public void setCanAppointment(boolean CanAppointment) {
            this.CanAppointment = CanAppointment;
        }

        public boolean getCanAppointment() {
            return CanAppointment;
        }

        public void setHospitalAddress(String HospitalAddress) {
            this.HospitalAddress = HospitalAddress;
        }

        public String getHospitalAddress() {
            return HospitalAddress;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public void setPinyin(String Pinyin) {
            this.Pinyin = Pinyin;
        }

        public String getPinyin() {
            return Pinyin;
        }

        public void setRole(int Role) {
            this.Role = Role;
        }

        public int getRole() {
            return Role;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getImage() {
            return Image;
        }

        public void setActive(int Active) {
            this.Active = Active;
        }

        public int getActive() {
            return Active;
        }

        public void setIdentityType(int IdentityType) {
            this.IdentityType = IdentityType;
        }

        public int getIdentityType() {
            return IdentityType;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getSex() {
            return Sex;
        }

        public void setIntSex(int IntSex) {
            this.IntSex = IntSex;
        }

        public int getIntSex() {
            return IntSex;
        }

        public void setSexStr(String SexStr) {
            this.SexStr = SexStr;
        }

        public String getSexStr() {
            return SexStr;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPhone() {
            return Phone;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setCreateTick(String CreateTick) {
            this.CreateTick = CreateTick;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTickStr(String CreateTickStr) {
            this.CreateTickStr = CreateTickStr;
        }

        public String getCreateTickStr() {
            return CreateTickStr;
        }

        public void setBirthDayText(String BirthDayText) {
            this.BirthDayText = BirthDayText;
        }

        public String getBirthDayText() {
            return BirthDayText;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getPassword() {
            return Password;
        }

        public void setInitialPassword(String InitialPassword) {
            this.InitialPassword = InitialPassword;
        }

        public String getInitialPassword() {
            return InitialPassword;
        }

        public void setReciveWx(int ReciveWx) {
            this.ReciveWx = ReciveWx;
        }

        public int getReciveWx() {
            return ReciveWx;
        }

        public void setReciveSms(int ReciveSms) {
            this.ReciveSms = ReciveSms;
        }

        public int getReciveSms() {
            return ReciveSms;
        }

        public void setBaseDataComplete(boolean baseDataComplete) {
            this.baseDataComplete = baseDataComplete;
        }

        public boolean getBaseDataComplete() {
            return baseDataComplete;
        }

        public void setHealthItemPlanComplete(boolean healthItemPlanComplete) {
            this.healthItemPlanComplete = healthItemPlanComplete;
        }

        public boolean getHealthItemPlanComplete() {
            return healthItemPlanComplete;
        }

        /**
         * UserID and Id are separate int fields with their own setters, and nothing in this class
         * links or compares them.
         */
        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getUserID() {
            return UserID;
        }

    }




}
