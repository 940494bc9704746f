/*
 * Drives a phone-binding screen that shows either a bind fragment or a change-phone fragment in
 * R.id.contentFragment. init reads the intent and shows the bind fragment when there is no
 * phoneNum extra, otherwise the change-phone fragment. Changing a phone takes two steps. First
 * nextStep checks the code sent to the old number and, if it is valid, switches to the bind
 * fragment with ChangePhoneData holding the old code. Then requestBindPhone reads that stored
 * mData to choose between a plain bind and a change call. Fragment switches clear mIsFinAnim and
 * set it again 300 ms later, and isFragAnimFinished reports it.
 */
package com.cyrovo.healthbase.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Pair;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.ApiBindPhone;
import com.cyrovo.healthbase.api.VerifyCode;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.fragment.bind.BindPhoneFragment;
import com.cyrovo.healthbase.fragment.bind.ChangePhoneFragment;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.RequestAPIList;

/**
 * 绑定手机号
 */
public class BindPhoneModel extends HealthBaseViewModel {

    /**
     * Extra keys under which setResult returns the phone and the code to the calling activity.
     */
    public static final String PHONENUM = "phonenum";
    public static final String VCODE = "verifycode";


    /**
     * Intent extra that init reads into mShouldChangePhoneNum; it defaults to true when absent.
     */
    public static final String SHOUDCHANGEPHONE = "changePhoneNum";

    private ApiBindPhone apiBindPhone;
    private VerifyCode verifyCode;

    public boolean mShouldChangePhoneNum = true;

    Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Returns the phone and verification code to the caller as RESULT_OK extras, then finishes the
     * activity.
     */
    public void setResult(String phone, String vcode) {

        Intent intent = new Intent();
        intent.putExtra(PHONENUM, phone);
        intent.putExtra(VCODE, vcode);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 绑定状态
     */
    public enum STATE {
        /**
         * 绑定手机
         */
        STATE_BINDPHONE,
        /**
         * 修改老手机号
         */
        STATE_CHANGEOLDPHONE
    }

    /**
     * Both fragments are created once and reused by startState, which compares them by identity
     * with the fragment currently in the container.
     */
    BindPhoneFragment mBindPhoneFragment = new BindPhoneFragment();

    ChangePhoneFragment mChangePhoneFragment = new ChangePhoneFragment();


    /**
     * Holds the data given to the last startState call. requestBindPhone casts it to
     * ChangePhoneData, so only that type or null can be stored here without a ClassCastException.
     */
    Object mData;

    HealthBaseFragment mCurrentFragment;

    /**
     * Phone number from the intent's phoneNum extra. A non-empty value selects the change flow,
     * and nextStep pairs it with the validated code.
     */
    String phoneNum;

    public BindPhoneModel(BaseActivity activity) {
        super(activity);
        apiBindPhone = getModel(ApiBindPhone.class);
        verifyCode = getModel(VerifyCode.class);
    }

    @Override
    public void init() {
        phoneNum = getActivity().getIntent().getStringExtra("phoneNum");
        mShouldChangePhoneNum = getActivity().getIntent().getBooleanExtra(SHOUDCHANGEPHONE, true);
        if (TextUtils.isEmpty(phoneNum)) {
            FragmentTransaction fat = getActivity().getSupportFragmentManager().beginTransaction();
            fat.add(R.id.contentFragment, mBindPhoneFragment).commitAllowingStateLoss();
        } else {
            FragmentTransaction fat = getActivity().getSupportFragmentManager().beginTransaction();
            fat.add(R.id.contentFragment, mChangePhoneFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Checks a binding code and reports the outcome as a Pair tagged validateBindingPhoneCode. A
     * rejected code or a request failure gives (validateBindingPhoneCode, false), so one refresh
     * observer can dispatch on the tag.
     */
    public void validateBindingPhoneCode(String phoneNumber, String verifyCode) {
        onBlock();
        this.verifyCode.validateBindingPhoneCode(phoneNumber, verifyCode, new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse result) {
                onCancelBlock();
                refresh(new Pair<>("validateBindingPhoneCode", result.isData()));
                if (!result.isData()) {
                    showMessage("发送验证码失败，请重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
                refresh(new Pair<>("validateBindingPhoneCode", false));
            }
        });
    }

    /**
     * Requests a binding SMS code. A successful send is not reported; only a false result or a
     * failure triggers a refresh, with the Pair (obtainBindingVerifyCode, false).
     */
    public void obtainBindingVerifyCode(String phoneNumber) {
        onBlock();
        apiBindPhone.requestBindMsgCode(phoneNumber, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean result) {
                onCancelBlock();
                if (!result) {
                    refresh(new Pair<>("obtainBindingVerifyCode", result));
                }
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
                refresh(new Pair<>("obtainBindingVerifyCode", false));
            }
        });
    }

    /**
     * Requests a change code. On a false result or a failure it refreshes with a bare false rather
     * than a tagged Pair, so observers must tell it apart by type.
     */
    public void obtainChangeVerifyCode(String phoneNumber) {
        onBlock();
        apiBindPhone.requestChangeMsgCode(phoneNumber, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean result) {
                onCancelBlock();
                if (!result) {
                    showMessage("发送验证码失败，请重试");
                    refresh(false);
                }
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
                refresh(false);
            }
        });
    }


