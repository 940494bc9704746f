/*
 * Server reply holding a list of past chat messages, each a Data entry with sender and receiver
 * ids, names, images and messaging ids, plus the message value, type, time, direction, msgSecond
 * and creation text. All fields are private and reached only through plain getters and setters,
 * which do no checking. The list and its entries keep whatever order and values they were given.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;
import java.util.List;

public class ChatHistoryListResponse extends Response {

    /**
     * Inside this class the name Data in List<Data> means the nested entry type, while the field
     * itself is also called Data.
     */
    private List<Data> Data;

    /**
     * Returns the list itself, null if never set, so callers must check before iterating.
     */
    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    public static class Data implements Serializable {
        /**
         * uuid is a long here, wider than the int uuid in ChatListResponse entries.
         */
        private long uuid;

        private int fromUserID;
        private String fromUserName;
        private String fromUserImage;
        private String fromOpenimID;
        private int toUserID;
        private String toUserName;
        private String toUserImage;
        private String toOpenimID;
        private String value;
        private int type;
        /**
         * time is an int, unlike create_tick which is kept as raw text; nothing here converts
         * between them.
         */
        private int time;
        /**
         * direction and type are bare ints, and this class defines no named values for them.
         */
        private int direction;
        /**
         * msgSecond defaults to 0 when unset.
         */
        private int msgSecond;
        private String create_tick;
        private String chatMessageType;

        public void setUuid(long uuid) {
            this.uuid = uuid;
        }

        public long getUuid() {
            return uuid;
        }

        public void setFromUserID(int fromUserID) {
            this.fromUserID = fromUserID;
        }

        public int getFromUserID() {
            return fromUserID;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserImage(String fromUserImage) {
            this.fromUserImage = fromUserImage;
        }

        public String getFromUserImage() {
            return fromUserImage;
        }

        public void setFromOpenimID(String fromOpenimID) {
            this.fromOpenimID = fromOpenimID;
        }

        public String getFromOpenimID() {
            return fromOpenimID;
        }

        public void setToUserID(int toUserID) {
            this.toUserID = toUserID;
        }

        public int getToUserID() {
            return toUserID;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public String getToUserName() {
            return toUserName;
        }

        public void setToUserImage(String toUserImage) {
            this.toUserImage = toUserImage;
        }

        public String getToUserImage() {
            return toUserImage;
        }

        public void setToOpenimID(String toOpenimID) {
            this.toOpenimID = toOpenimID;
        }

        public String getToOpenimID() {
            return toOpenimID;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getTime() {
            return time;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public int getDirection() {
            return direction;
        }

        public void setMsgSecond(int msgSecond) {
            this.msgSecond = msgSecond;
        }

        public int getMsgSecond() {
            return msgSecond;
        }

        public void setCreate_tick(String create_tick) {
            this.create_tick = create_tick;
        }

        public String getCreate_tick() {
            return create_tick;
        }

        /**
         * chatMessageType is a String while type is an int; the two are stored independently.
         */
        public String getChatMessageType() {
            return chatMessageType;
        }

        public void setChatMessageType(String chatMessageType) {
            this.chatMessageType = chatMessageType;
        }
    }
}
