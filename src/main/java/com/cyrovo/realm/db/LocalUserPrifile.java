/*
 * A Realm-stored user profile keyed by a long Id, with ThID, Name, Birthday and Sex Strings and
 * two completion flags, baseDataComplete and healthItemPlanComplete.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LocalUserPrifile extends RealmObject {
    /**
     * The primary key allows at most one profile row per Id.
     */
    @PrimaryKey
    private long Id;
    private String ThID;
    private String Name;
    /**
     * Birthday is kept as free text; no format is checked.
     */
    private  String Birthday;

    public boolean isBaseDataComplete() {
        return baseDataComplete;
    }

    public void setBaseDataComplete(boolean baseDataComplete) {
        this.baseDataComplete = baseDataComplete;
    }

    /**
     * Public as well as reachable through its accessors, so it can be written directly; it is
     * false until set.
     */
    public boolean baseDataComplete;

    public boolean isHealthItemPlanComplete() {
        return healthItemPlanComplete;
    }

    public void setHealthItemPlanComplete(boolean healthItemPlanComplete) {
        this.healthItemPlanComplete = healthItemPlanComplete;
    }

    public boolean healthItemPlanComplete;
    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getThID() {
        return ThID;
    }

    public void setThID(String thID) {
        ThID = thID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    /**
     * Null until setSex is called; any String is accepted.
     */
    private  String Sex;

    public LocalUserPrifile()
    {

    }

}