    /**
     * Chooses the API from mData. With no stored ChangePhoneData, or an empty oldCode, it binds
     * the number with an empty old code; otherwise it changes the phone and passes the old code
     * that nextStep validated.
     */
    public void requestBindPhone(final String phoneNumber, final String verifyCode) {
        onBlock();
        ChangePhoneData changePhoneData;
        if (mData != null) {
            changePhoneData = (ChangePhoneData) mData;
        } else {
            changePhoneData = new ChangePhoneData(null, null);
        }

        if (changePhoneData.oldCode == null || changePhoneData.oldCode.equals("")) {
            apiBindPhone.requestBindPhone(phoneNumber, verifyCode, "", new OnResponseListener<Boolean>() {

                @Override
                public void onResponse(Boolean result) {
                    onCancelBlock();
                    if (result) {
                        // The cached profile's phone is updated before refresh, so observers that
                        // read UserProfile already see the new number.
                        UserProfile.INSTANCE.getPersonInfoResponse().setPhone(phoneNumber);
                        BindPhoneModel.this.refresh(result);
                    } else {
                        showMessage("绑定手机号失败");
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    onCancelBlock();
                    showMessage(e.getMessage());
                }
            });
            // Returning here stops the change request from also being sent.
            return;
        }

        apiBindPhone.requestChangePhone(phoneNumber, verifyCode, changePhoneData.oldCode, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean result) {
                onCancelBlock();
                if (result) {
                    UserProfile.INSTANCE.getPersonInfoResponse().setPhone(phoneNumber);
                    refresh(result);
                    showMessage("更换手机号成功");
                } else {
                    showMessage("更换手机号失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
            }
        });

    }

    /**
     * Validates the code for the number given. If it is valid and key is WillChangePhone, it moves
     * to the bind fragment and stores phoneNum and the code as ChangePhoneData, so
     * requestBindPhone later sends a change request. A valid code with key BindPhone or any other
     * key does nothing. A rejected code is reported through listener with the verifyChangePhone
     * URL. No block is shown for this request.
     */
    public void nextStep(final String phoneNumber, final String verifyCode, final String key, final IHttpListener listener) {
        this.verifyCode.validateChangePhoneCode(phoneNumber, verifyCode, new OnResponseListener<Boolean>() {

            @Override
            public void onResponse(Boolean result) {
                if (result) {
                    switch (key) {
                        case "WillChangePhone":
                            startState(STATE.STATE_BINDPHONE, new ChangePhoneData(phoneNum, verifyCode), true);
                            KeyBoardUtil.dismissSoftKeyboard(getActivity());
                            break;
                        case "BindPhone":
                            break;
                        default:
                    }
                } else {

                    listener.reponse(RequestAPIList.JavaAPIList.passport.verifyChangePhone.getUrl(), "验证码错误，请重新输入", null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * Synchronized, so concurrent callers cannot interleave updates of mData and mCurrentFragment.
     * Without an activity it returns at once. It replaces the container only when the container
     * already holds a different fragment; an empty container or the same fragment is left as it
     * is, yet mData is still updated and the animation timer still runs.
     */
    public synchronized void startState(STATE state, Object data, boolean addToBackStack) {
        if (getActivity() == null) {
            return;
        }
        mIsFinAnim = false;
        mData = data;
        switch (state) {
            case STATE_BINDPHONE:
                mCurrentFragment = mBindPhoneFragment;
                break;
            case STATE_CHANGEOLDPHONE:
                mCurrentFragment = mChangePhoneFragment;
                break;
            default:
                mCurrentFragment = mBindPhoneFragment;
        }

        // For example, if the container holds mChangePhoneFragment and the state is
        // STATE_BINDPHONE, the bind fragment replaces it with slide animations. When
        // addToBackStack is true, a back-stack entry named by the fragment's canonical class name
        // is also added.
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.contentFragment) != mCurrentFragment && getActivity().getSupportFragmentManager().findFragmentById(R.id.contentFragment) != null) {
            FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
            trans.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out,R.anim.push_left_in, R.anim.push_right_out);
            trans.replace(R.id.contentFragment, mCurrentFragment);
            if (addToBackStack) {
                trans.addToBackStack(mCurrentFragment.getClass().getCanonicalName());
            }
            trans.commit();
            finAnim();
        } else {
            finAnim();
        }
    }


    /**
     * Pops one back-stack entry, which returns from the bind fragment to the change fragment after
     * nextStep, or finishes the activity when the stack is empty. The animation flag is cleared
     * and restored as in startState.
     */
    public void backState() {
        mIsFinAnim = false;
        FragmentManager manager = getActivity().getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            getActivity().finish();
        }

        finAnim();
    }

    /**
     * Sets mIsFinAnim true 300 ms later on the main looper; earlier posts are not cancelled.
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
     * True when no fragment switch has started within the last 300 ms. It starts true, so the
     * first interaction is not held back.
     */
    boolean mIsFinAnim = true;

    public boolean isFragAnimFinished() {
        return mIsFinAnim;
    }


    /**
     * Carries the phone and the code validated for it from nextStep into requestBindPhone; only
     * oldCode is read in this class.
     */
    public static class ChangePhoneData {
        public String phone;
        public String oldCode;

        public ChangePhoneData(String phone, String oldCode) {
            this.phone = phone;
            this.oldCode = oldCode;
        }
    }
}
