/*
 * Base activity for entering a chat or video call with a doctor. Both entry methods first check
 * the doctor's service validity through ServiceModel, then test the IM network state and the
 * camera permission. If the IM client is already logged in the session opens at once; otherwise
 * the request is saved in static fields and a retry-login broadcast carries the static listener,
 * whose onLoginEnd later opens the saved session. Because these fields are static, the latest
 * request and the most recently stored live instance are what onLoginEnd uses.
 */
package com.cyrovo.familydr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.demo.thchange.im.NIMUtils;
import com.netease.nim.uikit.thchange.ImNoLoginAction;
import com.netease.nim.uikit.thchange.OnIMLoginStatusChangeListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.common.utils.THToastUtil;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.ServiceDetail;
import com.cyrovo.healthbase.bean.dlalog.DlalogInfo;
import com.cyrovo.healthbase.dialog.CommonDialog;
import com.cyrovo.healthbase.helper.ServiceValidityManager;
import com.cyrovo.healthbase.model.ServiceModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 包装用户进入im，用于统一进入im时的回调
 */

public class HealthBaseEnterIMActivity extends HealthBaseActivity {
    private static ImNoLoginAction loginAction;
    /**
     * Static so the static login listener can reach a screen; onCreate sets it and onDestroy
     * clears it only if it still points to the instance being destroyed, so destroying an older
     * instance does not drop a newer one.
     */
    private static Activity activity;
    private static String name;
    private static String chatAccount;
    private static long doctorId;
    private static boolean hasAV;
    /**
     * Chooses what onLoginEnd opens: true for a video call, false for a chat session.
     */
    private static boolean avChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    public BaseViewModel getModel() {
        return null;
    }

    private static OnIMLoginStatusChangeListener onIMLoginStatusChangeListener = new OnIMLoginStatusChangeListener() {
        @Override
        public void onLoginStart() {
            THToastUtil.showShortToast("正在连接");
        }

        @Override
        public void onLoginEnd() {
            // Opens the pending video call or chat from the newest live instance.
            if (activity == null) {
                return;
            }
            // activity was checked above, so nothing opens if every instance that stored itself
            // was destroyed before login finished.
            if (avChat) {
                SessionHelper.startAVChat(activity, chatAccount, name + "医生");
            } else {
                SessionHelper.startP2PSession(activity, chatAccount, name, loginAction, doctorId, hasAV);
            }

        }

        @Override
        public void onLoginFail() {
        }
    };
    /**
     * Builds a DoctorInfoResponse with only the given doctor id, account id, name and service time
     * filled in.
     */
    public DoctorInfoResponse getDoctorInfo(long doctorId, String sessionID, String docName, String serviceTime) {
        DoctorInfoResponse doc = new DoctorInfoResponse();
        doc.getData().setDoctorId(doctorId);
        doc.getData().setAccountId(sessionID);
        doc.getData().setName(docName);
        doc.getData().setServiceTime(serviceTime);
        return doc;
    }

    void whenImLoginSuccess(String chatAccount, String name, ImNoLoginAction loginAction, long doctorId) {


    }

