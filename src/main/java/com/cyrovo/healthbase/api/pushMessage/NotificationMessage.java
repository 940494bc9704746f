package com.cyrovo.healthbase.api.pushMessage;

import java.io.Serializable;

/**
 * Payload of a "Notification" push: the page it opens, empty until set.
 */
public class NotificationMessage implements Serializable {
    private String url = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
