/*
 * Serializable search request with a keyword and the same paging fields as NewsListRequest, but no
 * column.
 */
package com.cyrovo.healthbase.bean.news;

import java.io.Serializable;

/**
 * One page (curPage from 0) of the articles matching keyword.
 */
public class SearchNewsRequest implements Serializable {
    /**
     * The keyword is stored as given; nothing here trims it or rejects null or empty text.
     */
    private String keyword;
    /**
     * Counting from 0, the second page is curPage 1.
     */
    private int curPage;
    private int pageSize;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
