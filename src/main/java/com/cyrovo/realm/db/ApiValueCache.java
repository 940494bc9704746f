/*
 * Stores one Realm value row of a cached upload record: item id, name, the value as text, a state
 * number and a result string, all reached through plain getters and setters.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One value of a cached upload record (RecordDataApiCache.values). Keyed by fingerPrint like
 * Values, so CacheManager can delete the values the server accepted.
 */
public class ApiValueCache extends RealmObject {
    /**
     * Primary key, so it must be set before the object is inserted and cannot be changed on a
     * managed row. A second row with the same key replaces the first through copyToRealmOrUpdate,
     * while copyToRealm throws.
     */
    @PrimaryKey
    private String fingerPrint;
    private int id;
    private int healthItemId;
    private String name;
    /**
     * Kept as text, so numeric readings have to be parsed by whoever reads them.
     */
    private String value;
    private int state;
    private String result;

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
