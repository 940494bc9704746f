/*
 * Realm object that stores an HTTP request's URL and body together with the response content,
 * tagged with a user id held as a string. It has no primary key, so several rows with identical
 * fields can coexist.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;

public class TempHttpCache extends RealmObject {
    private String userId;
    private String req_url;
    private String req_body;
    private String resp_content;

    public TempHttpCache() {

    }

    /**
     * Sets all four fields directly, with no null checks.
     */
    public TempHttpCache(String userId, String req_url, String req_body, String resp_content) {

        this.userId = userId;
        this.req_url = req_url;
        this.req_body = req_body;
        this.resp_content = resp_content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReq_url() {
        return req_url;
    }

    public void setReq_url(String req_url) {
        this.req_url = req_url;
    }

    public String getReq_body() {
        return req_body;
    }

    public void setReq_body(String req_body) {
        this.req_body = req_body;
    }

    public String getResp_content() {
        return resp_content;
    }

    public void setResp_content(String resp_content) {
        this.resp_content = resp_content;
    }
}
