/*
 * Describes a list of purchasable service offerings as a tree of plain holders. Each Data entry
 * carries descriptive text, image paths, question-and-answer pairs and service groups, and each
 * group in turn carries its service items and coupon templates. Only the outer class has
 * accessors; everything below it is read and written through public fields. Every list field
 * starts null until something assigns it.
 */
package com.cyrovo.health.bean;

import java.util.List;

public class ServiceListResponse extends Response {

	/**
	 * getData returns this same list reference, and setData replaces it without copying.
	 */
	public List<Data> data;

	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	public static class Data {
		public String Content;
		public int Id;
		public String TipContent;
		public String MemberCard;
		public String FullMemberCard;
		public String Name;
		public String Description;
		public String CreateTick;
		public String Logo;
		public String FullLogPath;
		public String HtmlContent;
		public boolean VisableForThmember;
		/**
		 * Tips declares no fields, so an instance carries no data and only marks where a tips
		 * object sits in the tree.
		 */
		public Tips tips;
		/**
		 * Lists of the nested QAs and ServiceGroups types. Both stay null when never assigned.
		 */
		public List<QAs> qAsList;
		public List<ServiceGroups> serviceGroupsList;

		public static class Tips {

		}

		public static class QAs {
			public String Answer;
			public String Question;
		}

		public static class ServiceGroups {
			/**
			 * Each price comes as an int field plus a float Display field. Nothing here derives
			 * one from the other, so the two can disagree if they are set separately.
			 */
			public int CostPrice;
			public float CostPriceDisplay;
			public int GiveTime;
			public int GiveTimeUnit;
			public int GroupId;
			/**
			 * Several yes/no style values, such as HasCoupon, IsCanGive and IsGroup, are ints, and
			 * no code limits them to particular values.
			 */
			public int HasCoupon;
			public int ID;
			public int IsCanGive;
			public int Price;
			public int ProjectId;
			public int SellPrice;
			public boolean GivenCoupon;
			public int PeriodOfValidity;
			public String Capthion;
			public String Rate;
			public String Premium;
			public float PriceDisplay;
			public float SellPriceDisplay;
			public String OuterName;
			public String ProjectName;
			public String GroupName;
			public String name;

			/**
			 * Nested inside ServiceGroups only for grouping. The list that holds its instances is
			 * couponTempletesList at the end of ServiceGroups.
			 */
			public static class CouponTempletes {
				public int Count1;
				public int CouponTempleteID;
				public int IsGroup;
				public int ServiceID;
				public String CreateTick;
				public String EndTick;
				public CouponTemplete couponTemplete;
				public boolean Selected;

				public static class CouponTemplete {
					public int BatchID;
					public int CanGiveToSameOne;
					public int CanUse;
					public String CanUseDisplay;
					public int CanUseForServiceGroup;
					public int CanUseForServiceItem;
					public int CodeEndDay;
					public String CodeEndTick;
					public String CouponDesc;
					public String CreateTick;
					public int FirstOwnerCanGiveToAnother;
					public int FirstOwnerCanUse;
					public int ID;
					public int MaxRebateValue;
					public float MaxRebateValueDisplay;
					public String Name;
					public String NameDisplayLength8;
					public String PictureLarge;
					public String PictureSmall;
					public int RebateIsPercent;
					public String RebateIsPercentDisplay;
					public int RebateValue;
					public float RebateValueDisplay;
					public String Remark;
					public int SecondCodeCanGiveToSameOne;
					public int SecondOwnerCanGiveToAnother;
					public String ServiceGroupIDs;
					public String ServiceGroupNames;
					public String ServiceItemIDs;
					public String ServiceItemNames;
					public String TempleteEndTick;
					public String TempleteEndTickDisplay;
				}
			}

			/**
			 * Each ServiceItems entry points to one ServiceItem object through serviceItem and
			 * also keeps its own ServiceItemID int. No code keeps the two in step.
			 */
			public static class ServiceItems {
				public int GiveExclusiveFrequency;
				public int GiveShareFrequency;
				public int GroupID;
				public int Order1;
				public boolean Selected;
				public int ServiceItemID;
				public int TimesPerYear;
				public float ExsertedPrice;
				public ServiceItem serviceItem;

				public static class ServiceItem {
					public int Buyable;
					public int CreateUser;
					public int DoctorReplyLimited;
					public int DuplicateWorkflow;
					public int EditUser;
					public int Flag;
					public int FreeCancelTimes;
					public int ID;
					public int LabelItem;
					public int NeedDoctor;
					public int OrderBy;
					public int Price;
					public int ReportType;
					public int SN;
					public int SelfService;
					public int VisibleForMember;
					public int VisibleForNotMember;
					public int WorkflowType;
					public float DoctorMoney;
					public float PriceDisplay;
					public String BuyableDisplay;
					public String Content;
					public String ContentDisplay;
					public String CreateTime;
					public String Desc1;
					public String DuplicateWorkflowDisplay;
					public String EditTime;
					public String Icon;
					public String LabelItemDisplay;
					public String Name;
					public String NeedDoctorDisplay;
					public String SelfServiceDisplay;
					public String Server;
					public String VisibleForMemberDisplay;
					public String VisibleForNotMemberDisplay;
					public ServiceItemInfo serviceItemInfo;

					/**
					 * Innermost holder, reached as the serviceItemInfo field of a ServiceItem.
					 */
					public static class ServiceItemInfo {
						public int ServiceItemID;
						public String Content;
						public String Description;
						public String Image;
						public String LastUpdateTime;

					}
				}
			}

			/**
			 * Declared after the nested classes but belonging to each ServiceGroups instance. Both
			 * lists are null until assigned.
			 */
			public List<ServiceItems> serviceItemsList;
			public List<CouponTempletes> couponTempletesList;

		}
	}
}
