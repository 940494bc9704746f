/*
 * Static helpers send member-settings requests through RequestProxy.Builder. Each one builds a
 * query string with Parameters, picks an HTTP method and an endpoint from RequestAPIList, and may
 * attach a body. It then hands the response to the caller's IHttpListener with setNeedSave(false).
 * The three member-update methods all PUT a MemberInfo body to the same updatememberinfo endpoint
 * and differ only in the field names listed in the query. MemberInfo is the serializable body that
 * carries both the notification flags and the profile strings.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class Setting {


    public static void requestGetMemberInfo(IHttpListener httpListener) {
    }



    /**
     * Sends the whole MemberInfo as the body, but the query names only the three notification
     * fields. Fill those flags, through the three-argument constructor or the setters, before
     * calling.
     */
    public static void requestUpdateMemberInfo(MemberInfo memberInfo,IHttpListener httpListener) {
        // "fields%5B%5D" is the percent-encoded form of "fields[]". It is set once for each field
        // name, so several values share one key.
        String parameters = new Parameters()
                .set("fields%5B%5D", "NotifyWhenHealthAbnormality")
                .set("fields%5B%5D", "NotifyWhenWorkflowUpdate")
                .set("fields%5B%5D", "NotifyOnDiagnosis").build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.member.updatememberinfo)
                .setParameters(parameters)
                .setContent(memberInfo)
                .setListener(httpListener)
                .setNeedSave(false)
                .excute();
    }


    /**
     * PUTs to the same endpoint as requestUpdateMemberInfo, but the query names only HeadImage.
     * Set the HeadImage field of memberInfo before calling.
     */
    public static void requestUpdateHeadImage(MemberInfo memberInfo,IHttpListener httpListener) {
        String parameters = new Parameters().set("fields%5B%5D", "HeadImage").build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.member.updatememberinfo)
                .setParameters(parameters)
                .setContent(memberInfo)
                .setListener(httpListener)
                .setNeedSave(false)
                .excute();
    }


    /**
     * The query names only Name, Sex and Birthday. These are the MemberInfo fields the caller must
     * fill for this update.
     */
    public static void requestUpdateWebAccountInfo(MemberInfo memberInfo,IHttpListener httpListener) {
        String parameters = new Parameters()
                .set("fields%5B%5D", "Name")
                .set("fields%5B%5D", "Sex")
                .set("fields%5B%5D", "Birthday")
                .build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.member.updatememberinfo)
                .setParameters(parameters)
                .setContent(memberInfo)
                .setListener(httpListener)
                .setNeedSave(false)
                .excute();
    }



    /**
     * POSTs the feedback text as a query parameter named "content", with no request body. Long
     * text therefore goes into the query string.
     */
    public static void requestFeedBackInsert(String content,IHttpListener httpListener) {
        String parameters = new Parameters()
                .set("content", content)
                .build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, RequestAPIList.dotNetAPIList.FeedBack.Insert)
                .setParameters(parameters)
                .setListener(httpListener)
                .setNeedSave(false)
                .excute();
    }

    /* 修改是否允许修改报告
     * file:修改内容，uids:目标人的id
     * */
    public static void requestUpdateAllowUpdateHealthData(String file, int[] uids, IHttpListener iHttpListener) {
        // Both values go into the query string. The file string goes under "data", and the int
        // array goes under the percent-encoded key "uids[]". How an empty array is rendered
        // depends on Parameters.
        String parameters = new Parameters()
                .set("data", file).set("uids%5B%5D", uids).build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.memberfamily.updateallowupdatehealthreport)
                .setParameters(parameters)
                .setListener(iHttpListener)
                .setNeedSave(false)
                .excute();
    }

    /*修改一个月报告之内权限*/
    public static void requestUpdateAllowUpdateHealthReport(String file, int[] uids, IHttpListener iHttpListener) {
        // Builds the same "data" and "uids[]" query as requestUpdateAllowUpdateHealthData and PUTs
        // it to updateallowupdatehealthreport.
        String parameters = new Parameters()
                .set("data", file).set("uids%5B%5D", uids).build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.memberfamily.updateallowupdatehealthreport)
                .setParameters(parameters)
                .setListener(iHttpListener)
                .setNeedSave(false)
                .excute();
    }


    /**
     * Serializable body for the member-update PUTs. The three notification flags are private ints
     * reached only through getters, setters or the three-argument constructor. The profile values
     * are public String fields that also have accessors, so direct field writes and setter calls
     * change the same state.
     */
    public static class MemberInfo implements Serializable {

        /**
         * With the no-argument constructor this and the other two flags start at 0. Any 0 present
         * in the body is therefore sent as a real value.
         */
        private int NotifyWhenHealthAbnormality;//当有健康数据异常时通知

        private int NotifyWhenWorkflowUpdate;//当流程状态更新时

        private int NotifyOnDiagnosis;//当远程方案给出时，通知我。

        /**
         * Each String field below stays null until it is assigned.
         */
        public String Address; //地址

        public String Area; //所在地

        public String Birthday; //出生日期

        public String HeadImage; //头像地址

        public String IdentityNumber; //身份证

        public String IdentityType; // 身份证类型

        public String Name; //姓名

        public String NearestCommunityCenter; //最近社区中心

        public String NearestHospital; //最近医院

        public String Phone; //手机号码

        public String Sex; //性别

        public String SIN;//社保号码

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String birthday) {
            Birthday = birthday;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String headImage) {
            HeadImage = headImage;
        }

        public String getIdentityNumber() {
            return IdentityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            IdentityNumber = identityNumber;
        }

        public String getIdentityType() {
            return IdentityType;
        }

        public void setIdentityType(String identityType) {
            IdentityType = identityType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getNearestCommunityCenter() {
            return NearestCommunityCenter;
        }

        public void setNearestCommunityCenter(String nearestCommunityCenter) {
            NearestCommunityCenter = nearestCommunityCenter;
        }

        public String getNearestHospital() {
            return NearestHospital;
        }

        public void setNearestHospital(String nearestHospital) {
            NearestHospital = nearestHospital;
        }

        public String getPhone() {
            return Phone;
        }

        public int getNotifyOnDiagnosis() {
            return NotifyOnDiagnosis;
        }

        public void setNotifyOnDiagnosis(int notifyOnDiagnosis) {
            NotifyOnDiagnosis = notifyOnDiagnosis;
        }

        public int getNotifyWhenHealthAbnormality() {
            return NotifyWhenHealthAbnormality;
        }

        public void setNotifyWhenHealthAbnormality(int notifyWhenHealthAbnormality) {
            NotifyWhenHealthAbnormality = notifyWhenHealthAbnormality;
        }

        public int getNotifyWhenWorkflowUpdate() {
            return NotifyWhenWorkflowUpdate;
        }

        public void setNotifyWhenWorkflowUpdate(int notifyWhenWorkflowUpdate) {
            NotifyWhenWorkflowUpdate = notifyWhenWorkflowUpdate;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public String getSIN() {
            return SIN;
        }

        public void setSIN(String SIN) {
            this.SIN = SIN;
        }

        /**
         * Sets only the three notification flags and leaves every String field null. This suits
         * requestUpdateMemberInfo, whose query lists only those flags.
         */
        public MemberInfo(int NotifyWhenHealthAbnormality, int NotifyWhenWorkflowUpdate, int NotifyOnDiagnosis) {
            this.NotifyWhenHealthAbnormality = NotifyWhenHealthAbnormality;
            this.NotifyWhenWorkflowUpdate = NotifyWhenWorkflowUpdate;
            this.NotifyOnDiagnosis = NotifyOnDiagnosis;
        }

        /**
         * Leaves all flags at 0 and all strings null. The caller fills the fields that the chosen
         * update method names.
         */
        public MemberInfo() {

        }
    }


    /**
     * Single-field holder for a head image string.
     */
    public static class HeadImage implements Serializable {
        public String HeadImage;
    }

}
