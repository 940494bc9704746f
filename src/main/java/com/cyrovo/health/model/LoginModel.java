/*
 * Drives the login activity as a small state machine of fragments and runs the account requests
 * behind them. Each STATE maps to one preallocated fragment. startState swaps that fragment into
 * R.id.contentFragment, optionally on the back stack, stores an optional payload in mData and
 * marks a 300 ms animation window through mIsFinAnim. The network methods parse fastjson replies
 * and store a successful login in NetworkRequest. They then finish the activity with RESULT_OK or
 * move to another state. Password reset depends on order: nextStep must have stored a FindPwdData
 * before commitResetPwd sends anything.
 */
package com.cyrovo.health.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyrovo.health.R;
import com.cyrovo.health.api.VerifyCode;
import com.cyrovo.health.api.WebAccount;
import com.cyrovo.health.api.old.WebAccount1;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.LoginResponse;
import com.cyrovo.health.fragment.login.FindPwdFragment;
import com.cyrovo.health.fragment.login.LoginFragment;
import com.cyrovo.health.fragment.login.PwdResetFragment;
import com.cyrovo.health.fragment.login.RegSuccessFragment;
import com.cyrovo.health.fragment.login.RegisterFragment;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;

import java.io.IOException;

public class LoginModel extends BaseModel
{
    /**
     * Screens of the login flow. startState maps each one to a fragment, and STATE_LOGIN is
     * handled by its default branch.
     */
    public enum STATE
    {
        STATE_LOGIN,
        STATE_REGISTER,
        STATE_FINDPWD,
        STATE_PWDRESET,
        STATE_REG_SUCCESS
    }

    /**
     * Fragment chosen by the last startState call, even when no transaction was needed.
     */
    BaseFragment mCurrentFragment;
    /**
     * The fragments are created once per model and reused, so revisiting a state shows the same
     * instance.
     */
    LoginFragment mLoginFragment = new LoginFragment();
    RegisterFragment mRegisterFragment = new RegisterFragment();
    FindPwdFragment mFindPwdFragment = new FindPwdFragment();
    PwdResetFragment mPwdResetFragment = new PwdResetFragment();
    RegSuccessFragment mRegSuccessFragment = new RegSuccessFragment();
    /**
     * Payload for the current state. Every startState call overwrites it, with null when no
     * payload is given, so it lasts only until the next transition.
     */
    Object mData;
    /**
     * True when no transition has started within the last 300 ms. It starts true because no
     * transition has run yet.
     */
    boolean mIsFinAnim = true;
    /**
     * Bound to the main looper, so the delayed reset of mIsFinAnim runs on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public LoginModel(BaseActivity activity)
    {
        super(activity);
    }

    @Override
    public void init()
    {
        // The add is committed asynchronously, so the startState call below may find the container
        // still empty, or already holding the login fragment. In both cases it returns early and
        // only schedules the animation flag.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.contentFragment, mLoginFragment).commitAllowingStateLoss();
        startState(STATE.STATE_LOGIN);

        // Cancelled is the default result. Only a successful login or registration replaces it
        // with RESULT_OK.
        getActivity().setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Like startState, but the transaction goes on the back stack, so backState returns to the
     * previous screen.
     */
    public void pushState(STATE state)
    {
        startState(state, null, true);
    }

    /**
     * Pops one back-stack entry if there is one. With none, the activity finishes with whatever
     * result was last set.
     */
    public void backState()
    {
        mIsFinAnim = false;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        if(fragmentManager.getBackStackEntryCount() > 0)
        {
            fragmentManager.popBackStack();
        }
        else
        {
            getActivity().finish();
        }

        // The flag was cleared above and is set back 300 ms later, which covers the pop animation.
        finAnim();
    }

    public void startState(STATE state)
    {
        startState(state, null, false);
    }

    public void startState(STATE state, Object data)
    {
        startState(state, data, false);
    }

