/*
 * Drives the login activity: it swaps one fragment per STATE into the content container and runs
 * the account flows behind those screens, which are password login, WX code login, phone-code
 * login, registration, WX phone binding and password reset. Each flow wraps callback-style model
 * or HTTP calls in RxJava Observables that emit once, then chains them with flatMap: get and save
 * a token, fetch IM credentials, then fetch and store the user profile. Results reach the view
 * through onBlock/onCancelBlock, refresh and showErrorMessage. Screens that finish a flow get
 * their inputs through the shared mData field, so the state switch that fills it must come before
 * the follow-up call that reads it. requestLoginWX, login and loginWX finish through
 * checkInfoAfterLogin, which reads the login response that the profile step or saveResponse stored
 * in NetworkHelper.
 */
package com.cyrovo.healthbase.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tencent.mars.xlog.THXLog;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.core.Constances;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.LoginActivity;
import com.cyrovo.healthbase.api.ApiBindPhone;
import com.cyrovo.healthbase.api.VerifyCode;
import com.cyrovo.healthbase.api.WebAccount;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.RegisterBean;
import com.cyrovo.healthbase.bean.ResetPasswordData;
import com.cyrovo.healthbase.bean.UserServicePackageResponse;
import com.cyrovo.healthbase.fragment.login.BindWXPhoneFragment;
import com.cyrovo.healthbase.fragment.login.FindPwdFragment;
import com.cyrovo.healthbase.fragment.login.LoginByPhoneFragment;
import com.cyrovo.healthbase.fragment.login.LoginByPhoneSetPwdFragment;
import com.cyrovo.healthbase.fragment.login.LoginFragment;
import com.cyrovo.healthbase.fragment.login.PwdResetFragment;
import com.cyrovo.healthbase.fragment.login.PwdSetFragment;
import com.cyrovo.healthbase.fragment.login.RegSuccessFragment;
import com.cyrovo.healthbase.fragment.login.RegisterFragment;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.mine.bean.WeChatResponse;
import com.cyrovo.healthbase.mine.model.MineModel;
import com.cyrovo.healthbase.model.PassportModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.ExceptionResponse;
import com.cyrovo.healthbase.response.ExsitUnionIDResponse;
import com.cyrovo.healthbase.response.IMLoginResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.healthbase.response.MyFamilyDoctorTeamResponse;
import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.cyrovo.healthbase.response.RegisterResponse;
import com.cyrovo.healthbase.response.TokenBaseInfo;
import com.cyrovo.healthbase.response.WXLoginResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.THNetworkException;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalUserPrifile;
import com.cyrovo.realm.db.RealmTransactionTracker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Realm;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;


public class LoginViewModel extends HealthBaseViewModel {

    public final static int REQUEST_BINDPHONE = 1001;
    /**
     * Static, so one value is shared by every LoginViewModel, and this class only reads it;
     * loginWX dereferences it, so it must be set before that runs.
     */
    static WebAccount.SaveWXUserInfoData mWxuserinfo;
    /**
     * Fragment picked by the last startState call; startState compares it with the container's
     * current fragment to decide whether a transaction is needed.
     */
    private HealthBaseFragment mCurrentFragment;
    /**
     * One instance per state is created with the view model and reused, so returning to a state
     * shows the same fragment object rather than a new one.
     */
    private LoginFragment mLoginFragment = new LoginFragment();
    private RegisterFragment mRegisterFragment = new RegisterFragment();
    private FindPwdFragment mFindPwdFragment = new FindPwdFragment();
    private PwdResetFragment mPwdResetFragment = new PwdResetFragment();
    private RegSuccessFragment mRegSuccessFragment = new RegSuccessFragment();
    private BindWXPhoneFragment mBindWXPhoneFragment = new BindWXPhoneFragment();
    private LoginByPhoneFragment mLoginByPhoneFragment = new LoginByPhoneFragment();
    private LoginByPhoneSetPwdFragment mLBPSPFragment = new LoginByPhoneSetPwdFragment();
    private PwdSetFragment mPwdSetFragment = new PwdSetFragment();
    /**
     * Payload handed from one state to the next, overwritten by every startState call (null for
     * pushState and the public startState). The reset-password flow stores a FindPwdData here. The
     * set-password flows store a HashMap<String,String> with phone, code and sometimes oAuthToken.
     * Each reader casts it to the type it expects.
     */
    private Object mData;

    /**
     * False while a fragment transition is running; startState and backState clear it and finAnim
     * sets it back 300 ms later.
     */
    private boolean mIsFinAnim = true;
    /**
     * Per-user SharedStorage keys filled in by onLoginDone: the user id alone holds the last load
     * time, and the id followed by "first" holds the first-load flag.
     */
    private String LASTLOADTIME = "";
    private String FIRSTLOADTIME = "";
    /**
     * Bound to the main looper so the delayed reset in finAnim runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Models are fetched once through getModel when the view model is built and are shared by all
     * flows below.
     */
    private PassportModel passportModel = getModel(PassportModel.class);
    private VerifyCode verifyCode = getModel(VerifyCode.class);
    private UserProfileModel userProfileModel = getModel(UserProfileModel.class);
    private MineModel mineModel = getModel(MineModel.class);
    private ApiBindPhone apiBindPhone = getModel(ApiBindPhone.class);

    public LoginViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * Shows the login fragment and presets the activity result to RESULT_CANCELED, so leaving the
     * screen without finishActivity reports a cancel to the caller.
     */
    @Override
    public void init() {
        initFragmentState(STATE.STATE_LOGIN);
        this.getActivity().setResult(Activity.RESULT_CANCELED);
        userProfileModel = getModel(UserProfileModel.class);
    }

