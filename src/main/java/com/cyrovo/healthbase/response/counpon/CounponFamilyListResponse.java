/*
 * Holds a list of family-member records returned for a coupon request, where each record carries a
 * member's identity, contact, account and notification-preference fields plus a coupon status. The
 * outer class only wraps the list, and each nested record is a plain holder whose setters store
 * values as given and whose getters return them, with no conversion or validation. Nothing in this
 * class fills the list; it is assigned through setData or by writing the public field directly.
 * Records do not override equals or hashCode, so two records describing the same person compare
 * equal only when they are the same object.
 */
package com.cyrovo.healthbase.response.counpon;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CounponFamilyListResponse extends BaseBean {

    /**
     * The list is public, so other code can read or replace it without the accessors. It stays
     * null until assigned, so callers should check it before iterating.
     */
    public List<Data> data;


    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }


    /**
     * Static nested, so a record can be created and serialized without an enclosing response
     * instance. Paired fields are independent: nothing keeps IdentityNumber and IDCard, Birthday
     * and BirthDayText, CreateTick and CreateTickStr, or Sex, IntSex and SexStr in step. A caller
     * that changes one of these must update its partners itself.
     */
    public static class Data implements Serializable{


        /**
         * Relation : 与发起人关系
         * Id : 家人ID
         * ThID : 关系ID
         * Name : 名字
         * Pinyin : 拼音
         * ShortPinyin : 首字母
         * Role : 1,是户主，2其他家人
         * HeadImage : 头像（图片代号）
         * Image : 头像（全链接）
         * Email : 邮箱
         * Province : 省份
         * Active : 1 已激活，0未激活
         * IdentityType : 0，身份证，1港澳，2台胞证,3军官证,4警官证,5护照,6其它
         * IdentityNumber : 证件号码
         * IDCard : 证件号码（兼容）
         * Birthday : 生日
         * QQ : QQ号码
         * Sex : 性别拼音
         * IntSex : 1,男？
         * SexStr : 性别
         * Phone : 电话号码
         * UserName : 用户名，有可能不是手机号
         * CreateTick : 创建时间
         * CreateTickStr : 创建时间
         * BirthDayText : 生日（显示）
         * Password : 密码
         * InitialPassword : 初始密码
         * ReciveWx : 是否接收微信消息1,是。0否
         * ReciveSms : 是否接收短信消息1,是。0否
         * OpenId : 公众号Openid
         */
        private String CounponStatus;
        private String Relation;
        /**
         * The int fields Id, Role, Active, IntSex, ReciveWx, ReciveSms and UserID default to 0
         * when never set, so an absent value cannot be told apart from a real 0. For Active and
         * the two Recive flags, that default reads the same as the documented "no" or "not
         * activated" value.
         */
        private int Id;
        private String ThID;
        private String Name;
        private String Pinyin;
        private String ShortPinyin;
        private int Role;
        private String HeadImage;
        private String Image;
        private String Email;
        private String Province;
        private int Active;
        /**
         * IdentityType is stored as a String even though its documented codes are numbers.
         * Comparisons must therefore use string values such as "0" rather than ints.
         */
        private String IdentityType;
        private String IdentityNumber;
        private String IDCard;
        private String Birthday;
        private String QQ;
        private String Sex;
        private int IntSex;
        private String SexStr;
        private String Phone;
        private String UserName;
        private String CreateTick;
        private String CreateTickStr;
        private String BirthDayText;
        private String Password;
        private String InitialPassword;
        private int ReciveWx;
        private int ReciveSms;
        private String OpenId;
        /**
         * UserID has no entry in the key list above and is kept separately from Id. No code here
         * relates the two values.
         */
        private int UserID;

        /**
         * CounponStatus also has no entry in the key list. It is stored as free text, and no
         * allowed values are defined or checked here.
         */
        public void setCounponStatus(String CounponStatus) {
            this.CounponStatus = CounponStatus;
        }

        public String getCounponStatus() {
            return CounponStatus;
        }

        public void setRelation(String Relation) {
            this.Relation = Relation;
        }

        public String getRelation() {
            return Relation;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public void setThID(String ThID) {
            this.ThID = ThID;
        }

        public String getThID() {
            return ThID;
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

        /**
         * Any int is accepted, not just the documented 1 and 2. Code that branches on the role
         * should also handle other values, including the default 0.
         */
        public void setRole(int Role) {
            this.Role = Role;
        }

        public int getRole() {
            return Role;
        }

        public void setHeadImage(String HeadImage) {
            this.HeadImage = HeadImage;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getImage() {
            return Image;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getEmail() {
            return Email;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getProvince() {
            return Province;
        }

        public void setActive(int Active) {
            this.Active = Active;
        }

        public int getActive() {
            return Active;
        }

        public void setIdentityType(String IdentityType) {
            this.IdentityType = IdentityType;
        }

        public String getIdentityType() {
            return IdentityType;
        }

        public void setIdentityNumber(String IdentityNumber) {
            this.IdentityNumber = IdentityNumber;
        }

        public String getIdentityNumber() {
            return IdentityNumber;
        }

        public void setIDCard(String IDCard) {
            this.IDCard = IDCard;
        }

        public String getIDCard() {
            return IDCard;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getQQ() {
            return QQ;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getSex() {
            return Sex;
        }

        /**
         * Only the number is stored. SexStr and Sex are not derived from it, so setting IntSex
         * leaves the other two unchanged.
         */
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

        public void setOpenId(String OpenId) {
            this.OpenId = OpenId;
        }

        public String getOpenId() {
            return OpenId;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getUserID() {
            return UserID;
        }
    }
}
