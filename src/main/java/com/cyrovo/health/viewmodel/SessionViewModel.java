/*
 * Loads the user's service-staff, doctor and call-record lists through SessionModel and hands each
 * result to the view through refresh. Both constructors call init, so the models from ModelManager
 * are in place before any request method can run. The list loaders block the UI with onBlock, then
 * on success pass the response to refresh and hide the restore view, and on failure unblock and
 * show the restore view. Deleting a doctor reports failures as a message instead.
 */
package com.cyrovo.health.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.discovery.model.DiscoveryModel;
import com.cyrovo.health.api.DoctorResponse;
import com.cyrovo.health.api.MyAVChatRecordBean;
import com.cyrovo.health.api.MyAVChatRecordResponse;
import com.cyrovo.health.api.SAASListResponse;
import com.cyrovo.health.api.ServiceResponse;
import com.cyrovo.health.model.SessionModel;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.model.UserProfile;

import java.util.List;

public class SessionViewModel extends HealthBaseViewModel {

    /**
     * Set in init; every request method in this class goes through it, so init must have run
     * first.
     */
    SessionModel sessionModel;
    DiscoveryModel discoveryModel;

    public SessionViewModel(BaseActivity baseActivity) {
        super(baseActivity);
        init();
    }

    public SessionViewModel(BaseFragment baseFragment) {
        super(baseFragment);
        init();
    }

    @Override
    public void init() {
        sessionModel = ModelManager.getInstance().obtainModel(SessionModel.class);
        discoveryModel = ModelManager.getInstance().obtainModel(DiscoveryModel.class);
    }

    /**
     * 获取我的服务人员列表（会话列表）
     */
    public void getMyIMChatSessionList() {
        // This onBlock must be matched by onCancelBlock in both callbacks, or the blocking overlay
        // stays up.
        onBlock();

        // A first argument of 0 selects the chat-session list, where getMyAVChatSessionList passes
        // 1; both loaders pass 90 and 1 for the other arguments.
        sessionModel.getMyServiceList(0, 90, 1, new OnResponseListener<SAASListResponse<ServiceResponse>>() {
            @Override
            public void onResponse(SAASListResponse<ServiceResponse> response) {
                onCancelBlock();
                refresh(response);
                hideRestoreView();
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showRestoreView();
            }
        });
    }

    /**
     * 获取我的服务人员列表（预约列表）
     */
    public void getMyAVChatSessionList() {
        onBlock();

        sessionModel.getMyServiceList(1, 90, 1, new OnResponseListener<SAASListResponse<ServiceResponse>>() {
            @Override
            public void onResponse(SAASListResponse<ServiceResponse> response) {
                // Unlike the chat-session loader, refresh runs before onCancelBlock here, so the
                // view gets the data while the overlay is still shown.
                refresh(response);
                onCancelBlock();
                hideRestoreView();
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showRestoreView();
            }
        });
    }

    /**
     * Builds the request from the logged-in user's chat account and the given peer accounts, so
     * UserProfile must already hold a login response. This call runs without the overlay or
     * restore view, so a failure leaves the view unchanged.
     */
    public void getMyAVChatRecordList(List<String> otherSide) {
        MyAVChatRecordBean bean = new MyAVChatRecordBean();
        bean.setAccount(UserProfile.INSTANCE.getLoginResponse().getChatAccount());
        bean.setOtherSide(otherSide);
        sessionModel.getMyAVChatRecordList(bean, new OnResponseListener<MyAVChatRecordResponse[]>() {
            @Override
            public void onResponse(MyAVChatRecordResponse[] response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * 我的医生列表
     */
    public void getMyDoctor() {
        onBlock();
        sessionModel.getMyDoctorList(new OnResponseListener<DoctorResponse[]>() {
            @Override
            public void onResponse(DoctorResponse[] response) {
                onCancelBlock();
                refresh(response);
                hideRestoreView();
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showRestoreView();
            }
        });
    }

    /**
     * On success the server's Boolean goes to refresh, so the view must tell it apart from the
     * arrays and list responses other methods send. A failure shows the exception message rather
     * than the restore view.
     */
    public void deleteMyDoctor(long id) {
        onBlock();
        sessionModel.deleteMyDoctor(id, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                refresh(response);
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * Sends a start request with first argument 0 and the doctor id; both callbacks are empty, so
     * nothing in the view reacts to the result.
     */
    public void startAPayPerViewChat(long doctorid) {
        sessionModel.startAPayPerViewChat(0, doctorid, new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}
