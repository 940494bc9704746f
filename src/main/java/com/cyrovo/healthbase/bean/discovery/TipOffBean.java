/*
 * Serializable pair of a label string and a long reportType, identified by a long id. All three
 * fields are null or 0 until set.
 */
package com.cyrovo.healthbase.bean.discovery;

import java.io.Serializable;

public class TipOffBean implements Serializable {

    /**
     * The name is spelled lable and matches its accessors getLable and setLable.
     */
    private String lable;
    private long reportType;
    private long id;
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