    /**
     * Puts the first fragment into the container, with no animation and no back stack entry. Only
     * the bind-phone, login-by-phone, login-by-phone-set-password and set-password states have
     * their own branch. Any other state, such as STATE_REGISTER, shows the login fragment. A null
     * state leaves the container untouched.
     */
    public void initFragmentState(STATE startState) {
        if (startState == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        switch (startState) {
            case STATE_WX_BINDPHONE:
                fragmentTransaction = fragmentTransaction.replace(R.id.contentFragment, mBindWXPhoneFragment);
                break;
            case STATE_LOGIN_BY_PHONE:
                fragmentTransaction = fragmentTransaction.replace(R.id.contentFragment, mLoginByPhoneFragment);
                break;
            case STATE_LOGIN_BY_PHONE_SET_PWD:
                fragmentTransaction = fragmentTransaction.replace(R.id.contentFragment, mLBPSPFragment);
                break;
            case STATE_SET_PWD:
                fragmentTransaction = fragmentTransaction.replace(R.id.contentFragment, mPwdSetFragment);
                break;
            default:
                fragmentTransaction = fragmentTransaction.replace(R.id.contentFragment, mLoginFragment);
        }
        // commitAllowingStateLoss lets this run even after the activity has saved its state, at
        // the risk that the change is lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Like startState, but the transition is recorded on the back stack so backState can return to
     * the previous fragment; the payload is cleared.
     */
    public void pushState(STATE targetState) {
        startState(targetState, null, true);
    }

    /**
     * Pops the last pushed fragment. When nothing was pushed (only pushState adds entries), the
     * activity itself is finished. Either way isFragAnimFinished reports false for the next 300
     * ms.
     */
    public void backState() {
        mIsFinAnim = false;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            getActivity().finish();
        }
        finAnim();
    }

    /**
     * Switches fragment without a back stack entry and clears mData.
     */
    public void startState(STATE targetState) {
        startState(targetState, null, false);
    }

    private void startState(STATE targetState, Object data) {
        startState(targetState, data, false);
    }

    /**
     * Opens the password-reset fragment with the phone and verification code wrapped in a
     * FindPwdData, which commitResetPwd(String) later reads from mData.
     */
    public void gotoResetPwd(String phone, String code) {
        FindPwdData data = new FindPwdData(phone, code);
        startState(STATE.STATE_PWDRESET, data);
    }

    /**
     * Stores the reset payload without changing the fragment, exactly as setFindPwdData does.
     */
    public void setFindPwdResetPwd(String phone, String code) {
        mData = new FindPwdData(phone, code);
    }

    /**
     * Maps the state to its fragment, stores the payload and replaces the container contents. It
     * is synchronized so mData and mCurrentFragment are set together when calls overlap. For
     * example, startState(STATE_PWDRESET, data) makes the reset fragment current and data the
     * payload, then slides it in without a back stack entry.
     */
    private synchronized void startState(STATE targetState, Object data, boolean forward) {
        // A view model without an activity does nothing here, and mData keeps its previous value.
        if (getActivity() == null) {
            return;
        }
        mIsFinAnim = false;
        // Replaced on every call, even when the shown fragment does not change.
        mData = data;
        switch (targetState) {
            case STATE_WX_BINDPHONE:
                mCurrentFragment = mBindWXPhoneFragment;
                break;
            case STATE_LOGIN_BY_PHONE:
                mCurrentFragment = mLoginByPhoneFragment;
                break;
            case STATE_LOGIN_BY_PHONE_SET_PWD:
                mCurrentFragment = mLBPSPFragment;
                break;
            case STATE_SET_PWD:
                mCurrentFragment = mPwdSetFragment;
                break;
            case STATE_REGISTER:
                mCurrentFragment = mRegisterFragment;
                break;
            case STATE_FINDPWD:
                mCurrentFragment = mFindPwdFragment;
                break;
            case STATE_PWDRESET:
                mCurrentFragment = mPwdResetFragment;
                break;
            case STATE_REG_SUCCESS:
                mCurrentFragment = mRegSuccessFragment;
                break;
            // STATE_LOGIN and any state not listed fall back to the login fragment.
            default:
                mCurrentFragment = mLoginFragment;
                break;
        }
        // A transaction runs only when the container holds some other fragment. If it already
        // shows the target, or is still empty because initFragmentState has not run, nothing is
        // replaced, though mData has already been updated.
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.contentFragment) != mCurrentFragment && getActivity().getSupportFragmentManager().findFragmentById(R.id.contentFragment) != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Enter and exit animations for forward moves, then pop-enter and pop-exit ones used
            // when the back stack entry is popped.
            fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_right_out);
            fragmentTransaction.replace(R.id.contentFragment, mCurrentFragment);
            if (forward) {
                // The back stack entry is named after the fragment class's canonical name.
                fragmentTransaction.addToBackStack(mCurrentFragment.getClass().getCanonicalName());
            }
            // Plain commit, unlike initFragmentState, throws if the activity has already saved its
            // instance state.
            fragmentTransaction.commit();
            finAnim();
        } else {
            finAnim();
        }
    }

    /**
     * Sets the animation flag back to true after 300 ms. Overlapping calls each post their own
     * reset, so the flag turns true 300 ms after the earliest pending call.
     */
    private void finAnim() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsFinAnim = true;
            }
        }, 300);
    }

    /**
     * Lets callers ignore input while a transition started by startState or backState is still
     * inside its 300 ms window.
     */
    public boolean isFragAnimFinished() {
        return mIsFinAnim;
    }


    /**
     * Phone and verification code of the reset-password flow. The private constructor means only
     * this view model creates instances, through gotoResetPwd, setFindPwdResetPwd and
     * setFindPwdData.
     */
    public class FindPwdData implements Serializable {
        private FindPwdData(String _phone, String _code) {
            this.phone = _phone;
            this.code = _code;
        }

        public String phone;
        public String code;
    }


    /**
     * Screens of the login activity. startState maps each value to one fragment; gotoBindPhone,
     * gotoLoginByPhone and gotoSetPWD pass a value as the STATE intent extra when opening a new
     * LoginActivity.
     */
    public enum STATE {
        STATE_LOGIN, STATE_REGISTER, STATE_FINDPWD, STATE_PWDRESET, STATE_REG_SUCCESS,
        STATE_WX_BINDPHONE, STATE_LOGIN_BY_PHONE, STATE_LOGIN_BY_PHONE_SET_PWD,
        STATE_SET_PWD
    }


    /**
     * Logs in with a WX authorization code in three steps: the code login (which saves the token),
     * the IM credentials, then the user profile. Each step starts only after the previous one
     * emits.
     */
    public void requestLoginWX(String code) {
        onBlock();
        // Both schedulers are the main thread, so the subscription and every callback below run on
        // the UI thread, whatever thread the models answer on.
        createLoginWXObservable(code)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<TokenBaseInfo, ObservableSource<IMLoginResponse>>() {
                    @Override
                    public ObservableSource<IMLoginResponse> apply(TokenBaseInfo tokenBaseInfo) throws Exception {
                        return createIMInfo();
                    }
                })
                .flatMap(new Function<IMLoginResponse, ObservableSource<LoginResponse>>() {
                    @Override
                    public ObservableSource<LoginResponse> apply(IMLoginResponse tokenResponse) throws Exception {
                        // The IM chat account and token are passed on so the profile step can
                        // merge them into the stored login data.
                        String chatAccount = tokenResponse.getData().getChatAccount();
                        String chatToken = tokenResponse.getData().getChatToken();
                        return createGetUserLoginInfoObservable(chatAccount, chatToken);
                    }
                }).subscribe(new Consumer<LoginResponse>() {
            @Override
            public void accept(LoginResponse loginResponse) throws Exception {
                onCancelBlock();
                // An account with no phone number is sent to a new LoginActivity in the bind-phone
                // state, and the access token saved by the code login is then cleared.
                if (TextUtils.isEmpty(loginResponse.getData().getPhone())) {
                    gotoBindPhone();
                    TempStorage.clearAccessToken();
                } else {
                    checkInfoAfterLogin();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                THXLog.w("微信登录失败");
                onCancelBlock();
                // Server error code LOGIN0101 opens the login-by-phone screen with the OAuth token
                // carried by the exception; any other failure reaches refresh as its message.
                if (throwable instanceof THNetworkException && "LOGIN0101".equals(((THNetworkException) throwable).getErrCode())) {
                    gotoLoginByPhone(((THNetworkException) throwable).getOAuthToken());
                } else {
                    LoginViewModel.this.refresh(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Wraps PassportModel.requestLoginWX. On success the token is saved with
     * PassportModel.saveToken before it is emitted, so later steps only start once it is stored.
     * It emits once and never completes.
     */
    private Observable<TokenBaseInfo> createLoginWXObservable(final String code) {
        return Observable.create(new ObservableOnSubscribe<TokenBaseInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<TokenBaseInfo> e) throws Exception {
                passportModel.requestLoginWX(code, new OnResponseListener<TokenBaseInfo>() {
                            @Override
                            public void onResponse(TokenBaseInfo response) {
                                PassportModel.saveToken(response);
                                e.onNext(response);
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                e.onError(exception);
                            }
                        }
                );
            }
        });
    }

    /**
     * Fetches the IM login info. Every chain in this class calls it only after the previous step
     * has saved a token.
     */
    private Observable<IMLoginResponse> createIMInfo() {
        return Observable.create(new ObservableOnSubscribe<IMLoginResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<IMLoginResponse> e) throws Exception {
                passportModel.getIMLoginInfo(new OnResponseListener<IMLoginResponse>() {
                    @Override
                    public void onResponse(IMLoginResponse response) {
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

    /**
     * Fetches the user's login info and attaches the chat account and token from the IM step.
     * Before emitting, it saves a local profile in Realm, sets UserProfile.INSTANCE and stores the
     * response in NetworkHelper. onLoginDone reads the user id from that NetworkHelper copy, so
     * this step must finish before checkInfoAfterLogin.
     */
    private Observable<LoginResponse> createGetUserLoginInfoObservable(final String chatAccount, final String chatToken) {
        return Observable.create(new ObservableOnSubscribe<LoginResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<LoginResponse> e) throws Exception {
                passportModel.getUserLoginInfo(new OnResponseListener<LoginResponse>() {
                    @Override
                    public void onResponse(LoginResponse response) {
                        response.getData().setChatAccount(chatAccount);
                        response.getData().setChatToken(chatToken);
                        saveUserInfo(response);

                        UserProfile.INSTANCE.setPersonInfoResponse(response.getData());
                        NetworkHelper.instance().setmLoginResponse(response);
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

    /**
     * Wraps the WX person info in a LoginResponse and stores it in NetworkHelper. This gives
     * onLoginDone a user id in the WX registration path, which skips
     * createGetUserLoginInfoObservable.
     */
    private void saveResponse(final WXLoginResponse.WXPersonBaseInfo wxPersonBaseInfo) {
        LoginResponse login = new LoginResponse();
        login.setData(wxPersonBaseInfo);
        NetworkHelper.instance().setmLoginResponse(login);
    }

    /**
     * Finishes a successful login. onLoginDone records the session, then a login broadcast is
     * sent, the main screen is opened through Config.INTENT_URI_APP_MAIN and this activity is
     * finished. Without an activity, only the onLoginDone part happens.
     */
    public void checkInfoAfterLogin() {
        onLoginDone();
        Activity activity = getActivity();
        if (activity != null) {
            Intent imIntent = new Intent("com.cyrovo.health.login.in");
            activity.sendBroadcast(imIntent);
            Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
            activity.startActivity(intent);
            activity.finish();
        }

    }


    /**
     * Public wrapper over UserProfileModel.getHasBindWX; login uses the returned flag to decide
     * whether to continue.
     */
    public Observable<JavaBoolResponse> getHasBindWX() {
        return Observable.create(new ObservableOnSubscribe<JavaBoolResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<JavaBoolResponse> e) throws Exception {
                userProfileModel.getHasBindWX(new OnResponseListener<JavaBoolResponse>() {
                    @Override
                    public void onResponse(JavaBoolResponse response) {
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

    /**
     * True only when WX user info is present and its union id is non-empty.
     */
    private boolean isUnionidAvailable() {
        return !(mWxuserinfo == null || TextUtils.isEmpty(mWxuserinfo.unionId));
    }

    /**
     * Opens a new LoginActivity for result, with request code 0, in the bind-phone state.
     */
    private void gotoBindPhone() {
        Intent intent = LoginActivity.loginIntent(getActivity());
        intent.putExtra("STATE", STATE.STATE_WX_BINDPHONE);
        getActivity().startActivityForResult(intent, 0);
    }

    /**
     * Same as gotoBindPhone but in the login-by-phone state, with the OAuth token from the failed
     * WX login under the OAuthToken extra.
     */
    private void gotoLoginByPhone(String oAuthToken) {
        Intent intent = LoginActivity.loginIntent(getActivity());
        intent.putExtra("STATE", STATE.STATE_LOGIN_BY_PHONE);
        intent.putExtra("OAuthToken", oAuthToken);
        getActivity().startActivityForResult(intent, 0);
    }

    /**
     * Opens LoginActivity in the login-by-phone state, with the phone under the Phone extra and
     * the code under the code extra.
     */
    private void gotoSetPWD(String phone,String code) {
        Intent intent = LoginActivity.loginIntent(getActivity());
        intent.putExtra("STATE", STATE.STATE_LOGIN_BY_PHONE);
        intent.putExtra("Phone",phone);
        intent.putExtra("code",code);
        getActivity().startActivityForResult(intent, 0);
    }

    /**
     * Asks the server whether a union id exists. An IOException from the HTTP layer becomes an
     * error; otherwise the JSON body is parsed with fastjson and its data field is emitted.
     */
    private Observable<Boolean> createExitUnionIDObserverable(final String unionid) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                WebAccount.UnionidData exitid = new WebAccount.UnionidData(unionid);
                WebAccount.requestExistsunionid(exitid, new IHttpListener() {
                    @Override
                    public void reponse(String url, String response, IOException e) {
                        if (e != null){
                            emitter.onError(e);
                        }else{
                            ExsitUnionIDResponse exitidresp = JSON.parseObject(response,ExsitUnionIDResponse.class);
                            emitter.onNext(exitidresp.data);
                        }
                    }
                });
            }
        });
    }

    /**
     * WX login by union id and push device id; the Data field of the parsed body is emitted.
     */
    private Observable<WXLoginResponse.WXPersonBaseInfo> createWXLoginObserverable(final   String unionId,final String deviceId) {
        return Observable.create(new ObservableOnSubscribe<WXLoginResponse.WXPersonBaseInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<WXLoginResponse.WXPersonBaseInfo> emitter) throws Exception {
                WebAccount.WXLoginData exitid = new WebAccount.WXLoginData(unionId,deviceId);
                WebAccount.requestWXLogin(exitid, new IHttpListener() {
                    @Override
                    public void reponse(String url, String response, IOException e) {
                        if (e != null) {
                            emitter.onError(e);
                        } else {
                            WXLoginResponse wxloginResponse = JSON.parseObject(response, WXLoginResponse.class);
                            emitter.onNext(wxloginResponse.Data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Registers or logs in a WX user with union id, device id, phone number and verification code,
     * emitting the parsed person info.
     */
    private Observable<WXLoginResponse.WXPersonBaseInfo> createWXRegistObserverable(final   String unionId,final String deviceId,final String phonenum,final String vcode) {
        return Observable.create(new ObservableOnSubscribe<WXLoginResponse.WXPersonBaseInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<WXLoginResponse.WXPersonBaseInfo> emitter) throws Exception {
                WebAccount.WXRegistData exitid = new WebAccount.WXRegistData(unionId,deviceId, phonenum, vcode);
                WebAccount.requestWXRegist(exitid, new IHttpListener() {
                    @Override
                    public void reponse(String url, String response, IOException e) {
                        if (e != null) {
                            emitter.onError(e);
                        } else {
                            WXLoginResponse wxloginResponse = JSON.parseObject(response, WXLoginResponse.class);

                            // A sign-up event is recorded only for a newly created user, that is
                            // when existUser is false.
                            if (wxloginResponse != null && wxloginResponse.getData() != null && !wxloginResponse.getData().existUser) {
                                EHelper.signUp(getActivity(), wxloginResponse.getData().getUserId());
                            }

                            // A null parse result becomes an IOException whose message asks the
                            // user to retry, so the caller's error handler shows it.
                            if (wxloginResponse == null) {
                                emitter.onError(new IOException("注册失败，请重试"));
                            } else {
                                emitter.onNext(wxloginResponse.Data);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * When the server flags the WX user info for update, posts mWxuserinfo and, on success, emits
     * the same person info; otherwise emits it at once. Either way the next step receives its
     * input unchanged, and an HTTP error ends the chain.
     */
    private Observable<? extends PersonBaseInfo> createUpdateWXUserInfoObserverable(final WXLoginResponse.WXPersonBaseInfo wxPersonBaseInfo) {
        return wxPersonBaseInfo.isUpdateWxUserInfo()
                ? Observable.create(new ObservableOnSubscribe<PersonBaseInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<PersonBaseInfo> emitter) throws Exception {
                WebAccount.requestSaveWXUserInfo(mWxuserinfo, new IHttpListener() {
                    @Override
                    public void reponse(String url, String response, IOException e) {
                        if (e != null) {
                            emitter.onError(e);
                        } else {
                            emitter.onNext(wxPersonBaseInfo);
                        }
                    }
                });
            }
        }) : Observable.just(wxPersonBaseInfo);
    }

    /**
     * Finishes WX login after phone binding. It registers with the stored union id and the push
     * service's device id, and stores the result for onLoginDone through saveResponse. It uploads
     * the WX user info when flagged, then completes the login.
     */
    private void loginWX(String phonenum,String vcode) {
        createWXRegistObserverable(mWxuserinfo.unionId, PushServiceFactory.getCloudPushService().getDeviceId(),phonenum,vcode)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<WXLoginResponse.WXPersonBaseInfo, ObservableSource<? extends PersonBaseInfo>>() {
                    @Override
                    public ObservableSource<? extends PersonBaseInfo> apply(WXLoginResponse.WXPersonBaseInfo wxPersonBaseInfo) throws Exception {
                        // Must run before checkInfoAfterLogin, which reads the user id from
                        // NetworkHelper.
                        saveResponse(wxPersonBaseInfo);
                        return createUpdateWXUserInfoObserverable(wxPersonBaseInfo);
                    }
                })
                .subscribe(new Consumer<PersonBaseInfo>() {
                    @Override
                    public void accept(@NonNull PersonBaseInfo psersoninfo) throws Exception {
                        checkInfoAfterLogin();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCancelBlock();
                        LoginViewModel.this.refresh(throwable.getMessage());
                    }
                });
    }



    /**
     * Password login in four steps: the token, a check that the account is bound to WX, the IM
     * info, then the profile. An account not bound to WX is logged out, and its failure message
     * reaches refresh.
     */
    public void login(final String phoneNumber,final String password) {
        onBlock();
        createLoginObservable(phoneNumber,password)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<TokenBaseInfo, ObservableSource<JavaBoolResponse>>() {
                    @Override
                    public ObservableSource<JavaBoolResponse> apply( @NonNull TokenBaseInfo o) throws Exception {
                        return getHasBindWX();
                    }
                })
                .flatMap(new Function<JavaBoolResponse, ObservableSource<IMLoginResponse>>() {
                    @Override
                    public ObservableSource<IMLoginResponse> apply(@NonNull JavaBoolResponse o) throws Exception {
                        Observable<IMLoginResponse> ret ;
                        // Only an account already bound to WX continues. Otherwise NetworkHelper's
                        // login is cleared and Observable.error skips the remaining steps.
                        if (o.isData()) {
                            ret =createIMInfo();
                        } else {
                            NetworkHelper.instance().clearLogin();
                            ret = Observable.error(new Throwable("未绑定微信"));
                        }
                        return ret;
                    }
                })
                .flatMap(new Function<IMLoginResponse, ObservableSource<LoginResponse>>() {
                    @Override
                    public ObservableSource<LoginResponse> apply(IMLoginResponse tokenResponse) throws Exception {
                        String chatAccount = tokenResponse.getData().getChatAccount();
                        String chatToken = tokenResponse.getData().getChatToken();
                        return createGetUserLoginInfoObservable(chatAccount, chatToken);
                    }
                }).subscribe(new Consumer<LoginResponse>() {
            @Override
            public void accept(LoginResponse loginResponse) throws Exception {
                onCancelBlock();
                // A user id equal to Integer.MIN_VALUE sends the user to the bind-phone screen
                // instead of completing the login.
                if(loginResponse.getData().getUserId() == Integer.MIN_VALUE){
                    gotoBindPhone();
                }else {
                    checkInfoAfterLogin();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                THXLog.w("用户账户登录失败");
                onCancelBlock();
                LoginViewModel.this.refresh(throwable.getMessage());
            }
        });
    }

    /**
     * Password login request; like createLoginWXObservable, it saves the token before emitting it
     * and never completes.
     */
    private Observable<TokenBaseInfo> createLoginObservable(final String account,final String password) {
        return Observable.create(new ObservableOnSubscribe<TokenBaseInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<TokenBaseInfo> e) throws Exception {
                passportModel.requestLogin(account,password,
                        new OnResponseListener<TokenBaseInfo>() {
                            @Override
                            public void onResponse(TokenBaseInfo response) {
                                PassportModel.saveToken(response);
                                e.onNext(response);
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                e.onError(exception);
                            }
                        }
                );
            }
        });
    }

    /**
     *手机验证码登录
     */
    public void loginByPhone(final String phone, final String code, final String oAuthToken) {
        // The result reaches the view through refresh instead of checkInfoAfterLogin. The
        // completion action runs only when the first step completes without a value (the LOGIN0101
        // case). On success no step completes, so the action never fires.
        onBlock();
        createLoginByPhoneObservable(phone,code,oAuthToken)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<TokenBaseInfo, ObservableSource<IMLoginResponse>>() {
                    @Override
                    public ObservableSource<IMLoginResponse> apply(@NonNull TokenBaseInfo o) throws Exception {
                        return createIMInfo();
                    }
                })
                .flatMap(new Function<IMLoginResponse, ObservableSource<LoginResponse>>() {
                    @Override
                    public ObservableSource<LoginResponse> apply(IMLoginResponse tokenResponse) throws Exception {
                        String chatAccount = tokenResponse.getData().getChatAccount();
                        String chatToken = tokenResponse.getData().getChatToken();
                        return createGetUserLoginInfoObservable(chatAccount, chatToken);
                    }
                })
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse userServicePackageResponse) throws Exception {
                        onCancelBlock();
                        refresh(userServicePackageResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCancelBlock();
                        refresh(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        onCancelBlock();
                        // Reached only after createLoginByPhoneObservable has already switched to
                        // the set-password state.
                        refresh(new ExceptionResponse(""));
                    }
                });
    }

    /**
     * Phone-code login that saves and emits the token on success.
     */
    private Observable<TokenBaseInfo> createLoginByPhoneObservable(final String phone,final String code,final String oAuthToken) {
        return Observable.create(new ObservableOnSubscribe<TokenBaseInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<TokenBaseInfo> e) throws Exception {
                passportModel.requestLoginByPhone(phone, code, oAuthToken,
                        new OnResponseListener<TokenBaseInfo>() {
                            @Override
                            public void onResponse(TokenBaseInfo response) {
                                PassportModel.saveToken(response);
                                e.onNext(response);
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                if (exception instanceof THNetworkException) {
                                    // LOGIN0101 is not reported as an error. Phone, code and OAuth
                                    // token are stored in mData while switching to the
                                    // set-password state, where register(String) reads them back,
                                    // and the stream then completes without a value.
                                    if ("LOGIN0101".equals(((THNetworkException) exception).getErrCode())) {
                                        HashMap<String,String> data = new HashMap<>();
                                        data.put("phone",phone);
                                        data.put("code",code);
                                        data.put("oAuthToken",oAuthToken);
                                        startState(STATE.STATE_LOGIN_BY_PHONE_SET_PWD, data);

                                        e.onComplete();
                                    }else {
                                        e.onError(exception);
                                    }
                                }else {
                                    e.onError(exception);
                                }
                            }
                        }
                );
            }
        });
    }

    /**
     * Emits the user's service package. On failure it emits the error, calls clearLogin(false),
     * refreshes with Constances.ERROR_STRING and logs the message.
     */
    private Observable<UserServicePackageResponse> createUserServicePackageResponseObservable() {
        return Observable.create(new ObservableOnSubscribe<UserServicePackageResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<UserServicePackageResponse> e) throws Exception {
                UserProfile.INSTANCE.getMyService(new OnResponseListener<UserServicePackageResponse>() {

                    @Override
                    public void onResponse(UserServicePackageResponse response) {
                        e.onNext(response);
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        e.onError(ex);
                        NetworkHelper.instance().clearLogin(false);
                        refresh(Constances.ERROR_STRING);
                        THLog.d("登录时获取服务包信息失败" + ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Same failure handling as the service-package request, for the doctor team the user can sign.
     */
    private Observable<MyFamilyDoctorTeamResponse> createMyFamilyDoctorTeamResponseObservable() {
        return Observable.create(new ObservableOnSubscribe<MyFamilyDoctorTeamResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<MyFamilyDoctorTeamResponse> e) throws Exception {
                UserProfile.INSTANCE.getMyDoctorTeamCanBeSigned(new OnResponseListener<MyFamilyDoctorTeamResponse>() {

                    @Override
                    public void onResponse(MyFamilyDoctorTeamResponse response) {
                        e.onNext(response);
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        e.onError(ex);
                        NetworkHelper.instance().clearLogin(false);
                        refresh(Constances.ERROR_STRING);
                        THLog.d("登录时获取医生团队详情失败" + ex.getMessage());
                    }
                });
            }
        });
    }


    /**
     * Records a finished login. It binds the app user, pushes the device id, tags the log with the
     * user id, clears the family-doctor flag, commits choose as 0, then builds the per-user keys.
     * For example, user id 42 gives the keys "42first" and "42". On that id's first login the flag
     * reads its default of true, and initEnterTime runs.
     */
    public void onLoginDone() {
        PassportModel.bindLoginAppWebUser();
        WebAccount.pushDeviceID();

        THXLog.setUID(TempStorage.getUserID() + "");
        UserProfile.INSTANCE.setSignFamilyDoctorGroup(false);
        SharedStorage.getInstance().putInt("choose", 0).commit();

        FIRSTLOADTIME = NetworkHelper.instance().getmLoginResponse().getData().getUserId() + "first";
        LASTLOADTIME = NetworkHelper.instance().getmLoginResponse().getData().getUserId() + "";
        if (SharedStorage.getInstance().getValue().getBoolean(FIRSTLOADTIME, true)) {
            initEnterTime();
        }
    }

    /**
     * Returns RESULT_OK to the caller and finishes. A true login_from_im extra on the starting
     * intent is passed on in the result.
     */
    public void finishActivity() {
        BaseActivity baseActivity = getActivity();
        if (baseActivity == null) {
            Log.e("getActivity", "null");
        } else {
            Intent startChatIntent = new Intent();
            if (baseActivity.getIntent().getBooleanExtra("login_from_im", false)) {
                startChatIntent.putExtra("login_from_im", true);
            }
            baseActivity.setActivityResult(Activity.RESULT_OK, startChatIntent);
            baseActivity.finish();
        }
    }


    /**
     * Replaces the locally stored profile in one Realm transaction. The first stored profile is
     * deleted when its id is non-zero, then a new one is inserted with the logged-in id. A gender
     * of 0 is saved as "MALE" and any other value as "FAMALE"; a null name or birthday is saved as
     * an empty string.
     */
    private void saveUserInfo(LoginResponse loginResponse) {
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        RealmTransactionTracker.logStart(12);
        LocalUserPrifile localUserPrifileQuery = realm.where(LocalUserPrifile.class).findFirst();
        long id = loginResponse.getData().getUserId();
        // A stored profile whose id is 0 is not deleted before the insert.
        if (localUserPrifileQuery != null && localUserPrifileQuery.getId() != 0) {
            localUserPrifileQuery.deleteFromRealm();
        }

        LocalUserPrifile localUserPrifile = new LocalUserPrifile();
        localUserPrifile.setSex(loginResponse.getData().getGender() == 0 ? "MALE" : "FAMALE");
        localUserPrifile.setName(loginResponse.getData().getName() == null ? "" : loginResponse.getData().getName());
        localUserPrifile.setBirthday(loginResponse.getData().getBirthday() == null ? "" : loginResponse.getData().getBirthday());
        localUserPrifile.setId(id);
        realm.insertOrUpdate(localUserPrifile);
        RealmTransactionTracker.logEnd(12);
        realm.commitTransaction();
        realm.close();


    }

    /**
     * Completes registration from the set-password screen, using the phone, code and OAuth token
     * that the LOGIN0101 branch of createLoginByPhoneObservable put into mData. Nothing happens
     * when mData is null.
     */
    public void register(String password){
        HashMap<String,String> data = (HashMap<String, String>) mData;
        if(data != null){
            register(data.get("phone"),data.get("code"),password,data.get("oAuthToken"));
        }
    }
    /**
     * Plain registration with no OAuth token.
     */
    public void register(String phone, String verifyCode ,String password) {
        register(phone,verifyCode,password,null);
    }

    /**
     * Registers, then runs the same IM and profile steps as login, records a sign-up event and
     * hands a RegisterResponse to the view through refresh.
     */
    public void register(final String phone, final String verifyCode ,final String password, final String oAuth) {
        onBlock();
        createRegisterObservable(phone,verifyCode,password,oAuth)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<TokenBaseInfo, ObservableSource<IMLoginResponse>>() {
                    @Override
                    public ObservableSource<IMLoginResponse> apply(@NonNull TokenBaseInfo o) throws Exception {
                        return createIMInfo();
                    }
                })
                .flatMap(new Function<IMLoginResponse, ObservableSource<LoginResponse>>() {
                    @Override
                    public ObservableSource<LoginResponse> apply(IMLoginResponse tokenResponse) throws Exception {
                        String chatAccount = tokenResponse.getData().getChatAccount();
                        String chatToken = tokenResponse.getData().getChatToken();
                        return createGetUserLoginInfoObservable(chatAccount, chatToken);
                    }
                })
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse loginResponse) throws Exception {
                        onCancelBlock();
                        EHelper.signUp(getActivity(), loginResponse.getData().getUserId());
                        refresh(new RegisterResponse(loginResponse));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCancelBlock();
                        LoginViewModel.this.refresh(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds the request with the push device id. A non-empty OAuth token is attached along with
     * Config.APP_WX_CLIENT as the OAuth client; the token is saved before it is emitted.
     */
    private Observable<TokenBaseInfo> createRegisterObservable(final String phone,final String verifyCode,final String password,final String oAuth) {
        return Observable.create(new ObservableOnSubscribe<TokenBaseInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<TokenBaseInfo> e) throws Exception {
                RegisterBean bean = new RegisterBean(phone,verifyCode,password, PushServiceFactory.getCloudPushService().getDeviceId());
                if(!TextUtils.isEmpty(oAuth)){
                    bean.setOAuthToken(oAuth);
                    bean.setOAuthClient(Config.APP_WX_CLIENT);
                }
                passportModel.requestRegister(bean,
                        new OnResponseListener<TokenBaseInfo>() {
                            @Override
                            public void onResponse(TokenBaseInfo response) {
                                PassportModel.saveToken(response);
                                e.onNext(response);
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                e.onError(exception);
                            }
                        }
                );
            }
        });
    }


    /**
     * Passes the listener straight to the reset-password code request, with no blocking and no
     * error display.
     */
    public void obtainVerifyCode(String phone, OnResponseListener<Boolean> listener){
        verifyCode.requestCodeForResetPwd(phone, listener);
    }

    /**
     * Emits whether a web user exists for the given phone.
     */
    private Observable<Boolean> createIfUserExistedByPhoneObservable(final String phone) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                passportModel.requestWebUserExistByPhone(phone,
                                new OnResponseListener<Boolean>() {
                            @Override
                            public void onResponse(Boolean response) {
                                e.onNext(response);
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                e.onError(exception);
                            }
                        }
                );
            }
        });
    }


    /**
     * Requests a registration code. A false answer becomes an IOException with a retry message, so
     * both kinds of failure reach the same error handler.
     */
    private Observable<Boolean> createObtainVerifyCodeForRegisterObservable(final String phone) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                passportModel.requestRegisterCode(phone,
                        new OnResponseListener<Boolean>() {
                            @Override
                            public void onResponse(Boolean response) {
                                if(response) {
                                    e.onNext(response);
                                }else{
                                    e.onError(new IOException("发送验证码失败，请重试"));
                                }
                            }
                            @Override
                            public void onFailure(Exception exception) {
                                e.onError(exception);
                            }
                        }
                );
            }
        });
    }


    /**
     * Sends a reset-password code. Success only releases the block; a failure shows its message
     * and refreshes with false.
     */
    public void obtainVerifyCodeForResetPwd(final String phone) {
        onBlock();
        createObtainVerifyCodeForResetPwdObservable(phone)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        onCancelBlock();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCancelBlock();
                        showErrorMessage(throwable.getMessage());
                        refresh(false);
                    }
                });
    }

    /**
     * Same false-to-error conversion as the registration code request.
     */
    private Observable<Boolean> createObtainVerifyCodeForResetPwdObservable(final String phone) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                verifyCode.requestCodeForResetPwd(phone,
                        new OnResponseListener<Boolean>() {
                            @Override
                            public void onResponse(Boolean response) {
                                if(response) {
                                    e.onNext(response);
                                }else{
                                    e.onError(new IOException("发送验证码失败，请重试"));
                                }
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                e.onError(exception);
                            }
                        }
                );
            }
        });
    }

    /**
     * 注册获取验证码
     */
    public void obtainVerifyCodeForRegister(final String phone) {
        // Same handling as obtainVerifyCodeForResetPwd, but for the registration code.
        onBlock();
        createObtainVerifyCodeForRegisterObservable(phone)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        onCancelBlock();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCancelBlock();
                        showErrorMessage(throwable.getMessage());
                        refresh(false);
                    }
                });
    }

    /**
     * Login code request handled by a direct callback. A false answer refreshes with false and
     * shows a fixed retry message; both callbacks release the block.
     */
    public void obtainVerifyCodeForLogin(String phone){
        onBlock();
        passportModel.requestLoginCode(phone,
                new OnResponseListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        if(!response){
                            refresh(false);
                            showErrorMessage("发送验证码失败，请重试");
                        }
                        onCancelBlock();
                    }


                    @Override
                    public void onFailure(Exception exception) {
                        onCancelBlock();
                        showErrorMessage(exception.getMessage());
                        refresh(false);
                    }
                }
        );
    }

    /**
     * Same handling as obtainVerifyCodeForLogin, for the phone-binding code.
     */
    public void obtainVerifyCodeForBinding(String phone){
        onBlock();
        passportModel.requestBindMsgCode(phone,
                new OnResponseListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        if(!response){
                            showErrorMessage("发送验证码失败，请重试");
                            refresh(false);
                        }
                        onCancelBlock();
                    }


                    @Override
                    public void onFailure(Exception exception) {
                        onCancelBlock();
                        showErrorMessage(exception.getMessage());
                        refresh(false);
                    }
                }
        );
    }

    /**
     * Checks a binding code. The response goes to refresh unchanged, while a failure is only shown
     * as a message.
     */
    public void verifyBindingCode(String phoneNumber,String code){
        onBlock();
        verifyCode.validateBindingPhoneCode(phoneNumber,code
                ,new OnResponseListener<BoolResponse>() {
                    @Override
                    public void onResponse(BoolResponse response) {
                        onCancelBlock();
                        refresh(response);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        onCancelBlock();
                        showErrorMessage(exception.getMessage());
                    }
                });
    }

    /**
     * Completes binding from the set-password screen, using the phone and code that the
     * BINDING0201 branch below put into mData. Nothing happens when mData is null.
     */
    public void bindPhoneForWXLogin(String pwd){
        HashMap<String,String> data = (HashMap<String, String>) mData;
        if(data != null){
            bindPhoneForWXLogin(data.get("phone"),data.get("code"),pwd);
        }
    }

    /**
     * 微信登录绑定手机号，并设置密码
     * @param phone 手机号
     * @param code 验证码
     * @param pwd 密码
     */
    public void bindPhoneForWXLogin(final String phone, final String code, final String pwd) {
        createBindPhoneObservable(phone,code,pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(aBoolean) {
                            // On a true result, the access token is taken from the accessToken
                            // header of the shared HttpRequest and saved before the login
                            // completes.
                            String accessTOken = HttpRequest.getInstance().getHeaderValue("accessToken");
                            TempStorage.saveAccessToken(accessTOken);
                            checkInfoAfterLogin();
                            // The phone is set on UserProfile's person info after
                            // checkInfoAfterLogin has started the main screen.
                            UserProfile.INSTANCE.getPersonInfoResponse().setPhone(phone);
                        }else{
                            refresh(aBoolean);
                            showErrorMessage("绑定手机号失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCancelBlock();
                        // BINDING0201 leads to the set-password state with phone and code in mData
                        // rather than to an error message; bindPhoneForWXLogin(String) reads them
                        // from there.
                        if(throwable instanceof THNetworkException && "BINDING0201".equals(((THNetworkException) throwable).getErrCode())){
                            HashMap<String,String> data = new HashMap<>();
                            data.put("phone",phone);
                            data.put("code",code);
                            startState(STATE.STATE_SET_PWD,data);
                        }else {
                            showErrorMessage(throwable.getMessage());
                            refresh(false);
                        }
                    }
                });

    }

    /**
     * Emits the server's boolean bind result once.
     */
    private Observable<Boolean> createBindPhoneObservable(final String phoneNumber, final String code, final String pwd) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                apiBindPhone.requestBindPhone(phoneNumber,code,pwd, new OnResponseListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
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

    /**
     * 找回密码，验证验证码
     */
    public void verifyResetPasswordCode(String phone, String code) {
        // Copies the verification result into a new BoolResponse tagged with the
        // verify-reset-password URL before calling refresh. A failure reaches refresh as the
        // exception object itself.
        onBlock();
        verifyCode.verifyResetPasswordCode(phone, code, new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse response) {
                onCancelBlock();
                BoolResponse boolResponse = new BoolResponse();
                boolResponse.setData(response.isData());
                boolResponse.setUrl(RequestAPIList.JavaAPIList.passport.verifyResetPassword.getUrl());
                refresh(boolResponse);

            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                refresh(exception);
            }
        });
    }


    /**
     * Same code check as verifyResetPasswordCode, but the server response is forwarded as it is,
     * without the URL tag.
     */
    public void nextStep(String phone, String code) {//验证验证码
        onBlock();
        verifyCode.verifyResetPasswordCode(phone, code, new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                refresh(exception);
            }
        });
    }

    /**
     * 提交密码重置
     */
    public void commitResetPwd(final String password) {
        // Reads phone and code from mData, which gotoResetPwd, setFindPwdResetPwd or
        // setFindPwdData must have set to a FindPwdData. With mData null no request is sent. The
        // result goes to refresh, and a failure is only shown as a message.
        final FindPwdData data  = (FindPwdData) mData;
        if(mData != null) {
            onBlock();
            passportModel.requestResetPassword(new ResetPasswordData(data.phone, data.code, password),
                    new OnResponseListener<Boolean>() {
                        @Override
                        public void onResponse(Boolean response) {
                            onCancelBlock();
                            refresh(response);
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            onCancelBlock();
                            showErrorMessage(exception.getMessage());
                        }
                    });
        }
    }

    /**
     * 提交密码重置
     */
    public void commitResetPwd(final String password,FindPwdData data) {
        // The request is sent only when the data argument is set; the phone and code come from it.
        if(data != null) {
            // Same request and result handling as commitResetPwd(String), without touching mData.
            onBlock();
            passportModel.requestResetPassword(new ResetPasswordData(data.phone, data.code, password),
                    new OnResponseListener<Boolean>() {
                        @Override
                        public void onResponse(Boolean response) {
                            onCancelBlock();
                            refresh(response);
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            onCancelBlock();
                            showErrorMessage(exception.getMessage());
                        }
                    });
        }
    }


    /**
     * Stores the current time under the user-id key and sets the first-load key to false.
     * onLoginDone calls it only while that key is unset or true.
     */
    private void initEnterTime() {
        String time = DateTime.dateToDateTime(new Date());
        SharedStorage.getInstance().putString(LASTLOADTIME, time);
        SharedStorage.getInstance().putBoolean(FIRSTLOADTIME, false);
    }

    /**
     * 微信登录绑定手机号
     * @param phonenum
     * @param vcode
     */
    public void setResult(String phonenum,String vcode) {
        // Entry point for finishing WX login with the bound phone and code; delegates to loginWX.
        loginWX(phonenum,vcode);
    }


    /**
     * 请求绑定微信号
     * @param code
     */
    public void requestBindWX(String code, final String phoneNumber, final String password){
        // Binds a WX account to a password account in three steps: password login (saving the
        // token), exchange of the WX code for a response, then binding by its union id. The
        // boolean result goes to refresh. Any failure clears the login and refreshes with the
        // message.
        onBlock();
        createLoginObservable(phoneNumber,password)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<TokenBaseInfo, ObservableSource<WeChatResponse>>() {
                    @Override
                    public Observable<WeChatResponse> apply(@NonNull TokenBaseInfo tokenBaseInfo) throws Exception {
                        return createWeChatResponseObservable(code);
                    }
                })
                .flatMap(wechatResponse -> createBindWXObservable(wechatResponse.getUnionid()))
                .subscribe(bool -> {
                    refresh(bool);
                    onCancelBlock();
                }, throwable -> {
                    THXLog.w("用户绑定失败");
                    NetworkHelper.instance().clearLogin();
                    onCancelBlock();
                    refresh(throwable.getMessage());
                });
    }

    /**
     * Emits the server's boolean answer to the bind request once.
     */
    private Observable<Boolean> createBindWXObservable(String wxToken) {
        return Observable.create(e -> {
            mineModel.requestBindWX(wxToken, new OnResponseListener<Boolean>() {
                @Override

                public void onResponse(Boolean response) {
                    e.onNext(response);
                }

                @Override
                public void onFailure(Exception exception) {
                    e.onError(exception);
                }
            });
        });
    }

    /**
     * Exchanges the WX authorization code for the response that carries the union id.
     */
    private Observable<WeChatResponse> createWeChatResponseObservable(String code) {
        return Observable.create(e -> {
            mineModel.requestWXToken(code, new OnResponseListener<WeChatResponse>() {
                @Override

                public void onResponse(WeChatResponse response) {
                    e.onNext(response);
                }

                @Override
                public void onFailure(Exception exception) {
                    e.onError(exception);
                }
            });
        });
    }

    /**
     * Handles the result of a LoginActivity opened by the goto methods; the request code is not
     * checked. On RESULT_OK, the phone and code from the phonenum and verifycode extras finish WX
     * login through loginWX. Any other result only releases the block.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onCancelBlock();
        BaseActivity activity = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            String phonenum = data.getStringExtra("phonenum");
            String vcode = data.getStringExtra("verifycode");
            loginWX(phonenum,vcode);
        }
    }

    /**
     * Stores the reset payload in mData without a state change; commitResetPwd(String) reads it.
     */
    public void setFindPwdData(String phone, String code) {
        mData = new FindPwdData(phone,code);
    }
}
