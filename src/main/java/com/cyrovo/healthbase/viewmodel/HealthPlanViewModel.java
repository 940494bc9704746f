/*
 * Loads the user's health plan list through HealthPlanModel and opens HealthPlanActivity for a
 * chosen plan. loadPlanList keeps the response in a public field and refreshes the view with it;
 * gotoHealthPlan by id fetches the list again and opens the first plan whose workflow id matches.
 * Opening a plan clears its diagnosis-added flag and its local unread state before the activity
 * starts.
 */
package com.cyrovo.healthbase.viewmodel;

import android.content.Intent;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.activity.HealthPlanActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.HealthPlanModel;
import com.cyrovo.healthbase.response.HealthPlanListResponse;

public class HealthPlanViewModel extends HealthBaseViewModel {

    /**
     * A field initializer runs after the superclass constructor returns and before each
     * constructor body, so both constructors get the model.
     */
    HealthPlanModel mModel = (HealthPlanModel) getModel(HealthPlanModel.class);

    public HealthPlanListResponse mHealthPlanListResponse = null;


    public HealthPlanViewModel(BaseActivity activity) {
        super(activity);

    }

    public HealthPlanViewModel(HealthBaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void init() {

    }

    public void loadPlanList() {
        if (NetworkHelper.instance().isLogin()) {
            onBlock();
            // The request config carries only the getID value as an Integer; the listener is raw,
            // so the response is cast to HealthPlanListResponse.
            mModel.request(new RequestConfig(Integer.valueOf(getID())), new OnResponseListener() {
                @Override
                public void onResponse(Object response) {

                    mHealthPlanListResponse = (HealthPlanListResponse) response;
                    // The view is refreshed before the block is cleared, so the blocking state
                    // lasts while refresh runs.
                    refresh(mHealthPlanListResponse);
                    onCancelBlock();
                }

                @Override
                public void onFailure(Exception e) {
                    onCancelBlock();
                    // A failure sends the error message string to refresh; with a null exception
                    // only the block is cleared.
                    if (e != null)
                        refresh(e.getMessage());

                }
            });
        }

    }

    public void gotoHealthPlan(final int id) {
        // A fresh list is requested each time instead of reusing mHealthPlanListResponse, which is
        // then replaced by the new one.
        mModel.request(new RequestConfig(Integer.valueOf(getID())), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {

                mHealthPlanListResponse = (HealthPlanListResponse) response;
                // Stops at the first plan whose workflow id equals id, for example id 7 opens the
                // first plan with workflow id 7; if none matches, nothing opens.
                for (HealthPlanListResponse.Data healthPlan : mHealthPlanListResponse.getData()) {
                    if (id == healthPlan.getWorkflowId()) {
                        gotoHealthPlan(healthPlan);
                        break;
                    }
                }

            }

            @Override
            public void onFailure(Exception e) {
                if (e != null)
                    refresh(e.getMessage());
            }
        });
    }

    public void gotoHealthPlan(HealthPlanListResponse.Data healthPlan) {
        healthPlan.setDiagnosisAddFlag(false);//点击后将标志位清空
        mModel.updateDiagnosisRecordUnreadState(healthPlan.getRecordId(), null);//更新记录的本地未读标记
        // The activity is cast to HealthBaseActivity for obtainIntent, and nothing starts when it
        // is null or already destroyed.
        HealthBaseActivity activity = (HealthBaseActivity) getActivity();
        if (activity != null && !activity.isDestroyed()) {
            Intent intent = activity.obtainIntent(HealthPlanActivity.class);
            // The plan object is passed under the key PLAN after its flag was cleared, so the new
            // screen gets it already marked as seen.
            intent.putExtra("PLAN", healthPlan);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
