/*
 * Response type whose single public field, data, holds one nested Data record with the
 * activation-code details: batch, binding, service-group and status values plus several time
 * values kept as strings. Both classes are plain holders; each accessor only reads or writes its
 * matching public field, with no checks, conversion or derived values. Since the fields are
 * public, callers can also write them directly, bypassing the setters. Nothing here relates one
 * field to another, so keeping pairs such as Status and StatusStr consistent is up to whoever
 * fills the object.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

public class CodeDetailResponse extends BaseBean {

    /**
     * Null until setData is called or the field is assigned directly; readers must handle a
     * response whose data is absent.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Serializable, and every field is a String or a primitive, so instances serialize with no
     * further work; a new field of another type must also be serializable.
     */
    public static class Data implements Serializable {

        /**
         * Every time value in this class is a raw String; no parsing, ordering or comparison
         * between start, end and update times happens here.
         */
        public String ActivationCodeEndTick;
        public String ActivationPlatform;
        public String BatchCaption;
        public String BatchInfoHtml;
        public String BindTick;
        /**
         * An int, so it reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        public int BindUser;
        /**
         * Blocked and Disabled are independent flags, both false by default; no code here makes
         * one imply the other.
         */
        public boolean Blocked;
        /**
         * These batch-level values sit beside the per-code ActivationCodeEndTick and
         * LatestActivationTick, and nothing here chooses between the two sets.
         */
        public String CodeBatchActivationCodeEndTick;
        public String CodeBatchLatestActivationTick;
        public int CodeID;
        public String CodePass;
        public String CreateTick;
        public boolean Disabled;
        /**
         * GroupId is an int while ServiceGroupID is a String; no conversion or check ties them
         * together.
         */
        public int GroupId;
        public String LastUpdateTick;
        public String LatestActivationTick;
        public String ServiceGroupComboName;
        public String ServiceGroupID;
        public String ServiceGroupName;
        /**
         * No unit is given or applied here; the int is stored and returned unchanged, defaulting
         * to 0.
         */
        public int ServicePeriod;
        /**
         * Status and StatusStr are separate Strings, and setting one leaves the other untouched.
         */
        public String Status;
        public String StatusStr;
        public String THMemberCard;
        public String ThmemberServiceBeginTick;
        public String ThmemberServiceEndTick;

        public String getActivationCodeEndTick() {
            return ActivationCodeEndTick;
        }

        public void setActivationCodeEndTick(String ActivationCodeEndTick) {
            this.ActivationCodeEndTick = ActivationCodeEndTick;
        }

        public String getActivationPlatform() {
            return ActivationPlatform;
        }

        public void setActivationPlatform(String ActivationPlatform) {
            this.ActivationPlatform = ActivationPlatform;
        }

        public String getBatchCaption() {
            return BatchCaption;
        }

        public void setBatchCaption(String BatchCaption) {
            this.BatchCaption = BatchCaption;
        }

        public String getBatchInfoHtml() {
            return BatchInfoHtml;
        }

        public void setBatchInfoHtml(String BatchInfoHtml) {
            this.BatchInfoHtml = BatchInfoHtml;
        }

        public String getBindTick() {
            return BindTick;
        }

        public void setBindTick(String BindTick) {
            this.BindTick = BindTick;
        }

        public int getBindUser() {
            return BindUser;
        }

        public void setBindUser(int BindUser) {
            this.BindUser = BindUser;
        }

        /**
         * Boolean getters use the is prefix, so bean-style introspection sees properties named
         * blocked and disabled.
         */
        public boolean isBlocked() {
            return Blocked;
        }

        public void setBlocked(boolean Blocked) {
            this.Blocked = Blocked;
        }

        public String getCodeBatchActivationCodeEndTick() {
            return CodeBatchActivationCodeEndTick;
        }

        public void setCodeBatchActivationCodeEndTick(String CodeBatchActivationCodeEndTick) {
            this.CodeBatchActivationCodeEndTick = CodeBatchActivationCodeEndTick;
        }

        public String getCodeBatchLatestActivationTick() {
            return CodeBatchLatestActivationTick;
        }

        public void setCodeBatchLatestActivationTick(String CodeBatchLatestActivationTick) {
            this.CodeBatchLatestActivationTick = CodeBatchLatestActivationTick;
        }

        public int getCodeID() {
            return CodeID;
        }

        public void setCodeID(int CodeID) {
            this.CodeID = CodeID;
        }

        public String getCodePass() {
            return CodePass;
        }

        public void setCodePass(String CodePass) {
            this.CodePass = CodePass;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTick(String CreateTick) {
            this.CreateTick = CreateTick;
        }

        public boolean isDisabled() {
            return Disabled;
        }

        public void setDisabled(boolean Disabled) {
            this.Disabled = Disabled;
        }

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int GroupId) {
            this.GroupId = GroupId;
        }

        public String getLastUpdateTick() {
            return LastUpdateTick;
        }

        public void setLastUpdateTick(String LastUpdateTick) {
            this.LastUpdateTick = LastUpdateTick;
        }

        public String getLatestActivationTick() {
            return LatestActivationTick;
        }

        public void setLatestActivationTick(String LatestActivationTick) {
            this.LatestActivationTick = LatestActivationTick;
        }

        public String getServiceGroupComboName() {
            return ServiceGroupComboName;
        }

        public void setServiceGroupComboName(String ServiceGroupComboName) {
            this.ServiceGroupComboName = ServiceGroupComboName;
        }

        public String getServiceGroupID() {
            return ServiceGroupID;
        }

        public void setServiceGroupID(String ServiceGroupID) {
            this.ServiceGroupID = ServiceGroupID;
        }

        public String getServiceGroupName() {
            return ServiceGroupName;
        }

        public void setServiceGroupName(String ServiceGroupName) {
            this.ServiceGroupName = ServiceGroupName;
        }

        public int getServicePeriod() {
            return ServicePeriod;
        }

        public void setServicePeriod(int ServicePeriod) {
            this.ServicePeriod = ServicePeriod;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getStatusStr() {
            return StatusStr;
        }

        public void setStatusStr(String StatusStr) {
            this.StatusStr = StatusStr;
        }

        public String getTHMemberCard() {
            return THMemberCard;
        }

        public void setTHMemberCard(String THMemberCard) {
            this.THMemberCard = THMemberCard;
        }

        public String getThmemberServiceBeginTick() {
            return ThmemberServiceBeginTick;
        }

        public void setThmemberServiceBeginTick(String ThmemberServiceBeginTick) {
            this.ThmemberServiceBeginTick = ThmemberServiceBeginTick;
        }

        public String getThmemberServiceEndTick() {
            return ThmemberServiceEndTick;
        }

        public void setThmemberServiceEndTick(String ThmemberServiceEndTick) {
            this.ThmemberServiceEndTick = ThmemberServiceEndTick;
        }
    }
}
