package com.cyrovo.healthbase.api.old;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

/**
 * Static request helpers. JAVA-type calls post a content body to paths ending in .json.
 * COMMON-type calls go to api/WebAccount paths.
 */
public class WebAccount1 {

    public static void requestRegister(RegisterData registerData, IHttpListener listener) {
        // Registration blocks the UI, shows no tip and is not saved, the same flags login uses.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "account/register.json").setListener(listener).setContent(registerData).setBlockUI().setNoTip().setNeedSave(false).excute();
    }

    public static void requestLogin(LoginData loginData, IHttpListener listener) {
        // The shared HttpRequest is cleared before the login request is built, so whatever this
        // call drops cannot include the login itself. Keep it ahead of the builder.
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

    public static void requestUpdatePassword(UpdatePasswordData updatePasswordData, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, "api/WebAccount/UpdatePassword").setListener(listener).setContent(updatePasswordData).setNoTip().setNeedSave(false).excute();
    }

    public static void requestWebAccount(IHttpListener listener) {
        // No setBlockUI here, so the caller's UI stays usable while this runs.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "api/WebAccount/Get").setListener(listener).setNeedSave(false).excute();
    }

    public static void requestCheckNeedLogin(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "api/WebAccount/CheckNeedLogin").setListener(listener).setNeedSave(false).excute();
    }

    public static void requestWebUserExistByPhone(String UserName, IHttpListener listener) {
        // Reuses LoginData with only the username set; password and devices stay null in the
        // posted content.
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

    public static void requestWebUserExistByPhoneNet(String Phone, IHttpListener listener) {
        // The phone is sent as a query parameter built by Parameters, not as a content body.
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

    public static void requestWebAccountInfoById(String id, IHttpListener listener) {
        // This call sets neither setNoTip nor setNeedSave(false), so the builder's defaults apply
        // for both.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "api/WebAccount/WebUserExistByPhone/" + id).setListener(listener).excute();
    }

    public static void requestUpdateWebAccountInfo(WebAccountInfoData data, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "api/WebAccount/UpdateWebAccountInfo/").setContent(data).setListener(listener).setNeedSave(false).excute();
    }

    /**
     * As an inner class, each instance needs an enclosing WebAccount1. It has getters but no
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
     * Carries both the new and old password along with a verify code. The constructor parameter
     * passWord is stored in Password.
     */
    public static class UpdatePasswordData implements Serializable {
        String UserName;
        String Password;
        String OldPassword;
        String VerifyCode;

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
     * The no-arg constructor and setters allow filling it in steps. The one-argument form leaves
     * password and devices null.
     */
    public static class LoginData implements Serializable {
        String username;
        String password;
        String devices;

        public LoginData() {
        }

        /**
         * The first argument is stored as username, so the phone number doubles as the login name.
         */
        public LoginData(String phone, String passW, String devices) {
            username = phone;
            password = passW;
            this.devices = devices;
        }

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
     * All four fields are set in the constructor; the setters can replace any of them before the
     * request is sent.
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
}
