/*
 * Realm object holding one target weight per user, keyed by user id, along with a saved week
 * number and year stored as longs.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TargetWeightDate extends RealmObject {
    /**
     * As the primary key, user id allows only one target row per user; saving another for the same
     * user needs an update rather than a plain insert.
     */
    @PrimaryKey
    private long userId;
    private float targetWeight;
    private long saveWeek;
    private long saveYear;


    public long getSaveYear() {
        return saveYear;
    }

    public void setSaveYear(long saveYear) {
        this.saveYear = saveYear;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public float getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public long getSaveWeek() {
        return saveWeek;
    }

    public void setSaveWeek(long saveWeek) {
        this.saveWeek = saveWeek;
    }
}
