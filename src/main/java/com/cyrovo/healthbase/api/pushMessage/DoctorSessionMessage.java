/*
 * Serializable bean with one onlineserver string, which reads as an empty string rather than null
 * until it is set.
 */
package com.cyrovo.healthbase.api.pushMessage;

import java.io.Serializable;

public class DoctorSessionMessage implements Serializable {

    private String onlineserver = "";

    public String getOnlineserver() {
        return onlineserver;
    }

    public void setOnlineserver(String onlineserver) {
        this.onlineserver = onlineserver;
    }
}
