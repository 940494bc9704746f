package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * Request body of the JAVA healthreport.getlist call: whose reports, whether to include the
 * picture ids, and which page.
 */
public class HealthReportListBean implements Serializable {
    private long userId;
    private boolean isNeedPic;
    private int curPage;
    private int pageSize;

    public HealthReportListBean(boolean isNeedPic, int curPage, int pageSize) {
        this.isNeedPic = isNeedPic;
        this.curPage = curPage;
        this.pageSize = pageSize;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isNeedPic() {
        return isNeedPic;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getPageSize() {
        return pageSize;
    }
}