    public void handIntoIM(final String chatAccount, final String name, final ImNoLoginAction loginAction, final long doctorId) {
        // Validity is checked for service type 0 and then type 1; flatMap discards the first
        // result, so only the type 1 detail reaches the subscriber, though both are cached by
        // checkServiceValidity.
        checkServiceValidity(doctorId, 0).flatMap(new Function<ServiceDetail, ObservableSource<ServiceDetail>>() {
            @Override
            public ObservableSource<ServiceDetail> apply(ServiceDetail serviceDetail) throws Exception {
                return checkServiceValidity(doctorId, 1);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ServiceDetail>() {
                    @Override
                    public void accept(ServiceDetail serviceDetail) throws Exception {
                        // With the IM connection broken, a network error is shown instead of
                        // entering chat.
                        if (NIMClient.getStatus() == StatusCode.NET_BROKEN) {
                            showNetworkError();
                        } else {
                            boolean hasAV = serviceDetail.hasValidAV();
                            // When the doctor has a valid video service the camera permission is
                            // requested; if it is not granted at this moment the method stops, so
                            // the user has to tap again after granting.
                            if (hasAV) {
                                PermissionUtil.Builder.create(HealthBaseEnterIMActivity.this, "android.permission.CAMERA")
                                        .setContent(getResources().getString(com.cyrovo.healthbase.R.string.permission_camera))
                                        .excute();
                                if (!PermissionUtil.isAllow(HealthBaseEnterIMActivity.this, "android.permission.CAMERA")) {
                                    return;
                                }
                            }
                            // Not logged in: the request is saved for onLoginEnd, then a broadcast
                            // with action RETRY_LOGIN_IM and the listener under listener_key asks
                            // for a login; the fields are set before sending so they are in place
                            // when the listener fires.
                            if (NIMUtils.currentStatusCode != StatusCode.LOGINED) {
                                HealthBaseEnterIMActivity.activity = HealthBaseEnterIMActivity.this;
                                HealthBaseEnterIMActivity.avChat = false;
                                HealthBaseEnterIMActivity.hasAV = hasAV;
                                HealthBaseEnterIMActivity.chatAccount = chatAccount;
                                HealthBaseEnterIMActivity.name = name;
                                HealthBaseEnterIMActivity.loginAction = loginAction;
                                HealthBaseEnterIMActivity.doctorId = doctorId;
                                Intent intent = new Intent();
                                intent.putExtra("listener_key", onIMLoginStatusChangeListener);
                                intent.setAction("com.cyrovo.health.RETRY_LOGIN_IM");
                                sendBroadcast(intent);
                            } else {
                                // Already logged in, so the chat opens directly with the hasAV
                                // result of the validity check.
                                SessionHelper.startP2PSession(HealthBaseEnterIMActivity.this, chatAccount, name, loginAction, doctorId, hasAV);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure in either validity request ends here and only shows its
                        // message.
                        showMessage(throwable.getMessage());
                    }
                });
    }

    public void handIntoAVChat(final String chatAccount, final String name, final ImNoLoginAction loginAction, final long doctorId) {
        // A video call needs only the type 1 check.
        checkServiceValidity(doctorId, 1)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ServiceDetail>() {
                    @Override
                    public void accept(ServiceDetail serviceDetail) throws Exception {
                        if (NIMClient.getStatus() == StatusCode.NET_BROKEN) {
                            // With the IM connection broken, a dialog saying the call cannot be
                            // made is built; both of its buttons return true.
                            DlalogInfo dlalogInfo = new DlalogInfo();
                            dlalogInfo.setContent("当前网络不可用,无法通话\n请检查您的网络设置");
                            dlalogInfo.setFirstButtonContent("好的");
                            dlalogInfo.setHeaderImg(com.cyrovo.healthbase.R.drawable.icon_dialog_network);
                            CommonDialog.create(HealthBaseEnterIMActivity.this, dlalogInfo).setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public boolean onConfirm() {
                                    return true;
                                }

                                @Override
                                public boolean onCancle() {
                                    return true;
                                }
                            });
                        } else {
                            // The camera permission is requested on every call attempt; without it
                            // granted at this moment nothing more happens.
                            PermissionUtil.Builder.create(HealthBaseEnterIMActivity.this, "android.permission.CAMERA")
                                    .setContent(getResources().getString(com.cyrovo.healthbase.R.string.permission_camera))
                                    .excute();
                            if (!PermissionUtil.isAllow(HealthBaseEnterIMActivity.this, "android.permission.CAMERA")) {
                                return;
                            }
                            if (NIMUtils.currentStatusCode != StatusCode.LOGINED) {
                                HealthBaseEnterIMActivity.activity = HealthBaseEnterIMActivity.this;
                                // avChat true makes onLoginEnd start a video call rather than a
                                // chat session.
                                HealthBaseEnterIMActivity.avChat = true;
                                HealthBaseEnterIMActivity.chatAccount = chatAccount;
                                HealthBaseEnterIMActivity.name = name;
                                HealthBaseEnterIMActivity.loginAction = loginAction;
                                HealthBaseEnterIMActivity.doctorId = doctorId;
                                Intent intent = new Intent();
                                intent.putExtra("listener_key", onIMLoginStatusChangeListener);
                                intent.setAction("com.cyrovo.health.RETRY_LOGIN_IM");
                                sendBroadcast(intent);
                            } else {
                                // The doctor's name gets the same suffix as in onLoginEnd, so both
                                // paths label the call alike.
                                SessionHelper.startAVChat(HealthBaseEnterIMActivity.this, chatAccount, name + "医生");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Emits one ServiceDetail for the doctor and service type. A doctorId of zero or below emits
     * an empty ServiceDetail without any request. Otherwise the screen is blocked during the
     * request and unblocked on either outcome; a response is cached in ServiceValidityManager
     * under the doctor id and service type before being emitted, and a failure becomes onError.
     */
    private Observable<ServiceDetail> checkServiceValidity(final long doctorId, final int serviceType) {
        return Observable.create(new ObservableOnSubscribe<ServiceDetail>() {
            @Override
            public void subscribe(final ObservableEmitter<ServiceDetail> e) throws Exception {
                if (doctorId <= 0) {
                    e.onNext(new ServiceDetail());
                } else {
                    onBlock();
                    ServiceModel serviceModel = ModelManager.getInstance().obtainModel(ServiceModel.class);
                    serviceModel.getDoctorServiceActivity(doctorId, serviceType, new OnResponseListener<ServiceDetail>() {
                        @Override
                        public void onResponse(ServiceDetail response) {
                            onCancelBlock();
                            ServiceValidityManager.getInstance().putServiceValidity(doctorId, serviceType, response);
                            e.onNext(response);
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            onCancelBlock();
                            e.onError(exception);
                        }
                    });
                }
            }
        });
    }
}
