/*
 * Standalone holder for five values: an int FamilyID plus strings for head image, name, relation
 * and expiry time. Each has a getter and setter over its public field. It does not extend
 * Response.
 */
package com.cyrovo.health.bean;

public class TransferData {
    public int FamilyID;
    public String HeadImage;
    public String Name;
    public String Relation;
    /**
     * Kept as text; nothing here parses it as a time.
     */
    public String ExpiresTime;

    public String getExpiresTime() {
        return ExpiresTime;
    }

    public void setExpiresTime(String expiresTime) {
        ExpiresTime = expiresTime;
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
        HeadImage = headImage;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String relation) {
        Relation = relation;
    }
}
