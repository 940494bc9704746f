/*
 * Holds a parsed service list: a list of Data entries, each describing one service with its group
 * offers, and beneath each group its coupon templates and service items, ending in item details
 * and extra item info. The classes only carry fields; no method here derives, checks or links
 * values, so every field is exactly what was set on it. Each nested class is a static Serializable
 * holder reached through a lower-case field or list on its parent (serviceGroupsList,
 * couponTempletesList, serviceItemsList, couponTemplete, serviceItem, serviceItemInfo).
 */
package com.cyrovo.vip.response;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.vip.bean.QAs;

import java.io.Serializable;
import java.util.List;

public class ServiceListResponse extends BaseBean {
    /**
     * May be null until set; setData stores the given list reference itself and getData returns
     * that same reference, so changes made through either side are shared.
     */
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One service entry; the capitalised fields keep their names as they stand, while tips,
     * qAsList and serviceGroupsList hold nested objects.
     */
    public static class Data implements Serializable{
        public String Content;
        public String CreateTick;
        public String Description;
        public String FullLogPath;
        public String FullMemberCard;
        public String HtmlContent;
        public int Id;
        public String Logo;
        public String MemberCard;
        public String Name;
        public String TipContent;
        public boolean VisableForThmember;

        public Tips tips;
        public List<QAs> qAsList;
        public List<ServiceGroups> serviceGroupsList;

        public static class Tips implements Serializable{

        }

        /**
         * One purchasable group of a service. Prices come in pairs, an int such as CostPrice,
         * Price or SellPrice beside a float with the Display suffix; nothing here computes one
         * from the other, so both must be set together to stay consistent.
         */
        public static class ServiceGroups implements Serializable{

            public String Capthion;
            public int CostPrice;
            public float CostPriceDisplay;
            public int GiveTime;
            public int GiveTimeUnit;
            public boolean GivenCoupon;
            public int GroupId;
            public String GroupName;
            public int HasCoupon;
            public int ID;
            public int IsCanGive;
            public String OuterName;
            public int PeriodOfValidity;
            public String Premium;
            public int Price;
            public float PriceDisplay;
            public int ProjectId;
            public String ProjectName;
            public String Rate;
            public int SellPrice;
            public float SellPriceDisplay;
            public String name;

            public List<CouponTempletes> couponTempletesList;
            public List<ServiceItems> serviceItemsList;

            /**
             * Links a group to a coupon template: CouponTempleteID is held as a plain int beside
             * the full couponTemplete object, and this class does not keep the two in agreement.
             */
            public static class CouponTempletes implements Serializable{

                public CouponTemplete couponTemplete;
                public int Count1;
                public int CouponTempleteID;
                public String CreateTick;
                public String EndTick;
                public int IsGroup;
                public boolean Selected;
                public int ServiceID;

                /**
                 * Several flags are int fields with a String ...Display partner, such as CanUse
                 * and CanUseDisplay or RebateIsPercent and RebateIsPercentDisplay; each one is set
                 * separately.
                 */
                public static class CouponTemplete implements Serializable{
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
                    /**
                     * Group and item ids and names are single strings, not lists; this class does
                     * not split them.
                     */
                    public String ServiceGroupIDs;
                    public String ServiceGroupNames;
                    public String ServiceItemIDs;
                    public String ServiceItemNames;
                    public String TempleteEndTick;
                    public String TempleteEndTickDisplay;

                }
            }

            /**
             * Places one service item in a group; ServiceItemID sits beside serviceItem, whose own
             * ID field is separate, and nothing here ties the two together.
             */
            public static class ServiceItems implements Serializable {
                public ServiceItem serviceItem;
                public float ExsertedPrice;
                public int GiveExclusiveFrequency;
                public int GiveShareFrequency;
                public int GroupID;
                public int Order1;

                public boolean Selected;

                public int ServiceItemID;
                public int TimesPerYear;

                /**
                 * Item details follow the same pattern of int flags with String Display partners,
                 * for example Buyable and BuyableDisplay, and an int Price beside a float
                 * PriceDisplay.
                 */
                public static class ServiceItem implements Serializable {

                    public int ID;
                    public String Name;
                    public String Icon;
                    public String Content;
                    public String Desc1;
                    public int Price;
                    public float PriceDisplay;
                    public float DoctorMoney;
                    public int SN;
                    public int FreeCancelTimes;
                    public int CreateUser;
                    public String CreateTime;
                    public int EditUser;
                    public String EditTime;
                    public int Flag;
                    public int VisibleForMember;
                    public String VisibleForMemberDisplay;
                    public int VisibleForNotMember;
                    public String VisibleForNotMemberDisplay;
                    public String Server;
                    public int OrderBy;
                    public int Buyable;
                    public String BuyableDisplay;
                    public int SelfService;
                    public String SelfServiceDisplay;
                    public int DuplicateWorkflow;
                    public String DuplicateWorkflowDisplay;
                    public int NeedDoctor;
                    public String NeedDoctorDisplay;
                    public int DoctorReplyLimited;
                    public int LabelItem;
                    public String LabelItemDisplay;
                    public int WorkflowType;
                    public String ContentDisplay;
                    public int ReportType;

                    public ServiceItemInfo serviceItemInfo;

                    /**
                     * Extra text and image for an item, carrying its own ServiceItemID apart from
                     * the parent's fields.
                     */
                    public static class ServiceItemInfo implements Serializable{
                        public String Content;
                        public String Description;
                        public String Image;
                        public String LastUpdateTime;
                        public int ServiceItemID;
                    }
                }
            }
        }
    }
}
