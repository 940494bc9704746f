package com.cyrovo.health.api;

import java.io.Serializable;

/**
 * The unread count of one message type of the message centre (e.g. "Notification",
 * "ConsultationService").
 */
public class UnreadMessageResponse implements Serializable {
    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
