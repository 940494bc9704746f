/*
 * Serializable paging request that gives which page to fetch and how many items per page.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;

/**
 * One page of a consultation list.
 */
public class RequestAdvisoryItemBean implements Serializable {
    /**
     * Neither field has a range check, and both default to 0. This class does not fix whether
     * pages count from 0 or 1.
     */
    private int curPage;
    private int pageSize;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
