/*
 * Holds the reply to a coupon list request as a list of coupon records. Each nested Data entry
 * stores its values as given, and its identity is defined by TempleteId plus EndTick through the
 * paired equals and hashCode. That makes lists and hash-based collections treat entries from the
 * same template with the same end tick as duplicates, whatever their ID.
 */
package com.cyrovo.health.bean.counpon;

import android.text.TextUtils;

import com.cyrovo.health.bean.Response;

import java.io.Serializable;
import java.util.List;

public class CounponListResponse extends Response {
	
	/**
	 * The field shares its name with the nested type Data; Java tells them apart by context, so in
	 * setData the bare name Data refers to this field.
	 */
	private List<Data> Data;
	
	public List<Data> getData() {
		return Data;
	}

	public void setData(List<Data> data) {
		Data = data;
	}

	/**
	 * Entries are Serializable with only primitive and String fields, and the equals and hashCode
	 * below replace object identity for collection lookups.
	 */
	public static class Data implements Serializable, Cloneable {
		
		/**
		 * TempleteId is one of the two values that decide equality and the hash; changing it after
		 * an entry is put in a HashSet or used as a HashMap key leaves it under the wrong bucket.
		 */
		private int TempleteId;
		public void setTempleteId(int TempleteId) {
		     this.TempleteId = TempleteId;
		}
		public int getTempleteId() {
		     return TempleteId;
		}
		
		/**
		 * Boolean flags default to false when never set, so an absent flag reads as not allowed.
		 */
		private boolean CanGiveToAnother;
		public void setCanGiveToAnother(boolean CanGiveToAnother) {
		     this.CanGiveToAnother = CanGiveToAnother;
		}
		public boolean getCanGiveToAnother() {
		     return CanGiveToAnother;
		}
		
		private boolean CanUse;
		public void setCanUse(boolean CanUse) {
		     this.CanUse = CanUse;
		}
		public boolean getCanUse() {
		     return CanUse;
		}
		
		private int ID;
		public void setID(int ID) {
		     this.ID = ID;
		}
		public int getID() {
		     return ID;
		}
		
		private int FromUserId;
		public void setFromUserId(int FromUserId) {
		     this.FromUserId = FromUserId;
		}
		public int getFromUserId() {
		     return FromUserId;
		}
		
		private String ObtainTick;
		public void setObtainTick(String ObtainTick) {
		     this.ObtainTick = ObtainTick;
		}
		public String getObtainTick() {
		     return ObtainTick;
		}
		
		/**
		 * EndTick is the second identity value, compared as exact text; two ticks naming the same
		 * moment in different formats count as different.
		 */
		private String EndTick;
		public void setEndTick(String EndTick) {
		     this.EndTick = EndTick;
		}
		public String getEndTick() {
		     return EndTick;
		}
		
		private String Name;
		public void setName(String Name) {
		     this.Name = Name;
		}
		public String getName() {
		     return Name;
		}
		
		/**
		 * RebateValue, RebateIsPercent and MaxRebateValue are stored raw; no discount is computed
		 * or capped in this class.
		 */
		private int RebateValue;
		public void setRebateValue(int RebateValue) {
		     this.RebateValue = RebateValue;
		}
		public int getRebateValue() {
		     return RebateValue;
		}
		
		private int RebateIsPercent;
		public void setRebateIsPercent(int RebateIsPercent) {
		     this.RebateIsPercent = RebateIsPercent;
		}
		public int getRebateIsPercent() {
		     return RebateIsPercent;
		}
		
		private int MaxRebateValue;
		public void setMaxRebateValue(int MaxRebateValue) {
		     this.MaxRebateValue = MaxRebateValue;
		}
		public int getMaxRebateValue() {
		     return MaxRebateValue;
		}
		
		private String CouponDesc;
		public void setCouponDesc(String CouponDesc) {
		     this.CouponDesc = CouponDesc;
		}
		public String getCouponDesc() {
		     return CouponDesc;
		}
		
