/*
 * Wraps the app's service, booking, pre-diagnosis, activation-code and family endpoints as static
 * calls. Each method builds an optional parameter string with Parameters, then hands the HTTP
 * verb, a relative path, that string and an optional body to the NetworkRequest singleton. Success
 * and failure reach the caller only through the two listeners, so no method returns data or keeps
 * state between calls. WebAccountInfo is a plain holder of account fields with public fields and
 * matching accessors. Only requestUpdateWebAccountInfo sends a body, and it edits that body before
 * sending it.
 */
package com.cyrovo.health.api;

import com.cyrovo.health.bean.PersonBaseInfo;
import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

public class ServiceGroupCombo {
    /**
     * Every field is public and also has a getter and setter, so callers may use either, and the
     * accessors add no checks. Sex, IntSex and SexStr are separate fields and nothing here keeps
     * them in step, so setting one leaves the other two as they were.
     */
    public static class WebAccountInfo {
        /// <summary>
        /// 邮箱
        /// </summary>
        public String Email;
        /// <summary>
        /// 头像
        /// </summary>
        public String HeadImage;
        /// <summary>
        /// id
        /// </summary>
        public int Id;
        /// <summary>
        /// 身份证
        /// </summary>
        public String IDCard;
        /// <summary>
        /// 证件号码
        /// </summary>
        public String IdentityNumber;
        /// <summary>
        /// 证件类型
        /// </summary>
        public String IdentityType;
        /// <summary>
        /// 头像
        /// </summary>
        public String Image;
        /// <summary>
        /// 性别
        /// </summary>
        public int IntSex;
        /// <summary>
        /// 姓名
        /// </summary>
        public String Name;
        /// <summary>
        /// 出生日期
        /// </summary>
        public String Birthday;
        /// <summary>
        /// 微信标识
        /// </summary>
        public String OpenId;
        /// <summary>
        /// 密码
        /// </summary>
        public String Password;
        /// <summary>
        /// 手机号
        /// </summary>
        public String Phone;
        /// <summary>
        /// 姓名的拼音首字母
        /// </summary>
        public String Pinyin;
        /// <summary>
        /// 省份
        /// </summary>
        public String Province;
        /// <summary>
        /// QQ
        /// </summary>
        public String QQ;
        /// <summary>
        /// 允许接收信息 1允许 0不允许
        /// </summary>
        public int ReciveSms;
        /// <summary>
        /// 0-2
        /// </summary>
        public int Role;
        /// <summary>
        /// 性别字符串
        /// </summary>
        public String Sex;
        public String SexStr;
        /// <summary>
        /// 单个拼音的缩写
        /// </summary>
        public String ShortPinyin;
        /// <summary>
        /// 关联系统对应的ID
        /// </summary>
        public String ThID;
        /// <summary>
        /// 关联系统对应的UserID
        /// </summary>
        public int UserID;
        /// <summary>
        /// 用户名
        /// </summary>
        public String UserName;
        /// <summary>
        /// 微信或手机
        /// </summary>
        public int ReciveWx;
        public int Active;
        public String BirthDayText;
        public String InitialPassword;

        public String CreateTick;
        public String CreateTickStr;

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public int getActive() {
            return Active;
        }

        public void setActive(int active) {
            Active = active;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String birthday) {
            Birthday = birthday;
        }

        public String getBirthDayText() {
            return BirthDayText;
        }

