/*
 * Backs a settings screen. It opens the feedback, about, phone-binding and change-password
 * screens, shows the cache dialog, runs a version check, logs out, and reads or writes three
 * notification switches. Each switch uses one pattern: the shared UserProfile.INSTANCE notice
 * settings are updated at once and the change is sent through mModel. If the server answers false
 * or the request fails, the old value is written back and passed to refresh so the view can reset
 * the switch. Both constructors call init, so the models exist before any request is made.
 */
package com.cyrovo.healthbase.viewmodel;

import android.app.Activity;
import android.content.Intent;

import com.google.common.base.Strings;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.AboutAPPActivity;
import com.cyrovo.healthbase.activity.BindAccountPhoneActivity;
import com.cyrovo.healthbase.activity.FeedbackActivity;
import com.cyrovo.healthbase.activity.UpgradeAlertActivity;
import com.cyrovo.healthbase.activity.setting.ChangePassActivity;
import com.cyrovo.healthbase.api.WebAccount;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.dialog.CardViewDialog;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.model.SettingModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.response.SettingNoticeResponse;
import com.cyrovo.healthbase.upgrade.UpgradeManager;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.healthbase.utils.Utils;

import java.math.BigDecimal;

/**
 * View model for settings. It calls no other class's methods here except through the models from
 * init, the shared UserProfile and a few static helpers.
 */
public class SettingViewModel extends HealthBaseViewModel {
    public static final String HEALTH_DATA = "healthData";
    public static final String HEALTH_REPORT = "healthReport";
    public static final int HEALTH_DATA_REQUEST = 0;
    public static final int HEALTH_REPORT_REQUEST = 1;
    public static final int PHOTO_BACKID = 101;
    /**
     * Request code handed to CardViewDialog when the clear-cache dialog is shown.
     */
    public static final int CLEAR_CACHE_REQUEST = 2;
    /**
     * Request code under which the change-password screen returns its result.
     */
    public static final int ALTER_PASSWORD = 3;

    /**
     * Model for reading and updating person settings; set in init and used by every switch request
     * and by getReminds.
     */
    SettingModel mModel;
    /**
     * Model used only for the family member list request.
     */
    FriendModel friendModel;

    public SettingViewModel(BaseActivity baseActivity) {
        super(baseActivity);
        // Models must be fetched here, because every request method dereferences mModel or
        // friendModel without a null check.
        init();
    }

    public SettingViewModel(BaseFragment baseFragment) {
        super(baseFragment);
        init();
    }

    public void turnToFeedback() {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        getActivity().startActivity(intent);
    }

    public void turnToAbout() {
        Intent intent = new Intent(getActivity(), AboutAPPActivity.class);
        getActivity().startActivity(intent);
    }

    public void turnToBindPhone() {
        Intent intent = new Intent(getActivity(), BindAccountPhoneActivity.class);
        getActivity().startActivity(intent);
    }

    public void turnToChangePass(Activity activity) {
        Intent intent = new Intent(activity, ChangePassActivity.class);
        // The intent is built with the given activity, but it is started from getActivity(). The
        // result therefore reaches getActivity()'s onActivityResult with code ALTER_PASSWORD.
        getActivity().startActivityForResult(intent, ALTER_PASSWORD);
    }

    public void clearCache() {
        // Only shows the dialog with CLEAR_CACHE_REQUEST as its code; this method deletes nothing
        // itself.
        new CardViewDialog.Builder().show(getActivity(), CLEAR_CACHE_REQUEST);
    }

    public void checkLatestVersion() {
        final UpgradeManager upgradeManager = new UpgradeManager(getActivity());
        // The listener is registered before the check starts, so the answer has a listener to
        // reach.
        UpgradeManager.registerNewVersionListener(new UpgradeManager.OnNewVersionListener() {
            @Override
            public void onUpgradable(boolean upgradable) {
                if (upgradable) {
                    UpgradeAlertActivity.start(getActivity());
                } else {
                    showMessage(getActivity().getResources().getString(R.string.notUpgrade));
                }
                // The listener removes itself after its first answer, so repeated checks do not
                // pile up stale listeners that would show the alert or message twice.
                UpgradeManager.unregisterNewVersionListener(this);
            }
        });
        upgradeManager.startUpgradeCertainly(false);
    }

    public boolean isBindPhoneNumber() {
        // A phone counts as bound only when the stored phone is neither null nor empty.
        return !Strings.isNullOrEmpty(UserProfile.INSTANCE.getPersonInfoResponse().getPhone());
    }

