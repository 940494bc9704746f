/*
 * Applies one profile edit optimistically. The new value is written by reflection into in-memory
 * profile objects, then an update request picked by the edited key is sent. A false result or a
 * failure writes the captured old values back and pushes the restored value to the view. Education
 * and Job live in the lifestyle cache; every other key is written both into the login data held by
 * NetworkHelper and into the person info cache. Both constructors call init so the model exists
 * before any request.
 */
package com.cyrovo.healthbase.viewmodel;

import android.util.Pair;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.cyrovo.healthbase.response.member.LifeStyleResponse;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;
import com.cyrovo.healthbase.utils.ExceptionUtil;

import java.lang.reflect.Field;
import java.util.List;

public class PersonInfoViewModel extends HealthBaseViewModel {

    /**
     * Obtained in init, which both constructors call; every request in this class goes through it.
     */
    UserProfileModel userProfileModel;

    public PersonInfoViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public PersonInfoViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        userProfileModel = getModel(UserProfileModel.class);
    }

    /**
     * Each time the network comes back, the person info is requested again.
     */
    @Override
    public void onNetworkAvailable() {
        getPersonInfo();
    }

    /**
     * item.first must match a field declared on the target cache classes and is also the key the
     * update request sends; item.second is the new value. For example ("Sex", "m") puts "m" into
     * the login data and "M" into the person info cache, and sends "m" in the request. A key with
     * no such field only logs the reflection error and leaves that object unchanged.
     */
    public void updateMemberInfo(Pair<String, Object> item) {


        Object oldValue = null;
        Object loginOldValue = null;
        if (item.first.equals("Education") || item.first.equals("Job")) {
            LifeStyleResponse.Data data = UserProfile.INSTANCE.getLifeStyleResponse();
            try {
                Field field = data.getClass().getDeclaredField(item.first);
                field.setAccessible(true);
                // The old value is captured before the write so the rollback in revertPersonInfo
                // can restore it.
                oldValue = field.get(data);
                field.set(data, item.second);
            } catch (Exception e) {
                THLog.dd(e.getMessage());
            }
        } else {
            PersonBaseInfo baseInfo = NetworkHelper.instance().getmLoginResponse().Data;
            try {
                Field field = baseInfo.getClass().getDeclaredField(item.first);
                field.setAccessible(true);
                loginOldValue = field.get(baseInfo);
                field.set(baseInfo, item.second);
                // The raw value is set first and then replaced by its DateTime.dateToDateTimeBegin
                // form; a non-String Birthday value throws in the cast, is logged, and leaves the
                // raw value stored.
                if (item.first.equals("Birthday"))
                    field.set(baseInfo, DateTime.dateToDateTimeBegin((String) item.second));
            } catch (Exception e) {
                THLog.dd(e.getMessage());
            }

            // For keys other than Education and Job, the value used to roll back this cache is read
            // from it; the login data keeps its own old value.
            PersonInfoResponse.Data personInfo = UserProfile.INSTANCE.getPersonInfoResponse();
            try {
                Field field = personInfo.getClass().getDeclaredField(item.first);
                field.setAccessible(true);
                oldValue = field.get(personInfo);
                // Only the person info cache gets the upper-cased sex, while the login data above
                // keeps the value as passed; a non-String value fails the cast here.
                if (item.first.equals("Sex"))
                    field.set(personInfo, ((String) (item.second)).toUpperCase());
                else {
                    oldValue = field.get(personInfo);
                    field.set(personInfo, item.second);
                }
            } catch (Exception e) {
                THLog.dd(e.getMessage());
            }
        }

        // The local copies are updated first; they are restored to the old value if the request fails
        Object finalOldValue = oldValue;
        // revertPersonInfo restores the login data on every rollback, so for Education and Job it
        // receives the lifestyle old value; if the login data has no field of that name, the
        // reflection error is caught there.
        Object finalLoginOldValue = (item.first.equals("Education") || item.first.equals("Job")) ? oldValue : loginOldValue;
        OnResponseListener onResponseListener = new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse data) {
                // A response whose data flag is false counts as a rejected edit and is rolled back
                // the same way as a failure.
                if (!data.isData()) {
                    revertPersonInfo();
                    showMessage("修改失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                revertPersonInfo();
                // Compared by identity, so only the exact shared instances in ExceptionUtil pick
                // the first two messages; any other exception shows its own message.
                if (ExceptionUtil.EXCEPTION_NOT_LOGIN == e) {
                    showMessage("登录信息已过期，请重新登录");
                } else if (ExceptionUtil.EXCEPTION_COMMON == e) {
                    showNetworkErrorMessage();
                } else {
                    showMessage(e.getMessage());
                }
            }

            // Writes the captured old values back into the login data and into the cache the
            // forward path changed. It then pushes the cache value to the view as an
            // UpdatePersonInfoBean.
            private void revertPersonInfo() {
                PersonBaseInfo baseInfo = NetworkHelper.instance().getmLoginResponse().Data;
                try {
                    Field field = baseInfo.getClass().getDeclaredField(item.first);
                    field.setAccessible(true);
                    field.set(baseInfo, finalLoginOldValue);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                if (item.first.equals("Education") || item.first.equals("Job")) {
                    LifeStyleResponse.Data data = UserProfile.INSTANCE.getLifeStyleResponse();
                    try {
                        Field field = data.getClass().getDeclaredField(item.first);
                        field.setAccessible(true);
                        field.set(data, finalOldValue);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } else {
                    PersonInfoResponse.Data data = UserProfile.INSTANCE.getPersonInfoResponse();
                    try {
                        Field field = data.getClass().getDeclaredField(item.first);
                        field.setAccessible(true);
                        field.set(data, finalOldValue);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }

                // The view receives an UpdatePersonInfoBean carrying the old value even for
                // Education and Job, so observers see the restored value under the same key.
                refresh(new UserProfileModel.UpdatePersonInfoBean(item.first, finalOldValue));
            }
        };

        if (item.first.equals("Education") || item.first.equals("Job")) {
            UserProfileModel.UpdatePersonLifeStyleBean bean = new UserProfileModel.UpdatePersonLifeStyleBean(item.first, item.second);
            RequestConfig<UserProfileModel.UpdatePersonLifeStyleBean> config = new RequestConfig<>(bean);
            userProfileModel.request(config, onResponseListener);
        } else if (item.first.equals("DiseaseTags")) {
            // A DiseaseTags value is sent as a health info list only when it is a List; otherwise
            // no request is sent and the earlier cache writes stay in place.
            if (item.second instanceof List) {
                UserProfileModel.UpdatePersonHealthInfoBean infoBean = new UserProfileModel.UpdatePersonHealthInfoBean((List<String>) item.second);
                RequestConfig<UserProfileModel.UpdatePersonHealthInfoBean> config = new RequestConfig<>(infoBean);
                userProfileModel.request(config, onResponseListener);
            }
        } else {
            UserProfileModel.UpdatePersonInfoBean bean = new UserProfileModel.UpdatePersonInfoBean(item.first, item.second);
            RequestConfig<UserProfileModel.UpdatePersonInfoBean> config = new RequestConfig<>(bean);
            userProfileModel.request(config, onResponseListener);
        }

    }

    /**
     * The callbacks ignore both the result and any error, so nothing here reacts to the outcome.
     */
    public void getPersonInfo() {
        userProfileModel.request(new RequestConfig<>(new UserProfileModel.PersonInfoBean()), new OnResponseListener() {
            @Override
            public void onResponse(Object data) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }
}
