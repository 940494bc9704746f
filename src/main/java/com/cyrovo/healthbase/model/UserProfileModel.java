/*
 * Fetches and updates the signed-in member's profile, then keeps it in two places: the
 * UserProfile.INSTANCE in-memory singleton and a Realm UserProfileData row keyed by the user ID
 * from TempStorage. Network calls either go through the Member and Setting helpers with raw
 * IHttpListener callbacks, or are built with RequestProxy.Builder and wrapped by toIHttpListener
 * into typed OnResponseListener results. requestFromRemote and requestFromLocal pick an operation
 * from the runtime type of an empty or Pair-based request bean. Several update paths write the new
 * value into the cached objects before the server answers, and some of them put the old value back
 * when the request fails. The local Realm writers open a transaction, edit or create the user's
 * row, upsert it and close the Realm before returning.
 */
package com.cyrovo.healthbase.model;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.api.Member;
import com.cyrovo.healthbase.api.Setting;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.healthbase.response.MyFamilyDoctorTeamResponse;
import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.cyrovo.healthbase.response.SettingNoticeResponse;
import com.cyrovo.healthbase.response.member.LifeStyleResponse;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.Items;
import com.cyrovo.realm.db.RealmTransactionTracker;
import com.cyrovo.realm.db.TransferData;
import com.cyrovo.realm.db.UserProfileData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人信息相关接口实现
 */
public class UserProfileModel extends HealthBaseModel {

    public UserProfileModel() {
    }

    /**
     * The activity argument is not kept, so this builds the same model as the no-argument
     * constructor.
     */
    public UserProfileModel(Activity activity) {
    }

