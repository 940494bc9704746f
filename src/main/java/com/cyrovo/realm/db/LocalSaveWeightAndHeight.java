/*
 * A Realm-stored weight-and-height entry keyed by a long userId, with date, weight and height all
 * held as Strings.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LocalSaveWeightAndHeight extends RealmObject {

    /**
     * As primary key, userId allows at most one row per user in this table.
     */
    @PrimaryKey
    private long userId;


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public LocalSaveWeightAndHeight() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String date;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Weight and height are plain text: nothing here parses or checks them, and null is accepted.
     */
    private String weight;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    private String height;

}
