/*
 * Screen logic for appointment services. Each public request method builds a request bean, hands
 * it to the AppointmentModel obtained in init, and reports the outcome through refresh. Blocking
 * requests call onBlock before sending and onCancelBlock in both callbacks, so the block is lifted
 * on success and on failure. Successful results are also kept in public fields so a view can read
 * the latest one after refresh, while failures are reported as the exception message string. List
 * results are wrapped in AppointmentRequestResponse, which returns the paging arguments together
 * with an unread flag and an item count.
 */
package com.cyrovo.healthbase.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.model.AppointmentModel;
import com.cyrovo.healthbase.response.AppointmentInfoDetaiResponse;
import com.cyrovo.healthbase.response.AppointmentListResponse;
import com.cyrovo.healthbase.response.AppointmentUnreadCountResponse;
import com.cyrovo.healthbase.response.CancelServiceResponse;
import com.cyrovo.healthbase.response.EnableAppointmentResponse;

import java.util.List;

/**
 * 预约服务ViewModel
 */
public class AppointmentViewModel extends HealthBaseViewModel {

    /**
     * 待处理——等待服务
     */
    public static final String TYPE_WAITING_FOR_SERVICE = "WaitingForService";

    /**
     * 待处理——等待检查
     */
    public static final String TYPE_WAITING_FOR_CHECKER = "WaitingForChecker";

    /**
     * 已结束
     */
    public static final String TYPE_ENDED = "Ended";

    /**
     * 已取消
     */
    public static final String TYPE_CANCELLED = "Cancened";

    /**
     * 预约服务ViewModel
     *
     * @param activity baseActivity
     */
    public AppointmentViewModel(BaseActivity activity) {
        super(activity);
        // Both constructors call init right after super, so mModel is set before any request
        // method can run.
        init();
    }

