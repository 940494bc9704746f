package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One health (exam) report as the JAVA healthreport.* calls send and return it: the examining
 * organisation, the check date, a remark and the picture ids. year is filled in by the list
 * screen, which groups reports by year.
 */
public class H5HealthReportResponse extends BaseBean {
    private long id;
    private int ownerUserId;
    private String organization = "";
    private String checkTick = "";
    private String remark = "";
    private List<String> attachments = new ArrayList<>();
    private boolean helperRead;
    private String year = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(int ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getCheckTick() {
        return checkTick;
    }

    public void setCheckTick(String checkTick) {
        this.checkTick = checkTick;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public boolean isHelperRead() {
        return helperRead;
    }

    public void setHelperRead(boolean helperRead) {
        this.helperRead = helperRead;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
