/*
 * Realm cache of one API record for a user, holding its name, date text, UTC value, unit and
 * source along with lists of value and remark child objects. Its primary key is a hex string built
 * from the local clock when the object is constructed, so a fresh instance already carries a key.
 * The unUpdate flag and user id are plain fields set by callers.
 */
package com.cyrovo.realm.db;

import com.cyrovo.core.DateTime;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RecordDataApiCache extends RealmObject {
    /**
     * Primary key, filled by the constructor from the current local time rather than left empty.
     */
    @PrimaryKey
    private String localCreateTime;
    private long userId;
    private boolean unUpdate;
    private int isPregnant;
    private String name;
    private String dateTime;
    private long utc;
    private String unit;
    /**
     * These lists are created empty in the constructor, so a new object returns non-null lists
     * until a setter replaces them.
     */
    private RealmList<ApiValueCache> values;
    private RealmList<ApiRemarkCache> remark;
    private String source;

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

    public String getLocalCreateTime() {
        return localCreateTime;
    }

    public void setLocalCreateTime(String localCreateTime) {
        this.localCreateTime = localCreateTime;
    }

    public int getIsPregnant() {
        return isPregnant;
    }

    public void setIsPregnant(int isPregnant) {
        this.isPregnant = isPregnant;
    }

    public RecordDataApiCache() {
        // This empty default is overwritten below, so the stored key is always the hex time
        // string.
        this.localCreateTime = "";
        this.isPregnant = 0;
        this.name = "";
        this.dateTime = "";
        this.utc = 0;
        this.unit = "";
        this.values = new RealmList<>();
        this.remark = new RealmList<>();
        this.source = "";
        // "%016x" gives 16 lowercase hex digits, zero-padded: a clock value of 255 becomes
        // "00000000000000ff".
        this.localCreateTime = String.format("%016x", DateTime.currentLocalLong());
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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


    public RealmList<ApiValueCache> getValues() {
        return values;
    }

    public void setValues(RealmList<ApiValueCache> values) {
        this.values = values;
    }


    public RealmList<ApiRemarkCache> getRemark() {
        return remark;
    }

    public void setRemark(RealmList<ApiRemarkCache> remark) {
        this.remark = remark;
    }


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
