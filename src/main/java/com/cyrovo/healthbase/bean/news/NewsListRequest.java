/*
 * Serializable request for one page of one news column.
 */
package com.cyrovo.healthbase.bean.news;

import java.io.Serializable;

/**
 * One page (curPage from 0) of a news column's articles.
 */
public class NewsListRequest implements Serializable {
    /**
     * columnId is a long, matching NewsListResponse.Data.columnId.
     */
    private long columnId;
    /**
     * With pages counted from 0, the third page is curPage 2; pageSize is the number of items per
     * page.
     */
    private int curPage;
    private int pageSize;

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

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