        public void setBirthDayText(String birthDayText) {
            BirthDayText = birthDayText;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTick(String createTick) {
            CreateTick = createTick;
        }

        public String getCreateTickStr() {
            return CreateTickStr;
        }

        public void setCreateTickStr(String createTickStr) {
            CreateTickStr = createTickStr;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String headImage) {
            HeadImage = headImage;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getIDCard() {
            return IDCard;
        }

        public void setIDCard(String IDCard) {
            this.IDCard = IDCard;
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

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getInitialPassword() {
            return InitialPassword;
        }

        public void setInitialPassword(String initialPassword) {
            InitialPassword = initialPassword;
        }

        public int getIntSex() {
            return IntSex;
        }

        public void setIntSex(int intSex) {
            IntSex = intSex;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getOpenId() {
            return OpenId;
        }

        public void setOpenId(String openId) {
            OpenId = openId;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getPinyin() {
            return Pinyin;
        }

        public void setPinyin(String pinyin) {
            Pinyin = pinyin;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public int getReciveSms() {
            return ReciveSms;
        }

        public void setReciveSms(int reciveSms) {
            ReciveSms = reciveSms;
        }

        public int getReciveWx() {
            return ReciveWx;
        }

        public void setReciveWx(int reciveWx) {
            ReciveWx = reciveWx;
        }

        public int getRole() {
            return Role;
        }

        public void setRole(int role) {
            Role = role;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public String getSexStr() {
            return SexStr;
        }

        public void setSexStr(String sexStr) {
            SexStr = sexStr;
        }

        public String getShortPinyin() {
            return ShortPinyin;
        }

        public void setShortPinyin(String shortPinyin) {
            ShortPinyin = shortPinyin;
        }

        public String getThID() {
            return ThID;
        }

        public void setThID(String thID) {
            ThID = thID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int userID) {
            UserID = userID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        /**
         * Leaves every String null and every int 0. It has to be declared because declaring the
         * three-argument constructor removes Java's implicit no-argument one.
         */
        public WebAccountInfo() {

        }

        /**
         * Fills only Name, Birthday and Sex, storing them exactly as given with no conversion of
         * Sex to a code. Id, Role, UserID and the other ints stay 0, and the remaining strings
         * stay null.
         */
        public WebAccountInfo(String Name, String Birthday, String Sex) {
            this.Name = Name;
            this.Birthday = Birthday;
            this.Sex = Sex;
        }
    }

    /**
     * Fetches the full list with no parameters and no body. The overload of the same name further
     * down takes an item ID and goes to a different path.
     */
    public static void requestServiceList(IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/ServiceGroupCombo/GetAll", null, null, listener, errorListener);
    }

    /**
     * Sends no parameters and no body, so the path alone selects the call.
     */
    public static void requestServiceListById(IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/ServiceGroup/GetDataByGroupId", null, null, listener, errorListener);
    }

    /**
     * Builds four keys in order: the item ID, the family user's ID under the short key fid, and
     * the two booleans passed straight to Parameters. It is a POST, but like the other POST calls
     * here it passes its data as the parameter string with a null body.
     */
    public static void requestBookService(String memberServiceItemID, String familyuserid, boolean isForFamily, boolean contactIsOwner, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("memberServiceItemID", memberServiceItemID).set("fid", familyuserid)
                .set("isForFamily", isForFamily).set("contactIsOwner",contactIsOwner).build();

        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/MemberService/BookService", params, null, listener, errorListener);
    }


    /**
     * Shares its name with the no-argument list call but hits the records endpoint. The caller's
     * memberServiceItemID goes out under the key serviceItemID, not memberServiceItemID.
     */
    public static void requestServiceList(String memberServiceItemID, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("serviceItemID", memberServiceItemID).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/MemberService/GetRecords", params, null, listener, errorListener);
    }

    /**
     * Sends the service item ID under the generic key id.
     */
    public static void requestPreDiagnosisList(String ServiceItemID, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("id", ServiceItemID).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/prediagnose/getworkflowlist", params, null, listener, errorListener);
    }


    /**
     * Also uses the key id, so this call and the workflow-list call differ only by path.
     */
    public static void requestPreDiagnosisItem(String preDiagnosisItemId, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("id", preDiagnosisItemId).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/prediagnose/getinfomationbyworkflow", params, null, listener, errorListener);
    }

    /**
     * Takes the workflow ID as an int, unlike the String IDs elsewhere, and sends it under the
     * lowercase key workflowid.
     */
    public static void requestPrediagnoseExamination(int workflowid, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("workflowid", workflowid).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/prediagnose/GetPrediagnoseExamination", params, null, listener, errorListener);
    }


    /**
     * POST that cancels by ID, sent under workflowID with a capital ID, unlike the lowercase key
     * in the examination call.
     */
    public static void requestCancelService(String workflowID, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("workflowID", workflowID).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/MemberService/CancelService", params, null, listener, errorListener);
    }

    /**
     * Puts the ID in the path instead of the parameter string, using plain concatenation with no
     * encoding. A null id yields a path ending in null, and an id containing a slash adds a path
     * segment.
     */
    public static void requestServiceGroupComboDetailByID(String id, IHttpListener listener, IHttpListener errorListener) {

        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/ServiceGroupCombo/GetDetailByID/" + id
                , null, null, listener, errorListener);
    }


    /**
     * Lists family entries with no parameters and no body.
     */
    public static void requestTransferFriendList(IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/MemberFamily/GetGivenFamilys", null, null, listener, errorListener);
    }

    /**
     * Sends only the fuid key, with no service or item ID alongside it.
     */
    public static void requestGiveFriendService(String fuid, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("fuid", fuid).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/ServiceGroup/GiveFamily", params, null, listener, errorListener);
    }

    /**
     * The fuid argument goes out as codeId, paired with codePass, in a GET. The use call below
     * sends the same two keys plus phone with PUT.
     */
    public static void requestActivationValidate(String fuid, String codePass, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("codeId", fuid).set("codePass", codePass).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Activation/Validate", params, null, listener, errorListener);
    }

    /**
     * As in the validate call, the codeId value comes from the fuid argument. This is one of the
     * few PUT calls in this class.
     */
    public static void requestUseActivationCode(String phone, String fuid, String codePass, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("phone", phone).set("codeId", fuid).set("codePass", codePass).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/Activation/Use", params, null, listener, errorListener);
    }


    /**
     * The key is codeID with a capital ID, unlike codeId in the two activation calls above.
     */
    public static void requestGetInfoByCodeId(String codeID, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("codeID", codeID).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Activation/GetInfoByCodeId", params, null, listener, errorListener);
    }

    /**
     * Sends the item ID under memberServiceItemID, the same key the booking call uses.
     */
    public static void requestMemberServiceUseByItemID(String memberServiceItemID, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("memberServiceItemID", memberServiceItemID).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/MemberService/GetMemberServiceUseByItemID", params, null, listener, errorListener);
    }

    //编辑个人信息
    public static void requestUpdateWebAccountInfo(PersonBaseInfo data, IHttpListener listener, IHttpListener errorListener) {
        // Names only Name, Sex and Birthday by setting the fields key three times, once per field
        // name. The PersonBaseInfo object itself becomes the request body.
        String params = new Parameters().set("fields%5B%5D", "Name").set("fields%5B%5D", "Sex").set("fields%5B%5D", "Birthday").build();
        // Rewrites the caller's object in place. "男" or "1" becomes "1" and anything else becomes
        // "0", matching the 0/1 sex codes in Setting.MemberInfo. A null Sex throws
        // NullPointerException. Sending the same object twice keeps "1" as "1".
        if(data.Sex.equals("男") || data.Sex.equals("1")) {
            data.Sex = "1";
        }else {
            data.Sex = "0";
        }
        // The object goes out after the Sex rewrite above. Because the rewrite happens before the
        // request, the caller's object stays changed even if the request fails.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/WebAccount/UpdateMemberInfo", params, data, listener, errorListener);
    }


    /**
     * Fetches one family entry by the uid key.
     */
    public static void requestGetFamilyById(String uid, IHttpListener listener, IHttpListener errorListener) {
        String params = new Parameters().set("uid", uid).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/MemberFamily/GetFamilyById", params, null, listener, errorListener);
    }

}
