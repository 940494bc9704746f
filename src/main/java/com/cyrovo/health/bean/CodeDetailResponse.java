/*
 * Server reply whose data field describes one code entry: batch caption and HTML info, bind time
 * and user, block and disable flags, activation deadlines for the code and its batch, pass text,
 * create and update times, service group ids and names, a service period, status texts, and member
 * card service start and end times. Data exposes every value as a public field and through a plain
 * getter and setter pair. Nothing here parses the tick strings, checks the flags or relates one
 * field to another.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;

public class CodeDetailResponse extends Response {

    /**
     * data stays null until something sets it, so readers should check it before use.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * All Tick fields are kept as raw text; comparing deadlines such as ActivationCodeEndTick
         * and CodeBatchActivationCodeEndTick needs parsing first.
         */
        public String ActivationCodeEndTick;
        public String ActivationPlatform;
        public String BatchCaption;
        /**
         * BatchInfoHtml is held as raw markup; this class neither renders nor escapes it.
         */
        public String BatchInfoHtml;
        public String BindTick;
        /**
         * BindUser is an int and reads 0 when unset, so 0 cannot be told apart from a missing
         * value here.
         */
        public int BindUser;
        /**
         * Blocked and Disabled are separate flags, both false by default; nothing here derives one
         * from the other.
         */
        public boolean Blocked;
        public String CodeBatchActivationCodeEndTick;
        public String CodeBatchLatestActivationTick;
        public int CodeID;
        public String CodePass;
        public String CreateTick;
        public boolean Disabled;
        /**
         * GroupId is an int while ServiceGroupID is a String; the two are stored apart and never
         * compared here.
         */
        public int GroupId;
        public String LastUpdateTick;
        public String LatestActivationTick;
        public String ServiceGroupComboName;
        public String ServiceGroupID;
        public String ServiceGroupName;
        /**
         * ServicePeriod is a bare int with default 0, and this class defines no unit for it.
         */
        public int ServicePeriod;
        /**
         * Status and StatusStr are both strings kept independently, so one may change without the
         * other.
         */
        public String Status;
        public String StatusStr;
        /**
         * THMemberCard and the Thmember tick fields keep these exact spellings, and their getters
         * and setters follow them.
         */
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

        /**
         * Returns the stored int, 0 when unset.
         */
        public int getBindUser() {
            return BindUser;
        }

        public void setBindUser(int BindUser) {
            this.BindUser = BindUser;
        }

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

        /**
         * CodePass is returned exactly as stored.
         */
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

        /**
         * Setters assign directly without validation; for example setDisabled(true) while Blocked
         * is still false leaves both flags as given.
         */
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

        /**
         * Each setter overwrites the previous value, and no other field is adjusted.
         */
        public void setThmemberServiceEndTick(String ThmemberServiceEndTick) {
            this.ThmemberServiceEndTick = ThmemberServiceEndTick;
        }
    }
}
