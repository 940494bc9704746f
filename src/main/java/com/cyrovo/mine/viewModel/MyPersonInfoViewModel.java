/*
 * Sends single-field edits of the user's personal information through UserProfileModel and, once
 * the server answers true, writes the same value into the cached profile in UserProfile.INSTANCE
 * by reflection. updateMemberInfo fires the request directly. createUpdatePersonInfoObservable
 * wraps the same request in an RxJava Observable that blocks the view while it runs and emits the
 * response to the subscriber. Both methods share the same failure messages, and both fall back to
 * calling getMyPersonalInformation when the local write fails.
 */
package com.cyrovo.mine.viewModel;

import android.util.Pair;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;
import com.cyrovo.healthbase.utils.ExceptionUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Field;

public class MyPersonInfoViewModel extends HealthBaseViewModel {
    UserProfileModel userProfileModel;

    public MyPersonInfoViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public MyPersonInfoViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        userProfileModel = getModel(UserProfileModel.class);
    }

    /**
     * The key serves both as the request field name and as the Java field name in
     * PersonInfoResponse.Data, so it must match a declared field exactly, including case, such as
     * "Sex".
     */
    public void updateMemberInfo(String key, Object value) {
        final Pair<String, Object> item = new Pair<>(key, value);
        OnResponseListener<BoolResponse> onResponseListener = new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse response) {
                // A false data value means the server refused the edit, and the cached profile is
                // left untouched.
                if (!response.isData()) {
                    showMessage("修改失败");
                } else {
                    PersonInfoResponse.Data personInfoResponseData = UserProfile.INSTANCE.getPersonInfoResponse();
                    try {
                        // getDeclaredField finds only fields declared on the runtime class itself,
                        // and setAccessible allows private ones to be written.
                        Field field = personInfoResponseData.getClass().getDeclaredField(item.first);
                        field.setAccessible(true);
                        if (item.first.equals("Sex")) {
                            // Sex is stored upper-cased, so "m" becomes "M"; because of the cast,
                            // the value for this key must be a String.
                            field.set(personInfoResponseData, ((String) item.second).toUpperCase());
                        } else {
                            field.set(personInfoResponseData, item.second);
                        }
                    } catch (Exception e) {
                        // Any error in the local write, such as an unknown key, a wrong value type
                        // or a failed cast, is logged, and getMyPersonalInformation is called on
                        // the profile instead.
                        THLog.dd(e.getMessage());
                        UserProfile.INSTANCE.getMyPersonalInformation();
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The constants are compared by identity, so only those exact exception instances
                // select the login-expired or network-error messages; any other exception shows
                // its own message.
                if (ExceptionUtil.EXCEPTION_NOT_LOGIN == e) {
                    showMessage("登录信息已过期，请重新登录");
                } else if (ExceptionUtil.EXCEPTION_COMMON == e) {
                    showNetworkErrorMessage();
                } else {
                    showMessage(e.getMessage());
                }
            }
        };
        // Unlike the observable version, this path calls neither onBlock nor onCancelBlock.
        UserProfileModel.UpdatePersonInfoBean bean = new UserProfileModel.UpdatePersonInfoBean(item.first,
                item.second);
        RequestConfig config = new RequestConfig(bean);
        userProfileModel.request(config, onResponseListener);
    }

    public Observable<BoolResponse> createUpdatePersonInfoObservable(String key, Object value) {
        final Pair<String, Object> item = new Pair<>(key, value);
        // Observable.create is cold, so nothing is sent until subscription, and each subscriber
        // triggers its own onBlock and its own request.
        return Observable.create(new ObservableOnSubscribe<BoolResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<BoolResponse> emitter) throws Exception {
                MyPersonInfoViewModel.this.onBlock();
                OnResponseListener<BoolResponse> onResponseListener = new OnResponseListener<BoolResponse>() {

                    @Override
                    public void onResponse(BoolResponse response) {
                        // The block is lifted before the result is checked, so it clears for both
                        // true and false answers.
                        MyPersonInfoViewModel.this.onCancelBlock();
                        if (!response.isData()) {
                            showMessage("修改失败");
                        } else {
                            // The subscriber receives the response before the cached profile is
                            // updated, so code reacting synchronously in onNext still reads the
                            // old value.
                            emitter.onNext(response);
                            PersonInfoResponse.Data personInfoResponseData = UserProfile.INSTANCE.getPersonInfoResponse();
                            try {
                                Field field = personInfoResponseData.getClass().getDeclaredField(item.first);
                                field.setAccessible(true);
                                if (item.first.equals("Sex")) {
                                    field.set(personInfoResponseData, ((String) item.second).toUpperCase());
                                } else {
                                    field.set(personInfoResponseData, item.second);
                                }
                            } catch (Exception e) {
                                THLog.dd(e.getMessage());
                                UserProfile.INSTANCE.getMyPersonalInformation();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        if (ExceptionUtil.EXCEPTION_NOT_LOGIN == ex) {
                            showMessage("登录信息已过期，请重新登录");
                        } else if (ExceptionUtil.EXCEPTION_COMMON == ex) {
                            showNetworkErrorMessage();
                        } else {
                            showMessage(ex.getMessage());
                        }
                        // The message is shown and the block lifted before onError, so the
                        // subscriber's error handler runs with the view already unblocked.
                        MyPersonInfoViewModel.this.onCancelBlock();
                        emitter.onError(ex);
                    }
                };
                UserProfileModel.UpdatePersonInfoBean bean = new UserProfileModel.UpdatePersonInfoBean(item.first,
                        item.second);
                RequestConfig config = new RequestConfig(bean);
                userProfileModel.request(config, onResponseListener);
            }
        });
    }
}
