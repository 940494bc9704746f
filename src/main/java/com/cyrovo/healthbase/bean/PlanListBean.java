/*
 * Request bean whose values cannot change: the constructor fixes the user id, page number and page
 * size, and only getters follow.
 */
package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * Request body of the health-plan list: whose plans and which page.
 */
public class PlanListBean implements Serializable {
    /**
     * The user id here is an int, unlike the long userId in HealthReportListBean.
     */
    private int userId;
    private int curPage;
    private int pageSize;

    public PlanListBean(int userId, int curPage, int pageSize) {
        this.userId = userId;
        this.curPage = curPage;
        this.pageSize = pageSize;
    }

    public int getUserId() {
        return userId;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getPageSize() {
        return pageSize;
    }
}
