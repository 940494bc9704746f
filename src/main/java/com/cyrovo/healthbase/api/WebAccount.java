/*
 * Sends account, sign-in, device and WX unionId requests through RequestProxy's builder, with one
 * static method per endpoint. Each method picks a request type (JAVA, COMMON or SAAS), an HTTP
 * verb and a path, then calls excute. The nested Serializable classes are the bodies handed to
 * setContent; WXRegistData extends WXLoginData, which extends UnionidData, so a registration body
 * carries unionId and devices as well as phone and code. Calls share no state, except that
 * requestLogin first clears the HttpRequest singleton and pushDeviceID records its liveData value
 * in TempStorage. Every call except requestWebAccountInfoById passes setNeedSave(false).
 */
package com.cyrovo.healthbase.api;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Static request helpers for account and device calls. The HealthBaseModel overrides below are
 * empty, so results reach callers only through the listener each request is given.
 * JAVA-type calls post a content body to paths ending in .json.
 * COMMON-type calls go to api/WebAccount paths.
 */
public class WebAccount extends HealthBaseModel {

    /**
     * The RegisterData object is the whole request body, with userName, code, password and devices
     * as set by its constructor or setters; unlike requestLogin, nothing is cleared first.
     */
    public static void requestRegister(RegisterData registerData, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "account/register.json").setListener(listener).setContent(registerData).setBlockUI().setNoTip().setNeedSave(false).excute();
    }

    public static void requestLogin(LoginData loginData, IHttpListener listener) {
        // clearRequest runs on the shared HttpRequest instance before the login request is built,
        // so it acts on whatever that instance held from earlier calls, not on this login.
        HttpRequest.getInstance().clearRequest();
        RequestProxy.Builder.create(IRequest.TYPE.JAVA
                , HttpRequest.TYPE.POST
                , "account/login.json")
                .setListener(listener)
                .setContent(loginData)
                .setNoTip()
                .setNeedSave(false)
                .setBlockUI()
                .excute();
    }

    /**
     * PUT to a COMMON path with the four UpdatePasswordData fields as the body; unlike register
     * and login, no setBlockUI flag is added.
     */
    public static void requestUpdatePassword(UpdatePasswordData updatePasswordData, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, "api/WebAccount/UpdatePassword").setListener(listener).setContent(updatePasswordData).setNoTip().setNeedSave(false).excute();
    }

    /**
     * Takes no input: the GET carries neither content nor parameters.
     */
    public static void requestWebAccount(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "api/WebAccount/Get").setListener(listener).setNeedSave(false).excute();
    }

    public static void requestCheckNeedLogin(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "api/WebAccount/CheckNeedLogin").setListener(listener).setNeedSave(false).excute();
    }

    /**
     * The UserName is wrapped in a LoginData built by the one-argument constructor, so password
     * and devices in the posted body stay null.
     */
    public static void requestWebUserExistByPhone(String UserName, IHttpListener listener) {
        LoginData loginData = new LoginData(UserName);

        RequestProxy.Builder.create(IRequest.TYPE.JAVA
                , HttpRequest.TYPE.POST
                , "account/existsusername.json")
                .setListener(listener)
                .setContent(loginData)
                .setNoTip()
                .setNeedSave(false)
                .excute();
    }

    /**
     * The same kind of check as requestWebUserExistByPhone but against the COMMON API: the number
     * goes out as a "phone" parameter on a GET instead of in a posted body.
     */
    public static void requestWebUserExistByPhoneNet(String Phone, IHttpListener listener) {
        String parameters = new Parameters().set("phone", Phone).build();
        RequestProxy.Builder.create
                (IRequest.TYPE.COMMON
                        , HttpRequest.TYPE.GET
                        , "api/WebAccount/WebUserExistByPhone")
                .setListener(listener)
                .setParameters(parameters)
                .setNoTip()
                .setNeedSave(false)
                .excute();
    }

    /**
     * The id is appended to the path as given, with no encoding, so an id of "42" yields
     * ".../WebUserExistByPhone/42"; setNeedSave is not called, so the builder's default applies.
     */
    public static void requestWebAccountInfoById(String id, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "api/WebAccount/WebUserExistByPhone/" + id).setListener(listener).excute();
    }

    /**
     * Callers need a WebAccount instance to build the WebAccountInfoData argument, because that
     * class is an inner class.
     */
    public static void requestUpdateWebAccountInfo(WebAccountInfoData data, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "api/WebAccount/UpdateWebAccountInfo/").setContent(data).setListener(listener).setNeedSave(false).excute();
    }

    /**
     * As an inner class, each instance needs an enclosing WebAccount. It has getters but no
     * constructor or setters, so fields can only be set from within this package.
     */
    class WebAccountInfoData {
        int id;
        String Thid;
        String Name;
        String Pinyin;
        String ShortPinyin;
        int Role;
        String HeadImage;
        String Email;
        String Province;
        int Active;
        String IdentityCard;
        String IdentityNumber;
        String IDCard;
        String Birthday;
        String QQ;
        String Sex;
        int IntSex;
        String SexStr;
        String Phone;
        String UserName;
        String CreateTick;
        String BirthDayText;
        String Password;
        String OpenId;
        int UserID;

        public int getId() {
            return id;
        }

        public String getThid() {
            return Thid;
        }

        public String getName() {
            return Name;
        }

        public String getPinyin() {
            return Pinyin;
        }

        public String getShortPinyin() {
            return ShortPinyin;
        }

        public int getRole() {
            return Role;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public String getEmail() {
            return Email;
        }

        public String getProvince() {
            return Province;
        }

        public int getActive() {
            return Active;
        }

        public String getIdentityCard() {
            return IdentityCard;
        }

        public String getIdentityNumber() {
            return IdentityNumber;
        }

        public String getIDCard() {
            return IDCard;
        }

        public String getBirthday() {
            return Birthday;
        }

        public String getQQ() {
            return QQ;
        }

        public String getSex() {
            return Sex;
        }

        public int getIntSex() {
            return IntSex;
        }

        public String getSexStr() {
            return SexStr;
        }

        public String getPhone() {
            return Phone;
        }

        public String getUserName() {
            return UserName;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public String getBirthDayText() {
            return BirthDayText;
        }

        public String getPassword() {
            return Password;
        }

        public String getOpenId() {
            return OpenId;
        }

        public int getUserID() {
            return UserID;
        }
    }

    /**
     * Unlike LoginData and RegisterData it has no setters, so the four values fixed by the
     * constructor change only through package-level field access.
     */
    public static class UpdatePasswordData implements Serializable {
        String UserName;
        String Password;
        String OldPassword;
        String VerifyCode;

        /**
         * Arguments map in order: userName to UserName, passWord to Password, oldPassword to
         * OldPassword and verifyCode to VerifyCode; none is checked for null.
         */
        public UpdatePasswordData(String userName, String passWord, String oldPassword, String verifyCode) {
            UserName = userName;
            Password = passWord;
            OldPassword = oldPassword;
            VerifyCode = verifyCode;
        }

        public String getUserName() {
            return UserName;
        }

        public String getPassword() {
            return Password;
        }

        public String getOldPassword() {
            return OldPassword;
        }

        public String getVerifyCode() {
            return VerifyCode;
        }
    }

    /**
     * Body for login and for the username existence check; the no-argument constructor leaves all
     * three fields null so that the setters can fill them.
     */
    public static class LoginData implements Serializable {
        String username;
        String password;
        String devices;

        public LoginData() {
        }

        public LoginData(String phone, String passW, String devices) {
            username = phone;
            password = passW;
            this.devices = devices;
        }

        /**
         * Sets username only; password and devices stay null, which is the form
         * requestWebUserExistByPhone posts.
         */
        public LoginData(String phone) {
            username = phone;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setDevices(String devices) {
            this.devices = devices;
        }

        public String getDevices() {
            return devices;
        }
    }

    /**
     * Body for requestRegister; all four fields come from the constructor, and each has a setter
     * that can replace it later.
     */
    public static class RegisterData implements Serializable {
        String userName;
        String code;
        String password;
        String devices;

        public RegisterData(String userName, String code, String password, String devices) {
            this.userName = userName;
            this.code = code;
            this.password = password;
            this.devices = devices;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getDevices() {
            return devices;
        }

        public void setDevices(String devices) {
            this.devices = devices;
        }
    }


    @Override
    public void getResponseFromDb(Object content, Object tag) {

    }

    @Override
    public void getResponseFromHttp(Object content, Object tag) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object content, Object tag) {

    }

    @Override
    public void setResponseToDb(String key, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String key, Object content) {

    }


    /**
     * Base of the WX body chain; requestExistsunionid accepts this type, so a WXLoginData or
     * WXRegistData instance can be passed there too, carrying its extra fields.
     */
    public static class UnionidData implements Serializable {

        public String unionId;

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public UnionidData(String unionid) {
            unionId = unionid;
        }
    }

    /**
     * Adds the device id to the unionId; requestWXLogin posts this shape.
     */
    public static class WXLoginData extends UnionidData {

        public String devices;

        public String getDevices() {
            return devices;
        }

        public void setDevices(String deviceid) {
            devices = deviceid;
        }

        /**
         * Passes unionid up to UnionidData before setting devices, since Java requires the super
         * call to come first.
         */
        public WXLoginData(String unionid, String deviceid) {
            super(unionid);

            devices = deviceid;
        }

    }

    /**
     * Adds phone and code, so a posted instance carries unionId, devices, phone and code together.
     */
    public static class WXRegistData extends WXLoginData {

        public String code, phone;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Argument order differs from field order: phonenum goes to phone and vcode to code, after
         * the superclass has stored unionid and deviceid.
         */
        public WXRegistData(String unionid, String deviceid, String phonenum, String vcode) {
            super(unionid, deviceid);
            code = vcode;
            phone = phonenum;
        }

    }

    /**
     * Has no constructor, so doctorId stays 0 until the caller sets it.
     */
    public static class DocSessionData implements Serializable {
        public long doctorId;
    }

    public static class SaveWXUserInfoData implements Serializable {

        public String unionId, nickname, city, province, country, avatarUrl;

        public int gender;

        /**
         * Reads the keys "unionid", "nickname", "sex", "city", "province", "country" and
         * "headimgurl" from the raw map; an absent String key gives a null field, and a value that
         * is not a String makes the cast throw ClassCastException.
         */
        public SaveWXUserInfoData(HashMap data) {

            unionId = (String) data.get("unionid");
            nickname = (String) data.get("nickname");

            // Only NumberFormatException is caught: a "sex" value of "1" gives gender 1, a value
            // of "x" is logged and leaves gender at 0, and a missing "sex" key throws
            // NullPointerException from toString.
            try {
                gender = Integer.parseInt(data.get("sex").toString());
            } catch (NumberFormatException e) {
                THLog.d(e);
            }

            city = (String) data.get("city");
            province = (String) data.get("province");
            country = (String) data.get("country");
            avatarUrl = (String) data.get("headimgurl");

        }
    }

    /**
     * Sends the PhoneInfo device UUID and the push service device id as parameters rather than as
     * a body; no listener is set, so the caller receives no result.
     */
    public static void requestUploadStatus() {

        String jsonStr = new Parameters().set("deviceUUID", PhoneInfo.getInstance().getDeviceID()
        ).set("aliyunNotificationToken", PushServiceFactory.getCloudPushService()
                .getDeviceId()).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT,
                RequestAPIList.dotNetAPIList.device.status)
                .setParameters(jsonStr)
                .setNoLimit()
                .setNeedSave(false)
                .setNoTip().excute();
    }

    /**
     * Builds a PushDeviceIDBean and PUTs it to one of two SAAS endpoints depending on login state;
     * no listener is set.
     */
    public static void pushDeviceID() {
        PushDeviceIDBean bean = new PushDeviceIDBean();
        bean.setApp("ToHealth");
        bean.setDeviceType("Android");
        // The current time in milliseconds as a decimal string, so 1234567890123 becomes
        // "1234567890123"; the same string is saved in TempStorage and sent as liveData, so the
        // stored and sent values are equal.
        String unique = System.currentTimeMillis() + "";
        bean.setLiveData(unique);
        TempStorage.savePushLiveData(unique);
        bean.setDeviceId(PushServiceFactory.getCloudPushService()
                .getDeviceId());
        // isLogin is read when this method runs: a logged-in state posts to pushDeviceId, any
        // other to pushDeviceIdNotLogined, with the same bean either way.
        if (NetworkHelper.instance().isLogin()) {
            RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.PUT,
                    RequestAPIList.JavaAPIList.messageList.pushDeviceId)
                    .setContent(bean)
                    .setNoLimit()
                    .setNeedSave(false)
                    .setNoTip().excute();
        } else {
            RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.PUT,
                    RequestAPIList.JavaAPIList.messageList.pushDeviceIdNotLogined)
                    .setContent(bean)
                    .setNoLimit()
                    .setNeedSave(false)
                    .setNoTip().excute();
        }
    }


    /**
     * The typed OnResponseListener is adapted through toIHttpListener4SAAS, with Boolean.class as
     * the result type, before the DELETE is sent.
     */
    public static void logout(final OnResponseListener<Boolean> listener) {

        RequestProxy.Builder.create(IRequest.TYPE.SAAS,
                HttpRequest.TYPE.DELETE, RequestAPIList.JavaAPIList.passport.logout)
                .setNeedSave(false)
                .setListener(toIHttpListener4SAAS(Boolean.class, listener))
                .setNoTip().excute();
    }

    /**
     * Checks existence by unionId; because the parameter type is UnionidData, any subclass fields
     * present are posted as well.
     */
    public static void requestExistsunionid(UnionidData registData, IHttpListener listener) {

        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.account.existsunionid)
                .setListener(listener)
                .setContent(registData)
                .setNoTip()
                .setNeedSave(false)
                .setBlockUI()
                .excute();
    }

    public static void requestWXLogin(WXLoginData registData, IHttpListener listener) {

        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.account.wxlogin)
                .setListener(listener)
                .setContent(registData)
                .setNoTip()
                .setNeedSave(false)
                .setBlockUI()
                .excute();
    }

    /**
     * Posts an empty new Object() as the body, since the call takes no input besides the listener.
     */
    public static void requestIMAccountInfo(IHttpListener listener) {

        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                "account/getiminfo.json")
                .setListener(listener)
                .setContent(new Object())
                .setNeedSave(false)
                .excute();
    }

    /**
     * The body fields come from SaveWXUserInfoData's map constructor, so gender is 0 whenever
     * "sex" did not parse.
     */
    public static void requestSaveWXUserInfo(SaveWXUserInfoData data, IHttpListener listener) {

        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.account.savewxuserinfo)
                .setListener(listener)
                .setContent(data)
                .setNoTip()
                .setNeedSave(false)
                .setBlockUI()
                .excute();
    }

    /**
     * Posts the doctorId from DocSessionData; unlike the WX account posts around it, it does not
     * set setBlockUI.
     */
    public static void requestDocSessionTime(DocSessionData data, IHttpListener listener) {

        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.member.getdoctorpatientsession)
                .setListener(listener)
                .setContent(data)
                .setNoTip()
                .setNeedSave(false)
                .excute();
    }

    /**
     * Posts unionId, devices, phone and code gathered through the WXRegistData inheritance chain.
     */
    public static void requestWXRegist(WXRegistData registData, IHttpListener listener) {

        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.account.wxregister)
                .setListener(listener)
                .setContent(registData)
                .setNoTip()
                .setNeedSave(false)
                .setBlockUI()
                .excute();
    }


}
