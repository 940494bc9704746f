/*
 * Drives the activation screen and its server calls. Four fragments (code entry, info completion,
 * no card, expired code) are stacked hidden in one container by init, and startState shows one at
 * a time by hiding the current one. Four request wrappers (validate code, use code, update web
 * account info, fetch code details) send only when logged in. Each parses the reply into a public
 * field, then passes the server message to errorListener on failure or the raw reply to listener
 * on success. init must run before startState, because startState only shows fragments that init
 * added.
 */
package com.cyrovo.health.model;

import android.support.v4.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.R;
import com.cyrovo.health.api.ServiceGroupCombo;
import com.cyrovo.health.api.Setting;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.CodeDetailResponse;
import com.cyrovo.health.bean.Response;
import com.cyrovo.health.fragment.activation.ActivationExpireFragment;
import com.cyrovo.health.fragment.activation.ActivationFragment;
import com.cyrovo.health.fragment.activation.ActivationNoCardFragment;
import com.cyrovo.health.fragment.activation.CompleteInfoFragment;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.NetworkRequest;

import java.io.IOException;

/**
 * 验证激活码模型
 * <p>
 */
public class ActivationModel extends BaseModel {
    /**
     * Each fragment is created once with the model and reused on every state change; init adds
     * them to the container.
     */
    ActivationFragment activationFragment = new ActivationFragment();
    ActivationExpireFragment activationExpireFragment = new ActivationExpireFragment();
    ActivationNoCardFragment activationNoCardFragment = new ActivationNoCardFragment();
    CompleteInfoFragment completeInfoFragment = new CompleteInfoFragment();

    /**
     * Null until the first startState call, which init makes; after that it always holds the
     * visible fragment.
     */
    BaseFragment mCurrentFragment;
    /**
     * The public response fields hold the last parsed reply of their request and are overwritten
     * by each new call.
     */
    public Response boolActivationValidate;
    public BoolResponse boolUseActivationCode;
    public BoolResponse updataInfoboolResponse;
    public CodeDetailResponse codeDetailResponse;

    public BaseFragment getmCurrentFragment() {
        return mCurrentFragment;
    }


    /**
     * Each state maps to exactly one fragment in startState.
     */
    public enum STATE {
        STATE_ACYIVATION,//激活界面
        STATE_COMPLETE,//补全界面
        STATE_NOCARD,//无卡
        STATE_FAIL//激活码过期
    }

    public ActivationModel(BaseFragment fragment) {
        super(fragment);
    }

    public ActivationModel(BaseActivity activity) {
        super(activity);
    }


