/*
 * Data holder for one family member: identity, contact details, relation label, several permission
 * flags kept as integers, and an avatar image path. Its only behaviour is obtainFamilyInfo, which
 * posts an empty request body to the member family-list endpoint and passes the outcome to the
 * caller's listener. The other members are plain getters and setters.
 */
package com.cyrovo.friend.bean;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class MyFamily extends BaseBean{
    private int familyType;
    private int familyId;
    private String familyName;
    private String familyPhone;
    private int familySex;
    private String relation;
    /**
     * These three flags are ints, not booleans; the code shown here does not define which values
     * they take.
     */
    private int allowUpdateHealthData;
    private int allowUpdateHealthReport;
    private int hasHealthDataWarn;
    private String familyImage;//家人头像
    /**
     * Array form of the warning settings, kept separate from the single hasHealthDataWarn value.
     * The getter returns the stored array itself, so a caller's changes to it show up here.
     */
    private int hasHealthDataWarnGroup[];

    /**
     * Returns as soon as the request is started; results arrive only through the listener, and
     * this method does not turn them into MyFamily objects.
     */
    public static void obtainFamilyInfo(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.member.getfamilylist)
                .setContent(new Content())
                .setListener(listener)
                .excute();
    }

    public int getFamilyType() {
        return familyType;
    }

    public void setFamilyType(int familyType) {
        this.familyType = familyType;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFamilyPhone() {
        return familyPhone;
    }

    public void setFamilyPhone(String familyPhone) {
        this.familyPhone = familyPhone;
    }

    public int getFamilySex() {
        return familySex;
    }

    public void setFamilySex(int familySex) {
        this.familySex = familySex;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getAllowUpdateHealthData() {
        return allowUpdateHealthData;
    }

    public void setAllowUpdateHealthData(int allowUpdateHealthData) {
        this.allowUpdateHealthData = allowUpdateHealthData;
    }

    public int getAllowUpdateHealthReport() {
        return allowUpdateHealthReport;
    }

    public void setAllowUpdateHealthReport(int allowUpdateHealthReport) {
        this.allowUpdateHealthReport = allowUpdateHealthReport;
    }

    public int getHasHealthDataWarn() {
        return hasHealthDataWarn;
    }

    public void setHasHealthDataWarn(int hasHealthDataWarn) {
        this.hasHealthDataWarn = hasHealthDataWarn;
    }

    public String getFamilyImage() {
        return familyImage;
    }

    public void setFamilyImage(String familyImage) {
        this.familyImage = familyImage;
    }

    public int[] getHasHealthDataWarnGroup() {
        return hasHealthDataWarnGroup;
    }

    public void setHasHealthDataWarnGroup(int[] hasHealthDataWarnGroup) {
        this.hasHealthDataWarnGroup = hasHealthDataWarnGroup;
    }
}
