/*
 * Realm object for one health value with name, result, state and ids, keyed by a fingerprint
 * string. When a caller sets an empty fingerprint, one is generated from the local clock, the
 * stored user id and this object's id.
 */
package com.cyrovo.realm.db;

import android.text.TextUtils;

import com.cyrovo.core.DateTime;
import com.cyrovo.core.SharedStorage;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Values extends RealmObject {
    @PrimaryKey
    public String fingerPrint;
    public String value;
    public int healthItemId;
    public String name;
    public String result;
    public int state;
    public int id;

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        // Null or empty input is replaced by "cyrovo" plus a generated fingerprint using the
        // current id, so setId should be called first.
        this.fingerPrint = TextUtils.isEmpty(fingerPrint) ? "cyrovo" + obtainFingerPrint(id) : fingerPrint;
    }

    public int getHealthItemId() {
        return healthItemId;
    }

    public void setHealthItemId(int healthItemId) {
        this.healthItemId = healthItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Builds a fingerprint from the local time, the user id and the given type.
    public String obtainFingerPrint(int type) {
        long userId;
        try {
            // A missing user id yields 0 and a zero segment in the fingerprint.
            userId = SharedStorage.getInstance().getValue().getLong("userId", 0);
        } catch (Exception e) {
            // the user id may be stored as a string
            userId = Long.parseLong(SharedStorage.getInstance().getValue().getString("userId", "0"));
        }

        // The result is 16 hex digits of local time, at least 8 hex digits of user id, at least 4
        // of type, then 12 zeros; for user 26 and type 3 the tail reads
        // "0000001a0003000000000000".
        return String.format("%s%08x%04x%012x", String.format("%016x", DateTime.currentLocalLong()), userId, type, 0);
    }

    @Override
    public String toString() {
        return "Values{" +
                "id=" + id +
                ", fingerPrint='" + fingerPrint + '\'' +
                ", value='" + value + '\'' +
                ", healthItemId=" + healthItemId +
                ", name='" + name + '\'' +
                ", result='" + result + '\'' +
                ", state=" + state +
                '}';
    }
}
