/*
 * Stores one health record as a Realm row. It keeps the owner's userId, an unUpdate flag, an int
 * pregnancy state, name, unit and source. The time is held three ways: the day and full time as
 * text, and utc as a number. values is a RealmList, so on a managed row it is live and may only be
 * changed inside a write transaction.
 */
package com.cyrovo.realm.db;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One health record of a user as shown on the record pages. Keyed by localCreateTime like
 * RecordDataApiCache, so merging the same cached record again replaces its row. date is the first
 * ten characters of dateTime; remark holds the remark codes joined with ",".
 */
public class HealthData extends RealmObject {
    /**
     * Primary key, so it must be set before insertion and cannot be changed on a managed row.
     */
    @PrimaryKey
    private String localCreateTime;
    private long userId;
    private boolean unUpdate;
    private int isPregnant;
    private String name;
    /**
     * Setting dateTime does not update date or the reverse; the writer has to keep the two in
     * step.
     */
    private String date;
    private String dateTime;
    private long utc;
    private String unit;
    /**
     * Plain text rather than a list, so codes 1 and 3 are stored as "1,3" and must be split to
     * read back.
     */
    private String remark;
    private String source;
    /**
     * Deleting this row leaves its Values objects in the database, because Realm does not cascade
     * deletes.
     */
    private RealmList<Values> values;

    public String getLocalCreateTime() {
        return localCreateTime;
    }

    public void setLocalCreateTime(String localCreateTime) {
        this.localCreateTime = localCreateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isUnUpdate() {
        return unUpdate;
    }

    public void setUnUpdate(boolean unUpdate) {
        this.unUpdate = unUpdate;
    }

    public int getIsPregnant() {
        return isPregnant;
    }

    public void setIsPregnant(int isPregnant) {
        this.isPregnant = isPregnant;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public RealmList<Values> getValues() {
        return values;
    }

    public void setValues(RealmList<Values> values) {
        this.values = values;
    }
}
