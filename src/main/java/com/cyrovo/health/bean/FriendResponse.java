/*
 * Response subclass holding one boolean Data result, false until set.
 */
package com.cyrovo.health.bean;

public class FriendResponse extends Response {

    public boolean Data;

    public boolean isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }
}
