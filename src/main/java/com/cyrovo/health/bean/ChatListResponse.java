/*
 * Server reply holding a list of conversation entries, each naming an actor and an owner user by
 * id, name, image and sex, with an unread count, a message type and value, a display time, and
 * fields such as uid, msg lines, time, type, uuid and direction. Fields are private and reached
 * through plain getters and setters without checks. The actor field is declared among the methods
 * but is read and written like the others.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;
import java.util.List;

public class ChatListResponse extends Response {

    /**
     * The field Data holds entries of the nested Data type; a null list means nothing was set.
     */
    private List<Data> Data;

    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    public static class Data implements Serializable {
        /**
         * User ids are Strings here, unlike the int ids in chat history entries.
         */
        private String ActorUserID;
        private String ActorUserName;
        private String ActorUserImg;
        /**
         * ActorUserSex is a String while OwnerUserSex is an int, so comparing the two needs a
         * conversion, for example "1" against 1.
         */
        private String ActorUserSex;
        private String OwnerUserID;
        private String OwnerUserName;
        private String OwnerUserImg;
        private int OwnerUserSex;
        /**
         * The unread count is 0 when unset, and nothing here updates it.
         */
        private int UnReadMessageCount;
        private String MsgType;
        private String MsgValue;
        /**
         * TimeDisplay is ready text, separate from the int time field; neither is derived from the
         * other here.
         */
        private String TimeDisplay;
        private String uid;
        /**
         * msg is a list of strings; its getter returns the stored list itself, so edits through it
         * change this entry.
         */
        private List<String> msg;
        private int time;
        private int type;
        /**
         * uuid is an int here, unlike the long uuid in chat history entries.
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

        /**
         * This field has no initialiser, so its position among the methods does not change how it
         * is set or read.
         */
        private String actor;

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
