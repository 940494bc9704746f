/*
 * Models the chat list response as a list of Data rows. Each row names an actor user and an owner
 * user by id, name, image and sex. It also carries an unread count and a message type, value and
 * formatted time. A second group of lowercase fields (actor, uid, msg, time, type, uuid,
 * direction) sits beside the first with its own accessors. Nothing links the two groups, so each
 * is filled and read on its own.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Desc   聊天列表的Response
 */
public class ChatListResponse extends BaseBean {

    /**
     * Shares its name with the nested class Data. getData returns null rather than an empty list
     * when nothing was set.
     */
    private List<Data> Data;

    public java.util.List<Data> getData() {
        return Data;
    }

    public void setData(java.util.List<Data> data) {
        Data = data;
    }

    public static class Data implements Serializable {

        private String ActorUserID;
        private String ActorUserName;
        private String ActorUserImg;
        /**
         * ActorUserSex is a String while OwnerUserSex below is an int, so the two need separate
         * handling and cannot be compared directly.
         */
        private String ActorUserSex;
        private String OwnerUserID;
        private String OwnerUserName;
        private String OwnerUserImg;
        private int OwnerUserSex;
        /**
         * Defaults to 0 when the count was never set.
         */
        private int UnReadMessageCount;
        private String MsgType;
        private String MsgValue;
        //最新消息时间格式化
        private String TimeDisplay;

        /**
         * actor and uid are separate from ActorUserID and OwnerUserID; setting one group does not
         * update the other.
         */
        private String actor;
        private String uid;
        /**
         * msg is a list of strings, null until setMsg, and unrelated to MsgValue in this class.
         */
        private List<String> msg;

        private int time;
        private int type;
        /**
         * uuid is an int, so it holds values only up to Integer.MAX_VALUE.
         */
        private int uuid;
        private int direction;


        public void setActorUserID(String ActorUserID) {
            this.ActorUserID = ActorUserID;
        }

        public String getActorUserID() {
            return ActorUserID;
        }

        public void setActorUserName(String ActorUserName) {
            this.ActorUserName = ActorUserName;
        }

        public String getActorUserName() {
            return ActorUserName;
        }

        public void setActorUserImg(String ActorUserImg) {
            this.ActorUserImg = ActorUserImg;
        }

        public String getActorUserImg() {
            return ActorUserImg;
        }

        public void setActorUserSex(String ActorUserSex) {
            this.ActorUserSex = ActorUserSex;
        }

        public String getActorUserSex() {
            return ActorUserSex;
        }

        public void setOwnerUserID(String OwnerUserID) {
            this.OwnerUserID = OwnerUserID;
        }

        public String getOwnerUserID() {
            return OwnerUserID;
        }

        public void setOwnerUserName(String OwnerUserName) {
            this.OwnerUserName = OwnerUserName;
        }

        public String getOwnerUserName() {
            return OwnerUserName;
        }

        public void setOwnerUserImg(String OwnerUserImg) {
            this.OwnerUserImg = OwnerUserImg;
        }

        public String getOwnerUserImg() {
            return OwnerUserImg;
        }

        public void setOwnerUserSex(int OwnerUserSex) {
            this.OwnerUserSex = OwnerUserSex;
        }

        public int getOwnerUserSex() {
            return OwnerUserSex;
        }

        public void setUnReadMessageCount(int UnReadMessageCount) {
            this.UnReadMessageCount = UnReadMessageCount;
        }

        public int getUnReadMessageCount() {
            return UnReadMessageCount;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgValue(String MsgValue) {
            this.MsgValue = MsgValue;
        }

        public String getMsgValue() {
            return MsgValue;
        }

        public void setTimeDisplay(String TimeDisplay) {
            this.TimeDisplay = TimeDisplay;
        }

        public String getTimeDisplay() {
            return TimeDisplay;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public String getActor() {
            return actor;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }

        /**
         * Stores the caller's list itself, not a copy.
         */
        public void setMsg(List<String> msg) {
            this.msg = msg;
        }

        public List<String> getMsg() {
            return msg;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getTime() {
            return time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }

        public int getUuid() {
            return uuid;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public int getDirection() {
            return direction;
        }
    }

}
