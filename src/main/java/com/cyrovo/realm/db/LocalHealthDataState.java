/*
 * A Realm-stored record that pairs a user id and an int isNatural value with a date String, which
 * is the primary key.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LocalHealthDataState extends RealmObject {
    public long userId;
    /**
     * Because date alone is the key, the table holds at most one row per date value, whatever its
     * userId.
     */
    @PrimaryKey
    public String date;
    /**
     * Kept as an int; the setter accepts any value.
     */
    public int isNatural;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsNatural() {
        return isNatural;
    }

    public void setIsNatural(int isNatural) {
        this.isNatural = isNatural;
    }
}
