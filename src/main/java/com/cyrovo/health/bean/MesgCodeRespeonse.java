/*
 * Extends Response with one boolean result, which is false until setData stores true.
 */
package com.cyrovo.health.bean;

public class MesgCodeRespeonse extends Response {
    public boolean isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }

    boolean Data;
}
