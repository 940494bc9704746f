/*
 * Realm object for a transfer record with expiry time, family id, head image, name and relation.
 * The fields are public, but the setters ignore null, and the constructor starts every string at
 * "", so strings set through the setters stay non-null.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;

public class TransferData extends RealmObject {
    /**
     * Public fields can be assigned directly, bypassing the null checks in the setters.
     */
    public String ExpiresTime;
    public int FamilyID;
    public String HeadImage;
    public String Name;
    public String Relation;

    /**
     * FamilyID is not set here and starts at 0.
     */
    public TransferData() {
        this.ExpiresTime = "";
        this.Name = "";
        this.Relation = "";
        this.HeadImage = "";
    }

    public String getExpiresTime() {
        return ExpiresTime;
    }

    public void setExpiresTime(String expiresTime) {
        // A null argument leaves the previous value in place.
        if (expiresTime != null) {
            ExpiresTime = expiresTime;
        }
    }

    public int getFamilyID() {
        return FamilyID;
    }

    public void setFamilyID(int familyID) {
        FamilyID = familyID;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        if (headImage != null) {
            HeadImage = headImage;
        }
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        if (name != null) {
            Name = name;
        }
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String relation) {
        if (relation != null) {
            Relation = relation;
        }
    }
}
