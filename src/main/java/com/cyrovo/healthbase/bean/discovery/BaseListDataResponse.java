package com.cyrovo.healthbase.bean.discovery;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a SAAS list: the items of page currentPage (from 1), the total count of all pages
 * and whether this page is the last one (tail).
 */
public class BaseListDataResponse<T> implements Serializable {
    private int currentPage;
    private int pageSize;
    private long total;
    private boolean tail;
    private List<T> data;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public boolean isTail() {
        return tail;
    }

    public void setTail(boolean tail) {
        this.tail = tail;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
