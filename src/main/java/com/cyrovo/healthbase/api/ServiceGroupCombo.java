/*
 * Gathers static request builders for member services: service combos and THServices listings,
 * booking and cancelling service items and reading their records, pre-diagnosis workflows, giving
 * services to family, activation codes, account updates and orders. Each method follows one
 * pattern: it puts its arguments into Parameters, a path suffix or a content body, builds one
 * RequestProxy with an HTTP method, a path and flags, and calls excute. Results reach the caller
 * only through the IHttpListener. The class keeps no state, so no call depends on another having
 * run first.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class ServiceGroupCombo {


    /**
     * This no-argument overload of requestServiceList fetches all service group combos. The
     * one-argument overload with the same name fetches usage records from a different endpoint, so
     * the argument list alone decides which endpoint is hit.
     */
    public static void requestServiceList(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "ServiceGroupCombo/GetAll")
                .setListener(listener)
                .excute();
    }

    /**
     * 预约服务
     *
     * @param memberServiceItemID
     * @param familyuserid
     * @param isForFamily
     * @param contactIsOwner
     * @param listener
     */
    public static void requestBookService(String memberServiceItemID, String familyuserid, boolean isForFamily, boolean contactIsOwner, IHttpListener listener) {
        // familyuserid goes out under the key fid. The other three arguments are sent under keys
        // that match their own names.
        Parameters parameters = new Parameters()
                .set("memberServiceItemID", memberServiceItemID)
                .set("fid", familyuserid)
                .set("isForFamily", isForFamily)
                .set("contactIsOwner", contactIsOwner);
        // Booking is a POST built with setBlockUI. The only other methods here that call
        // setBlockUI are requestCancelService, requestTHServiceDataDetail and requestOrderResult.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, "MemberService/BookService")
                .setParameters(parameters.build())
                .setListener(listener)
                .setNeedSave(false)
                .setBlockUI()
                .excute();
    }

    /**
     * 服务项目使用记录
     *
     * @param memberServiceItemID 服务项目ID
     * @param listener
     */
    public static void requestServiceList(String memberServiceItemID, IHttpListener listener) {
        // The argument is sent under the key serviceItemID, not memberServiceItemID, which is the
        // key requestBookService uses for its first argument.
        Parameters parameters = new Parameters()
                .set("serviceItemID", memberServiceItemID);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberService/GetRecords")
                .setParameters(parameters.build())
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    public static void requestPreDiagnosisList(String ServiceItemID, IHttpListener listener) {
        // The workflow list is queried with the key id. requestPreDiagnosisItem uses the same key
        // for a different kind of ID, so passing the wrong ID to either method is not caught here.
        Parameters parameters = new Parameters()
                .set("id", ServiceItemID);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "prediagnose/getworkflowlist")
                .setParameters(parameters.build())
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    public static void requestPreDiagnosisItem(String preDiagnosisItemId, IHttpListener listener) {
        // Fetches one pre-diagnosis item's information, again under the plain key id.
        Parameters parameters = new Parameters()
                .set("id", preDiagnosisItemId);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "prediagnose/getinfomationbyworkflow")
                .setParameters(parameters.build())
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Takes the workflow ID as an int and sends it as workflowid. requestCancelService takes its
     * workflow ID as a String and sends it as workflowID, so the key spelling differs between the
     * two methods.
     */
    public static void requestPrediagnoseExamination(int workFlowId, IHttpListener listener) {
        Parameters parameters = new Parameters()
                .set("workflowid", workFlowId);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "prediagnose/GetPrediagnoseExamination")
                .setParameters(parameters.build())
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    public static void requestCancelService(String workFlowID, IHttpListener listener) {
        // Cancelling is a POST with setBlockUI, and its only parameter is the workflow ID.
        Parameters parameters = new Parameters()
                .set("workflowID", workFlowID);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, "MemberService/CancelService")
                .setParameters(parameters.build())
                .setListener(listener)
                .setNeedSave(false)
                .setBlockUI()
                .excute();
    }

    public static void requestServiceGroupComboDetailByID(String id, IHttpListener listener) {
        // The ID is appended to the path by plain string concatenation with no encoding. For
        // example, id "12" gives ServiceGroupCombo/GetDetailByID/12, and a null id gives
        // ServiceGroupCombo/GetDetailByID/null.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "ServiceGroupCombo/GetDetailByID/" + id)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * 获取关联列表
     *
     * @param listener
     */
    public static void requestTransferFriendList(IHttpListener listener) {
        // Sends no parameters. Like most of the parameterless calls here, it does not call
        // setNeedSave(false), while 15 of the 23 methods in this class do.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberFamily/GetGivenFamilys")
                .setListener(listener)
                .excute();
    }

    public static void requestGiveFriendService(String fuid, IHttpListener listener) {
        // Sends only fuid. No service or item ID is included in this POST.
        Parameters parameters = new Parameters()
                .set("fuid", fuid);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, "ServiceGroup/GiveFamily")
                .setParameters(parameters.build())
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * 激活码校验
     *
     * @param fuid     激活码id
     * @param codePass 激活码密码
     * @param listener
     */
    public static void requestActivationValidate(String fuid, String codePass, IHttpListener listener) {
        // The fuid argument is sent as codeId, the same key requestUseActivationCode uses.
        // setNoTip appears on these two activation calls and on no other method here.
        Parameters parameters = new Parameters()
                .set("codeId", fuid)
                .set("codePass", codePass);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "Activation/Validate")
                .setParameters(parameters.build())
                .setListener(listener)
                .setNoTip()
                .setNeedSave(false)
                .excute();
    }

    /**
     * Redeems a code with PUT, sending the phone together with the same codeId and codePass keys
     * as the validate call. Nothing here requires requestActivationValidate to run first.
     */
    public static void requestUseActivationCode(String phone, String fuid, String codePass, IHttpListener listener) {
        Parameters parameters = new Parameters()
                .set("phone", phone)
                .set("codeId", fuid)
                .set("codePass", codePass);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, "Activation/Use")
                .setParameters(parameters.build())
                .setNoTip()
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    public static void requestGetInfoByCodeId(String codeID, IHttpListener listener) {

        // The key is spelled codeID here but codeId in the validate and use calls. Keep each
        // spelling as it is.
        Parameters parameters = new Parameters()
                .set("codeID", codeID);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "Activation/GetInfoByCodeId")
                .setParameters(parameters.build())
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    public static void requestMemberServiceUseByItemID(String itemId, IHttpListener listener) {
        Parameters parameters = new Parameters()
                .set("memberServiceItemID", itemId);
        // Built as PUT with a single memberServiceItemID field and without setNeedSave(false).
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, "MemberService/GetMemberServiceUseByItemID")
                .setParameters(parameters.build())
                .setListener(listener)
                .excute();
    }


    public static void requestUpdateWebAccountInfo(PersonBaseInfo data, IHttpListener listener) {
        // fields%5B%5D is the percent-encoded form of fields[]. The same key is set three times to
        // name Name, Sex and Birthday, so all three reach the request only if Parameters keeps
        // repeated keys rather than replacing earlier ones.
        Parameters parameters = new Parameters()
                .set("fields%5B%5D", "Name")
                .set("fields%5B%5D", "Sex")
                .set("fields%5B%5D", "Birthday");
        // Sends the field list as parameters together with the PersonBaseInfo object as the
        // content body, in one PUT.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, "WebAccount/UpdateMemberInfo")
                .setParameters(parameters.build())
                .setContent(data)
                .setListener(listener)
                .excute();
    }


    /**
     * 获取关联人的信息
     *
     * @param userId   关联人的userid
     * @param listener
     */
    public static void requestGetFamilyById(String userId, IHttpListener listener) {
        // The user ID is sent as uid. The path comes from the shared RequestAPIList constants
        // rather than a literal string.
        Parameters parameters = new Parameters().set("uid", userId);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.memberfamily.getfamilybyid)
                .setParameters(parameters.build())
                .setListener(listener)
                .excute();
    }

    /**
     * 获取服务项目中的数据
     *
     * @param serviceItemId 服务项目id
     * @param listener
     */
    public static void requestServiceItemDataByItemID(String serviceItemId, IHttpListener listener) {
        // The key here is serviceItemid, with a lower-case id. requestServiceItemByID sends the
        // same kind of argument under the plain key id.
        Parameters parameters = new Parameters().set("serviceItemid", serviceItemId);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "ServiceGroup/GetServiceItemDataByItemID")
                .setParameters(parameters.build())
                .setListener(listener)
                .excute();
    }

    public static void requestServiceItemByID(String serviceItemId, IHttpListener listener) {
        Parameters parameters = new Parameters().set("id", serviceItemId);
        // Looks up a single service item by ID, sent under the key id, with no other flags.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "ServiceItem/GetByID")
                .setParameters(parameters.build())
                .setListener(listener)
                .excute();
    }

    public static void requestRecommendList(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "THServices/RecommendList")
                .setListener(listener)
                .excute();
    }

    /**
     * Paging goes in the query fields page and pageSize, while the category goes in the path. For
     * page 2, size 10 and category "5", the path is THServices/ServiceList/5 with page 2 and
     * pageSize 10. A null categoryId becomes the text null in the path.
     */
    public static void requestTHServiceList(int pageIndex, int pageSize, String categoryId, IHttpListener listener) {
        Parameters parameters = new Parameters()
                .set("page", pageIndex)
                .set("pageSize", pageSize);
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "THServices/ServiceList/" + categoryId)
                .setParameters(parameters.build())
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    public static void requestTHServiceDataDetail(String id, IHttpListener listener) {
        // The detail ID is appended to the path in the same way as in
        // requestServiceGroupComboDetailByID, and the request is built with setBlockUI.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "THServiceData/Detail/" + id)
                .setListener(listener)
                .setNeedSave(false)
                .setBlockUI()
                .excute();
    }

    public static void requestOrder(NewOrderData data, IHttpListener listener) {
        // POSTs a NewOrderData body to order/new. Unlike Order.requestCreateOrder, it does not
        // call setNoLimit.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, "order/new")
                .setContent(data)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * 查询订单结果
     *
     * @param orderID
     * @param listener
     */
    public static void requestOrderResult(String orderID, IHttpListener listener) {
        // The order ID is appended to the path. This is the only method in this class that calls
        // setNoLimit, and it also calls setBlockUI.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "order/result/" + orderID)
                .setListener(listener)
                .setNeedSave(false)
                .setNoLimit()
                .setBlockUI()
                .excute();
    }


    /**
     * Request body for requestOrder. Its IDs are ints, while Order.OrderData carries its IDs as
     * strings, so the two types are not interchangeable. A CouponID left unset stays 0.
     */
    public static class NewOrderData implements Serializable {
        public String BeginTick;
        public int UserID;
        public int ServiceID;
        public int BuyCount;
        public int CouponID;
    }

    /**
     * Exposes every account field both as a public field and through its own getter and setter, so
     * both routes read and write the same storage.
     */
    public static class WebAccountInfo implements Serializable {
        /**
         * Leaves every String field null and every int field 0.
         */
        public WebAccountInfo() {

        }

        /**
         * Sets only Name, Birthday and Sex. The argument order is name, birthday, sex, and because
         * all three are strings, swapping the last two still compiles.
         */
        public WebAccountInfo(String name, String birthday, String sex) {
            this.Name = name;
            this.Birthday = birthday;
            this.Sex = sex;
        }

        public int Id;
        public String Password;
        public String Phone;
        public String InitialPassword;
        public String Province;
        public String IDCard;
        public String Name;
        public String Email;
        public String QQ;
        public String Image;
        public String HeadImage;
        public String Sex;
        public String SexStr;
        public int IntSex;
        public String Birthday;
        public String BirthDayText;
        public String IdentityType;
        public String IdentityNumber;
        public int Role;
        public String OpenId;
        public String CreateTick;
        public String CreateTickStr;
        public int UserID;
        public String ThID;
        public int Active;
        public String UserName;
        public int ReciveSms;
        public int ReciveWx;
        public String Pinyin;
        public String ShortPinyin;

        public int getActive() {
            return Active;
        }

        public void setActive(int Active) {
            this.Active = Active;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getBirthDayText() {
            return BirthDayText;
        }

        public void setBirthDayText(String BirthDayText) {
            this.BirthDayText = BirthDayText;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTick(String CreateTick) {
            this.CreateTick = CreateTick;
        }

        public String getCreateTickStr() {
            return CreateTickStr;
        }

        public void setCreateTickStr(String CreateTickStr) {
            this.CreateTickStr = CreateTickStr;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String HeadImage) {
            this.HeadImage = HeadImage;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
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

        public void setIdentityNumber(String IdentityNumber) {
            this.IdentityNumber = IdentityNumber;
        }

        public String getIdentityType() {
            return IdentityType;
        }

        public void setIdentityType(String IdentityType) {
            this.IdentityType = IdentityType;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getInitialPassword() {
            return InitialPassword;
        }

        public void setInitialPassword(String InitialPassword) {
            this.InitialPassword = InitialPassword;
        }

        public int getIntSex() {
            return IntSex;
        }

        public void setIntSex(int IntSex) {
            this.IntSex = IntSex;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getOpenId() {
            return OpenId;
        }

        public void setOpenId(String OpenId) {
            this.OpenId = OpenId;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPinyin() {
            return Pinyin;
        }

        public void setPinyin(String Pinyin) {
            this.Pinyin = Pinyin;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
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

        public void setReciveSms(int ReciveSms) {
            this.ReciveSms = ReciveSms;
        }

        public int getReciveWx() {
            return ReciveWx;
        }

        public void setReciveWx(int ReciveWx) {
            this.ReciveWx = ReciveWx;
        }

        public int getRole() {
            return Role;
        }

        public void setRole(int Role) {
            this.Role = Role;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getSexStr() {
            return SexStr;
        }

        public void setSexStr(String SexStr) {
            this.SexStr = SexStr;
        }

        public String getShortPinyin() {
            return ShortPinyin;
        }

        public void setShortPinyin(String ShortPinyin) {
            this.ShortPinyin = ShortPinyin;
        }

        public String getThID() {
            return ThID;
        }

        public void setThID(String ThID) {
            this.ThID = ThID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }


}