    /**
     * 预约服务ViewModel
     *
     * @param fragment baseFragment
     */
    public AppointmentViewModel(HealthBaseFragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Performs every request of this class; it is assigned only in init.
     */
    private AppointmentModel mModel;
    /**
     * These hold the last successful responses. Each stays null until its request first succeeds
     * and is overwritten by every later success; a failure leaves the previous value in place.
     */
    public AppointmentListResponse appointmentListResponse = null;
    public EnableAppointmentResponse enableAppointmentBean = null;
    public AppointmentInfoDetaiResponse appointmentInfoDetaiResponse = null;
    public CancelServiceResponse cancelServiceResponse = null;


    @Override
    public void init() {
        mModel = getModel(AppointmentModel.class);
    }

    /**
     * Requests one page of appointments of the given type, for example TYPE_ENDED with curPage 1
     * and pageSize 20. The type, page and size are passed back in the refreshed
     * AppointmentRequestResponse so the view can tell which request the data answers.
     */
    public void getAppointmentServiceList(final String type, final int curPage, final int pageSize) {
        onBlock();
        AppointmentModel.AppointmentServiceListBean appointmentServiceBean = new AppointmentModel.AppointmentServiceListBean(type, curPage, pageSize);
        mModel.getAppointmentServiceList(appointmentServiceBean, new OnResponseListener() {
            @Override
            public void onResponse(Object result) {
                onCancelBlock();
                AppointmentViewModel.this.appointmentListResponse = (AppointmentListResponse) result;
                AppointmentViewModel.this.refresh(new AppointmentRequestResponse(type, curPage, pageSize, (AppointmentListResponse) result));
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                // A null exception produces no refresh, so the view gets no failure notice in that
                // case, although the block is still lifted.
                if (e != null) {
                    AppointmentViewModel.this.refresh(e.getMessage());
                }
            }
        });
    }

    /**
     * Marks one appointment read without a listener, so no block is shown and neither the result
     * nor a failure is reported.
     */
    public void setReadAppointment(final String id) {
        AppointmentModel.SetReadBean readBean = new AppointmentModel.SetReadBean(id);
        mModel.setRead(readBean, null);
    }

    /**
     * Fetches the unread count without blocking. The typed response goes straight to refresh, and
     * failures are dropped silently.
     */
    public void getAppointmentUnreadCount() {
        mModel.getUnreadCount(new OnResponseListener<AppointmentUnreadCountResponse>() {
            @Override
            public void onResponse(AppointmentUnreadCountResponse response) {
                AppointmentViewModel.this.refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Sends the owner, doctor and team ids. On success it stores the EnableAppointmentResponse in
     * enableAppointmentBean before refreshing with it.
     */
    public void enableAppointment(long ownerUserId, long doctorId, long teamId) {
        onBlock();
        AppointmentModel.EnableAppointmentBean bean = new AppointmentModel.EnableAppointmentBean(ownerUserId, doctorId, teamId);
        mModel.enableAppointment(bean, new OnResponseListener() {
            @Override
            public void onResponse(Object result) {
                onCancelBlock();
                AppointmentViewModel.this.enableAppointmentBean = (EnableAppointmentResponse) result;
                AppointmentViewModel.this.refresh(AppointmentViewModel.this.enableAppointmentBean);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                if (e != null) {
                    AppointmentViewModel.this.refresh(e.getMessage());
                }
            }
        });
    }

    /**
     * Loads the detail of the appointment with the given id into appointmentInfoDetaiResponse,
     * then refreshes with it.
     */
    public void getAppointmentInfoDetail(String id) {
        onBlock();
        AppointmentModel.AppointmentInfoDetailBean bean = new AppointmentModel.AppointmentInfoDetailBean(id);
        mModel.getAppointmentInfoDetail(bean, new OnResponseListener() {
            @Override
            public void onResponse(Object result) {
                onCancelBlock();
                AppointmentViewModel.this.appointmentInfoDetaiResponse = (AppointmentInfoDetaiResponse) result;
                AppointmentViewModel.this.refresh(AppointmentViewModel.this.appointmentInfoDetaiResponse);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                if (e != null) {
                    AppointmentViewModel.this.refresh(e.getMessage());
                }
            }
        });
    }

    /**
     * Cancels the appointment with the given id, passing reasons and reasonMark unchanged in the
     * request bean.
     */
    public void cancelService(String id, String reasons, String reasonMark) {
        onBlock();
        AppointmentModel.CancelServiceBean bean = new AppointmentModel.CancelServiceBean(id, reasons, reasonMark);
        mModel.cancelService(bean, new OnResponseListener() {
            @Override
            public void onResponse(Object result) {
                onCancelBlock();
                AppointmentViewModel.this.cancelServiceResponse = (CancelServiceResponse) result;
                AppointmentViewModel.this.refresh(AppointmentViewModel.this.cancelServiceResponse);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                if (e != null) {
                    AppointmentViewModel.this.refresh(e.getMessage());
                }
            }
        });
    }

    /**
     * Pairs one list result with the arguments that produced it and summarizes the list once, at
     * construction; later changes to the response's data do not update unReadFlag or dataCount.
     */
    public class AppointmentRequestResponse {

        public String type;
        public int curPage;
        public int pageSize;
        public AppointmentListResponse response;
        private boolean unReadFlag;
        private int dataCount;

        public AppointmentRequestResponse(String type, int curPage, int pageSize, AppointmentListResponse response) {
            this.type = type;
            this.curPage = curPage;
            this.pageSize = pageSize;
            this.response = response;
            // For a null response, null data or an empty list, unReadFlag stays false and
            // dataCount stays 0. Otherwise the scan stops at the first unread item: items [read,
            // unread, read] give unReadFlag true and dataCount 3.
            if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                List<AppointmentListResponse.Data> data = response.getData();
                for (AppointmentListResponse.Data item : data) {
                    if (item.isUnReadFlag()) {
                        unReadFlag = true;
                        break;
                    }
                }
                this.dataCount = response.getData().size();
            }
        }

        public boolean unReadFlag() {
            return unReadFlag;
        }

        public int dataCount() {
            return dataCount;
        }
    }
}
