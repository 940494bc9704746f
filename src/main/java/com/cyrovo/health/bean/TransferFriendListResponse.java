/*
 * Holds a list response whose entries each hold a related user's ids, name, image, relation,
 * birthday, creation time and status text, along with permission and warning flags. The outer
 * class only stores the list. Each serializable Data entry exposes its public fields through
 * getters and setters that read and write those same fields. No method checks or converts any
 * value.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;
import java.util.List;

public class TransferFriendListResponse extends Response {
	/**
	 * Null until set. getData returns this exact list, and setData stores the caller's list
	 * without copying it.
	 */
	public List<Data> data;

	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	/**
	 * Serializable, so entries can go through Java serialization individually, independent of the
	 * outer response.
	 */
	public static class Data implements Serializable{
		/**
		 * FamilyUserId and OwnerUserId are primitive ints, so they read 0 when never set.
		 */
		public int FamilyUserId;
		public String Image;
		public String Relation;
		public String CreateTick;
		public String GivenStatus;
		/**
		 * The permission and warning flags use the Boolean wrapper, so each one can be null.
		 * Unboxing a null flag into a boolean, for example in an if test, throws
		 * NullPointerException.
		 */
		public Boolean AllowUpdateHealthData;
		public Boolean AllowMeUpdateFamilyHealthData;
		public Boolean AllowUpdateHealthReport;
		public Boolean AllowMeUpdateFamilyHealthReport;
		public String BirthDay;
		public String FamilyName;
		public int OwnerUserId;
		public Boolean ReciveHealthDataWarn;
		public Boolean HasHealthDataWarn;

		/**
		 * These wrapper-typed flags use get rather than is accessors, in line with the JavaBeans
		 * rule that is-prefixed getters apply only to primitive boolean.
		 */
		public Boolean getAllowMeUpdateFamilyHealthData() {
			return AllowMeUpdateFamilyHealthData;
		}

		public void setAllowMeUpdateFamilyHealthData(Boolean allowMeUpdateFamilyHealthData) {
			AllowMeUpdateFamilyHealthData = allowMeUpdateFamilyHealthData;
		}

		public Boolean getAllowMeUpdateFamilyHealthReport() {
			return AllowMeUpdateFamilyHealthReport;
		}

		public void setAllowMeUpdateFamilyHealthReport(Boolean allowMeUpdateFamilyHealthReport) {
			AllowMeUpdateFamilyHealthReport = allowMeUpdateFamilyHealthReport;
		}

		public Boolean getAllowUpdateHealthData() {
			return AllowUpdateHealthData;
		}

		public void setAllowUpdateHealthData(Boolean allowUpdateHealthData) {
			AllowUpdateHealthData = allowUpdateHealthData;
		}

		public Boolean getAllowUpdateHealthReport() {
			return AllowUpdateHealthReport;
		}

		public void setAllowUpdateHealthReport(Boolean allowUpdateHealthReport) {
			AllowUpdateHealthReport = allowUpdateHealthReport;
		}

		public String getBirthDay() {
			return BirthDay;
		}

		public void setBirthDay(String birthDay) {
			BirthDay = birthDay;
		}

		public String getCreateTick() {
			return CreateTick;
		}

		public void setCreateTick(String createTick) {
			CreateTick = createTick;
		}

		public String getFamilyName() {
			return FamilyName;
		}

		public void setFamilyName(String familyName) {
			FamilyName = familyName;
		}

		public int getFamilyUserId() {
			return FamilyUserId;
		}

		public void setFamilyUserId(int familyUserId) {
			FamilyUserId = familyUserId;
		}

		public String getGivenStatus() {
			return GivenStatus;
		}

		public void setGivenStatus(String givenStatus) {
			GivenStatus = givenStatus;
		}

		public Boolean getHasHealthDataWarn() {
			return HasHealthDataWarn;
		}

		public void setHasHealthDataWarn(Boolean hasHealthDataWarn) {
			HasHealthDataWarn = hasHealthDataWarn;
		}

		public String getImage() {
			return Image;
		}

		public void setImage(String image) {
			Image = image;
		}

		public int getOwnerUserId() {
			return OwnerUserId;
		}

		public void setOwnerUserId(int ownerUserId) {
			OwnerUserId = ownerUserId;
		}

		public Boolean getReciveHealthDataWarn() {
			return ReciveHealthDataWarn;
		}

		public void setReciveHealthDataWarn(Boolean reciveHealthDataWarn) {
			ReciveHealthDataWarn = reciveHealthDataWarn;
		}

		public String getRelation() {
			return Relation;
		}

		public void setRelation(String relation) {
			Relation = relation;
		}
	}
}