    @Override
    public void init() {
        // All four fragments are added to R.id.contentFragment and hidden in one transaction, so
        // nothing shows until startState picks one.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction = transaction.add(R.id.contentFragment, activationFragment).hide(activationFragment);
        transaction = transaction.add(R.id.contentFragment, activationExpireFragment).hide(activationExpireFragment);
        transaction = transaction.add(R.id.contentFragment, activationNoCardFragment).hide(activationNoCardFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity saved its
        // state, at the cost that the change may not survive a restore.
        transaction.add(R.id.contentFragment, completeInfoFragment).hide(completeInfoFragment).commitAllowingStateLoss();
        // Runs in a second transaction that shows the code-entry fragment.
        startState(STATE.STATE_ACYIVATION);
        // Result code 0 is Activity.RESULT_CANCELED, so the caller receives it unless another
        // result is set later.
        getActivity().setResult(0);
    }

    public void startState(STATE state) {
        startState(state, null);
    }

    public void startState(STATE state, Object data) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Null only on the very first call; afterwards the previous fragment is hidden in the same
        // transaction as the new one is shown.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        switch (state) {
            case STATE_ACYIVATION:
                mCurrentFragment = activationFragment;
                break;
            case STATE_COMPLETE:
                mCurrentFragment = completeInfoFragment;
                break;
            case STATE_NOCARD:
                mCurrentFragment = activationNoCardFragment;
                break;
            case STATE_FAIL:
                mCurrentFragment = activationExpireFragment;
                break;
        }
        // E.g. moving from STATE_ACYIVATION to STATE_FAIL hides activationFragment and shows
        // activationExpireFragment in one commit.
        transaction.show(mCurrentFragment);
        transaction.commitAllowingStateLoss();
    }


    /**
     * 1.验证激活码
     *
     * @param serialNumber  序列号
     * @param activationPwd 激活码
     * @param listener      请求成功时回调
     * @param errorListener 请求失败时回调
     */
    public void getActivationValidate(String serialNumber, String activationPwd, final IHttpListener listener, final IHttpListener errorListener) {

        // When not logged in nothing is sent and neither listener is called.
        if (NetworkRequest.getInstance().isLogin()) {
            ServiceGroupCombo.requestActivationValidate(serialNumber, activationPwd, new IHttpListener() {

                @Override
                public void reponse(String response, IOException occur) {
                    // On failure errorListener receives only the message text with a null
                    // exception. On success listener gets the raw JSON and can also read this
                    // field.
                    boolActivationValidate = JSON.parseObject(response, Response.class);
                    if (!boolActivationValidate.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(boolActivationValidate.getMsg(), null);
                        }

                    } else {
                        if (listener != null) {
                            listener.reponse(response, null);
                        }
                    }
                }
            }, errorListener);
        }
    }


    /**
     * 2.使用激活码
     *
     * @param phone         手机号
     * @param id            序列号
     * @param pass          激活码
     * @param listener      请求成功时回调
     * @param errorListener 请求失败时回调
     */
    public void getUseActivationCode(String phone, String id, String pass, final IHttpListener listener, final IHttpListener errorListener) {

        if (NetworkRequest.getInstance().isLogin()) {
            // Same flow as validation; the parsed BoolResponse stays in boolUseActivationCode.
            ServiceGroupCombo.requestUseActivationCode(phone, id, pass, new IHttpListener() {

                @Override
                public void reponse(String response, IOException occur) {
                    boolUseActivationCode = JSON.parseObject(response, BoolResponse.class);
                    if (!boolUseActivationCode.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(boolUseActivationCode.getMsg(), null);
                        }

                    } else {
                        if (listener != null) {
                            listener.reponse(response, null);
                        }
                    }
                }
            }, errorListener);
        }
    }


    /**
     * 3.用于更新网站账号的部分信息
     *
     * @param memberInfo    需要更新的信息
     * @param listener      请求成功时的回调
     * @param errorListener 请求失败时的回调
     */
    public void getUpdateWebAccountInfo(Setting.MemberInfo memberInfo, final IHttpListener listener, final IHttpListener errorListener) {

        if (NetworkRequest.getInstance().isLogin()) {
            // Goes through the Setting API rather than ServiceGroupCombo; the reply is kept in
            // updataInfoboolResponse.
            Setting.requestUpdateWebAccountInfo(memberInfo, new IHttpListener() {

                @Override
                public void reponse(String response, IOException occur) {
                    updataInfoboolResponse = JSON.parseObject(response, BoolResponse.class);
                    if (!updataInfoboolResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(updataInfoboolResponse.getMsg(), null);
                        }

                    } else {
                        if (listener != null) {
                            listener.reponse(response, null);
                        }
                    }
                }
            }, errorListener);
        }
    }


    /**
     * 5.获取激活码的所有相关信息
     *
     * @param codeID        激活码ID
     * @param listener      请求成功时的回调
     * @param errorListener 请求失败时的回调
     */
    public void getInfoByCodeId(String codeID, final IHttpListener listener, final IHttpListener errorListener) {

        if (NetworkRequest.getInstance().isLogin()) {
            ServiceGroupCombo.requestGetInfoByCodeId(codeID, new IHttpListener() {

                @Override
                public void reponse(String response, IOException occur) {
                    // The parsed details stay in codeDetailResponse, so a success listener can
                    // read them there instead of parsing the raw reply again.
                    codeDetailResponse = JSON.parseObject(response, CodeDetailResponse.class);
                    if (!codeDetailResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(codeDetailResponse.getMsg(), null);
                        }

                    } else {
                        if (listener != null) {
                            listener.reponse(response, null);
                        }
                    }
                }
            }, errorListener);
        }


    }

}
