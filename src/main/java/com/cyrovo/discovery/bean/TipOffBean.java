/*
 * Serializable bean carrying an id, a label text and a report type through plain accessors.
 */
package com.cyrovo.discovery.bean;

import java.io.Serializable;

public class TipOffBean implements Serializable {
    private long id;
    /**
     * Spelled lable here and in getLable/setLable, so bean-style mapping uses the property name
     * lable.
     */
    private String lable;
    private long reportType;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getReportType() {
        return reportType;
    }

    public void setReportType(long reportType) {
        this.reportType = reportType;
    }
}
