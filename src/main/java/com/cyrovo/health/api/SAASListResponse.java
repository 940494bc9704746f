/*
 * Serializable generic page of T items with its index, its size and the total count across pages.
 * Every accessor is a plain read or write.
 */
package com.cyrovo.health.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a SAAS list (pageIndex starts at 1).
 */
public class SAASListResponse<T> implements Serializable {
    private int pageIndex;
    private int pageSize;
    private int totalCount;
    /**
     * Starts empty so a fresh page returns a list rather than null, though setData can still store
     * null.
     */
    private List<T> data = new ArrayList<>();

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
