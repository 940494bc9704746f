/*
 * Models a nested reply for one service-group combo as plain data holders. The outer bean exposes
 * one Data object. Data carries the combo's texts, a Q&A list, a tip list and a list of
 * ServiceGroups. Each ServiceGroups carries its own price fields, a list of ServiceItems that each
 * point to a ServiceItem and from there to a ServiceItemInfo, and a list of CouponTempletes that
 * each wrap one CouponTemplete. No method computes, checks or converts anything: every setter
 * stores its argument as given and every getter returns the stored value, so all content and all
 * consistency between fields depend on whatever code fills the tree. Fields that are never set
 * keep Java defaults: 0 for int and double, false for boolean, and null for String, list and
 * object references.
 */
package com.cyrovo.vip.response;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.vip.bean.QAs;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseBean, so whatever BaseBean declares travels with the payload. This class adds only
 * the single Data reference below.
 */
public class ServiceGroupComboDetailResponse extends BaseBean {
    /**
     * The field is public and is also reached through getData and setData, so a direct write and a
     * setter call change the same reference. It stays null until one of them assigns it, so
     * callers that read nested values must handle a null here first.
     */
    public ServiceGroupComboDetailResponse.Data data;

    /**
     * Returns the stored reference itself. Edits made through the returned Data are therefore seen
     * by every other holder of this response.
     */
    public ServiceGroupComboDetailResponse.Data getData() {
        return data;
    }

    /**
     * Accepts null and replaces any earlier Data outright. Nothing from the old object is merged
     * into the new one.
     */
    public void setData(ServiceGroupComboDetailResponse.Data data) {
        this.data = data;
    }

    /**
     * Static nested, so a Data can be built without an outer response instance. Its own inner
     * types below are not static, so creating any of them needs an existing Data, written as
     * data.new ServiceItem(). Java serialization of a Data succeeds only if every object it
     * reaches is serializable as well, including each QAs element and the list objects themselves.
     */
    public  static  class Data implements Serializable{

        /**
         * Primitive int: an Id that was never set reads as 0, which cannot be told apart from a
         * real 0.
         */
        private int Id;
        private String Name;
        private String Description;
        private String Logo;
        /**
         * FullLogPath and FullMemberCard are separate fields next to Logo and MemberCard. Nothing
         * here derives one from the other, so changing Logo leaves FullLogPath as it was.
         */
        private String FullLogPath;
        private String MemberCard;
        private String FullMemberCard;
        /**
         * Primitive boolean, so it is false until set. Its reader is getVisableForThmember,
         * spelled exactly like the field.
         */
        private boolean VisableForThmember;
        private String Content;
        /**
         * Kept as text. Nothing in this class parses, compares or validates it, so its format is
         * whatever the filler supplies.
         */
        private String CreateTick;
        /**
         * TipContent, Tips and HtmlContent are all stored independently. No code here keeps
         * TipContent in step with the Tips list.
         */
        private String TipContent;
        private String HtmlContent;
        /**
         * The field has the same name as its element type. In a type position such as List<QAs>
         * the name means the class. In an expression inside Data, a bare QAs means this field, so
         * any static member of the QAs class would have to be reached through its fully qualified
         * name here.
         */
        private List<QAs> QAs;
        private List<String> Tips;
        /**
         * The field shares its name with the nested class ServiceGroups. The type is therefore
         * spelled out in full, which always resolves to the class.
         */
        private List<ServiceGroupComboDetailResponse.Data.ServiceGroups> ServiceGroups;

        /**
         * Any int is stored, including 0 and negatives. No check ties it to anything else in the
         * tree.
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

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return Description;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getLogo() {
            return Logo;
        }

        public void setFullLogPath(String FullLogPath) {
            this.FullLogPath = FullLogPath;
        }

        public String getFullLogPath() {
            return FullLogPath;
        }

        public void setMemberCard(String MemberCard) {
            this.MemberCard = MemberCard;
        }

        public String getMemberCard() {
            return MemberCard;
        }

        public void setFullMemberCard(String FullMemberCard) {
            this.FullMemberCard = FullMemberCard;
        }

        public String getFullMemberCard() {
            return FullMemberCard;
        }

        /**
         * Stores true or false unchanged. Nothing else in Data reads this flag, so setting it
         * changes no other field.
         */
        public void setVisableForThmember(boolean VisableForThmember) {
            this.VisableForThmember = VisableForThmember;
        }

