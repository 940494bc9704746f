/*
 * Base for screen models that act for the logged-in user or, when mData holds a family record, for
 * that family member. Every constructor goes through rebind, which stores the host activity or
 * fragment and passes the model to ModelManager.getInstance().add. Host lookups prefer the
 * fragment when one is set, and messages are filtered before they reach the activity.
 */
package com.cyrovo.health.base;

import android.support.v4.app.FragmentManager;

import com.cyrovo.health.bean.FriendDetailResponse;
import com.cyrovo.health.dialog.TempDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.ModelManager;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;

import java.io.IOException;
import java.io.Serializable;

public abstract class BaseModel implements Serializable {
    /**
     * Transient, so after Java deserialization both hosts are null until a rebind call sets them
     * again.
     */
    transient BaseActivity mActivity;
    transient BaseFragment mFragment;
    /**
     * Null means the model speaks for the logged-in user; a non-null record switches getID,
     * getSex, isFriend and the update check to that family member.
     */
    public FriendDetailResponse.Data mData;

    public void setData(FriendDetailResponse.Data data) {
        mData = data;
    }

    public FriendDetailResponse.Data getData() {
        return mData;
    }

    public BaseModel(BaseActivity baseActivity) {
        rebind(baseActivity);
    }

    public BaseModel(BaseFragment baseFragment) {
        rebind(baseFragment);
    }

    public void rebind(BaseActivity baseActivity) {
        mActivity = baseActivity;
        ModelManager.getInstance().add(this);
    }

    public void rebind(BaseFragment baseFragment) {
        mFragment = baseFragment;
        rebind((BaseActivity) baseFragment.getActivity());
    }

    public void rebind(TempDialog baseDialog) {
    }

    protected BaseActivity getActivity() {
        // Reads the fragment's activity on each call instead of the stored mActivity, so the
        // result follows the fragment's present host.
        return mFragment != null ? (BaseActivity) mFragment.getActivity() : mActivity;
    }

    protected FragmentManager getFragmentManager() {
        return mFragment != null ? mFragment.getChildFragmentManager() : getActivity().getSupportFragmentManager();
    }

    public void showNetworkErrorMessage() {
        showMessage("网络状态不佳,请重试");
    }

    public void showMessage(String string) {
        // Null, empty and any text containing "http" are dropped; for example "timeout at http
        // host" is never shown, while "Retry later" reaches the activity.
        if (string == null || string.isEmpty() || string.contains("http")) {
            return;
        }
        if (getActivity() != null) {
            getActivity().showMessage(string);
        }
    }


    protected IHttpListener obtainNetWorkErrorListener() {
        return new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (response.contains("http")) {
                    THLog.d(response, e);
                } else {
                    showMessage(response);
                }
            }
        };
    }

    public boolean isFriend() {
        return NetworkRequest.getInstance().isLogin() && !(mData == null);
    }

    public boolean isVip() {
        return NetworkRequest.getInstance().isVip();
    }


    public String getID() {
        // Logged out gives "-1"; logged in without mData gives the login UserID; otherwise the
        // family user id is turned into text, so 42 becomes "42".
        return !NetworkRequest.getInstance().isLogin() ? "-1" : mData == null ? NetworkRequest.getInstance().getmLoginResponse().Data.UserID : mData.getFamilyUserId() + "";
    }

    public int getSex() {
        if (NetworkRequest.getInstance().isLogin() && mData != null) {
            return mData.getFamilySex();
        }
        return -1;
    }

    public boolean isAllowMeUpdateFamilyHealthData() {
        // With no family record the data is the user's own, so the result is true; with a record,
        // being logged out gives false, otherwise the record's own flag decides.
        return mData == null ? true : !NetworkRequest.getInstance().isLogin() ? false : mData.isAllowMeUpdateFamilyHealthData();
    }

    public abstract void init();
}