		private String Remark;
		public void setRemark(String Remark) {
		     this.Remark = Remark;
		}
		public String getRemark() {
		     return Remark;
		}
		
		private String PictureLarge;
		public void setPictureLarge(String PictureLarge) {
		     this.PictureLarge = PictureLarge;
		}
		public String getPictureLarge() {
		     return PictureLarge;
		}
		
		private String PictureSmall;
		public void setPictureSmall(String PictureSmall) {
		     this.PictureSmall = PictureSmall;
		}
		public String getPictureSmall() {
		     return PictureSmall;
		}
		
		private boolean CanUseForServiceGroup;
		public void setCanUseForServiceGroup(boolean CanUseForServiceGroup) {
		     this.CanUseForServiceGroup = CanUseForServiceGroup;
		}
		public boolean getCanUseForServiceGroup() {
		     return CanUseForServiceGroup;
		}
		
		private boolean CanUseForServiceItem;
		public void setCanUseForServiceItem(boolean CanUseForServiceItem) {
		     this.CanUseForServiceItem = CanUseForServiceItem;
		}
		public boolean getCanUseForServiceItem() {
		     return CanUseForServiceItem;
		}
		
		/**
		 * Service group and item ids are kept as a single String each; nothing here splits or
		 * parses them.
		 */
		private String ServiceGroupIds;
		public void setServiceGroupIds(String ServiceGroupIds) {
		     this.ServiceGroupIds = ServiceGroupIds;
		}
		public String getServiceGroupIds() {
		     return ServiceGroupIds;
		}
		
		private String ServiceItemIds;
		public void setServiceItemIds(String ServiceItemIds) {
		     this.ServiceItemIds = ServiceItemIds;
		}
		public String getServiceItemIds() {
		     return ServiceItemIds;
		}
		
		private boolean CanGiveToSameOne;
		public void setCanGiveToSameOne(boolean CanGiveToSameOne) {
		     this.CanGiveToSameOne = CanGiveToSameOne;
		}
		public boolean getCanGiveToSameOne() {
		     return CanGiveToSameOne;
		}
		
		private String CreateTick;
		public void setCreateTick(String CreateTick) {
		     this.CreateTick = CreateTick;
		}
		public String getCreateTick() {
		     return CreateTick;
		}
		
		private String TempleteEndTick;
		public void setTempleteEndTick(String TempleteEndTick) {
		     this.TempleteEndTick = TempleteEndTick;
		}
		public String getTempleteEndTick() {
		     return TempleteEndTick;
		}
		
		private int CodeEndDay;
		public void setCodeEndDay(int CodeEndDay) {
		     this.CodeEndDay = CodeEndDay;
		}
		public int getCodeEndDay() {
		     return CodeEndDay;
		}

		/**
		 * Two entries are equal when TempleteId matches and both EndTick strings are equal and
		 * non-empty; ID is not compared. Example: entries with IDs 1 and 2, both with TempleteId 7
		 * and the same EndTick, are equal, so List.contains or remove treats them as one. An entry
		 * whose EndTick is null or empty equals only itself.
		 */
		@Override
		public boolean equals(Object o) {
			// This identity check is what keeps an entry with a null or empty EndTick equal to
			// itself, since the final test below would reject it.
			if (this == o) {
				return true;
			}
			// Null or another type is never equal.
			if (!(o instanceof Data)) {
				return false;
			}
			Data other = (Data) o;
			// Only this side's EndTick is checked for emptiness; if the other's is null or
			// differs, String.equals returns false, so the result stays symmetric.
			return this.TempleteId == other.TempleteId && !TextUtils.isEmpty(this.getEndTick())
					&& this.getEndTick().equals(other.getEndTick());
		}

		@Override
		public int hashCode() {
			// Uses the same two values as equals, so equal entries always share a hash. Example:
			// TempleteId 7 with EndTick null gives 31 * 7 + 0 = 217.
			return 31 * TempleteId + (EndTick == null ? 0 : EndTick.hashCode());
		}
	}
}
