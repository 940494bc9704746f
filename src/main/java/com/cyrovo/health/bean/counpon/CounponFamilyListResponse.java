/*
 * Holds the reply to a family-member list request as a list of flat records, each carrying one
 * member's profile, contact and account fields. The outer class only wraps the list; all content
 * sits in the nested Data type, which stores each value exactly as set and never converts, checks
 * or cross-fills fields. Because Data implements Serializable and every field is a String or an
 * int, a whole record can be passed through Java serialization as one object.
 */
package com.cyrovo.health.bean.counpon;

import com.cyrovo.health.bean.Response;

import java.io.Serializable;
import java.util.List;

public class CounponFamilyListResponse extends Response {

	/**
	 * The field is public, so callers can read or replace the list directly as well as through
	 * getData and setData; both routes share the same reference.
	 */
	public List<Data> data;
	
	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	/**
	 * Being a static nested class, a Data record can be created without an enclosing response and
	 * kept after the response is dropped.
	 */
	public static class Data implements Serializable {

		/**
		 * String fields stay null until set. Nothing here maps a status string to any meaning, so
		 * callers must compare the raw text.
		 */
		private String CounponStatus;
		public void setCounponStatus(String CounponStatus) {
		     this.CounponStatus = CounponStatus;
		}
		public String getCounponStatus() {
		     return CounponStatus;
		}
		
		private String Relation;
		public void setRelation(String Relation) {
		     this.Relation = Relation;
		}
		public String getRelation() {
		     return Relation;
		}
		
		/**
		 * Int fields such as Id, Role and Active read as 0 when never set, so 0 cannot be told
		 * apart from a missing value.
		 */
		private int Id;
		public void setId(int Id) {
		     this.Id = Id;
		}
		public int getId() {
		     return Id;
		}
		
		/**
		 * ThID, Id and UserID are three independent fields; setting one never changes the others.
		 */
		private String ThID;
		public void setThID(String ThID) {
		     this.ThID = ThID;
		}
		public String getThID() {
		     return ThID;
		}
		
		private String Name;
		public void setName(String Name) {
		     this.Name = Name;
		}
		public String getName() {
		     return Name;
		}
		
		private String Pinyin;
		public void setPinyin(String Pinyin) {
		     this.Pinyin = Pinyin;
		}
		public String getPinyin() {
		     return Pinyin;
		}
		
		private String ShortPinyin;
		public void setShortPinyin(String ShortPinyin) {
		     this.ShortPinyin = ShortPinyin;
		}
		public String getShortPinyin() {
		     return ShortPinyin;
		}
		
		/**
		 * Role is a bare int; the code defines no allowed range or named values for it.
		 */
		private int Role;
		public void setRole(int Role) {
		     this.Role = Role;
		}
		public int getRole() {
		     return Role;
		}
		
		private String HeadImage;
		public void setHeadImage(String HeadImage) {
		     this.HeadImage = HeadImage;
		}
		public String getHeadImage() {
		     return HeadImage;
		}
		
		private String Image;
		public void setImage(String Image) {
		     this.Image = Image;
		}
		public String getImage() {
		     return Image;
		}
		
		private String Email;
		public void setEmail(String Email) {
		     this.Email = Email;
		}
		public String getEmail() {
		     return Email;
		}
		
		private String Province;
		public void setProvince(String Province) {
		     this.Province = Province;
		}
		public String getProvince() {
		     return Province;
		}
		
		private int Active;
		public void setActive(int Active) {
		     this.Active = Active;
		}
		public int getActive() {
		     return Active;
		}
		
		private String IdentityType;
		public void setIdentityType(String IdentityType) {
		     this.IdentityType = IdentityType;
		}
		public String getIdentityType() {
		     return IdentityType;
		}
		
		private String IdentityNumber;
		public void setIdentityNumber(String IdentityNumber) {
		     this.IdentityNumber = IdentityNumber;
		}
		public String getIdentityNumber() {
		     return IdentityNumber;
		}
		
		private String IDCard;
		public void setIDCard(String IDCard) {
		     this.IDCard = IDCard;
		}
		public String getIDCard() {
		     return IDCard;
		}
		
		/**
		 * Birthday and BirthDayText are stored separately, so updating one leaves the other stale
		 * unless the caller sets both.
		 */
		private String Birthday;
		public void setBirthday(String Birthday) {
		     this.Birthday = Birthday;
		}
		public String getBirthday() {
		     return Birthday;
		}
		
		private String QQ;
		public void setQQ(String QQ) {
		     this.QQ = QQ;
		}
		public String getQQ() {
		     return QQ;
		}
		
		/**
		 * Sex, IntSex and SexStr hold the same topic in three forms with no syncing between them;
		 * a reader must pick one and rely on whoever filled the record to keep them consistent.
		 */
		private String Sex;
		public void setSex(String Sex) {
		     this.Sex = Sex;
		}
		public String getSex() {
		     return Sex;
		}
		
		private int IntSex;
		public void setIntSex(int IntSex) {
		     this.IntSex = IntSex;
		}
		public int getIntSex() {
		     return IntSex;
		}
		
		private String SexStr;
		public void setSexStr(String SexStr) {
		     this.SexStr = SexStr;
		}
		public String getSexStr() {
		     return SexStr;
		}
		
		private String Phone;
		public void setPhone(String Phone) {
		     this.Phone = Phone;
		}
		public String getPhone() {
		     return Phone;
		}
		
		private String UserName;
		public void setUserName(String UserName) {
		     this.UserName = UserName;
		}
		public String getUserName() {
		     return UserName;
		}
		
		/**
		 * CreateTick and CreateTickStr are both plain strings; no parsing or formatting between
		 * them happens here.
		 */
		private String CreateTick;
		public void setCreateTick(String CreateTick) {
		     this.CreateTick = CreateTick;
		}
		public String getCreateTick() {
		     return CreateTick;
		}
		
		private String CreateTickStr;
		public void setCreateTickStr(String CreateTickStr) {
		     this.CreateTickStr = CreateTickStr;
		}
		public String getCreateTickStr() {
		     return CreateTickStr;
		}
		
		private String BirthDayText;
		public void setBirthDayText(String BirthDayText) {
		     this.BirthDayText = BirthDayText;
		}
		public String getBirthDayText() {
		     return BirthDayText;
		}
		
		private String Password;
		public void setPassword(String Password) {
		     this.Password = Password;
		}
		public String getPassword() {
		     return Password;
		}
		
		private String InitialPassword;
		public void setInitialPassword(String InitialPassword) {
		     this.InitialPassword = InitialPassword;
		}
		public String getInitialPassword() {
		     return InitialPassword;
		}
		
		/**
		 * ReciveWx and ReciveSms are ints, not booleans, so any on/off meaning depends on the
		 * values the caller agrees on; unset reads as 0.
		 */
		private int ReciveWx;
		public void setReciveWx(int ReciveWx) {
		     this.ReciveWx = ReciveWx;
		}
		public int getReciveWx() {
		     return ReciveWx;
		}
		
		private int ReciveSms;
		public void setReciveSms(int ReciveSms) {
		     this.ReciveSms = ReciveSms;
		}
		public int getReciveSms() {
		     return ReciveSms;
		}
		
		private String OpenId;
		public void setOpenId(String OpenId) {
		     this.OpenId = OpenId;
		}
		public String getOpenId() {
		     return OpenId;
		}
		
		private int UserID;
		public void setUserID(int UserID) {
		     this.UserID = UserID;
		}
		public int getUserID() {
		     return UserID;
		}

	}
}
