/*
 * Drives the activation-code flow for a service package. It loads a package's details for a code,
 * then activates it or signs the user up with the code and its password. Each public method calls
 * onBlock first and onCancelBlock when it ends, and passes results or errors to the view through
 * refresh or showMessage. The multi-step flows wrap model callbacks in RxJava Observables and
 * chain them with flatMap. useActiveNumber asks whether signing is needed and then picks the sign
 * or the activate request. updatePersonalInfoAndBindPackage saves name, sex and birthday before
 * activating. Profile data is read from, and written back to, the UserProfile singleton.
 */
package com.cyrovo.vip.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.Constances;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.vip.bean.CheckActiveNumberIsNeedSignBean;
import com.cyrovo.vip.bean.CheckActiveNumberIsNeedSignResponse;
import com.cyrovo.vip.bean.ServiceDetailResponse;
import com.cyrovo.vip.bean.SignByActiveNumberBean;
import com.cyrovo.vip.model.ActiveServiceModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class ActiveServiceDetailViewModel extends HealthBaseViewModel {

    /**
     * Model for every activation-code request; set in init, so it is non-null once either
     * constructor returns.
     */
    ActiveServiceModel activeServiceModel;

    /**
     * Used only by createUpdatePersonalInfoObservable to save the member's name, sex and birthday.
     */
    UserProfileModel userProfileModel;

    public ActiveServiceDetailViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public ActiveServiceDetailViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }


    /**
     * Runs from both constructors after super, so both models exist before any request method is
     * called.
     */
    @Override
    public void init() {
        activeServiceModel = (ActiveServiceModel) getModel(ActiveServiceModel.class);
        userProfileModel = (UserProfileModel) getModel(UserProfileModel.class);
    }

    // activeNumber 激活码
    public void getServicePackDetail(String activeNumber) {
        // The block is released on both success and failure; on failure nothing else reaches the
        // view.
        onBlock();
        activeServiceModel.getServicePackageDetailForActiveNumber(activeNumber, new OnResponseListener<ServiceDetailResponse>() {
            @Override
            public void onResponse(ServiceDetailResponse response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
            }
        });
    }

    // 通过激活码签约，或者激活流程
    // activeNumber 激活码
    public void useActiveNumber(String activeNumber, String password, final ServiceDetailResponse serviceDetailResponse) {

        // Both request beans are built before any call, from the cached PersonInfoResponse, so the
        // profile must already be loaded. They are final so the flatMap callback can use whichever
        // one the check selects.
        CheckActiveNumberIsNeedSignBean caninsBean = new CheckActiveNumberIsNeedSignBean(activeNumber, UserProfile.INSTANCE.getPersonInfoResponse().getId());
        final SignByActiveNumberBean sbanBean = new SignByActiveNumberBean();
        sbanBean.setName(UserProfile.INSTANCE.getPersonInfoResponse().getName());
        sbanBean.setSex(UserProfile.INSTANCE.getPersonInfoResponse().getIntSex());
        sbanBean.setBirthday(UserProfile.INSTANCE.getPersonInfoResponse().getBirthday());
        sbanBean.setActivateCode(activeNumber);
        sbanBean.setPassword(password);
        sbanBean.setUserId(UserProfile.INSTANCE.getPersonInfoResponse().getId());
        // Team and package id come from the details loaded for this code; serviceDetailResponse
        // and its data must be non-null here.
        sbanBean.setTeamId(serviceDetailResponse.getData().getTeamId());
        sbanBean.getServicePackageIds().add(Long.valueOf(serviceDetailResponse.getData().getId()));
        // Plain activation needs only the code and password, not the profile fields in sbanBean.
        final ActiveServiceModel.ActiveNumberBean bean = new ActiveServiceModel.ActiveNumberBean(activeNumber, password);

        onBlock();

        // 调用是否需要签约接口
        createCheckActiveNumberIsNeedSignObservable(caninsBean)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<CheckActiveNumberIsNeedSignResponse, ObservableSource<JavaBoolResponse>>() {
                    @Override
                    public ObservableSource<JavaBoolResponse> apply(CheckActiveNumberIsNeedSignResponse response) throws Exception {
                        // Picks the next request from three server flags. If both the code and the
                        // user are already signed, the chain fails with a message naming the team
                        // the user is signed with. Otherwise, with a sign record, a signed code
                        // goes to signing and an unsigned code goes to plain activation. For
                        // example, code true, user false, record true leads to
                        // createSignByActiveNumberObservable.
                        if (response.getData().isActivateCodeSignFlag() && response.getData().isUserSignFlag()) {
                            String signedDoctorTeam = UserProfile.INSTANCE.getMyFamilyDoctorTeamResponse().getTeamName();
                            return Observable.error(new Exception("您已签约" + signedDoctorTeam + "，无法激活。\n如有疑问，请联系客服。"));
                        } else {
                            if (response.getData().isHasSignRecord()) {
                                if (response.getData().isActivateCodeSignFlag()) {// 激活码已签名，走签约流程
                                    return createSignByActiveNumberObservable(sbanBean);
                                } else {// 激活码未签名，走激活码流程
                                    return createUseActiveNumberObservable(bean);
                                }
                            }
                            // No sign record: the chain fails with NeedUserIsSignedResponse. It
                            // has no message, so the error consumer passes it to refresh and the
                            // view can react to this case by type.
                            return Observable.error(new NeedUserIsSignedResponse());
                        }
                    }
                })
                .subscribe(new Consumer<JavaBoolResponse>() {
                    @Override
                    public void accept(JavaBoolResponse javaBoolResponse) throws Exception {
                        // Only a true result reloads the cached personal info and notifies the
                        // view; a false one just releases the block.
                        if (javaBoolResponse.isData()) {
                            UserProfile.INSTANCE.refreshPersonalInfo();
                            refresh(javaBoolResponse);
                        }
                        onCancelBlock();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCancelBlock();
                        // Errors whose message equals Constances.ERROR_STRING are shown directly.
                        // Every other error, including the signed-team message and
                        // NeedUserIsSignedResponse, reaches the view through refresh.
                        if (Constances.ERROR_STRING.equals(throwable.getMessage())) {
                            showMessage(throwable.getMessage());
                        } else {
                            refresh(throwable);
                        }
                    }
                });
    }

    // 调用是否需要签约接口
    private Observable<CheckActiveNumberIsNeedSignResponse> createCheckActiveNumberIsNeedSignObservable(final CheckActiveNumberIsNeedSignBean bean) {
        // The request is sent each time this Observable is subscribed to. Because the chain
        // subscribes on the main thread, the model call starts there.
        return Observable.create(new ObservableOnSubscribe<CheckActiveNumberIsNeedSignResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<CheckActiveNumberIsNeedSignResponse> e) throws Exception {
                activeServiceModel.checkActiveNumberIsNeedSign(bean, new OnResponseListener<CheckActiveNumberIsNeedSignResponse>() {
                    @Override
                    public void onResponse(CheckActiveNumberIsNeedSignResponse response) {
                        // The view receives the raw check response before flatMap decides the next
                        // step.
                        refresh(response);
                        e.onNext(response);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        e.onError(exception);
                    }
                });
            }
        });
    }

    // 走有签约的直接激活流程
    private Observable<JavaBoolResponse> createUseActiveNumberObservable(final ActiveServiceModel.ActiveNumberBean bean) {
        // Emits only when the server reports the code usable. A false result shows a message and
        // releases the block here without emitting a value or an error, so the downstream
        // consumers do not run for it.
        return Observable.create(new ObservableOnSubscribe<JavaBoolResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<JavaBoolResponse> e) throws Exception {
                activeServiceModel.useActiveNumber(bean, new OnResponseListener<JavaBoolResponse>() {
                    @Override
                    public void onResponse(JavaBoolResponse response) {
                        if (response.isData()) {
                            e.onNext(response);
                        } else {
                            showMessage("激活码不可用");
                            onCancelBlock();
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        e.onError(exception);
                    }
                });
            }
        });
    }

    /**
     * Message-less exception that marks the case where the check finds no sign record.
     */
    public class NeedUserIsSignedResponse extends Exception {

    }

    // 通过激活码签约
    public void signByActiveNumber(String name, String sex, String birthday, String activeNumber, String password, ServiceDetailResponse.Data packInfo) {
        // Unlike useActiveNumber, the caller supplies the profile fields. The sex text is turned
        // into the integer form by TextUtil.getSexInt, and only the user id is read from
        // UserProfile.
        onBlock();
        SignByActiveNumberBean bean = new SignByActiveNumberBean();
        bean.setName(name);
        bean.setSex(TextUtil.getSexInt(sex));
        bean.setBirthday(birthday);
        bean.setActivateCode(activeNumber);
        bean.setPassword(password);
        bean.setUserId(UserProfile.INSTANCE.getPersonInfoResponse().getId());
        bean.setTeamId(packInfo.getTeamId());
        bean.getServicePackageIds().add(Long.valueOf(packInfo.getId()));

        createSignByActiveNumberObservable(bean)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JavaBoolResponse>() {
                    @Override
                    public void accept(JavaBoolResponse javaBoolResponse) throws Exception {
                        // The source emits only true results, because a false one is turned into
                        // an error, so this path always means signing succeeded.
                        refresh(javaBoolResponse);
                        onCancelBlock();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Same error routing as in useActiveNumber, but here the block is released
                        // after the view has been told.
                        if (Constances.ERROR_STRING.equals(throwable.getMessage())) {
                            showMessage(throwable.getMessage());
                        } else {
                            refresh(throwable);
                        }
                        onCancelBlock();
                    }
                });
    }

    // 通过激活码签约
    private Observable<JavaBoolResponse> createSignByActiveNumberObservable(final SignByActiveNumberBean bean) {
        // On success it marks the cached profile as signed with a family doctor group before
        // emitting, so later reads see the new state. A false result becomes an error with a fixed
        // message, which goes to refresh.
        return Observable.create(new ObservableOnSubscribe<JavaBoolResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<JavaBoolResponse> e) throws Exception {
                activeServiceModel.signByActiveNumber(bean, new OnResponseListener<JavaBoolResponse>() {
                    @Override
                    public void onResponse(JavaBoolResponse response) {
                        if (response.isData()) {
                            UserProfile.INSTANCE.setSignFamilyDoctorGroup(true);
                            e.onNext(response);
                        } else {
                            e.onError(new Exception("无法激活。如有疑问，请联系客服。"));
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        e.onError(exception);
                    }
                });
            }
        });
    }

    // 修改个人资料
    public void updatePersonalInfoAndBindPackage(final String name, final String sex, final String birthday, final String activeNumber, final String activePassword) {
        onBlock();
        // Activation runs only after the profile update emits; the update's value serves only as
        // the trigger for flatMap.
        createUpdatePersonalInfoObservable(name, sex, birthday)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BoolResponse, ObservableSource<JavaBoolResponse>>() {
                    @Override
                    public ObservableSource<JavaBoolResponse> apply(BoolResponse boolResponse) throws Exception {
                        ActiveServiceModel.ActiveNumberBean bean = new ActiveServiceModel.ActiveNumberBean(activeNumber, activePassword);
                        return createUseActiveNumberObservable(bean);
                    }
                })
                .subscribe(new Consumer<JavaBoolResponse>() {
                    @Override
                    public void accept(JavaBoolResponse response) throws Exception {
                        onCancelBlock();
                        if (response.isData()) {
                            refresh(response);
                        } else {
                            showMessage("激活码不可用");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCancelBlock();
                        if (Constances.ERROR_STRING.equals(throwable.getMessage())) {
                            showMessage(throwable.getMessage());
                        } else {
                            refresh(throwable);
                        }
                    }
                });
    }

    private Observable<BoolResponse> createUpdatePersonalInfoObservable(final String name, final String sex, final String birthday) {
        return Observable.create(new ObservableOnSubscribe<BoolResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<BoolResponse> e) throws Exception {
                // Name, Sex and Birthday are the keys sent to updateMemberInfo. The sex text is
                // passed as given, not converted as in signByActiveNumber.
                Map<String, Object> values = new HashMap<>();
                values.put("Name", name);
                values.put("Sex", sex);
                values.put("Birthday", birthday);

                userProfileModel.updateMemberInfo(values, new OnResponseListener<BoolResponse>() {
                    @Override
                    public void onResponse(BoolResponse response) {
                        // A false result becomes an error that the caller's error consumer routes
                        // to showMessage or refresh.
                        if (response.isData()) {
                            e.onNext(response);
                        } else {
                            e.onError(new Exception("激活失败，原因是修改个人资料失败"));
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // On failure the message is shown and the block released here, then the
                        // stream completes with no value. The flatMap activation and both
                        // consumers in updatePersonalInfoAndBindPackage therefore do not run.
                        showMessage(exception.getMessage());
                        onCancelBlock();
                        e.onComplete();
                    }
                });
            }
        });
    }

    // 得到个人资料 PersonInfoResponse
    public void getPersonalInfo() {
        // Loads through the UserProfile singleton, not a model field; on failure only the block is
        // released.
        onBlock();
        UserProfile.INSTANCE.getMyPersonalInformation(new OnResponseListener<PersonInfoResponse>() {
            @Override
            public void onResponse(PersonInfoResponse response) {
                refresh(response);
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
            }
        });
    }
}
