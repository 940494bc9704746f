/*
 * Realm object holding a single uuid string; with no primary key, the same uuid can be stored in
 * several rows.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;

public class ThumbUpData extends RealmObject {
    private String uuid;

    public ThumbUpData() {

    }

    public ThumbUpData(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
