/*
 * Client calls for the web account service: each static request method hands an HTTP verb, a
 * relative path, an optional query string and an optional body object to the shared NetworkRequest
 * instance, with one listener for success and one for errors. The nested data classes hold the
 * request bodies. Their fields are named with leading capitals and are read only through getters,
 * so whatever serializes them sees those field names as written. No state is kept between calls,
 * and results arrive only through the listeners.
 */
package com.cyrovo.health.api.old;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

/**
 * 用户接口
 */

public class WebAccount1 {
    /**
     * Body for registration: phone, verification code, password and a devices string. All are set
     * once in the constructor and can't change afterwards, since there are no setters.
     */
    public static class RegisterData {
        String Phone;
        String VerifyCode;
        String Password;

        String devices;

        public RegisterData(String phone, String verifyCode, String password, String devices) {
            Phone = phone;
            VerifyCode = verifyCode;
            Password = password;
            this.devices = devices;
        }

        public String getDevices() {
            return devices;
        }

        public String getPhone() {
            return Phone;
        }

        public String getVerifyCode() {
            return VerifyCode;
        }

        public String getPassword() {
            return Password;
        }
    }

    /**
     * Body for login, fixed at construction like RegisterData, with a user name in place of the
     * phone and verification code.
     */
    public static class LoginData {
        String UserName;
        String Password;

        String devices;

        public LoginData(String userName, String password, String devices) {
            UserName = userName;
            Password = password;
            this.devices = devices;
        }

        public String getUserName() {
            return UserName;
        }

        public String getPassword() {
            return Password;
        }

        public String getDevices() {
            return devices;
        }
    }

    /**
     * Body for a password change carrying the new and old password and a verification code. The
     * constructor's second argument is the new password and the third is the old one, so swapping
     * them sends them reversed.
     */
    public static class UpdatePasswordData {
        String UserName;
        String Password;
        String OldPassword;
        String VerifyCode;

        public UpdatePasswordData(String userName, String password, String oldPassword, String verifyCode) {
            UserName = userName;
            Password = password;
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
     * POSTs RegisterData with no query string. String.format with no arguments and no format
     * specifiers returns the path unchanged, as in the two methods below.
     */
    public static void requestRegister(RegisterData data, IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, String.format("api/WebAccount/Register"), null, data, listener, errorListener);
    }

    public static void requestLogin(LoginData data, IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, String.format("api/WebAccount/Login"), null, data, listener, errorListener);
    }

    /**
     * Uses PUT, where register and login use POST.
     */
    public static void requestUpdatePassword(UpdatePasswordData data, IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, String.format("api/WebAccount/UpdatePassword"), null, data, listener, errorListener);
    }

    /**
     * Plain GET with neither a query string nor a body; no argument names the account.
     */
    public static void requestWebAccount(IHttpListener listener , IHttpListener errorListener){
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET,"api/WebAccount/Get",null,null,listener,errorListener);
    }

    public static void requestCheckNeedLogin(IHttpListener listener , IHttpListener errorListener){
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET,"api/WebAccount/CheckNeedLogin",null,null,listener,errorListener);
    }

    public static void requestWebUserExistByPhone(String phone, IHttpListener listener , IHttpListener errorListener){
        // Builds the query string from a single phone key via Parameters and passes it in the
        // third argument, the slot the other GETs leave null.
        String param = new Parameters().set("phone",phone).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET,"api/WebAccount/WebUserExistByPhone",param,null,listener,errorListener);
    }

    /**
     * Appends the id to the path as a trailing segment, e.g. id 42 gives
     * api/WebAccount/WebUserExistByPhone/42. The id is concatenated as is, so a null id becomes
     * the text null.
     */
    public static void requestWebAccountInfoById(String id, IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/WebAccount/WebUserExistByPhone/" + id, null, null, listener, errorListener);
    }
    /**
     * Sends the info object in the body argument with the GET verb; the path keeps its trailing
     * slash.
     */
    public static void requestUpdateWebAccountInfo(WebAccountInfoData data, IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/WebAccount/UpdateWebAccountInfo/" , null, data, listener, errorListener);
    }
    /**
     * Account profile fields with getters only. It is declared without static, so each instance
     * belongs to an enclosing WebAccount1 object. With no constructor, its int fields start at 0
     * and its strings at null.
     */
    class WebAccountInfoData{
        int Active;
        String BirthDayText;
        String Birthday;
        String CreateTick;
        String Email;
        String HeadImage;
        String IDCard;
        String IdentityCard;
        String IdentityNumber;
        int IntSex;
        String Name;
        String OpenId;
        String Password;
        String Phone;
        String Pinyin;
        String Province;
        String QQ;
        int Role;
        String Sex;
        String SexStr;
        String ShortPinyin;
        String Thid;
        int UserID;
        String UserName;
        int id;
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
}