        public boolean getVisableForThmember() {
            return VisableForThmember;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getContent() {
            return Content;
        }

        /**
         * Stores the caller's list reference without copying it. Later additions or removals the
         * caller makes to that list show up through getQAs, and passing null leaves getQAs
         * returning null.
         */
        public void setQAs(List<QAs> QAs) {
            this.QAs = QAs;
        }

        public List<QAs> getQAs() {
            return QAs;
        }

        /**
         * Same reference handling as setQAs: the list is neither copied nor checked for null
         * elements.
         */
        public void setTips(List<String> Tips) {
            this.Tips = Tips;
        }

        public List<String> getTips() {
            return Tips;
        }

        /**
         * Stores the given list as is. Each element is a static nested ServiceGroups, so the list
         * can be built without any Data instance.
         */
        public void setServiceGroups(List<ServiceGroupComboDetailResponse.Data.ServiceGroups> ServiceGroups) {
            this.ServiceGroups = ServiceGroups;
        }

        /**
         * May return null when the list was never set, and an empty list when the filler sent
         * none. Code that iterates should handle both cases.
         */
        public List<ServiceGroupComboDetailResponse.Data.ServiceGroups> getServiceGroups() {
            return ServiceGroups;
        }

        public void setCreateTick(String CreateTick) {
            this.CreateTick = CreateTick;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public void setTipContent(String TipContent) {
            this.TipContent = TipContent;
        }

        public String getTipContent() {
            return TipContent;
        }

        public void setHtmlContent(String HtmlContent) {
            this.HtmlContent = HtmlContent;
        }

        public String getHtmlContent() {
            return HtmlContent;
        }

        /**
         * Static nested inside Data, so it can be created on its own. The CouponTempletes elements
         * it holds, however, are inner objects of Data, and each one carries a hidden link to the
         * Data used to create it.
         */
        public  static  class ServiceGroups implements Serializable{

            /**
             * The group's ID and name are plain fields. Nothing here checks ID against GroupId or
             * name against OuterName and GroupName.
             */
            private int ID;
            /**
             * Lower-case field name, unlike its siblings. Its accessors are still setName and
             * getName.
             */
            private String name;
            private String OuterName;
            private int ProjectId;
            private String ProjectName;
            private int GroupId;
            private String GroupName;
            /**
             * Three pairs are held side by side: Price with PriceDisplay, SellPrice with
             * SellPriceDisplay, and CostPrice with CostPriceDisplay. Each int and double is stored
             * independently, so setting Price to 500 leaves PriceDisplay at whatever it held
             * before, 0.0 if never set.
             */
            private int Price;
            private double PriceDisplay;
            private int SellPrice;
            private double SellPriceDisplay;
            private int CostPrice;
            private double CostPriceDisplay;
            /**
             * Held as Strings, so nothing here checks their form, and they must be parsed before
             * any arithmetic.
             */
            private String Rate;
            private String Premium;
            /**
             * No range check: zero and negative values are stored unchanged.
             */
            private int PeriodOfValidity;
            /**
             * HasCoupon and IsCanGive are ints, not booleans, so any int is kept. Code that treats
             * them as flags must decide what values other than 0 and 1 mean.
             */
            private int HasCoupon;
            private int IsCanGive;
            /**
             * GiveTime and GiveTimeUnit are stored separately. No code here combines them or
             * limits GiveTimeUnit to a fixed set of values.
             */
            private int GiveTime;
            private int GiveTimeUnit;
            private String Capthion;
            /**
             * A boolean that sits next to the int HasCoupon. The two are not linked, so they can
             * disagree.
             */
            private boolean GivenCoupon;
            /**
             * The element type is an inner class of ServiceGroups. Each element must be created
             * through an existing group, as group.new ServiceItems().
             */
            private List<ServiceGroupComboDetailResponse.Data.ServiceGroups.ServiceItems> ServiceItems;
            /**
             * The elements are inner objects of Data, not of this group. A ServiceGroups can
             * therefore hold coupon entries created from any Data instance.
             */
            private List<ServiceGroupComboDetailResponse.Data.CouponTempletes> CouponTempletes;

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getID() {
                return ID;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setOuterName(String OuterName) {
                this.OuterName = OuterName;
            }

            public String getOuterName() {
                return OuterName;
            }

            public void setProjectId(int ProjectId) {
                this.ProjectId = ProjectId;
            }

            public int getProjectId() {
                return ProjectId;
            }

            public void setProjectName(String ProjectName) {
                this.ProjectName = ProjectName;
            }

            public String getProjectName() {
                return ProjectName;
            }

            public void setGroupId(int GroupId) {
                this.GroupId = GroupId;
            }

            public int getGroupId() {
                return GroupId;
            }

            public void setGroupName(String GroupName) {
                this.GroupName = GroupName;
            }

            public String getGroupName() {
                return GroupName;
            }

            /**
             * Stores the int as given. PriceDisplay is not updated here.
             */
            public void setPrice(int Price) {
                this.Price = Price;
            }

            public int getPrice() {
                return Price;
            }

            /**
             * Stores the double as given. Price is not updated here.
             */
            public void setPriceDisplay(double PriceDisplay) {
                this.PriceDisplay = PriceDisplay;
            }

            public double getPriceDisplay() {
                return PriceDisplay;
            }

            public void setSellPrice(int SellPrice) {
                this.SellPrice = SellPrice;
            }

            public int getSellPrice() {
                return SellPrice;
            }

            public void setSellPriceDisplay(double SellPriceDisplay) {
                this.SellPriceDisplay = SellPriceDisplay;
            }

            public double getSellPriceDisplay() {
                return SellPriceDisplay;
            }

            public void setCostPrice(int CostPrice) {
                this.CostPrice = CostPrice;
            }

            public int getCostPrice() {
                return CostPrice;
            }

            public void setCostPriceDisplay(double CostPriceDisplay) {
                this.CostPriceDisplay = CostPriceDisplay;
            }

            public double getCostPriceDisplay() {
                return CostPriceDisplay;
            }

            public void setRate(String Rate) {
                this.Rate = Rate;
            }

            public String getRate() {
                return Rate;
            }

            public void setPremium(String Premium) {
                this.Premium = Premium;
            }

            public String getPremium() {
                return Premium;
            }

            public void setPeriodOfValidity(int PeriodOfValidity) {
                this.PeriodOfValidity = PeriodOfValidity;
            }

            public int getPeriodOfValidity() {
                return PeriodOfValidity;
            }

            /**
             * Stores any int, such as 2, exactly as passed. Nothing here maps it to true or false.
             */
            public void setHasCoupon(int HasCoupon) {
                this.HasCoupon = HasCoupon;
            }

            public int getHasCoupon() {
                return HasCoupon;
            }

            public void setIsCanGive(int IsCanGive) {
                this.IsCanGive = IsCanGive;
            }

            public int getIsCanGive() {
                return IsCanGive;
            }

            public void setGiveTime(int GiveTime) {
                this.GiveTime = GiveTime;
            }

            public int getGiveTime() {
                return GiveTime;
            }

            public void setGiveTimeUnit(int GiveTimeUnit) {
                this.GiveTimeUnit = GiveTimeUnit;
            }

            public int getGiveTimeUnit() {
                return GiveTimeUnit;
            }

            public void setCapthion(String Capthion) {
                this.Capthion = Capthion;
            }

            public String getCapthion() {
                return Capthion;
            }

            public void setGivenCoupon(boolean GivenCoupon) {
                this.GivenCoupon = GivenCoupon;
            }

            public boolean getGivenCoupon() {
                return GivenCoupon;
            }

            /**
             * Keeps the caller's list by reference and does not check that each element's hidden
             * outer ServiceGroups is this group.
             */
            public void setServiceItems(List<ServiceGroupComboDetailResponse.Data.ServiceGroups.ServiceItems> ServiceItems) {
                this.ServiceItems = ServiceItems;
            }

            public List<ServiceGroupComboDetailResponse.Data.ServiceGroups.ServiceItems> getServiceItems() {
                return ServiceItems;
            }

            /**
             * Keeps the caller's list by reference, with no copy and no null check.
             */
            public void setCouponTempletes(List<ServiceGroupComboDetailResponse.Data.CouponTempletes> CouponTempletes) {
                this.CouponTempletes = CouponTempletes;
            }

            public List<ServiceGroupComboDetailResponse.Data.CouponTempletes> getCouponTempletes() {
                return CouponTempletes;
            }

            /**
             * A non-static inner class of ServiceGroups. Each instance holds a hidden reference to
             * its enclosing group, so Java serialization of one item also writes that whole group.
             * Creating one requires an existing ServiceGroups.
             */
            public   class ServiceItems implements Serializable{

                /**
                 * GroupID and ServiceItemID are stored next to the ServiceItem reference. Nothing
                 * checks that ServiceItemID equals ServiceItem.getID() or that GroupID equals the
                 * enclosing group's ID.
                 */
                private int GroupID;
                private int ServiceItemID;
                /**
                 * An inner object of Data. It is null until set, so callers must check it before
                 * reading the item's details.
                 */
                private ServiceGroupComboDetailResponse.Data.ServiceItem ServiceItem;
                private int TimesPerYear;
                /**
                 * A double with no range check. Like the other amounts, it is stored as given.
                 */
                private double ExsertedPrice;
                /**
                 * Set through setOrder1, whose parameter is named Order. Any int is kept, and
                 * nothing here sorts items by it.
                 */
                private int Order1;
                /**
                 * The two frequency counts are independent ints, stored without limits.
                 */
                private int GiveShareFrequency;
                private int GiveExclusiveFrequency;
                /**
                 * Primitive boolean, false until set. Nothing here keeps it consistent across
                 * items in the same list.
                 */
                private boolean Selected;

                public void setGroupID(int GroupID) {
                    this.GroupID = GroupID;
                }

                public int getGroupID() {
                    return GroupID;
                }

                public void setServiceItemID(int ServiceItemID) {
                    this.ServiceItemID = ServiceItemID;
                }

                public int getServiceItemID() {
                    return ServiceItemID;
                }

                public void setServiceItem(ServiceGroupComboDetailResponse.Data.ServiceItem ServiceItem) {
                    this.ServiceItem = ServiceItem;
                }

                public ServiceGroupComboDetailResponse.Data.ServiceItem getServiceItem() {
                    return ServiceItem;
                }

                public void setTimesPerYear(int TimesPerYear) {
                    this.TimesPerYear = TimesPerYear;
                }

                public int getTimesPerYear() {
                    return TimesPerYear;
                }

                public void setExsertedPrice(double ExsertedPrice) {
                    this.ExsertedPrice = ExsertedPrice;
                }

                public double getExsertedPrice() {
                    return ExsertedPrice;
                }

                /**
                 * Copies the parameter Order into the field Order1. The differing names do not
                 * change what is stored.
                 */
                public void setOrder1(int Order) {
                    this.Order1 = Order;
                }

                public int getOrder1() {
                    return Order1;
                }

                public void setGiveShareFrequency(int GiveShareFrequency) {
                    this.GiveShareFrequency = GiveShareFrequency;
                }

                public int getGiveShareFrequency() {
                    return GiveShareFrequency;
                }

                public void setGiveExclusiveFrequency(int GiveExclusiveFrequency) {
                    this.GiveExclusiveFrequency = GiveExclusiveFrequency;
                }

                public int getGiveExclusiveFrequency() {
                    return GiveExclusiveFrequency;
                }

                public void setSelected(boolean Selected) {
                    this.Selected = Selected;
                }

                public boolean getSelected() {
                    return Selected;
                }
            }
        }

        /**
         * A non-static inner class of Data, so it is created as data.new ServiceItem(). Java
         * serialization of one also writes the enclosing Data. Several int fields have a String
         * partner ending in Display.
         */
        public class ServiceItem implements Serializable {

            private String Name;
            private String Content;
            private String ContentDisplay;
            private String Server;
            /**
             * Price is an int and PriceDisplay a double, stored separately. DoctorMoney is a
             * third, unrelated double.
             */
            private int Price;
            private double PriceDisplay;
            private double DoctorMoney;
            private int ReportType;
            private int FreeCancelTimes;
            /**
             * Each int here has a Display String partner: SelfService, LabelItem, Buyable,
             * VisibleForMember, NeedDoctor, VisibleForNotMember and DuplicateWorkflow. No code
             * derives the text from the number, so setting SelfService to 1 leaves
             * SelfServiceDisplay null if it was never set.
             */
            private int SelfService;
            private String SelfServiceDisplay;
            private int LabelItem;
            private String LabelItemDisplay;
            private int Buyable;
            private String BuyableDisplay;
            private int VisibleForMember;
            private String VisibleForMemberDisplay;
            private int NeedDoctor;
            private String NeedDoctorDisplay;
            private String Desc1;
            /**
             * Stored independently of VisibleForMember. Nothing here prevents both from holding
             * the same value.
             */
            private int VisibleForNotMember;
            private String VisibleForNotMemberDisplay;
            private String Icon;
            /**
             * A plain int, not applied to any ordering inside this class.
             */
            private int OrderBy;
            private int DuplicateWorkflow;
            private String DuplicateWorkflowDisplay;
            /**
             * An inner object of Data. It may be null, and its own ServiceItemID is not checked
             * against this item's ID.
             */
            private ServiceGroupComboDetailResponse.Data.ServiceItemInfo ServiceItemInfo;
            private int WorkflowType;
            private int DoctorReplyLimited;
            /**
             * ID, SN and Flag are plain ints with no checks.
             */
            private int ID;
            private int SN;
            private int Flag;
            /**
             * CreateTime and EditTime are Strings, so nothing here parses or orders them.
             * CreateUser and EditUser are ints stored as given.
             */
            private String CreateTime;
            private int CreateUser;
            private String EditTime;
            private int EditUser;

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getName() {
                return Name;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getContent() {
                return Content;
            }

            public void setContentDisplay(String ContentDisplay) {
                this.ContentDisplay = ContentDisplay;
            }

            public String getContentDisplay() {
                return ContentDisplay;
            }

            public void setServer(String Server) {
                this.Server = Server;
            }

            public String getServer() {
                return Server;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }

            public int getPrice() {
                return Price;
            }

            public void setPriceDisplay(double PriceDisplay) {
                this.PriceDisplay = PriceDisplay;
            }

            public double getPriceDisplay() {
                return PriceDisplay;
            }

            public void setDoctorMoney(double DoctorMoney) {
                this.DoctorMoney = DoctorMoney;
            }

            public double getDoctorMoney() {
                return DoctorMoney;
            }

            public void setReportType(int ReportType) {
                this.ReportType = ReportType;
            }

            public int getReportType() {
                return ReportType;
            }

            public void setFreeCancelTimes(int FreeCancelTimes) {
                this.FreeCancelTimes = FreeCancelTimes;
            }

            public int getFreeCancelTimes() {
                return FreeCancelTimes;
            }

            /**
             * Stores the int only. SelfServiceDisplay must be set separately if the text should
             * change too.
             */
            public void setSelfService(int SelfService) {
                this.SelfService = SelfService;
            }

            public int getSelfService() {
                return SelfService;
            }

            public void setSelfServiceDisplay(String SelfServiceDisplay) {
                this.SelfServiceDisplay = SelfServiceDisplay;
            }

            public String getSelfServiceDisplay() {
                return SelfServiceDisplay;
            }

            public void setLabelItem(int LabelItem) {
                this.LabelItem = LabelItem;
            }

            public int getLabelItem() {
                return LabelItem;
            }

            public void setLabelItemDisplay(String LabelItemDisplay) {
                this.LabelItemDisplay = LabelItemDisplay;
            }

            public String getLabelItemDisplay() {
                return LabelItemDisplay;
            }

            public void setBuyable(int Buyable) {
                this.Buyable = Buyable;
            }

            public int getBuyable() {
                return Buyable;
            }

            public void setBuyableDisplay(String BuyableDisplay) {
                this.BuyableDisplay = BuyableDisplay;
            }

            public String getBuyableDisplay() {
                return BuyableDisplay;
            }

            public void setVisibleForMember(int VisibleForMember) {
                this.VisibleForMember = VisibleForMember;
            }

            public int getVisibleForMember() {
                return VisibleForMember;
            }

            public void setVisibleForMemberDisplay(String VisibleForMemberDisplay) {
                this.VisibleForMemberDisplay = VisibleForMemberDisplay;
            }

            public String getVisibleForMemberDisplay() {
                return VisibleForMemberDisplay;
            }

            public void setNeedDoctor(int NeedDoctor) {
                this.NeedDoctor = NeedDoctor;
            }

            public int getNeedDoctor() {
                return NeedDoctor;
            }

            public void setNeedDoctorDisplay(String NeedDoctorDisplay) {
                this.NeedDoctorDisplay = NeedDoctorDisplay;
            }

            public String getNeedDoctorDisplay() {
                return NeedDoctorDisplay;
            }

            public void setDesc1(String Desc1) {
                this.Desc1 = Desc1;
            }

            public String getDesc1() {
                return Desc1;
            }

            public void setVisibleForNotMember(int VisibleForNotMember) {
                this.VisibleForNotMember = VisibleForNotMember;
            }

            public int getVisibleForNotMember() {
                return VisibleForNotMember;
            }

            public void setVisibleForNotMemberDisplay(String VisibleForNotMemberDisplay) {
                this.VisibleForNotMemberDisplay = VisibleForNotMemberDisplay;
            }

            public String getVisibleForNotMemberDisplay() {
                return VisibleForNotMemberDisplay;
            }

            public void setIcon(String Icon) {
                this.Icon = Icon;
            }

            public String getIcon() {
                return Icon;
            }

            public void setOrderBy(int OrderBy) {
                this.OrderBy = OrderBy;
            }

            public int getOrderBy() {
                return OrderBy;
            }

            public void setDuplicateWorkflow(int DuplicateWorkflow) {
                this.DuplicateWorkflow = DuplicateWorkflow;
            }

            public int getDuplicateWorkflow() {
                return DuplicateWorkflow;
            }

            public void setDuplicateWorkflowDisplay(String DuplicateWorkflowDisplay) {
                this.DuplicateWorkflowDisplay = DuplicateWorkflowDisplay;
            }

            public String getDuplicateWorkflowDisplay() {
                return DuplicateWorkflowDisplay;
            }

            public void setServiceItemInfo(ServiceGroupComboDetailResponse.Data.ServiceItemInfo ServiceItemInfo) {
                this.ServiceItemInfo = ServiceItemInfo;
            }

            public ServiceGroupComboDetailResponse.Data.ServiceItemInfo getServiceItemInfo() {
                return ServiceItemInfo;
            }

            public void setWorkflowType(int WorkflowType) {
                this.WorkflowType = WorkflowType;
            }

            public int getWorkflowType() {
                return WorkflowType;
            }

            public void setDoctorReplyLimited(int DoctorReplyLimited) {
                this.DoctorReplyLimited = DoctorReplyLimited;
            }

            public int getDoctorReplyLimited() {
                return DoctorReplyLimited;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getID() {
                return ID;
            }

            public void setSN(int SN) {
                this.SN = SN;
            }

            public int getSN() {
                return SN;
            }

            public void setFlag(int Flag) {
                this.Flag = Flag;
            }

            public int getFlag() {
                return Flag;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateUser(int CreateUser) {
                this.CreateUser = CreateUser;
            }

            public int getCreateUser() {
                return CreateUser;
            }

            public void setEditTime(String EditTime) {
                this.EditTime = EditTime;
            }

            public String getEditTime() {
                return EditTime;
            }

            public void setEditUser(int EditUser) {
                this.EditUser = EditUser;
            }

            public int getEditUser() {
                return EditUser;
            }
        }

        /**
         * A non-static inner class of Data. It holds descriptive text fields and an ID that is
         * stored without any check against the owning ServiceItem.
         */
        public class ServiceItemInfo implements Serializable {

            private int ServiceItemID;
            private String Description;
            private String Image;
            private String Content;
            /**
             * Kept as text. Nothing here compares it with ServiceItem's EditTime.
             */
            private String LastUpdateTime;

            public void setServiceItemID(int ServiceItemID) {
                this.ServiceItemID = ServiceItemID;
            }

            public int getServiceItemID() {
                return ServiceItemID;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getDescription() {
                return Description;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImage() {
                return Image;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getContent() {
                return Content;
            }

            public void setLastUpdateTime(String LastUpdateTime) {
                this.LastUpdateTime = LastUpdateTime;
            }

            public String getLastUpdateTime() {
                return LastUpdateTime;
            }
        }

        /**
         * A non-static inner class of Data. It wraps one CouponTemplete reference together with
         * its own link fields and counters.
         */
        public class CouponTempletes implements  Serializable{

            /**
             * May be null until set. Callers reading template details must check it first.
             */
            private ServiceGroupComboDetailResponse.Data.CouponTemplete CouponTemplete;
            private int ServiceID;
            private int IsGroup;
            /**
             * Stored next to CouponTemplete. Nothing checks that it equals CouponTemplete.getID().
             */
            private int CouponTempleteID;
            /**
             * Any int is accepted, including 0 and negative values.
             */
            private int Count1;
            /**
             * CreateTick and EndTick are plain Strings. Nothing here compares them or checks that
             * one comes before the other.
             */
            private String CreateTick;
            private String EndTick;
            /**
             * Primitive boolean, false until set, independent of the Selected flag on
             * ServiceItems.
             */
            private boolean Selected;

            public void setCouponTemplete(ServiceGroupComboDetailResponse.Data.CouponTemplete CouponTemplete) {
                this.CouponTemplete = CouponTemplete;
            }

            public ServiceGroupComboDetailResponse.Data.CouponTemplete getCouponTemplete() {
                return CouponTemplete;
            }

            public void setServiceID(int ServiceID) {
                this.ServiceID = ServiceID;
            }

            public int getServiceID() {
                return ServiceID;
            }

            public void setIsGroup(int IsGroup) {
                this.IsGroup = IsGroup;
            }

            public int getIsGroup() {
                return IsGroup;
            }

            /**
             * Stores the ID only. The wrapped CouponTemplete is left unchanged.
             */
            public void setCouponTempleteID(int CouponTempleteID) {
                this.CouponTempleteID = CouponTempleteID;
            }

            public int getCouponTempleteID() {
                return CouponTempleteID;
            }

            public void setCount1(int Count1) {
                this.Count1 = Count1;
            }

            public int getCount1() {
                return Count1;
            }

            public void setCreateTick(String CreateTick) {
                this.CreateTick = CreateTick;
            }

            public String getCreateTick() {
                return CreateTick;
            }

            public void setEndTick(String EndTick) {
                this.EndTick = EndTick;
            }

            public String getEndTick() {
                return EndTick;
            }

            public void setSelected(boolean Selected) {
                this.Selected = Selected;
            }

            public boolean getSelected() {
                return Selected;
            }
        }

        /**
         * A non-static inner class of Data, created as data.new CouponTemplete(). It holds rebate
         * amounts, permission ints, scope strings and end fields, all without logic.
         */
        public class CouponTemplete implements Serializable {

            private int ID;
            private String Name;
            /**
             * RebateValue, RebateIsPercent and MaxRebateValue are raw ints. Nothing here applies a
             * rebate or caps RebateValue at MaxRebateValue, so a RebateValue of 50 with a
             * MaxRebateValue of 10 is stored exactly like that.
             */
            private int RebateValue;
            private int RebateIsPercent;
            private int MaxRebateValue;
            /**
             * The owner and giving permissions are ints, not booleans, and any value is kept
             * unchanged.
             */
            private int FirstOwnerCanUse;
            private int FirstOwnerCanGiveToAnother;
            private int SecondOwnerCanGiveToAnother;
            private String CouponDesc;
            private String Remark;
            private String PictureLarge;
            private String PictureSmall;
            /**
             * CanUseForServiceGroup and CanUseForServiceItem are ints stored independently of the
             * ID and name strings below.
             */
            private int CanUseForServiceGroup;
            private int CanUseForServiceItem;
            /**
             * The group and item IDs and names are each held as a single String, not as a list.
             * Nothing here splits them or keeps the ID strings in step with the name strings.
             */
            private String ServiceGroupIDs;
            private String ServiceGroupNames;
            private String ServiceItemIDs;
            private String ServiceItemNames;
            private int CanGiveToSameOne;
            private int SecondCodeCanGiveToSameOne;
            private String CreateTick;
            private String TempleteEndTick;
            /**
             * CodeEndDay is an int and CodeEndTick a String. Nothing here computes one from the
             * other or from CreateTick.
             */
            private int CodeEndDay;
            private String CodeEndTick;
            private int BatchID;
            /**
             * RebateIsPercentDisplay, RebateValueDisplay and MaxRebateValueDisplay are stored
             * apart from their int partners. Updating RebateValue does not touch
             * RebateValueDisplay.
             */
            private String RebateIsPercentDisplay;
            private double RebateValueDisplay;
            private double MaxRebateValueDisplay;
            /**
             * CanUse and CanUseDisplay are independent, so the text may disagree with the int.
             */
            private int CanUse;
            private String CanUseDisplay;
            /**
             * Kept apart from Name. Nothing here derives it from Name.
             */
            private String NameDisplayLength8;
            /**
             * Separate from TempleteEndTick. Setting one leaves the other unchanged.
             */
            private String TempleteEndTickDisplay;

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getID() {
                return ID;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getName() {
                return Name;
            }

            /**
             * Stores the int as given. RebateValueDisplay and MaxRebateValue are not touched.
             */
            public void setRebateValue(int RebateValue) {
                this.RebateValue = RebateValue;
            }

            public int getRebateValue() {
                return RebateValue;
            }

            public void setRebateIsPercent(int RebateIsPercent) {
                this.RebateIsPercent = RebateIsPercent;
            }

            public int getRebateIsPercent() {
                return RebateIsPercent;
            }

            public void setMaxRebateValue(int MaxRebateValue) {
                this.MaxRebateValue = MaxRebateValue;
            }

            public int getMaxRebateValue() {
                return MaxRebateValue;
            }

            public void setFirstOwnerCanUse(int FirstOwnerCanUse) {
                this.FirstOwnerCanUse = FirstOwnerCanUse;
            }

            public int getFirstOwnerCanUse() {
                return FirstOwnerCanUse;
            }

            public void setFirstOwnerCanGiveToAnother(int FirstOwnerCanGiveToAnother) {
                this.FirstOwnerCanGiveToAnother = FirstOwnerCanGiveToAnother;
            }

            public int getFirstOwnerCanGiveToAnother() {
                return FirstOwnerCanGiveToAnother;
            }

            public void setSecondOwnerCanGiveToAnother(int SecondOwnerCanGiveToAnother) {
                this.SecondOwnerCanGiveToAnother = SecondOwnerCanGiveToAnother;
            }

            public int getSecondOwnerCanGiveToAnother() {
                return SecondOwnerCanGiveToAnother;
            }

            public void setCouponDesc(String CouponDesc) {
                this.CouponDesc = CouponDesc;
            }

            public String getCouponDesc() {
                return CouponDesc;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getRemark() {
                return Remark;
            }

            public void setPictureLarge(String PictureLarge) {
                this.PictureLarge = PictureLarge;
            }

            public String getPictureLarge() {
                return PictureLarge;
            }

            public void setPictureSmall(String PictureSmall) {
                this.PictureSmall = PictureSmall;
            }

            public String getPictureSmall() {
                return PictureSmall;
            }

            public void setCanUseForServiceGroup(int CanUseForServiceGroup) {
                this.CanUseForServiceGroup = CanUseForServiceGroup;
            }

            public int getCanUseForServiceGroup() {
                return CanUseForServiceGroup;
            }

            public void setCanUseForServiceItem(int CanUseForServiceItem) {
                this.CanUseForServiceItem = CanUseForServiceItem;
            }

            public int getCanUseForServiceItem() {
                return CanUseForServiceItem;
            }

            /**
             * Stores the whole String unchanged. Callers that need individual IDs must split it
             * themselves.
             */
            public void setServiceGroupIDs(String ServiceGroupIDs) {
                this.ServiceGroupIDs = ServiceGroupIDs;
            }

            public String getServiceGroupIDs() {
                return ServiceGroupIDs;
            }

            public void setServiceGroupNames(String ServiceGroupNames) {
                this.ServiceGroupNames = ServiceGroupNames;
            }

            public String getServiceGroupNames() {
                return ServiceGroupNames;
            }

            public void setServiceItemIDs(String ServiceItemIDs) {
                this.ServiceItemIDs = ServiceItemIDs;
            }

            public String getServiceItemIDs() {
                return ServiceItemIDs;
            }

            public void setServiceItemNames(String ServiceItemNames) {
                this.ServiceItemNames = ServiceItemNames;
            }

            public String getServiceItemNames() {
                return ServiceItemNames;
            }

            public void setCanGiveToSameOne(int CanGiveToSameOne) {
                this.CanGiveToSameOne = CanGiveToSameOne;
            }

            public int getCanGiveToSameOne() {
                return CanGiveToSameOne;
            }

            public void setSecondCodeCanGiveToSameOne(int SecondCodeCanGiveToSameOne) {
                this.SecondCodeCanGiveToSameOne = SecondCodeCanGiveToSameOne;
            }

            public int getSecondCodeCanGiveToSameOne() {
                return SecondCodeCanGiveToSameOne;
            }

            public void setCreateTick(String CreateTick) {
                this.CreateTick = CreateTick;
            }

            public String getCreateTick() {
                return CreateTick;
            }

            public void setTempleteEndTick(String TempleteEndTick) {
                this.TempleteEndTick = TempleteEndTick;
            }

            public String getTempleteEndTick() {
                return TempleteEndTick;
            }

            public void setCodeEndDay(int CodeEndDay) {
                this.CodeEndDay = CodeEndDay;
            }

            public int getCodeEndDay() {
                return CodeEndDay;
            }

            /**
             * Stores the text only. CodeEndDay keeps its previous value.
             */
            public void setCodeEndTick(String CodeEndTick) {
                this.CodeEndTick = CodeEndTick;
            }

            public String getCodeEndTick() {
                return CodeEndTick;
            }

            public void setBatchID(int BatchID) {
                this.BatchID = BatchID;
            }

            public int getBatchID() {
                return BatchID;
            }

            public void setRebateIsPercentDisplay(String RebateIsPercentDisplay) {
                this.RebateIsPercentDisplay = RebateIsPercentDisplay;
            }

            public String getRebateIsPercentDisplay() {
                return RebateIsPercentDisplay;
            }

            /**
             * Stores the double only. RebateValue keeps its previous int.
             */
            public void setRebateValueDisplay(double RebateValueDisplay) {
                this.RebateValueDisplay = RebateValueDisplay;
            }

            public double getRebateValueDisplay() {
                return RebateValueDisplay;
            }

            public void setMaxRebateValueDisplay(double MaxRebateValueDisplay) {
                this.MaxRebateValueDisplay = MaxRebateValueDisplay;
            }

            public double getMaxRebateValueDisplay() {
                return MaxRebateValueDisplay;
            }

            public void setCanUse(int CanUse) {
                this.CanUse = CanUse;
            }

            public int getCanUse() {
                return CanUse;
            }

            public void setCanUseDisplay(String CanUseDisplay) {
                this.CanUseDisplay = CanUseDisplay;
            }

            public String getCanUseDisplay() {
                return CanUseDisplay;
            }

            /**
             * Stores the String as given, with no link back to Name.
             */
            public void setNameDisplayLength8(String NameDisplayLength8) {
                this.NameDisplayLength8 = NameDisplayLength8;
            }

            public String getNameDisplayLength8() {
                return NameDisplayLength8;
            }

            /**
             * Stores the text only. TempleteEndTick is not updated.
             */
            public void setTempleteEndTickDisplay(String TempleteEndTickDisplay) {
                this.TempleteEndTickDisplay = TempleteEndTickDisplay;
            }

            public String getTempleteEndTickDisplay() {
                return TempleteEndTickDisplay;
            }
        }

    }
}
