/*
 * Plain bean with an int FamilyID and four strings (head image, name, relation and expiry time),
 * none of which has a default. Its setters store null as given, unlike the guarded setters of
 * SettingNoticeResponse. ExpiresTime is kept as raw text and is never parsed here.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

public class TransferData extends BaseBean {
    public int FamilyID;
    public String HeadImage;
    public String Name;
    public String Relation;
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
