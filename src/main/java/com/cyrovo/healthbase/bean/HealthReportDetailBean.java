package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * Request body naming one health report (JAVA healthreport.detail and healthreport.delete).
 */
public class HealthReportDetailBean implements Serializable {
    private long id;

    public HealthReportDetailBean(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