    /**
     * Synchronized so that calls from different threads do not interleave their updates of
     * mCurrentFragment and mData.
     */
    public synchronized void startState(STATE state, Object data, boolean isToBackStack)
    {
        if (getActivity() == null)
        {
            return;
        }

        mIsFinAnim = false;

        // Set before the early return below, so the payload is replaced even when the shown
        // fragment stays.
        mData = data;

        switch (state)
        {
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
            default:
                mCurrentFragment = mLoginFragment;
                break;
        }

        // There is nothing to replace when the target is already showing or the container is still
        // empty, as right after init. Only the animation window is scheduled.
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.contentFragment) == mCurrentFragment || getActivity().getSupportFragmentManager().findFragmentById(R.id.contentFragment) == null)
        {
            finAnim();
            return;
        }

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        // The first two animations are for the forward move, the last two for when this entry is
        // popped, so going back slides the opposite way.
        transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_right_out);

        transaction.replace(R.id.contentFragment, mCurrentFragment);

        if(isToBackStack)
        {
            // The fragment's simple class name tags the entry. backState pops the top entry
            // without using this name.
            transaction.addToBackStack(mCurrentFragment.getClass().getSimpleName());
        }

        // Unlike the commitAllowingStateLoss in init, a plain commit must run before the activity
        // has saved its instance state.
        transaction.commit();

        finAnim();
    }

    /**
     * Each call posts its own runnable and none are removed. With overlapping transitions, the
     * flag turns true 300 ms after the earliest pending call.
     */
    private void finAnim()
    {
        // 延迟300毫秒后标记 Fragment 切换动画结束
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mIsFinAnim = true;
            }
        }, 300);
    }

    /**
     * errorListener receives every outcome. A parsed unsuccessful reply becomes a fixed message
     * that the number does not exist, and any other reply, including one that parses to null, is
     * passed on raw. Transport errors come straight from WebAccount.
     */
    public void checkPhoneNumberExist(String phoneNumber, final IHttpListener errorListener)
    {
        WebAccount.requestWebUserExistByPhone(phoneNumber, new IHttpListener()
        {
            @Override
            public void reponse(String response, IOException e)
            {
                BoolResponse result = JSON.parseObject(response, BoolResponse.class);

                if (result != null && !result.isSuccess())
                {
                    if (errorListener != null)
                    {
                        errorListener.reponse("手机号码不存在", null);
                    }
                }
                else
                {
                    if (errorListener != null)
                    {
                        errorListener.reponse(response, null);
                    }
                }
            }
        }, errorListener);
    }

    /**
     * Lets callers check whether 300 ms have passed since the last transition started.
     */
    public boolean isFragAnimFinished()
    {
        return mIsFinAnim;
    }

    /**
     * With an existing session, the server is asked first whether a new login is needed. If not,
     * the activity finishes with RESULT_OK and no login request is made. Login failures go to
     * listener with the raw body. Parse exceptions are logged and also go to listener. Transport errors go to
     * errorListener.
     */
    public void login(final String phoneNumber, final String password, final IHttpListener listener, final IHttpListener errorListener)
    {
        if (NetworkRequest.getInstance().isLogin())
        {
            WebAccount.requestCheckNeedLogin(new IHttpListener()
            {
                @Override
                public void reponse(String response, IOException e)
                {
                    try
                    {
                        // A null parse result throws at isSuccess, ends up in the catch below and
                        // reaches listener.
                        BoolResponse checkResponse = JSON.parseObject(response, BoolResponse.class);

                        if (!checkResponse.isSuccess())
                        {
                            if (listener != null)
                            {
                                listener.reponse(response, e);
                            }
                        }
                        else if(checkResponse.isData())
                        {
                            // The push service's device id is sent together with the credentials.
                            WebAccount1.LoginData loginData = new WebAccount1.LoginData(phoneNumber, password, PushServiceFactory.getCloudPushService().getDeviceId());

                            WebAccount.requestLogin(loginData, new IHttpListener()
                            {
                                @Override
                                public void reponse(String response, IOException e)
                                {
                                    LoginResponse loginResponse;
                                    try
                                    {
                                        loginResponse = JSON.parseObject(response, LoginResponse.class);

                                        if (!loginResponse.isSuccess())
                                        {
                                            if (listener != null)
                                            {
                                                listener.reponse(response, e);
                                            }
                                            return;
                                        }

                                        // Kept in the NetworkRequest singleton. The activity
                                        // finishes only after this step succeeds.
                                        NetworkRequest.getInstance().setmLoginResponse(loginResponse);
                                    }
                                    catch (Exception e1)
                                    {
                                        THLog.d(e1);
                                        if (listener != null)
                                        {
                                            listener.reponse(response, e);
                                        }
                                        return;
                                    }

                                    // The calling screen receives RESULT_OK with no result data.
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            }, errorListener);
                        }
                        else
                        {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }

                    }
                    catch (Exception e1)
                    {
                        THLog.d(e1);
                        if (listener != null)
                        {
                            listener.reponse(response, e);
                        }
                    }
                }
            }, errorListener);
        }
        else
        {
            // Without a session the credentials are sent directly. The reply is handled the same
            // way as in the re-login branch.
            WebAccount1.LoginData loginData = new WebAccount1.LoginData(phoneNumber, password, PushServiceFactory.getCloudPushService().getDeviceId());
            WebAccount.requestLogin(loginData, new IHttpListener()
            {
                @Override
                public void reponse(String response, IOException e)
                {
                    LoginResponse loginResponse;
                    try
                    {
                        loginResponse = JSON.parseObject(response, LoginResponse.class);

                        if (!loginResponse.isSuccess())
                        {
                            if (listener != null)
                            {
                                listener.reponse(response, e);
                            }
                            return;
                        }

                        NetworkRequest.getInstance().setmLoginResponse(loginResponse);
                    }
                    catch (Exception e1)
                    {
                        THLog.d(e1);
                        if (listener != null)
                        {
                            listener.reponse(response, e);
                        }
                        return;
                    }

                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }, errorListener);
        }
    }

    /**
     * errorListener is called without a null check and must not be null. An existing number
     * (success and data true) goes to errorListener. Data false leads to registration. Success
     * false with data true does nothing. Transport failures of either request are logged and go to errorListener.
     */
    public void register(final String phone, final String verifyCode, final String password, final IHttpListener errorListener)
    {
        WebAccount.requestWebUserExistByPhone(phone, new IHttpListener()
        {
            @Override
            public void reponse(final String response, final IOException e)
            {
                BoolResponse boolResponse;
                try
                {
                    boolResponse = JSON.parseObject(response, BoolResponse.class);
                    // A null parse result ends here, and no listener is told.
                    if (boolResponse == null)
                    {
                        return;
                    }
                }
                catch (Exception e1)
                {
                    THLog.d(e1);
                    return;
                }

                if(boolResponse.isSuccess() && boolResponse.isData())
                {
                    errorListener.reponse(response, e);
                }
                else if(!boolResponse.isData())
                {
                    // Registration sends the verify code and the push device id along with the
                    // phone and password.
                    WebAccount.requestRegister(new WebAccount1.RegisterData(phone, verifyCode, password, PushServiceFactory.getCloudPushService().getDeviceId()), new IHttpListener()
                            {
                                @Override
                                public void reponse(String response, IOException e)
                                {
                                    LoginResponse loginResponse = null;
                                    try
                                    {
                                        loginResponse = JSON.parseObject(response, LoginResponse.class);
                                    }
                                    catch (Exception e1)
                                    {
                                        THLog.d(e1);
                                    }

                                    // A reply that fails to parse leaves loginResponse null and is
                                    // reported like a rejected registration.
                                    if (loginResponse == null || !loginResponse.isSuccess())
                                    {
                                        errorListener.reponse(response, e);
                                    }
                                    else
                                    {
                                        // Unlike login, the activity is not finished. It moves to
                                        // the registration success screen with RESULT_OK already
                                        // set, so leaving later through backState still reports
                                        // success.
                                        NetworkRequest.getInstance().setmLoginResponse(loginResponse);
                                        startState(STATE.STATE_REG_SUCCESS);
                                        getActivity().setResult(Activity.RESULT_OK);
                                    }
                                }
                            },
                            new IHttpListener()
                            {
                                @Override
                                public void reponse(String response, IOException e)
                                {
                                    // Both body and exception are logged before they are
                                    // forwarded.
                                    THLog.d(response, e);
                                    errorListener.reponse(response, e);
                                }
                            });
                }
            }
        }, new IHttpListener()
        {
            @Override
            public void reponse(String response, IOException e)
            {
                THLog.d(response, e);
                errorListener.reponse(response, e);
            }
        });


    }

    /**
     * A pass-through: type and both listeners go unchanged to VerifyCode.requestMsgCode.
     */
    public void obtainVerifyCode(String phone, String type, IHttpListener listener, final IHttpListener errorListener)
    {
        VerifyCode.requestMsgCode(phone, type, listener, errorListener);
    }

    public void nextStep(final String phone, final String code, String type, final IHttpListener errorListener)
    {
       // errorListener is called without a null check in the reply handler. A reply that fails to
       // parse is only logged, and neither listener is called.
       VerifyCode.validatePhoneCode(phone, type, code, new IHttpListener()
       {
           @Override
           public void reponse(String response, IOException e)
           {
               BoolResponse boolResponse;
               try
               {
                   boolResponse = JSON.parseObject(response, BoolResponse.class);
               }
               catch (Exception e1)
               {
                   THLog.d(e1);
                   return;
               }

               if(!boolResponse.isSuccess())
               {
                   errorListener.reponse(response, e);
               }
               else
               {
                   if(boolResponse.isData())
                   {
                       // The validated phone and code travel in mData to the reset screen, where
                       // commitResetPwd reads them. This transition is not put on the back stack.
                       startState(STATE.STATE_PWDRESET, new FindPwdData(phone, code));
                   }
                   else
                   {
                      // Success with data false is reported as a fixed message that the phone
                      // number does not exist, with a null exception.
                      errorListener.reponse("手机号不存在", null);
                   }
               }
           }
       }, errorListener);
    }

    public void commitResetPwd(String password, IHttpListener listener, IHttpListener errorListener)
    {
        // The cast runs before the null check. A null mData casts without error, and the request
        // is then skipped without calling either listener.
        FindPwdData data = (FindPwdData)mData;
        if(mData != null)
        {
            // The code validated in nextStep is sent with the new password, and the third argument
            // is passed as null.
            WebAccount.requestUpdatePassword(new WebAccount1.UpdatePasswordData(data.phone, password, null, data.code), listener, errorListener);
        }
    }

    /**
     * Inner class holding the phone and verify code that passed nextStep, kept in mData for the
     * reset step.
     */
    class FindPwdData
    {
        public String phone;
        public String code;

        public FindPwdData(String phone, String code)
        {
            this.phone = phone;
            this.code = code;
        }
    }
}
