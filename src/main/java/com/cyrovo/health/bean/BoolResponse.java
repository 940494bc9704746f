/*
 * Response carrying one boolean payload, which is false until it is set.
 */
package com.cyrovo.health.bean;

public class BoolResponse extends Response {
    boolean Data;

    public boolean isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }
}