    public void logout() {
        WebAccount.logout(new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                // The local login is cleared only after the server confirms the logout.
                toLogin();
            }

            @Override
            public void onFailure(Exception exception) {
                // On failure the user stays logged in and only the exception message is shown.
                showMessage(exception.getMessage());
            }
        });
    }

    private void toLogin() {
        Activity activity = getActivity();
        // Stored login state is cleared before the login screen starts, so that screen does not
        // see the old session.
        NetworkHelper.instance().clearLogin();
        Intent loginIntent = Utils.loginNavigationIntent();
        activity.startActivity(loginIntent);
        Intent intent = new Intent();
        // Sends a broadcast with action CLOSE so any receiver registered for it can react, then
        // finishes this activity.
        intent.setAction("CLOSE");
        activity.sendBroadcast(intent);
        activity.finish();
    }

    public void changeHealthRemind(boolean result) {
        // The switch maps to 1 when on and 0 when off, the same encoding the getters test with ==
        // 1.
        SettingModel.UpdatePersonSettingBean updatePersonSettingBean = new SettingModel.UpdatePersonSettingBean("NotifyWhenHealthAbnormality", result ? 1 : 0);
        // The previous value is captured before the optimistic write below, so revert can restore
        // it.
        final int oldValue = UserProfile.INSTANCE.getSettingNoticeResponse().getNotifyWhenHealthAbnormality();
        // Optimistic update. Example: the stored value is 0 and the user turns the switch on. The
        // profile becomes 1 at once and 1 is sent. If the response is false, revert writes 0 back
        // and refreshes the view with 0.
        UserProfile.INSTANCE.getSettingNoticeResponse().setNotifyWhenHealthAbnormality(!result? 0 : 1);
        mModel.request(new RequestConfig(updatePersonSettingBean), new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse response) {
                // A false data flag means the server rejected the change even though the request
                // itself succeeded.
                if(!response.isData()) {
                    revert();
                    showMessage("修改失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                revert();
                // The exceptions are compared by identity, so only the shared instances in
                // ExceptionUtil match; any other exception shows its own message.
                if (ExceptionUtil.EXCEPTION_NOT_LOGIN == e) {
                    showMessage("登录信息已过期，请重新登录");
                } else if (ExceptionUtil.EXCEPTION_COMMON == e){
                    showNetworkErrorMessage();
                } else {
                    showMessage(e.getMessage());
                }
            }

            // Restores the profile first, then refreshes the view, so anything that reads the
            // getters during refresh sees the old value.
            private void revert() {
                UserProfile.INSTANCE.getSettingNoticeResponse().setNotifyWhenHealthAbnormality(oldValue);
                refresh(new SettingModel.UpdatePersonSettingBean("NotifyWhenHealthAbnormality", oldValue));
            }
        });
    }

    public void changeServiceRemind(boolean result) {
        // Same optimistic write and revert as changeHealthRemind, applied to the
        // NotifyWhenWorkflowUpdate key.
        SettingModel.UpdatePersonSettingBean updatePersonSettingBean = new SettingModel.UpdatePersonSettingBean("NotifyWhenWorkflowUpdate", result ? 1 : 0);
        final int oldValue = UserProfile.INSTANCE.getSettingNoticeResponse().getNotifyWhenWorkflowUpdate();
        UserProfile.INSTANCE.getSettingNoticeResponse().setNotifyWhenWorkflowUpdate(!result? 0 : 1);
        mModel.request(new RequestConfig(updatePersonSettingBean), new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse response) {
                if(!response.isData()) {
                    revert();
                    showMessage("修改失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                revert();
                if (ExceptionUtil.EXCEPTION_NOT_LOGIN == e) {
                    showMessage("登录信息已过期，请重新登录");
                } else if (ExceptionUtil.EXCEPTION_COMMON == e){
                    showNetworkErrorMessage();
                } else {
                    showMessage(e.getMessage());
                }

            }

            private void revert() {
                UserProfile.INSTANCE.getSettingNoticeResponse().setNotifyWhenWorkflowUpdate(oldValue);
                refresh(new SettingModel.UpdatePersonSettingBean("NotifyWhenWorkflowUpdate", oldValue));
            }
        });
    }

    public void changeDragRemind(boolean result) {
        // Same optimistic write and revert as changeHealthRemind, applied to the NotifyOnDiagnosis
        // key.
        SettingModel.UpdatePersonSettingBean updatePersonSettingBean = new SettingModel.UpdatePersonSettingBean("NotifyOnDiagnosis", result ? 1 : 0);
        final int oldValue = UserProfile.INSTANCE.getSettingNoticeResponse().getNotifyOnDiagnosis();
        UserProfile.INSTANCE.getSettingNoticeResponse().setNotifyOnDiagnosis(!result? 0 : 1);
        mModel.request(new RequestConfig(updatePersonSettingBean), new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse response) {
                if (!response.isData()) {
                    revert();
                    showMessage("修改失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                revert();
                if (ExceptionUtil.EXCEPTION_NOT_LOGIN == e) {
                    showMessage("登录信息已过期，请重新登录");
                } else if (ExceptionUtil.EXCEPTION_COMMON == e){
                    showNetworkErrorMessage();
                } else {
                    showMessage(e.getMessage());
                }
            }

            private void revert() {
                UserProfile.INSTANCE.getSettingNoticeResponse().setNotifyOnDiagnosis(oldValue);
                refresh(new SettingModel.UpdatePersonSettingBean("NotifyOnDiagnosis", oldValue));
            }
        });
    }

    public void changeFamilyPermission() {
    }

    public void getFamilyMemberList() {
        friendModel.request(new RequestConfig("requestFriendList"), new OnResponseListener<FriendListResponse>() {
            @Override
            public void onResponse(FriendListResponse response) {
                // The view is refreshed with the whole response object on success.
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                showMessage(e.getMessage());
                // On failure the view is refreshed with the error message string, so refresh
                // receives either a FriendListResponse or a String.
                refresh(e.getMessage());
            }
        });
    }

    public boolean getHealthRemind() {
        // Only a stored 1 reads as on; 0 or any other value reads as off.
        return UserProfile.INSTANCE.getSettingNoticeResponse().getNotifyWhenHealthAbnormality() == 1;
    }

    public boolean getServiceRemind() {
        return UserProfile.INSTANCE.getSettingNoticeResponse().getNotifyWhenWorkflowUpdate() == 1;
    }

    public boolean getDragRemind() {
        return UserProfile.INSTANCE.getSettingNoticeResponse().getNotifyOnDiagnosis() == 1;
    }

    public void getReminds() {
        // Loads all three switches in one request.
        mModel.request(new RequestConfig(new SettingModel.PersonSettingBean()), new OnResponseListener<SettingNoticeResponse>() {
            @Override
            public void onResponse(SettingNoticeResponse response) {
                // The values are copied into the shared profile before the refresh calls, so the
                // getters already return the server values when the view updates.
                UserProfile.INSTANCE.getSettingNoticeResponse().setNotifyWhenHealthAbnormality(response.getData().getNotifyWhenHealthAbnormality());
                UserProfile.INSTANCE.getSettingNoticeResponse().setNotifyWhenWorkflowUpdate(response.getData().getNotifyWhenWorkflowUpdate());
                UserProfile.INSTANCE.getSettingNoticeResponse().setNotifyOnDiagnosis(response.getData().getNotifyOnDiagnosis());
                // One refresh per key, using the same bean shape as the switch reverts, so the
                // view can handle loads and reverts alike.
                refresh(new SettingModel.UpdatePersonSettingBean("NotifyWhenHealthAbnormality", response.getData().getNotifyWhenHealthAbnormality()));
                refresh(new SettingModel.UpdatePersonSettingBean("NotifyWhenWorkflowUpdate", response.getData().getNotifyWhenWorkflowUpdate()));
                refresh(new SettingModel.UpdatePersonSettingBean("NotifyOnDiagnosis", response.getData().getNotifyOnDiagnosis()));
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void init() {
        mModel = getModel(SettingModel.class);
        friendModel = getModel(FriendModel.class, false);
    }

    /**
     * Divides by 1024 until the value drops below 1 and prints the previous unit to two places,
     * rounding half up. Example: 1536 gives 1.5 KB, which is below 1 MB, so the result is
     * "1.50KB". 5242880 gives 5 MB, so the result is "5.00MB". Anything under 1024 bytes returns
     * "0KB".
     */
    public String getFormatSize(double size) {
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            // Going through Double.toString builds the BigDecimal from the printed decimal digits
            // rather than the double's exact binary value, so the rounding acts on those digits.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte/1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Sizes of 1024 GB or more all end in TB; there is no larger unit.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
