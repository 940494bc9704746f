/*
 * Hosts three fragments in one container and switches between them by state, and sends friend-list
 * and give-to-friend requests through a VIP model. init adds all three fragments hidden in one
 * transaction, shows the choose-friend fragment, and sets the activity result to cancelled.
 * startState hides the fragment in mCurrentFragment and shows the one picked for the new state.
 * Replies go to observers through refresh, and the progress bar is shown before each request and
 * hidden in both callbacks.
 */
package com.cyrovo.vip.viewmodel;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.TransferFriendListResponse;
import com.cyrovo.vip.fragment.activation.ActivationExpireFragment;
import com.cyrovo.vip.fragment.activation.ActivationNoCardFragment;
import com.cyrovo.vip.fragment.transfer.TransFerChooseFriendFragment;
import com.cyrovo.vip.model.VIPModel;

public class TransferViewModel extends HealthBaseViewModel {
    /**
     * Each fragment is created once with the view model and reused; switching only hides and
     * shows, so a fragment keeps its state between switches.
     */
    TransFerChooseFriendFragment transFerChooseFriendFragment = new TransFerChooseFriendFragment();
    ActivationExpireFragment activationExpireFragment = new ActivationExpireFragment();
    ActivationNoCardFragment activationNoCardFragment = new ActivationNoCardFragment();
    /**
     * Null until the first startState call, so that first switch hides nothing.
     */
    HealthBaseFragment mCurrentFragment;

    public TransferViewModel(HealthBaseFragment fragment) {
        super(fragment);
    }

    public TransferViewModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        // Both request methods use vipModel without a check, so they depend on init having run
        // first.
        vipModel = getModel(VIPModel.class, false);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Adding and hiding in the same transaction keeps every fragment invisible until
        // startState picks one.
        fragmentTransaction = fragmentTransaction.add(R.id.contentFragment, transFerChooseFriendFragment).hide(transFerChooseFriendFragment);
        fragmentTransaction = fragmentTransaction.add(R.id.contentFragment, activationExpireFragment).hide(activationExpireFragment);
        fragmentTransaction.add(R.id.contentFragment, activationNoCardFragment).hide(activationNoCardFragment).commitAllowingStateLoss();
        startState(STATE.STATE_CHOOSE);
        getActivity().setResult(Activity.RESULT_CANCELED);
    }

    public enum STATE {
        STATE_CHOOSE,
        STATE_EXPIRE,
        STATE_FAIL
    }

    public void startState(STATE state) {
        startState(state, null);
    }


    public void startState(STATE state, Object data) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null)
            fragmentTransaction.hide(mCurrentFragment);
        // STATE_CHOOSE falls to the default branch; for example STATE_FAIL shows the no-card
        // fragment.
        switch (state) {
            case STATE_EXPIRE:
                mCurrentFragment = activationExpireFragment;
                break;
            case STATE_FAIL:
                mCurrentFragment = activationNoCardFragment;
                break;
            default:
                mCurrentFragment = transFerChooseFriendFragment;
        }
        fragmentTransaction.show(mCurrentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    VIPModel vipModel;

    @Override
    protected void restoreData() {
        // A failed list request shows the restore view, and restoring comes back here to send it
        // again.
        getTransferFriendList();
    }

    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public void getGiveFriendService(String uid) {
        final VIPModel.GiveFriendServiceBean bean = new VIPModel.GiveFriendServiceBean(uid);
        progressBarIsVisible(true);
        vipModel.request(new RequestConfig(bean), new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse response) {
                progressBarIsVisible(false);
                // Only a true result refreshes, and it passes the request bean built from uid
                // rather than the response; a false result just hides the progress bar.
                if (response.isData())
                    refresh(bean);
            }

            @Override
            public void onFailure(Exception exception) {
                progressBarIsVisible(false);
                showMessage(exception.getMessage());
            }
        });
    }

    public void getTransferFriendList() {
        progressBarIsVisible(true);
        vipModel.request(new RequestConfig(new VIPModel.TransferFriendListBean()), new OnResponseListener<TransferFriendListResponse>() {
            @Override
            public void onResponse(TransferFriendListResponse response) {
                progressBarIsVisible(false);
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                progressBarIsVisible(false);
                showRestoreView();
            }
        });
    }
}
