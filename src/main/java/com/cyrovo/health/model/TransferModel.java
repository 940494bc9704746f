/*
 * Shows one of three screens at a time in a single container for a transfer flow. init adds all
 * three fragments to R.id.contentFragment in one transaction, hides them all, and then shows the
 * choose-friend screen. startState switches screens later by hiding the visible fragment and
 * showing the one mapped to the given STATE. mCurrentFragment records which fragment is visible,
 * and both methods depend on it.
 */
package com.cyrovo.health.model;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.fragment.Transfer.TransFerChooseFriendFragment;
import com.cyrovo.health.fragment.activation.ActivationExpireFragment;
import com.cyrovo.health.fragment.activation.ActivationNoCardFragment;

public class TransferModel extends BaseModel {
    /**
     * Each fragment is created once with the model and reused. Switching screens only hides and
     * shows these instances and never removes or replaces them.
     */
    TransFerChooseFriendFragment transFerChooseFriendFragment = new TransFerChooseFriendFragment();
    ActivationExpireFragment activationExpireFragment = new ActivationExpireFragment();
    ActivationNoCardFragment activationNoCardFragment = new ActivationNoCardFragment();
    /**
     * Stays null until the first startState call, so that call has nothing to hide.
     */
    BaseFragment mCurrentFragment;

    public TransferModel(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public TransferModel(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void init() {
        // All three fragments are added and hidden in one transaction. This attaches each of them
        // before startState shows any one.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction = transaction
                .add(R.id.contentFragment, transFerChooseFriendFragment)
                .hide(transFerChooseFriendFragment)
                .add(R.id.contentFragment, activationExpireFragment)
                .hide(activationExpireFragment)
                .add(R.id.contentFragment, activationNoCardFragment)
                .hide(activationNoCardFragment);
        transaction.commitAllowingStateLoss();
        startState(STATE.STATE_CHOOSE);
        // Unless the activity's result is changed later, the activity reports RESULT_CANCELED to
        // its caller.
        getActivity().setResult(Activity.RESULT_CANCELED);

    }

    public void startState(STATE state){
        startState(state, null);
    }

    /**
     * The hide and the show are committed in the same transaction. For example, going from
     * STATE_CHOOSE to STATE_EXPIRE hides the choose-friend fragment and shows the expire fragment
     * in one commit.
     */
    public void startState(STATE state, Object object){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null){
            transaction.hide(mCurrentFragment);
        }
        switch (state){
            case STATE_EXPIRE:
                mCurrentFragment = activationExpireFragment;
                break;
            case STATE_FAIL:
                mCurrentFragment = activationNoCardFragment;
                break;
            case STATE_CHOOSE:
            // Any STATE value without a case of its own shows the choose-friend fragment.
            default:
                mCurrentFragment = transFerChooseFriendFragment;
                break;
        }
        transaction.show(mCurrentFragment);
        transaction.commitAllowingStateLoss();
    }

    public enum STATE{
        STATE_CHOOSE, STATE_EXPIRE, STATE_FAIL
    }
}
