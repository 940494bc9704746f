package com.cyrovo.realm.db;

import io.realm.RealmObject;

/**
 * One remark code of a cached upload record (RecordDataApiCache.remark).
 */
public class ApiRemarkCache extends RealmObject {
    private int remark;

    public int getRemark() {
        return remark;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }
}
