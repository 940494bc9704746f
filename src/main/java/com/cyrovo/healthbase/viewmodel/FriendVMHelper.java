/*
 * Lets a view model run friend, exam-report and health-plan requests and the screen changes that
 * follow them. The constructor registers the helper as a listener on the FriendModel,
 * ExamReportModel and HealthPlanModel taken from ModelManager, and onDestory removes all three
 * registrations, so the owner must call onDestory when it is done. Outcomes go to the owning view
 * model's refresh or to a listener passed in by the caller. The navigation methods fetch a record
 * and then start an activity from the view model's activity, provided it is non-null and not
 * destroyed.
 */
package com.cyrovo.healthbase.viewmodel;

import android.content.Intent;
import android.view.View;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseModel;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.ExamReportActivity;
import com.cyrovo.healthbase.activity.HealthPlanActivity;
import com.cyrovo.healthbase.api.MemberFamily;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.ExamReportModel;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.model.HealthPlanModel;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.FriendDetailResponse;
import com.cyrovo.healthbase.response.HealthPlanListResponse;
import com.cyrovo.healthbase.response.HealthReportResponse;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.http.IHttpListener;

import java.util.ArrayList;
import java.util.List;

public class FriendVMHelper implements BaseModel.OnDataChangedListener {

    /**
     * The owning view model, used for refresh and getActivity; it is not null-checked before use.
     */
    BaseViewModel mViewModel = null;

    FriendModel mFriendModel = ModelManager.getInstance().obtainModel(FriendModel.class);
    ExamReportModel mExamReportModel = ModelManager.getInstance().obtainModel(ExamReportModel.class);
    HealthPlanModel mHealthPlanModel = ModelManager.getInstance().obtainModel(HealthPlanModel.class);

    public FriendVMHelper(BaseViewModel vm) {
        mViewModel = vm;
        mFriendModel.addListener(this);
        mExamReportModel.addListener(this);
        mHealthPlanModel.addListener(this);
    }


    /**
     * Required by OnDataChangedListener; the three model registrations deliver changes here, but
     * nothing is done with them.
     */
    @Override
    public <T> void onDataChanged(T newData) {
    }


