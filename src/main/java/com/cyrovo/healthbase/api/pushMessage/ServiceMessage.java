/*
 * Serializable bean with one serviceItemId, which is held as text and reads as an empty string
 * until it is set.
 */
package com.cyrovo.healthbase.api.pushMessage;

import java.io.Serializable;

public class ServiceMessage implements Serializable {
    String serviceItemId = "";

    public String getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }
}
