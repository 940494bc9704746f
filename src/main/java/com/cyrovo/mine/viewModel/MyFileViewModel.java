/*
 * Loads three parts of the signed-in user's records, the personal health archive, the exam report
 * list and the diagnosis plan list, each through its own model, and hands each result to the view
 * with refresh. Every request method does nothing unless NetworkHelper reports a login. Each one
 * calls onBlock before sending and onCancelBlock on both the success and failure callbacks. The
 * report and plan loaders also scan their lists and refresh a second, derived unread-state object,
 * so a successful call produces two refreshes.
 */
package com.cyrovo.mine.viewModel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.advisory.PHRResponse;
import com.cyrovo.healthbase.bean.advisory.RequestUserPHRBean;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.ExamReportModel;
import com.cyrovo.healthbase.model.HealthArchiveModel;
import com.cyrovo.healthbase.model.HealthPlanModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.response.HealthPlanListResponse;
import com.cyrovo.healthbase.response.HealthReportResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.mine.bean.DiagnosisRecordUnreadStateResponse;
import com.cyrovo.mine.bean.HealthReportUnreadStateResponse;

public class MyFileViewModel extends HealthBaseViewModel {
    private UserProfileModel userProfileModel;
    private HealthArchiveModel healthArchiveModel;
    private ExamReportModel examReportModel;
    private HealthPlanModel healthPlanModel;
    /**
     * Holds the last archive data received. It is assigned after refresh, so code run during that
     * refresh still sees the previous value, which is null before the first success.
     */
    public PHRResponse.PHR phrResponse;

    public MyFileViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public MyFileViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        // The constructors call init themselves, so these model fields are set before any request
        // method can run.
        userProfileModel = getModel(UserProfileModel.class);
        healthArchiveModel = getModel(HealthArchiveModel.class);
        examReportModel = getModel(ExamReportModel.class);
        healthPlanModel = getModel(HealthPlanModel.class);
    }

    /**
     * 获取个人健康档案
     */
    public void getMyPersonHealthReport(final boolean procession) {
        if (NetworkHelper.instance().isLogin()) {
            RequestUserPHRBean phrBean = new RequestUserPHRBean();
            // The user id is read from the cached profile in UserProfile.INSTANCE at the moment of
            // the call; the temp flag is sent as 0.
            phrBean.setUserId(UserProfile.INSTANCE.getPersonInfoResponse().getUserID());
            phrBean.setTempFlag(0);
            onBlock();
            healthArchiveModel.request(new RequestConfig(phrBean), new OnResponseListener<PHRResponse>() {
                @Override
                public void onResponse(PHRResponse response) {
                    onCancelBlock();
                    // The data is refreshed first, and only when procession is true is the
                    // "nextPage" marker refreshed afterwards, so the view always receives it after
                    // the data.
                    MyFileViewModel.this.refresh(response.getData());
                    phrResponse = response.getData();
                    if (procession)
                        MyFileViewModel.this.refresh("nextPage");
                }

                @Override
                public void onFailure(Exception ex) {
                    // Failure only lifts the block; nothing is refreshed, so the view keeps what
                    // it already had.
                    onCancelBlock();
                }
            });
        }
    }

    /**
     * 获取个人体检报告列表
     */
    public void getMyHealthExam() {
        if (NetworkHelper.instance().isLogin()) {
            onBlock();
            examReportModel
                    .request(new RequestConfig("api/HealthReport/GetList", getID()), new OnResponseListener() {
                        @Override
                        public void onResponse(Object response) {
                            HealthReportResponse healthReportResponse = (HealthReportResponse) response;
                            refresh(healthReportResponse);
                            // A report counts as unread if any report has its add flag set. For
                            // flags [false, true, false] the loop stops at the second entry with
                            // true, and an empty list leaves false.
                            boolean isUnread = false;
                            if (!healthReportResponse.getData().isEmpty()) {
                                for (HealthReportResponse.Data data : healthReportResponse.getData()) {
                                    if (data.isHealthReportAddFlag()) {
                                        isUnread = true;
                                        break;
                                    }
                                }
                            }
                            // The unread state is sent as HealthReportUnreadStateResponse, a type
                            // distinct from the list refreshed above; the block is lifted only
                            // after both refreshes.
                            refresh(new HealthReportUnreadStateResponse(new JavaBoolResponse(isUnread)));
                            onCancelBlock();
                        }

                        @Override
                        public void onFailure(Exception ex) {
                            onCancelBlock();
                        }
                    });
        }
    }


    /**
     * 获取个人诊断方案
     */
    public void getMyPlanList() {
        if (NetworkHelper.instance().isLogin()) {
            onBlock();
            // This follows the same steps as the exam list, but it uses the plan model with only
            // getID() in the config and checks the diagnosis add flag.
            healthPlanModel.request(new RequestConfig(getID()), new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    HealthPlanListResponse healthPlanListResponse = (HealthPlanListResponse) response;
                    refresh(healthPlanListResponse);
                    boolean isUnread = false;
                    if (!healthPlanListResponse.getData().isEmpty()) {
                        for (HealthPlanListResponse.Data data : healthPlanListResponse.getData()) {
                            if (data.isDiagnosisAddFlag()) {
                                isUnread = true;
                                break;
                            }
                        }
                    }
                    // Sent as DiagnosisRecordUnreadStateResponse; as with reports, an empty list
                    // gives false, and onCancelBlock follows both refreshes.
                    refresh(new DiagnosisRecordUnreadStateResponse(new JavaBoolResponse(isUnread)));
                    onCancelBlock();
                }

                @Override
                public void onFailure(Exception ex) {
                    onCancelBlock();
                }
            });
        }
    }

}
