/*
 * Carries a reply together with the fromAPI string naming where it came from. Each constructor
 * fills just one of the two reply fields, BoolResponse or JavaBoolResponse, and leaves the other
 * null.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;

import java.io.Serializable;

public class BackResponse implements Serializable {
    private String fromAPI;
    private BoolResponse response;
    /**
     * Null whenever the BoolResponse constructor was used, so a reader must check which getter
     * returns non-null; the setters can still fill both.
     */
    private JavaBoolResponse javaResponse;

    public BackResponse(String fromAPI, BoolResponse response) {
        this.fromAPI = fromAPI;
        this.response = response;
    }

    public BackResponse(String fromAPI, JavaBoolResponse javaResponse) {
        this.fromAPI = fromAPI;
        this.javaResponse = javaResponse;
    }

    public JavaBoolResponse getJavaResponse() {
        return javaResponse;
    }

    public void setJavaResponse(JavaBoolResponse javaResponse) {
        this.javaResponse = javaResponse;
    }

    public String getFromAPI() {
        return fromAPI;
    }

    public void setFromAPI(String fromAPI) {
        this.fromAPI = fromAPI;
    }

    public BoolResponse getResponse() {
        return response;
    }

    public void setResponse(BoolResponse response) {
        this.response = response;
    }
}
