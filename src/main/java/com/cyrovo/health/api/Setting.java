/*
 * Wraps member-profile, feedback and family-permission endpoints as static calls through the
 * NetworkRequest singleton, with results delivered only to the two listeners. Three update calls
 * PUT a MemberInfo body to the same UpdateMemberInfo path. They differ only in the field names
 * built into the parameter string: the three notify flags, HeadImage alone, or Name, Sex and
 * Birthday. MemberInfo is the body type for those calls, and HeadImage is a one-field holder.
 */
package com.cyrovo.health.api;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

public class Setting {
    /**
     * 获取会员个人信息
     */
    public static void requestGetMemberInfo(IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Member/GetMemberInfo", null, null, listener, errorListener);
    }

    /**
     * 更新会员信息
     */
    public static void requestUpdateMemberInfo(MemberInfo memberInfo, IHttpListener listener, IHttpListener errorListener) {
        // Lists the three notify fields by repeating the fields key. This pairs with the
        // three-argument MemberInfo constructor, which sets just those flags.
        String params = new Parameters().set("fields%5B%5D", "NotifyWhenHealthAbnormality").set("fields%5B%5D", "NotifyWhenWorkflowUpdate").set("fields%5B%5D", "NotifyOnDiagnosis").build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/Member/UpdateMemberInfo", params, memberInfo, listener, errorListener);
    }


    /**
     * 更新会员头像信息
     */
    public static void requestUpdateHeadImage(MemberInfo memberInfo, IHttpListener listener, IHttpListener errorListener) {
        // Uses the same path and body type as the other updates, but names only HeadImage. The
        // caller therefore only has to set the Base64 string, while the rest of the MemberInfo
        // travels in the body as it is.
        String params = new Parameters().set("fields%5B%5D", "HeadImage").build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/Member/UpdateMemberInfo", params, memberInfo, listener, errorListener);
    }

    /**
     * 更新用户基础信息
     */
    public static void requestUpdateWebAccountInfo(MemberInfo memberInfo, IHttpListener listener, IHttpListener errorListener) {
        // Unlike the ServiceGroupCombo method of the same name, this one leaves the object
        // untouched and sends Sex exactly as the caller set it. It also targets the Member path
        // rather than the WebAccount one.
        String params = new Parameters().set("fields%5B%5D", "Name").set("fields%5B%5D", "Sex").set("fields%5B%5D", "Birthday").build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/Member/UpdateMemberInfo", params, memberInfo, listener, errorListener);
    }


    /**
     * 反馈意见接口
     */
    public static void requestFeedBackInsert(String content, IHttpListener listener, IHttpListener errorListener) {
        // POST that sends the text under the key content, with no body.
        String params = new Parameters().set("content", content).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/FeedBack/Insert", params, null, listener, errorListener);
    }


    /**
     * 允许其他人更新健康数据
     */
    public static void requestUpdateAllowUpdateHealthData(String data, int[] uids, IHttpListener listener, IHttpListener errorListener) {
        // Puts the data string and the whole int array into one parameter string, the array under
        // the uids key. The health-report call below builds the same shape and differs only by
        // path.
        String params = new Parameters().set("data", data).set("uids%5B%5D", uids).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/MemberFamily/UpdateAllowUpdateHealthData", params, null, listener, errorListener);
    }


    /**
     * 允许其他人更新健康报告
     */
    public static void requestUpdateAllowUpdateHealthReport(String data, int[] uids, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("data", data).set("uids%5B%5D", uids).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/MemberFamily/UpdateAllowUpdateHealthReport", params, null, listener, errorListener);
    }

    /**
     * Serves as the body for the UpdateMemberInfo calls. The notify flags are ints, so an instance
     * built with the no-argument constructor sends 0 for all three, while Sex is a String holding
     * the 0/1 code.
     */
    public static class MemberInfo {
        /**
         * 通讯地址
         */
        public String Address;
        /**
         * 所在地区
         */
        public String Area;
        /**
         * 出生日
         */
        public String Birthday;
        /**
         * 头像Base64
         */
        public String HeadImage;
        /**
         * 证件号码
         */
        public String IdentityNumber;
        /**
         * 证件类型
         */
        public String IdentityType;
        /**
         * 姓名
         */
        public String Name;
        /**
         * 最近的社区中心
         */
        public String NearestCommunityCenter;
        /**
         * 最近的医院
         */
        public String NearestHospital;
        /**
         * 手机号
         */
        public String Phone;
        /**
         * 检查发现异常的时候提醒我
         */
        public int NotifyWhenHealthAbnormality;
        /**
         * 我拒绝管控时通知我
         */
        public int NotifyWhenWorkflowUpdate;
        /**
         * 用药提醒时通知我
         */
        public int NotifyOnDiagnosis;
        /**
         * 性别 0:女 1:男
         */
        public String Sex;
        /**
         * 社保编号
         */
        public String SIN;

        /**
         * Sets only the three notify flags, in the order requestUpdateMemberInfo names them. For
         * example, (1, 0, 1) sends 1, 0 and 1 for those flags and leaves Name, Phone and every
         * other string null.
         */
        public MemberInfo(int NotifyWhenHealthAbnormality, int NotifyWhenWorkflowUpdate, int NotifyOnDiagnosis) {
            this.NotifyWhenHealthAbnormality = NotifyWhenHealthAbnormality;
            this.NotifyWhenWorkflowUpdate = NotifyWhenWorkflowUpdate;
            this.NotifyOnDiagnosis = NotifyOnDiagnosis;
        }

        /**
         * Needed because declaring the three-argument constructor removes the implicit one. It
         * leaves all strings null and all three flags 0 until setters fill them.
         */
        public MemberInfo() {
        }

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
    }

    public static class HeadImage {
        /**
         * HeadImage Base64入参
         */
        public String HeadImage;
    }
}
