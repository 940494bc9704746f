/*
 * Extends Response with a single PersonBaseInfo record, read and written through getData and
 * setData.
 */
package com.cyrovo.health.bean;

public class LoginResponse extends Response {
    public void setData(PersonBaseInfo data) {
        Data = data;
    }

    public PersonBaseInfo getData() {
        return Data;
    }

    public PersonBaseInfo Data;
}
