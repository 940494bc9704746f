/*
 * Holds a list of coupon records, each describing one coupon's template, owner, validity times,
 * discount amount and the service groups or items it may be applied to. Records are plain holders
 * except for equality. Two records are equal when they share a template ID and the same non-empty
 * end time, and their hash is built from those same two fields. As a result, list lookups and
 * hashed collections treat such records as duplicates whatever their coupon ID. Because both
 * fields are mutable, they must not be changed while a record sits in a hashed set or serves as a
 * map key.
 */
package com.cyrovo.healthbase.response.counpon;

import android.text.TextUtils;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CounponListResponse extends BaseBean {


    /**
     * The field and its nested type share the name Data. Java resolves the name by context, so the
     * List type argument refers to the class and setData's assignment targets the field. The field
     * is null until set.
     */
    private List<Data> Data;

    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> data) {
        Data = data;
    }

    /**
     * Static nested, so instances exist without an outer response.
     */
    public static class Data implements Serializable,Cloneable{


        /**
         * TempleteId : 优惠券模板ID
         * CanGiveToAnother : 能否转增，true：能false：不能
         * CanUse : 能否使用，true：能false：不能
         * ID : 优惠券ID;
         * FromUserId : 让优惠券人的ID
         * ObtainTick : 获得优惠券的时间
         * EndTick : 优惠券的结束时间，时间最早的优惠券优先用
         * Name : 优惠券名称
         * RebateValue : 优惠值
         * RebateIsPercent : 是否是百分比,如果是百分比0~100
         * MaxRebateValue : 最大优惠值
         * CouponDesc : 优惠券描述，与名称一样。
         * Remark : 优惠券备注
         * PictureLarge : 优惠券封面（大图）
         * PictureSmall : 优惠券封面（小图）
         * CanUseForServiceGroup : 能否用于服务包
         * CanUseForServiceItem : 能否用于单项服务
         * ServiceGroupIds : 服务包ID,如果只能用于服务包的部分服务，则返回限制此优惠券使用的服务包的ID，使用逗号分隔。
         * ServiceItemIds : 服务项目ID,如果只能用于单项服务里面的部分项目，则返回限制此优惠券使用的单项服务下的项目的ID，使用逗号分隔。
         * CanGiveToSameOne : 是否能给和自己同一个人使用
         * CreateTick : 创建时间
         * TempleteEndTick : 模板失效时间
         * CodeEndDay : 可调节的优惠券有效期
         */
        private boolean CanGiveToAnother;
        private boolean CanUse;
        private int TempleteId;
        private int ID;
        private int FromUserId;
        /**
         * ObtainTick, EndTick, CreateTick and TempleteEndTick are strings, not parsed dates. Any
         * ordering, such as picking the earliest-ending coupon, must be done by the caller, and
         * equals compares EndTick only as exact text.
         */
        private String ObtainTick;
        private String EndTick;
        private String Name;
        /**
         * RebateValue, RebateIsPercent and MaxRebateValue are stored exactly as given, and no
         * discount is computed here. Whether RebateValue is read as an amount or as a percentage
         * depends on the caller checking RebateIsPercent, and capping by MaxRebateValue is
         * likewise left to the caller.
         */
        private int RebateValue;
        private int RebateIsPercent;
        private int MaxRebateValue;
        private String CouponDesc;
        private String Remark;
        private String PictureLarge;
        private String PictureSmall;
        private boolean CanUseForServiceGroup;
        private boolean CanUseForServiceItem;
        /**
         * ServiceGroupIds and ServiceItemIds keep the raw comma-separated text. Callers must split
         * and parse them and handle null or empty values.
         */
        private String ServiceGroupIds;
        private String ServiceItemIds;
        private boolean CanGiveToSameOne;
        private String CreateTick;
        private String TempleteEndTick;
        private int CodeEndDay;//-1,不能延长，其余数字表示可延长天数

        public void setTempleteId(int TempleteId) {
            this.TempleteId = TempleteId;
        }

        public int getTempleteId() {
            return TempleteId;
        }

        public void setCanGiveToAnother(boolean CanGiveToAnother) {
            this.CanGiveToAnother = CanGiveToAnother;
        }

        public boolean getCanGiveToAnother() {
            return CanGiveToAnother;
        }

        public void setCanUse(boolean CanUse) {
            this.CanUse = CanUse;
        }
        public boolean getCanUse() {
            return CanUse;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setFromUserId(int FromUserId) {
            this.FromUserId = FromUserId;
        }

        public int getFromUserId() {
            return FromUserId;
        }

        public void setObtainTick(String ObtainTick) {
            this.ObtainTick = ObtainTick;
        }

        public String getObtainTick() {
            return ObtainTick;
        }

        public void setEndTick(String EndTick) {
            this.EndTick = EndTick;
        }

        public String getEndTick() {
            return EndTick;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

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

        public void setCanUseForServiceGroup(boolean CanUseForServiceGroup) {
            this.CanUseForServiceGroup = CanUseForServiceGroup;
        }

        public boolean getCanUseForServiceGroup() {
            return CanUseForServiceGroup;
        }

        public void setCanUseForServiceItem(boolean CanUseForServiceItem) {
            this.CanUseForServiceItem = CanUseForServiceItem;
        }

        public boolean getCanUseForServiceItem() {
            return CanUseForServiceItem;
        }

        public void setServiceGroupIds(String ServiceGroupIds) {
            this.ServiceGroupIds = ServiceGroupIds;
        }

        public String getServiceGroupIds() {
            return ServiceGroupIds;
        }

        public void setServiceItemIds(String ServiceItemIds) {
            this.ServiceItemIds = ServiceItemIds;
        }

        public String getServiceItemIds() {
            return ServiceItemIds;
        }

        public void setCanGiveToSameOne(boolean CanGiveToSameOne) {
            this.CanGiveToSameOne = CanGiveToSameOne;
        }

        public boolean getCanGiveToSameOne() {
            return CanGiveToSameOne;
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
         * Equality ignores ID, owner and every other field. Coupons with TempleteId 7 and EndTick
         * "t1" are equal even if their IDs are 10 and 11, while the same template with EndTick
         * "t2" is not. The instanceof check also rejects null. The TempleteId comparison runs
         * first, so records from different templates return false before EndTick is read.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Data)) {
                return false;
            }
            Data data=(Data)o;
            // A null or empty EndTick on this object makes the result false against any other
            // object, so contains and indexOf find such a coupon only by identity.
            return TempleteId==data.TempleteId&&!TextUtils.isEmpty(getEndTick())&&getEndTick().equals(data.getEndTick());
        }

        /**
         * Uses the same two fields as equals, so equal records always hash alike. For example,
         * TempleteId 3 with a null EndTick gives 31 * 3 + 0 = 93. Records with a null or empty
         * EndTick hash by template alone but, as noted in equals, match only themselves. Large
         * template IDs overflow and wrap in int arithmetic, which does not affect hashing.
         */
        @Override
        public int hashCode() {
            return 31 * TempleteId + (EndTick == null ? 0 : EndTick.hashCode());
        }
    }

}
