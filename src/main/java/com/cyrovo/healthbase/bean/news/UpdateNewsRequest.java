/*
 * Request payload carrying a single long columnId, which stays zero until setColumnId runs.
 */
package com.cyrovo.healthbase.bean.news;

public class UpdateNewsRequest {

    private long columnId;

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }
}
