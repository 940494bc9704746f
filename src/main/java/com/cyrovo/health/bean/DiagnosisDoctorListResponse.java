/*
 * Wraps a list of doctor records on top of the Response base type, with one nested Data object per
 * doctor. Each Data holds profile, hospital, availability, account and notification values as
 * independent fields. No method reads one field to compute another, so paired fields such as State
 * and StateStr, IntSex, SexStr and Sex, or CreateTick and CreateTickStr only agree if whoever
 * fills them sets both. Besides the loaded values, Data has three fields a caller fills in later:
 * an unread message count, a latest message object and a history flag. Setters store the given
 * value or reference as is, and getters return it unchanged, with no validation or copying.
 */
package com.cyrovo.health.bean;

import com.cyrovo.health.utils.IMUtils;

import java.io.Serializable;
import java.util.List;

public class DiagnosisDoctorListResponse extends Response {

    /**
     * Returns the same list reference held in the field, or null when nothing has been set;
     * changes made to the returned list show through this response.
     */
    public List<Data> getData() {
        return Data;
    }

    /**
     * Replaces the list reference outright; passing null makes getData return null.
     */
    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    /**
     * The field has the same name as the nested Data type. Java keeps field names and type names
     * in separate namespaces, so List<Data> here still refers to the nested class.
     */
    private List<Data> Data;

    /**
     * Serializable lets a doctor record be written with Java serialization, which also requires
     * every non-null field it holds to be serializable, latestMessage included.
     */
    public static class Data implements Serializable {

        /**
         * Int fields default to 0 and booleans to false, so a record that never received a value
         * reads the same as one given 0 or false. String fields stay null instead.
         */
        private int UserId;
        private String Name;
        private String HospitalName;
        private int HospitalID;
        private String Department;
        private String LevelLabel;
        /**
         * WorkTick, OnlineBeginTick and OnlineEndTick are kept as raw strings; nothing in this
         * class parses or compares them.
         */
        private String WorkTick;
        /**
         * State and StateStr are stored separately, and neither is derived from or checked against
         * the other.
         */
        private int State;
        private String StateStr;
        /**
         * The getters for CanAppointment, CanOnline and IsBlackList use the get prefix rather than
         * is.
         */
        private boolean CanAppointment;
        private boolean CanOnline;
        private String OnlineBeginTick;
        private String OnlineEndTick;
        private boolean IsBlackList;
        private String HospitalAddress;
        private String ChatAccount;
        private String ChatPassword;
        private int ExtraRegisterDisabled;
        private int Confirmed;
        private int TotalIncome;
        private int TotalOutcome;
        private int RemainIncome;
        private int InviteThmemberReg;
        private int Id;
        private String Pinyin;
        private String ShortPinyin;
        private int Role;
        private String Image;
        private int Active;
        private int IdentityType;
        /**
         * IntSex, SexStr and the Sex field declared further down are three separate values;
         * setting one leaves the other two as they were.
         */
        private int IntSex;
        private String SexStr;
        private String Phone;
        private String CreateTick;
        private String CreateTickStr;
        private String BirthDayText;
        private String Password;
        private String InitialPassword;
        private int ReciveWx;
        private int ReciveSms;

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getUserId() {
            return UserId;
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
            return this.HospitalName;
        }

        public void setLevelLabel(String LevelLabel) {
            this.LevelLabel = LevelLabel;
        }

        public String getLevelLabel() {
            return this.LevelLabel;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }

        public String getDepartment() {
            return this.Department;
        }

        public void setWorkTick(String WorkTick) {
            this.WorkTick = WorkTick;
        }

        public String getWorkTick() {
            return this.WorkTick;
        }

        /**
         * The field behind this accessor pair is declared near the end of the class, as are those
         * for NotifyWhenDiagnosisUpdate and NotifyWhenBooked. Java allows a field to be declared
         * after the methods that use it.
         */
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

        public void setCanAppointment(boolean CanAppointment) {
            this.CanAppointment = CanAppointment;
        }

        public boolean getCanAppointment() {
            return CanAppointment;
        }

        public void setCanOnline(boolean CanOnline) {
            this.CanOnline = CanOnline;
        }

        public boolean getCanOnline() {
            return CanOnline;
        }

        public void setOnlineBeginTick(String OnlineBeginTick) {
            this.OnlineBeginTick = OnlineBeginTick;
        }

        public String getOnlineBeginTick() {
            return OnlineBeginTick;
        }

        public void setOnlineEndTick(String OnlineEndTick) {
            this.OnlineEndTick = OnlineEndTick;
        }

        public String getOnlineEndTick() {
            return OnlineEndTick;
        }

        public void setIsBlackList(boolean IsBlackList) {
            this.IsBlackList = IsBlackList;
        }

        public boolean getIsBlackList() {
            return IsBlackList;
        }

        public void setHospitalAddress(String HospitalAddress) {
            this.HospitalAddress = HospitalAddress;
        }

        public String getHospitalAddress() {
            return HospitalAddress;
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

        /**
         * Id is separate from UserId and UserID; each accessor pair reads and writes only its own
         * field.
         */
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

        public void setShortPinyin(String ShortPinyin) {
            this.ShortPinyin = ShortPinyin;
        }

        public String getShortPinyin() {
            return ShortPinyin;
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

        /**
         * UserName is stored apart from Name, Pinyin and ShortPinyin; none of these is derived
         * from another here.
         */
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

        /**
         * getUserID and setUserID work on the UserID field declared below, not on UserId. The two
         * names differ only in case, so calling the wrong pair reads or writes a different value.
         * For example, after setUserId(7), getUserID() still returns 0 until setUserID is called.
         */
        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getUserID() {
            return UserID;
        }

        private String UserName;
        private String Sex;
        private int NotifyWhenPatientAnomalies;
        private int NotifyWhenDiagnosisUpdate;
        private int NotifyWhenBooked;
        private int UserID;

        /**
         * UnReadMessageCount, latestMessage and HasHistory sit beside the record's loaded values
         * and start as 0, null and false until a caller sets them.
         */
        private int UnReadMessageCount;

        public int getUnReadMessageCount() {
            return UnReadMessageCount;
        }

        public void setUnReadMessageCount(int unReadMessageCount) {
            UnReadMessageCount = unReadMessageCount;
        }

        /**
         * Holds whatever message object a caller assigns. This class never creates it or reads
         * from it, so getLatestMessage returns null until setLatestMessage has run.
         */
        private IMUtils.IMMessage latestMessage;

        public IMUtils.IMMessage getLatestMessage() {
            return latestMessage;
        }

        public void setLatestMessage(IMUtils.IMMessage latestMessage) {
            this.latestMessage = latestMessage;
        }

        private boolean HasHistory;

        /**
         * Uses get rather than is as the prefix, like the other boolean getters in this class.
         */
        public boolean getHasHistory() {
            return HasHistory;
        }

        public void setHasHistory(boolean hasHistory) {
            HasHistory = hasHistory;
        }
    }
}
