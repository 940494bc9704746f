/*
 * Pairs an exception with the string fromAPI naming where it came from, so a failure travels as
 * one serializable object along with its source.
 */
package com.cyrovo.healthbase.bean;

import java.io.Serializable;

public class BackException implements Serializable {
    private String fromAPI;
    private Exception exception;

    public BackException(String fromAPI, Exception exception) {
        this.fromAPI = fromAPI;
        this.exception = exception;
    }

    public String getFromAPI() {
        return fromAPI;
    }

    public void setFromAPI(String fromAPI) {
        this.fromAPI = fromAPI;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
