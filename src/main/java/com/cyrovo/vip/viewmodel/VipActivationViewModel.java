/*
 * Runs an activation-code flow: one container shows either the activation fragment or the no-card
 * fragment, and three requests through the VipActivation model validate a code, use it, or look up
 * its details. init adds the activation fragment, and startState then replaces the container's
 * content with the fragment for the chosen state. Validate and use replies reach observers through
 * refresh wrapped in a BackResponse tagged "Validate" or "Use", so one observer can tell them
 * apart; their failures are passed to refresh as the exception itself.
 */
package com.cyrovo.vip.viewmodel;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.response.Response;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.CodeDetailResponse;
import com.cyrovo.vip.R;
import com.cyrovo.vip.fragment.activation.ActivationFragment;
import com.cyrovo.vip.fragment.activation.ActivationNoCardFragment;
import com.cyrovo.vip.model.VipActivation;

public class VipActivationViewModel extends HealthBaseViewModel {

    public enum STATE {
        STATE_ACYIVATION,
        STATE_NOCARD
    }

    HealthBaseFragment mCurrentFragment;
    ActivationFragment activationFragment = new ActivationFragment();
    ActivationNoCardFragment activationNoCardFragment = new ActivationNoCardFragment();
    public CodeDetailResponse codeDetailResponse;
    public BoolResponse boolUseActivationCode;
    public Response boolActivationValidate;

    public HealthBaseFragment getmCurrentFragment() {
        return mCurrentFragment;
    }

    public VipActivationViewModel(BaseActivity activity){
        super(activity);
    }

    @Override
    public void init() {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // This add uses commitAllowingStateLoss, while startState uses commit, which throws
        // IllegalStateException if called after the activity has saved its state.
        fragmentTransaction.add(R.id.contentFragment, activationFragment).commitAllowingStateLoss();
        startState(STATE.STATE_ACYIVATION);
        // The activity reports cancelled unless something later sets another result.
        getActivity().setResult(Activity.RESULT_CANCELED);
    }

    public void startState(STATE state){
        // The keyboard is closed before the switch so it does not stay open over the new fragment.
        KeyBoardUtil.dismissSoftKeyboard(getActivity());
        startState(state, null);
    }

    /**
     * synchronized keeps two switches from interleaving their writes to mCurrentFragment; replace
     * removes the previous fragment from the container rather than hiding it.
     */
    private synchronized void startState(STATE state, Object data) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (getActivity() !=  null) {
            switch (state) {
                case STATE_ACYIVATION:
                    mCurrentFragment = activationFragment;
                    break;
                case STATE_NOCARD:
                    mCurrentFragment = activationNoCardFragment;
                    break;
                // Any other state falls back to the activation fragment.
                default:
                    mCurrentFragment = activationFragment;
            }
            fragmentTransaction.replace(com.cyrovo.healthbase.R.id.contentFragment, mCurrentFragment);
            fragmentTransaction.commit();
        }
    }



    public void requestActivationValidate(String phone_id, String code_pass) {
        getVIPActivationModel().request(
                new RequestConfig(new VipActivation.Validate(phone_id, code_pass)),
                new OnResponseListener() {

                    @Override
                    public void onResponse(Object response) {
                        // The cast expects the model to deliver a BoolResponse for this request;
                        // any other type throws ClassCastException inside the callback.
                        refresh(new BackResponse("Validate", (BoolResponse) response));
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The Exception itself is passed to refresh, so observers must handle an
                        // Exception as well as a BackResponse.
                        refresh(e);
                    }
        });
    }

    public void requestUseActivationCode(String phone, String id, String pass){
        getVIPActivationModel().request(
                new RequestConfig(new VipActivation.Use(phone, id, pass)),
                new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                refresh(new BackResponse("Use", (BoolResponse) response));
            }

            @Override
            public void onFailure(Exception e) {
                refresh(e);
            }
        });
    }

    /**
     * Success refreshes with the raw response; failures are dropped, so no refresh follows an
     * error.
     */
    public void requestGetInfoByCodeId(String phone_id){
        getVIPActivationModel().request(
                new RequestConfig(new VipActivation.GetInfoByCodeId(phone_id)),
                new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
               refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    protected VipActivation getVIPActivationModel() {
        // Looked up on each request through getModel with false as the second argument; no
        // instance is stored in a field here.
        return getModel(VipActivation.class, false);
    }

}
