/*
 * Realm object whose only field, the class name, is its primary key, so each name is stored at
 * most once.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PendingCommitDataType extends RealmObject {
    @PrimaryKey
    private String className;

    public PendingCommitDataType() {

    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
