/*
 * Drives a two-screen activation flow. init adds an activation fragment and a no-card fragment to
 * the same container, both hidden, and startState then shows one at a time, remembering it in
 * mCurrentFragment. Three request methods run only when NetworkHelper reports a login. Each calls
 * ServiceGroupCombo, parses a successful reply into a public field and then notifies the caller's
 * listener, so the listener can read that field inside its callback. The activity result is set to
 * cancelled at init.
 */
package com.cyrovo.vip.viewmodel;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.response.Response;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.ServiceGroupCombo;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.CodeDetailResponse;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.fragment.activation.ActivationFragment;
import com.cyrovo.vip.fragment.activation.ActivationNoCardFragment;

import java.io.IOException;

public class ActivationViewModel extends HealthBaseViewModel {

    public static enum STATE {
        STATE_ACYIVATION, STATE_NOCARD
    }

    public Response boolActivationValidate;
    public BoolResponse boolUseActivationCode;
    public CodeDetailResponse codeDetailResponse;

    /**
     * Both fragments are created along with the view model and reused for every state switch;
     * startState only hides and shows them, so init must add them first.
     */
    ActivationFragment activationFragment = new ActivationFragment();
    ActivationNoCardFragment activationNoCardFragment = new ActivationNoCardFragment();

    HealthBaseFragment mCurrentFragment;

    public ActivationViewModel(HealthBaseFragment fragment) {
        super(fragment);
    }

    public ActivationViewModel(BaseActivity activity) {
        super( activity );
    }

    public HealthBaseFragment getmCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void init() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        ft = ft.add(R.id.contentFragment, activationFragment);
        ft.hide(activationFragment);

        ft.add(R.id.contentFragment, activationNoCardFragment);
        ft.hide(activationNoCardFragment);
        ft.commitAllowingStateLoss();

        // Called after the commit so the activation screen is the first one shown;
        // mCurrentFragment is still null here, so nothing is hidden.
        startState(STATE.STATE_ACYIVATION);

        // Starts the activity's result as RESULT_CANCELED; nothing in this class sets another
        // result.
        getActivity().setResult(Activity.RESULT_CANCELED);
    }

    public void startState(STATE state){
        // The keyboard is dismissed only by this overload; calling the two-argument form directly
        // leaves it open.
        KeyBoardUtil.dismissSoftKeyboard( getActivity() );
        startState(state, null);
    }

    public void startState(STATE state, Object params){
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }
        // STATE_NOCARD selects the no-card fragment; STATE_ACYIVATION and anything else fall to
        // the default and select the activation fragment.
        switch (state){
            case STATE_NOCARD:
                mCurrentFragment = activationNoCardFragment;
                break;

            default:
                mCurrentFragment = activationFragment;
                break;
        }

        ft.show(mCurrentFragment);
        ft.commitAllowingStateLoss();
    }

    public void getActivationValidate(String codeId, String codePass, final IHttpListener listener) {
        // When not logged in, nothing is sent, the listener is never called and the stored
        // response stays as it was.
        if (NetworkHelper.instance().isLogin()) {
            ServiceGroupCombo.requestActivationValidate(codeId, codePass, new IHttpListener() {
                @Override
                public void reponse(String url, String data, IOException exception) {
                    // Errors are passed on untouched and leave boolActivationValidate unchanged;
                    // only a reply without an exception is parsed, into the generic Response type.
                    if (exception != null) {
                        if (listener != null) {
                            listener.reponse(url, data, exception);
                        }
                    } else {
                        boolActivationValidate = JSON.parseObject(data, Response.class);
                        if (listener != null) {
                            listener.reponse(url,data, null);
                        }
                    }
                }
            });
        }
    }

    public void getUseActivationCode(String phone, String codeId, String codePass, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            ServiceGroupCombo.requestUseActivationCode(phone, codeId, codePass, new IHttpListener() {
                @Override
                public void reponse(String url, String data, IOException exception) {
                    if (exception != null) {
                        if (listener != null) {
                            listener.reponse(url, data, exception);
                        }
                    } else {
                        // Parsed before notifying so the listener sees the new value; on error the
                        // previous value remains.
                        boolUseActivationCode = JSON.parseObject(data, BoolResponse.class);
                        if (listener != null) {
                            listener.reponse(url, data, null);
                        }
                    }
                }
            });
        }
    }

    public void getInfoByCodeId(String codeID, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            ServiceGroupCombo.requestGetInfoByCodeId(codeID, new IHttpListener() {
                @Override
                public void reponse(String url, String data, IOException exception) {
                    if (exception != null) {
                        if (listener != null) {
                            listener.reponse(url, data, exception);
                        }
                    } else {
                        // Same order as the other two calls: store the parsed CodeDetailResponse,
                        // then notify with a null exception.
                        codeDetailResponse = JSON.parseObject(data, CodeDetailResponse.class);
                        if (listener != null) {
                            listener.reponse(url, data, null);
                        }
                    }
                }
            });
        }
    }

}