    /**
     * Requires the view model's activity to be a non-null HealthBaseActivity. On success it opens
     * ExamReportActivity with the first report through goToExamReport. An empty report list opens
     * nothing. A failure is passed to the view model as the Exception.
     */
    public void goToExamReport(final int userid,int id) {
        mExamReportModel.request(new RequestConfig("api/HealthReport/GetByID/",id), new OnResponseListener() {
            @Override
            public void onResponse(Object result) {//需要携带userid
                HealthReportResponse response = (HealthReportResponse) result;
                // Only the first report is opened; an empty Data list opens nothing.
                if (!response.Data.isEmpty()) {
                    goToExamReport(response.Data.get(0));
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (null != e) {
                    mViewModel.refresh(e);
                }
            }
        });

    }

    /**
     * Fetches plans by id and opens the first entry whose workflow id equals id; if none matches,
     * nothing opens, and a failure reaches the view model as the Exception.
     */
    public void goToHealthPlan(final int userid,int id) {
        mHealthPlanModel.request(new RequestConfig("api/Diagnosis/GetByID/",id), new OnResponseListener() {
            @Override
            public void onResponse(Object result) {
                HealthPlanListResponse mHealthPlanListResponse = (HealthPlanListResponse) result;
                for (HealthPlanListResponse.Data data : mHealthPlanListResponse.getData()) {
                    if (id == data.getWorkflowId()) {
                        gotoHealthPlan(data);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (null != e) {
                    mViewModel.refresh(e);
                }
            }
        });
    }

    public void gotoHealthPlan(HealthPlanListResponse.Data mData) {
        // The cast needs the owner's activity to be a HealthBaseActivity, because obtainIntent
        // comes from that class; the plan's OwnerUserId is passed to it.
        HealthBaseActivity mActivity =  (HealthBaseActivity) mViewModel.getActivity();
        if (mActivity != null && !mActivity.isDestroyed()) {
            // The plan travels in the "PLAN" extra, and the new-task flag is added before
            // starting.
            Intent intent = mActivity.obtainIntent(HealthPlanActivity.class, mData.OwnerUserId);
             intent.putExtra("PLAN", mData);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        }
    }

    public void goToExamReport(HealthReportResponse.Data report) {
        HealthBaseActivity mActivity =  (HealthBaseActivity) mViewModel.getActivity();
        if (mActivity != null && !mActivity.isDestroyed()) {
            // The intent is built for the report's UserID, and the report itself travels in the
            // "data" extra.
            Intent intent = mActivity.obtainIntent(ExamReportActivity.class,report.UserID);
            intent.putExtra("data", report);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        }

    }



    /**
     * Same split by isAbleWorkflow as the view model's version, but the lists are not cleared
     * here, so each response adds to what earlier responses left: two responses of three items
     * give six.
     */
    public void getAcceptVipInfo(int familyUser,final IHttpListener mIHttpListener) {
        if (NetworkHelper.instance().isLogin()) {
            mFriendModel.request(new RequestConfig("getAcceptVipInfo", familyUser), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    mAccptInfoResponse = (AccptInfoResponse) result;
                    for (Items items : mAccptInfoResponse.getData().getItems()) {
                        if (items.isAbleWorkflow()) {
                            normalItemses.add(items);
                        } else {
                            preDiagnoseItemses.add(items);
                        }
                    }
                    mViewModel.refresh(mAccptInfoResponse);
                }

                @Override
                public void onFailure(Exception e) {
                    mViewModel.refresh(e.getMessage());
                }
            });
        }

    }

    /**
     * Holds the last accept-info response; together with the two lists below it is written only by
     * getAcceptVipInfo.
     */
    AccptInfoResponse mAccptInfoResponse = null;

    private List<Items> normalItemses = new ArrayList<>();
    private List<Items> preDiagnoseItemses = new ArrayList<>();

    /**
     * Unlike most requests here there is no login check; success shows a toast and failure is
     * ignored.
     */
    public void delMessage(String MessageId, String CmdName) {
        mFriendModel.request(new RequestConfig("deleteMessage", MessageId, CmdName), new OnResponseListener() {
            @Override
            public void onResponse(Object result) {
                ToastUtil.showToast("删除成功");
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    // 得到家庭成员信息
    public void getAllData(MemberFamily.FamilyHistoryData data, OnResponseListener onResponseListener) {
        // The caller's listener receives both outcomes directly; nothing passes through the view
        // model.
        mFriendModel.request(new RequestConfig(data), onResponseListener);
    }

    // 家庭亲友健康分析
    public void geFamilyAnalysisData(MemberFamily.FamilyAnalysisData data, OnResponseListener onResponseListener) {
        mFriendModel.request(new RequestConfig(data), onResponseListener);
    }

    /**
     * Fetches the friend's details to decide whether the caller's intent may be started: a null
     * response shows a notice dialog whose confirm button does nothing more, any other response
     * starts the intent, and a failure does nothing.
     */
    public void goToFriendPagers(final int onwerUserId, final int familyUserId, final Intent intent) {
        if(NetworkHelper.instance().isLogin()){
            mFriendModel.request(new RequestConfig("getFriendDetails", familyUserId + ""), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    FriendDetailResponse friendDetailResponse = (FriendDetailResponse) result;
                    BaseActivity activity = mViewModel.getActivity();
                    if (activity != null && !activity.isDestroyed()) {
                        if (friendDetailResponse == null) {
                            AlertConfirmDialog.create(activity).setTitle(activity.getResources().getString(R.string.notice)).setContent(activity.getResources().getString(R.string.noright)).setOnPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).excute();
                        } else {
                            activity.startActivity(intent);
                        }
                    }

                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        }
    }

    /**
     * Removes the three registrations the constructor added, one per model.
     */
    public void onDestory() {
        mFriendModel.removeListener(this);
        mExamReportModel.removeListener(this);
        mHealthPlanModel.removeListener(this);
    }
}
