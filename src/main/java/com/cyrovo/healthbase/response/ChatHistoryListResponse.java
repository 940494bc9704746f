/*
 * Models a chat history response as a list of Data messages. Each message records sender and
 * receiver by numeric user id, name, image and an IM account id. It also holds the message value,
 * a type given both as an int and as the String chatMessageType, an int time, a create_tick
 * string, a direction and msgSecond. The class only stores what it is given, with no defaults,
 * validation or conversion, so the list and String fields are null until set.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Desc   聊天历史Response
 */
public class ChatHistoryListResponse extends BaseBean {

    /**
     * The field and the nested class share the name Data; the accessors spell the type as
     * java.util.List, which means the same as the imported List.
     */
    private List<Data> Data;

    public java.util.List<Data> getData() {
        return Data;
    }

    public void setData(java.util.List<Data> data) {
        Data = data;
    }

    public static class Data implements Serializable {

        /**
         * uuid is a long here, while ChatListResponse.Data keeps uuid as an int, so only this
         * class can hold values above Integer.MAX_VALUE.
         */
        private long uuid;
        private int fromUserID;
        private String fromUserName;
        private String fromUserImage;
        private String fromOpenimID;
        private int toUserID;
        /**
         * msgSecond is a plain int defaulting to 0; no unit conversion is done here.
         */
        private int msgSecond;
        private String toUserName;
        private String toUserImage;
        private String toOpenimID;
        private String value;
        private String chatMessageType; // 消息类型
        /**
         * The int type and the String chatMessageType are set independently, so nothing here keeps
         * them consistent with each other.
         */
        private int type;
        /**
         * time and create_tick are both stored as given; no conversion links one to the other.
         */
        private int time;
        /**
         * direction is a bare int code whose values are not defined in this class.
         */
        private int direction;
        private String create_tick;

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

        public String getChatMessageType() {
            return chatMessageType;
        }

        public void setChatMessageType(String chatMessageType) {
            this.chatMessageType = chatMessageType;
        }
    }


}