    /**
     * Does nothing when no user is logged in, so the listener is then never called. On success the
     * body is parsed into LifeStyleResponse and cached in UserProfile before the raw string is
     * forwarded. Returns this so calls can be chained.
     */
    public UserProfileModel getLifeStyle(final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            Member.getLifeStyle(new IHttpListener() {
                @Override
                public void reponse(String flag, String response, IOException e) {
                    if (e != null) {
                        if (listener != null) {
                            listener.reponse(flag, response, e);
                        }
                    } else {
                        // The cache is filled before the listener runs, so a listener that reads
                        // UserProfile.INSTANCE.getLifeStyleResponse() already sees the new data.
                        LifeStyleResponse resp = JSON.parseObject(response, LifeStyleResponse.class);
                        UserProfile.INSTANCE.setLifeStyleResponse(resp);
                        if (listener != null) {
                            listener.reponse(flag, response, null);
                        }
                    }
                }
            });
        }
        return this;
    }

    /**
     * Passes the result straight through without parsing or caching. The trailing true is handed
     * to Member.getMemberInfo unchanged, and nothing is sent while logged out.
     */
    public UserProfileModel getMemberInfo(final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            Member.getMemberInfo(new IHttpListener() {
                @Override
                public void reponse(String flag, String response, IOException e) {
                    if (e != null) {
                        if (listener != null) {
                            listener.reponse(flag, response, e);
                        }
                    } else {
                        if (listener != null) {
                            listener.reponse(flag, response, null);
                        }
                    }
                }
            }, true);
        }
        return this;
    }

    /**
     * Posts an empty Content body to the account hasbindwx endpoint with no login check. The reply
     * reaches the caller typed as JavaBoolResponse through toIHttpListener.
     */
    public void getHasBindWX(OnResponseListener onResponseListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.account.hasbindwx)
                .setContent(new Content())
                .setListener(toIHttpListener(JavaBoolResponse.class, onResponseListener))
                .excute();
    }

    /**
     * Works only while logged in. The parsed SettingNoticeResponse is cached conditionally, but
     * the raw response is forwarded to the listener in every success case.
     */
    public void getSettingMemberInfo(final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            Setting.requestGetMemberInfo(new IHttpListener() {
                @Override
                public void reponse(String flag, String response, IOException e) {
                    if (e != null) {
                        if (listener != null) {
                            listener.reponse(flag, response, e);
                        }
                    } else {
                        SettingNoticeResponse resp = JSON.parseObject(response, SettingNoticeResponse.class);
                        // A response marked temporary is not cached, so it never replaces a
                        // SettingNoticeResponse already held in UserProfile.
                        if (!resp.isTemp()) {
                            UserProfile.INSTANCE.setSettingNoticeResponse(resp);
                        }
                        if (listener != null) {
                            listener.reponse(flag, response, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Single-field member update that changes local state first and sends afterwards. item.first
     * must name a field declared on Member.PersonInfoData, and the same field on the cached
     * objects. The value is set on the request body, written into the login data and into either
     * the lifestyle or person-info cache, and the prior cache value is kept so the failure
     * callback can restore it. The listener is called without a null check, so it must be
     * non-null.
     */
    public void updateMemberInfo(final Pair<String, Object> item, final IHttpListener listener) {
        // The field name goes out as the value of the percent-encoded fields[] query key, which
        // tells the server which property the PUT body carries.
        Parameters params = (new Parameters()).set("fields%5B%5D", item.first);
        String parameters = params.build();
        Member.PersonInfoData content =new Member.PersonInfoData();

        try {
            // getDeclaredField sees only fields declared directly on the class. An unknown name
            // throws NoSuchFieldException, which is only logged, and the request is still sent
            // with that field left at its default.
            Field field = content.getClass().getDeclaredField(item.first);
            field.setAccessible(true);
            field.set(content, item.second);
        } catch (Exception e) {
            THLog.dd(e.getMessage());
        }

        // Stays null unless a previous cache value is read successfully. The value is read as a
        // String, so a non-String field makes the cast throw, which is caught and leaves it null.
        String recoveryValue = null;
        // Education and Job are held in the lifestyle cache. Every other key is applied to the
        // login data and the person-info cache.
        if (item.first.equals("Education") || item.first.equals("Job")) {
            LifeStyleResponse.Data res = UserProfile.INSTANCE.getLifeStyleResponse();
            try {
                Field field = res.getClass().getDeclaredField(item.first);
                field.setAccessible(true);
                recoveryValue = (String) field.get(res);
                field.set(res, item.second);
            } catch (Exception e) {
                THLog.dd(e.getMessage());
            }
        } else {
            // The login data is overwritten here without saving its old value.
            PersonBaseInfo personInfo = NetworkHelper.instance().getmLoginResponse().Data;
            try {
                Field field = personInfo.getClass().getDeclaredField(item.first);
                field.setAccessible(true);
                field.set(personInfo,item.second);
                // For Birthday the raw string is set first and then replaced by
                // DateTime.dateToDateTimeBegin of it, so item.second must be a String. The login
                // data ends up holding the converted form.
                if (item.first.equals("Birthday")) {
                    field.set(personInfo,DateTime.dateToDateTimeBegin((String) item.second));
                }
            } catch (Exception e) {
                THLog.dd(e.getMessage());
            }
            // The person-info value read here becomes the value that a failure later restores.
            PersonInfoResponse.Data personInfoData = UserProfile.INSTANCE.getPersonInfoResponse();
            try {
                Field field = personInfoData.getClass().getDeclaredField(item.first);
                field.setAccessible(true);
                recoveryValue = (String) field.get(personInfoData);
                field.set(personInfoData, item.second);
                // Sex is stored upper-cased only in the person-info cache, so a value of "m"
                // becomes "M" there while the login data keeps "m".
                if (item.first.equals("Sex")) {
                    field.set(personInfoData,((String) item.second).toUpperCase());
                }
            } catch (Exception e) {
                THLog.dd(e.getMessage());
            }


        }

        // A final copy is needed because the anonymous listener below captures it.
        final String finalRecoveryValue = recoveryValue;
        IHttpListener myListener = new IHttpListener() {
            @Override
            public void reponse(String flag, String response, IOException e) {
                // The caller is notified before any restore happens, so on failure the listener
                // still sees the optimistic values in the caches.
                listener.reponse(flag, response, e);
                if (e != null) {
                    // On failure the login data field receives the value captured earlier from the
                    // lifestyle or person-info cache, because none was read from the login data
                    // itself.
                    PersonBaseInfo personInfo = NetworkHelper.instance().getmLoginResponse().Data;
                    try {
                        Field field = personInfo.getClass().getDeclaredField(item.first);
                        field.setAccessible(true);
                        field.set(personInfo,finalRecoveryValue);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    // Uses the same Education/Job split as the forward update, so the restore
                    // reaches the cache that was changed.
                    if (item.first.equals("Education")||item.first.equals("Job")){
                        LifeStyleResponse.Data res = UserProfile.INSTANCE.getLifeStyleResponse();
                        try {
                            Field field = res.getClass().getDeclaredField(item.first);
                            field.setAccessible(true);
                            field.set(res,finalRecoveryValue);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }else {
                        PersonInfoResponse.Data personInfoData = UserProfile.INSTANCE
                                .getPersonInfoResponse();

                        try {
                            Field field = personInfoData.getClass().getDeclaredField(item.first);
                            field.setAccessible(true);
                            field.set(personInfoData,finalRecoveryValue);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                }
            }
        };

        // The PUT goes to the common service with setNeedSave(false), and the caller's listener
        // only sees the result through myListener.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.member.updatememberinfo)
                .setParameters(parameters)
                .setListener(myListener)
                .setContent(content)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Map form of the member update. It calls params.set with the same fields[] key once per map
     * key and sets each value reflectively on one body. It does not touch any cache, so there is
     * nothing to roll back. An unknown key is logged and skipped, and the request is still sent.
     */
    public void updateMemberInfo(final Map<String, Object> items, final IHttpListener listener) {
        Parameters params = new Parameters();
        Member.PersonInfoData content =new Member.PersonInfoData();
        for (String key : items.keySet()) {
            params.set("fields%5B%5D", key);
            try {
                Field field = content.getClass().getDeclaredField(key);
                field.setAccessible(true);
                field.set(content, items.get(key));
            } catch (Exception e) {
                THLog.dd(e.getMessage());
            }

        }

        String parameters = params.build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.member.updatememberinfo)
                .setParameters(parameters)
                .setListener(listener)
                .setContent(content)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Adapts a typed listener by letting toIHttpListener parse the reply as BoolResponse, then
     * reuses the map overload.
     */
    public void updateMemberInfo(final Map<String, Object> items, final OnResponseListener listener) {
        updateMemberInfo(items,toIHttpListener(BoolResponse.class, listener));
    }

    /**
     * Replaces the cached disease tags before sending, and only while logged in. On failure the
     * previous list is put back, but only inside the listener null check and after the listener
     * has been called. With a null listener the new tags stay cached.
     */
    public void updateMemberHealthInfo(final List<String> list, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            // Holds whatever object the getter returns, and this is what is restored on failure.
            final List<String> oldValue = UserProfile.INSTANCE.getPersonInfoResponse().getDiseaseTags();
            UserProfile.INSTANCE.getPersonInfoResponse().setDiseaseTags(list);
            Member.updateMemberHealthInfo(list, new IHttpListener() {
                @Override
                public void reponse(String flag, String response, IOException e) {
                    if (e != null) {
                        if (listener != null) {
                            listener.reponse(flag, response, e);
                            UserProfile.INSTANCE.getPersonInfoResponse().setDiseaseTags(oldValue);
                        }
                    } else {
                        if (listener != null) {
                            listener.reponse(flag, response, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike the member updates, the cached head image changes only after the server reports
     * success, so a failure leaves the cache unchanged.
     */
    public void getUpdateHeadImage(final Setting.MemberInfo memberInfo, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            Setting.requestUpdateHeadImage(memberInfo, new IHttpListener() {
                @Override
                public void reponse(String flag, String response, IOException e) {
                    if (e != null) {
                        if (listener != null) {
                            listener.reponse(flag, response, e);
                        }
                    } else {
                        UserProfile.INSTANCE.getPersonInfoResponse().setHeadImage(memberInfo.getHeadImage());
                        if (listener != null) {
                            listener.reponse(flag, response, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * This HealthBaseModel hook has an empty body here, as do the next five overrides. This model
     * does its work through requestFromRemote and requestFromLocal instead.
     */
    @Override
    public void getResponseFromDb(Object flag, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object flag, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object flag, Object content) {

    }

    @Override
    public void setResponseToDb(String flag, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String flag, Object content) {

    }

    /**
     * Chooses the remote operation from the concrete class of param. The bean classes are
     * unrelated to each other, so the order of the checks does not change the result. A param that
     * matches no branch causes no request and no listener call.
     */
    @Override
    protected final void requestFromRemote(Object param, OnResponseListener onResponseListener) {
        if (param instanceof PersonInfoBean) {//个人信息
            getPersonInfo(onResponseListener);
        } else if (param instanceof UpdatePersonInfoBean) {//更新个人信息
            updatePersonInfo((UpdatePersonInfoBean) param, onResponseListener);
        } else if (param instanceof UpdatePersonHealthInfoBean) {//更新个人健康信息
            updatePersonHealthInfo((UpdatePersonHealthInfoBean) param, onResponseListener);
        } else if (param instanceof UpdatePersonLifeStyleBean) {//更新个人生活习惯
            updatePersonLifeStyleInfo((UpdatePersonLifeStyleBean) param, onResponseListener);
        } else if (param instanceof FamilyDoctorTeamBean) {//个人家庭医生团队
            getFamilyDoctorTeam(onResponseListener);
        } else if (param instanceof MyPersonalInformationBean) {//我的个人信息
            getMyPersonalInformation(onResponseListener);
        }
    }



    /**
     * Only PersonInfoBean and UpdatePersonInfoBean have local handling. Any other bean is ignored
     * here without calling the listener.
     */
    @Override
    protected final void requestFromLocal(Object param, OnResponseListener onResponseListener) {
        if (param instanceof PersonInfoBean) {//个人信息
            getPersonInfoLocal(onResponseListener);
        } else if (param instanceof UpdatePersonInfoBean) {//更新个人信息
            updatePersonInfoLocal((UpdatePersonInfoBean) param, onResponseListener);
        }

    }

    /**
     * Turns PassportModel's callback into an Observable. Each login-info response is stored as the
     * person info in UserProfile, and then the whole singleton is handed to the listener. No
     * scheduler is set, so the listener runs on the thread where getUserLoginInfo delivers its
     * callback.
     */
    private void getPersonInfo(final OnResponseListener<UserProfile> onResponseListener) {
        final PassportModel model=new PassportModel();

        Observable.create(new ObservableOnSubscribe<LoginResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<LoginResponse> e) throws Exception {
                model.getUserLoginInfo(new OnResponseListener<LoginResponse>() {
                    @Override
                    public void onResponse(LoginResponse response) {
                        e.onNext(response);
                    }
                    @Override
                    public void onFailure(Exception exception) {
                        // Failures from the login-info request go to the error consumer below,
                        // which casts them to Exception before calling onFailure.
                        e.onError(exception);
                    }
                });

            }
        }).subscribe(response -> {
            UserProfile.INSTANCE.setPersonInfoResponse(response.getData());
            onResponseListener.onResponse(UserProfile.INSTANCE);
        }, error -> onResponseListener.onFailure((Exception) error));

    }

    /**
     * Tracks two readiness flags, and isComplete is true only once both the person-info and
     * lifestyle flags are set.
     */
    private class PersonInfoFlag {
        boolean lifeStyleReady;
        boolean personInfoReady;

        public boolean isPersonInfoReady() {
            return personInfoReady;
        }

        public void setPersonInfoReady(boolean personInfoReady) {
            this.personInfoReady = personInfoReady;
        }

        public boolean isLifeStyleReady() {
            return lifeStyleReady;
        }

        public void setLifeStyleReady(boolean lifeStyleReady) {
            this.lifeStyleReady = lifeStyleReady;
        }

        public boolean isComplete() {
            return personInfoReady && lifeStyleReady;
        }
    }

    /**
     * Maps one key to one setter on the SaaS body. Keys must match exactly, and nickName is
     * lower-camel unlike the others. For example "Sex" sets the gender, "Address" the residence
     * area and "NearestCommunityCenter" the residence street. An unmatched key sends a body
     * carrying only the user id. The value is cast to String, so a non-String value throws before
     * any request is built.
     */
    private void updatePersonInfo(UpdatePersonInfoBean item, final OnResponseListener onResponseListener) {
        final PersonInfoResponse.Data personInfoData = UserProfile.INSTANCE.getPersonInfoResponse();

        Member.PersonInfoBeanData personInfoBeanData=new Member.PersonInfoBeanData();
        if (item.first.equals("Name")) {
            personInfoBeanData.setName((String)item.second);
        }
        else if(item.first.equals("Sex")){
            personInfoBeanData.setGender((String)item.second);
        }
        else if(item.first.equals("Birthday")){
            personInfoBeanData.setBirthday((String)item.second);
        }
        else if(item.first.equals("Address")){
            personInfoBeanData.setResidenceArea((String)item.second);
        }
        else if(item.first.equals("NearestCommunityCenter")){
            personInfoBeanData.setResidenceStreet((String)item.second);
        }
        else if(item.first.equals("nickName")){
            personInfoBeanData.setNickname((String)item.second);
        }else if (item.first.equals("IdentityNumber")){
            personInfoBeanData.setIdCardNum((String)item.second);
        }
        else if(item.first.equals("HeadImage")){
            personInfoBeanData.setAvatarIcon((String)item.second);
        }
        // The user id comes from the cached person info, so getPersonInfoResponse must return a
        // non-null object before this runs.
        personInfoBeanData.setUserId(personInfoData.getId());
        // Goes to the SaaS passport endpoint and its reply is parsed as BoolResponse. No local
        // cache or Realm row is updated on this path.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.PUT, RequestAPIList.JavaAPIList.passport.updatememberinfo)
                .setListener(toIHttpListener(BoolResponse.class, onResponseListener))
                .setContent(personInfoBeanData)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Same reflective single-field pattern as updateMemberInfo with a Pair, but the body is
     * Member.LifeStyle and the target is the lifestyle endpoint. Nothing cached is changed or
     * restored.
     */
    private void updatePersonLifeStyleInfo(final UpdatePersonLifeStyleBean item, final OnResponseListener listener) {

        Parameters params = (new Parameters()).set("fields%5B%5D", item.first);
        String parameters = params.build();

        Member.LifeStyle content =new Member.LifeStyle();

        try {
            Field field = content.getClass().getDeclaredField(item.first);
            field.setAccessible(true);
            field.set(content, item.second);
        } catch (Exception e) {
            THLog.dd(e.getMessage());
        }

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.member.updatelifestyle)
                .setListener(toIHttpListener(BoolResponse.class, listener))
                .setParameters(parameters)
                .setContent(content)
                .setNeedSave(false)
                .excute();
    }

    /**
     * When logged out, fails at once with ExceptionUtil.EXCEPTION_NOT_LOGIN and sends nothing.
     * Otherwise the cached tags are replaced before the POST, and the callback does not touch them
     * again.
     */
    private void updatePersonHealthInfo(final UpdatePersonHealthInfoBean list, final OnResponseListener listener) {
        if (!NetworkHelper.instance().isLogin()) {
            listener.onFailure(ExceptionUtil.EXCEPTION_NOT_LOGIN);
        } else {
            // The bean is itself an ArrayList of tag strings, so it serves as both the cached list
            // and the request body.
            UserProfile.INSTANCE.getPersonInfoResponse().setDiseaseTags(list);
            RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, RequestAPIList.dotNetAPIList.member.savetags)
                    .setListener(toIHttpListener(BoolResponse.class, listener))
                    .setContent(list)
                    .setNeedSave(false)
                    .excute();
        }
    }

    /**
     * Reads the current user's row, or builds an unsaved object carrying only the user ID when
     * there is none. The copy is taken before realm.close() because a Realm-managed object cannot
     * be read once its Realm is closed.
     */
    private void getPersonInfoLocal(final OnResponseListener<UserProfileData> listener) {
        final Realm realm = DbManager.getInstance().initRealm();
        UserProfileData userProfileData = realm.where(UserProfileData.class)
                .equalTo("UserID", Long.valueOf(TempStorage.getUserID()))
                .findFirst();
        if (userProfileData == null) {
            userProfileData = new UserProfileData();
            userProfileData.setUserID(TempStorage.getUserID());
        }
        final UserProfileData res = UserProfileData.copy(userProfileData);

        realm.close();

        if (listener != null) {
            listener.onResponse(res);
        }
    }

    /**
     * Reflectively sets the field named by item.first on the stored row, inside one transaction. A
     * missing row is created with only the user ID set. The listener gets a copy of the saved
     * object, or onFailure with the reflection exception.
     */
    private void updatePersonInfoLocal(final UpdatePersonInfoBean item, final OnResponseListener onResponseListener) {
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        RealmTransactionTracker.logStart(9);
        UserProfileData person;
        person = realm.where(UserProfileData.class)
                .equalTo("UserID", Long.valueOf(TempStorage.getUserID()))
                .findFirst();
        if (person == null) {
            person = new UserProfileData();
            person.setUserID(TempStorage.getUserID());
        } else {
            // A detached copy is edited so that the reflective field write lands on a plain
            // object, which copyToRealmOrUpdate then writes back.
            person = realm.copyFromRealm(person);
        }

        try {
            Field field = UserProfileData.class.getDeclaredField(item.first);
            field.setAccessible(true);
            field.set(person, item.second);
        } catch (Exception e) {
            THLog.dd(e.getMessage());
            // The transaction is cancelled before closing so that no write is left open on this
            // Realm instance. The method then reports the failure and returns without saving
            // anything.
            realm.cancelTransaction();
            realm.close();
            if (onResponseListener != null) {
                onResponseListener.onFailure(e);
            }
            return;
        }

        // Replaces or inserts the row matched by the object's primary key. The logStart and logEnd
        // tags match, 9 here, and bracket the write.
        realm.copyToRealmOrUpdate(person);
        RealmTransactionTracker.logEnd(9);
        realm.commitTransaction();
        UserProfileData res = UserProfileData.copy(person);
        realm.close();
        if (onResponseListener != null) {
            onResponseListener.onResponse(res);
        }
    }

    /**
     * Copies the server person info field by field into the user's row. A null Data is ignored
     * entirely. An existing managed row is changed in place inside the transaction, while a new
     * one is inserted by copyToRealmOrUpdate.
     */
    private void updatePersonInfoLocal(PersonInfoResponse personInfoResponse) {
        PersonInfoResponse.Data info = personInfoResponse.getData();
        if (info != null) {
            Realm realm = DbManager.getInstance().initRealm();
            realm.beginTransaction();
            RealmTransactionTracker.logStart(9);
            UserProfileData person = realm.where(UserProfileData.class)
                    .equalTo("UserID", Long.valueOf(TempStorage.getUserID()))
                    .findFirst();
            if (person == null) {
                person = new UserProfileData();
                person.setUserID(TempStorage.getUserID());
            }
            // Every setter below is called unconditionally, so these columns always take the
            // response's values, including empty ones.
            person.setHealthItemTable(info.getHealthItemTable());
            person.setSIN(info.getSIN());
            person.setAddress(info.getAddress());
            person.setNearestHospital(info.getNearestHospital());
            person.setNearestCommunityCenter(info.getNearestCommunityCenter());
            person.setMemberSource(info.getMemberSource());
            person.setMemberSourceStr(info.getMemberSourceStr());
            person.setSexStr(info.getSexStr());
            person.setHelperGroup(info.getHelperGroup());
            person.setId(info.getId());
            person.setThID(info.getThID());
            person.setName(info.getName());
            person.setPinyin(info.getPinyin());
            person.setRole(info.getRole());
            person.setHeadImage(info.getHeadImage());
            person.setImage(info.getImage());
            person.setActive(info.getActive());
            person.setIdentityType(info.getIdentityType());
            person.setIdentityNumber(info.getIdentityNumber());
            person.setBirthday(info.getBirthday());
            person.setSex(info.getSex());
            person.setIntSex(info.getIntSex());
            person.setPhone(info.getPhone());
            person.setUserName(info.getUserName());
            person.setCreateTick(info.getCreateTick());
            person.setCreateTickStr(info.getCreateTickStr());
            person.setBirthDayText(info.getBirthDayText());
            // Job and Education are also written by updateLifeStyleInfoLocal, so whichever of the
            // two writers runs last decides what is stored.
            person.setJob(info.getJob());
            person.setEducation(info.getEducation());
            person.setDiseasTagsList(info.getDiseaseTags());

            realm.copyToRealmOrUpdate(person);
            RealmTransactionTracker.logEnd(9);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Same transaction pattern as the person-info writer, tagged 8, copying only the lifestyle
     * answers. A null Data leaves the Realm untouched.
     */
    private void updateLifeStyleInfoLocal(LifeStyleResponse lifeStyleResponse) {
        LifeStyleResponse.Data info = lifeStyleResponse.getData();
        if (info != null) {
            Realm realm = DbManager.getInstance().initRealm();
            realm.beginTransaction();
            RealmTransactionTracker.logStart(8);
            UserProfileData person = realm.where(UserProfileData.class)
                    .equalTo("UserID", Long.valueOf(TempStorage.getUserID()))
                    .findFirst();
            if (person == null) {
                person = new UserProfileData();
                person.setUserID(TempStorage.getUserID());
            }

            person.setJob(info.getJob());
            person.setEducation(info.getEducation());
            person.setSportFrequency(info.getSportFrequency());
            person.setEachSportDuration(info.getEachSportDuration());
            person.setExercise(info.getExercise());
            person.setSleepLast(info.getSleepLast());
            person.setFeelingAfterSleep(info.getFeelingAfterSleep());
            person.setTendencyBeforeSleep(info.getTendencyBeforeSleep());
            person.setDailyMealsNumber(info.getDailyMealsNumber());
            person.setIsMealsOnTime(info.getIsMealsOnTime());
            person.setSpeedOfEat(info.getSpeedOfEat());
            person.setNumberOfEatingOutPerWeek(info.getNumberOfEatingOutPerWeek());
            person.setMostCommonlyFood(info.getMostCommonlyFood());
            person.setMostCommonlyOil(info.getMostCommonlyOil());
            person.setBowlOfRice(info.getBowlOfRice());
            person.setSmoking(info.getSmoking());
            person.setFamilySmoking(info.getFamilySmoking());
            person.setDrinkFrequency(info.getDrinkFrequency());
            person.setTeaFrequency(info.getTeaFrequency());

            realm.copyToRealmOrUpdate(person);
            RealmTransactionTracker.logEnd(8);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Works out the VIP and near-expiry flags from the expiry time, stores them with the expiry
     * time in UserProfile, then rewrites the Realm row. accptInfoResponse.data is dereferenced
     * right away, so it must be non-null.
     */
    private void updateVIPInfoLocal(String currentTime, AccptInfoResponse accptInfoResponse) {
        boolean isVip, isExpiring;
        // The caller's currentTime is used only when it is non-empty and passes
        // DateTime.isValidTime. Otherwise the one-argument DateTime overloads are called with just
        // the expiry time.
        if (!TextUtils.isEmpty(currentTime) && DateTime.isValidTime(currentTime)) {
            isVip = DateTime.compare_date(currentTime, accptInfoResponse.data.getExpiresTime());
            isExpiring = DateTime.getTimeDifference(currentTime, accptInfoResponse.data.getExpiresTime());
        } else {
            isVip = DateTime.compare_date(accptInfoResponse.data.getExpiresTime());
            isExpiring = DateTime.getTimeDifference(accptInfoResponse.data.getExpiresTime());
        }
        UserProfile.INSTANCE.setExpiresTime(accptInfoResponse.data.getExpiresTime());
        UserProfile.INSTANCE.setExpiring(isExpiring);
        UserProfile.INSTANCE.setVip(isVip);
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        RealmTransactionTracker.logStart(10);
        UserProfileData userProfileData;
        userProfileData = realm.where(UserProfileData.class)
                .equalTo("UserID", Long.valueOf(TempStorage.getUserID()))
                .findFirst();
        if (userProfileData == null) {
            userProfileData = new UserProfileData();
            userProfileData.setUserID(TempStorage.getUserID());
        }
        // These two flags are written even when getData() returns null, in which case the rest of
        // the service data is left as it was.
        userProfileData.setExpiring(isExpiring);
        userProfileData.setVip(isVip);
        AccptInfoResponse.Data createBean = accptInfoResponse.getData();
        if (createBean != null) {
            userProfileData.setGivenStatus(createBean.getGivenStatus());
            userProfileData.setOutName(createBean.getOuterName());
            userProfileData.setGroupID(createBean.getGroupID());
            userProfileData.setMemberCard(createBean.getMemberCard());
            userProfileData.setExpiresTime(createBean.getExpiresTime());
            userProfileData.setTransferStatus(createBean.getTransferStatus());
            userProfileData.setTransferExpiresTime(createBean.getTransferExpiresTime());
            userProfileData.setTransferable(createBean.isTransferable());
            userProfileData.setAccepting(createBean.isAccepting());
            // Each child list is cleared and then refilled, so the stored list matches the
            // response exactly with no stale entries. This loop requires getTransferData() to
            // return a non-null list, since iterating over null throws.
            RealmList<TransferData> transferDataRealmList = userProfileData.getTransferData();
            transferDataRealmList.clear();
            for (com.cyrovo.healthbase.response.TransferData transferDataBean : createBean.getTransferData()) {
                TransferData t = new TransferData();
                t.setName(transferDataBean.getName());
                t.setExpiresTime(transferDataBean.getExpiresTime());
                t.setFamilyID(transferDataBean.getFamilyID());
                t.setHeadImage(transferDataBean.getHeadImage());
                t.setRelation(transferDataBean.getRelation());
                transferDataRealmList.add(t);
            }

            RealmList<Items> itemsRealmList = userProfileData.getItems();
            itemsRealmList.clear();
            // The same twelve-field Items mapping is repeated for the items, family items and
            // pre-diagnosis items lists, each of which must be non-null.
            for (com.cyrovo.healthbase.response.Items itemsBean : createBean.getItems()) {
                Items item = new Items();
                item.setName(itemsBean.getName());
                item.setAbleWorkflow(itemsBean.isAbleWorkflow());
                item.setContent(itemsBean.getContent());
                item.setDuplicateWorkflow(itemsBean.isDuplicateWorkflow());
                item.setId(itemsBean.getId());
                item.setServiceItemID(itemsBean.getServiceItemID());
                item.setIcon(itemsBean.getIcon());
                item.setRemainTimes(itemsBean.getRemainTimes());
                item.setTransferTimes(itemsBean.getTransferTimes());
                item.setShareTimes(itemsBean.getShareTimes());
                item.setLimit(itemsBean.isLimit());
                item.setWorkflowType(itemsBean.getWorkflowType());
                itemsRealmList.add(item);
            }

            RealmList<Items> familyItemsRealmList = userProfileData.getFamilyItems();
            familyItemsRealmList.clear();
            for (com.cyrovo.healthbase.response.Items familyItemsBean : createBean.getFamilyItems()) {
                Items familyItem = new Items();
                familyItem.setName(familyItemsBean.getName());
                familyItem.setAbleWorkflow(familyItemsBean.isAbleWorkflow());
                familyItem.setContent(familyItemsBean.getContent());
                familyItem.setDuplicateWorkflow(familyItemsBean.isDuplicateWorkflow());
                familyItem.setId(familyItemsBean.getId());
                familyItem.setServiceItemID(familyItemsBean.getServiceItemID());
                familyItem.setIcon(familyItemsBean.getIcon());
                familyItem.setRemainTimes(familyItemsBean.getRemainTimes());
                familyItem.setTransferTimes(familyItemsBean.getTransferTimes());
                familyItem.setShareTimes(familyItemsBean.getShareTimes());
                familyItem.setLimit(familyItemsBean.isLimit());
                familyItem.setWorkflowType(familyItemsBean.getWorkflowType());
                familyItemsRealmList.add(familyItem);
            }

            RealmList<Items> preDiagnosisItemsRealmList = userProfileData.getPreDiagnosisItems();
            preDiagnosisItemsRealmList.clear();
            for (com.cyrovo.healthbase.response.Items preDiagnosisItemsBean : createBean.getPreDiagnosisItems()) {
                Items preDiagnosisItem = new Items();
                preDiagnosisItem.setName(preDiagnosisItemsBean.getName());
                preDiagnosisItem.setAbleWorkflow(preDiagnosisItemsBean.isAbleWorkflow());
                preDiagnosisItem.setContent(preDiagnosisItemsBean.getContent());
                preDiagnosisItem.setDuplicateWorkflow(preDiagnosisItemsBean.isDuplicateWorkflow());
                preDiagnosisItem.setId(preDiagnosisItemsBean.getId());
                preDiagnosisItem.setServiceItemID(preDiagnosisItemsBean.getServiceItemID());
                preDiagnosisItem.setIcon(preDiagnosisItemsBean.getIcon());
                preDiagnosisItem.setRemainTimes(preDiagnosisItemsBean.getRemainTimes());
                preDiagnosisItem.setTransferTimes(preDiagnosisItemsBean.getTransferTimes());
                preDiagnosisItem.setShareTimes(preDiagnosisItemsBean.getShareTimes());
                preDiagnosisItem.setLimit(preDiagnosisItemsBean.isLimit());
                preDiagnosisItem.setWorkflowType(preDiagnosisItemsBean.getWorkflowType());
                preDiagnosisItemsRealmList.add(preDiagnosisItem);
            }
        }
        // Tag 10 brackets this write, and the Realm is closed right after commit because nothing
        // from it is returned.
        realm.copyToRealmOrUpdate(userProfileData);
        RealmTransactionTracker.logEnd(10);
        realm.commitTransaction();
        realm.close();

    }

    /**
     * Posts an empty Content to the family-doctor group endpoint and parses the reply as
     * MyFamilyDoctorTeamResponse. setNeedSave(true) is passed through to the request.
     */
    private void getFamilyDoctorTeam(OnResponseListener onResponseListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.fdgroup.getcansignfdgroupleaderinfobyuserid)
                .setContent(new Content())
                .setListener(toIHttpListener(MyFamilyDoctorTeamResponse.class, onResponseListener))
                .setNeedSave(true)
                .excute();
    }

    /**
     * Issues a SaaS GET on a literal path and parses the reply as LoginResponse, with setNoLimit
     * and setNeedSave(true) applied.
     */
    private void getMyPersonalInformation(OnResponseListener onResponseListener) {
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, "member/user_base_info/")
                .setListener(toIHttpListener(LoginResponse.class, onResponseListener))
                .setNeedSave(true)
                .setNoLimit()
                .excute();
    }

    /**
     * This and the next three classes are empty, and only their runtime type carries meaning when
     * passed to requestFromRemote or requestFromLocal.
     */
    public static class PersonInfoBean implements Serializable {
    }
    public static class VIPInfoBean implements Serializable {
    }
    public static class FamilyDoctorTeamBean implements Serializable {
    }
    public static class MyPersonalInformationBean implements Serializable {
    }

    /**
     * first holds the key, whether a Realm field name or one of the names mapped in
     * updatePersonInfo, and second holds the new value.
     */
    public static class UpdatePersonInfoBean extends Pair<String, Object> implements Serializable {

        public UpdatePersonInfoBean(String first, Object second) {
            super(first, second);
        }

    }

    /**
     * first must name a field declared on Member.LifeStyle, and second is the value set on it
     * reflectively.
     */
    public static class UpdatePersonLifeStyleBean extends Pair<String, Object> implements Serializable {

        public UpdatePersonLifeStyleBean(String first, Object second) {
            super(first, second);
        }

    }

    /**
     * Copies the given tags when constructed, and a null list makes addAll throw
     * NullPointerException.
     */
    public static class UpdatePersonHealthInfoBean extends ArrayList<String> implements Serializable {

        public UpdatePersonHealthInfoBean(List<String> list) {
            addAll(list);
        }
    }


    /**
     * Static, so it can be called without a model instance. It reads the SaaS base-info endpoint
     * and delivers a PersonBaseInfo through toIHttpListener4SAAS, with saving enabled and
     * setNoLimit applied.
     */
    public static void getBaseInfo(final OnResponseListener<PersonBaseInfo> onResponseListener) {
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.userBaseInfo.getBaseInfo)
                .setListener(toIHttpListener4SAAS(PersonBaseInfo.class, onResponseListener))
                .setNeedSave(true)
                .setNoLimit()
                .excute();
    }

}
