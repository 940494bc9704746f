/*
 * Serializable bean holding just a long consultation id.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;

/**
 * The consultation a request is about.
 */
public class RequestAdvisoryIDBean implements Serializable {
    private long id;

    /**
     * The no-arg form leaves id at 0; the other constructor sets it at once.
     */
    public RequestAdvisoryIDBean() {
    }

    public RequestAdvisoryIDBean(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
