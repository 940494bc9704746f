/*
 * Fetches step rankings in two stages: it first asks HCHomeModel to sync steps remotely, and only
 * after that requests the ranking list from StepRankModel, passing the result to refresh. The
 * ranking is still requested when the sync fails with "no data", while any other sync failure ends
 * the chain with a message. getStepsGroupList queries the group ranking directly, with no sync and
 * no blocking overlay.
 */
package com.cyrovo.health.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.health.model.HCHomeModel;
import com.cyrovo.health.model.StepRankModel;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.response.BoolResponse;

public class StepRankViewModel extends HealthBaseViewModel {

    /**
     * Resolved once in the constructor, while the ranking model is looked up through getModel on
     * each use.
     */
    private HCHomeModel homeModel;

    public StepRankViewModel(BaseActivity baseActivity) {
        super(baseActivity);
        homeModel = (HCHomeModel) getModel(HCHomeModel.class);
    }

    @Override
    public void init() {

    }

    /**
     * 获取步数排名列表
     */
    public void getStepsList(int type) {
        onBlock();
        // Built before the upload starts so both upload callbacks can launch the same ranking
        // request with the same listener.
        final RequestConfig requestRank = new RequestConfig(new StepRankModel.DayTypeBean(type));
        final OnResponseListener responseRank = new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
            }
        };
        // A REMOTE request whose only parameter is "syncsteps", sent through HCHomeModel.
        RequestConfig requestUpload = new RequestConfig(RequestConfig.TYPE.REMOTE, new Object[]{
                "syncsteps"
        });
        OnResponseListener<BoolResponse> responseUpload = new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse response) {
                // A false data flag counts as a network error and ends the chain with the overlay
                // removed; on true the overlay stays up until responseRank cancels it.
                if (response.isData()) {
                    //up success
                    getStepRankModel().request(requestRank, responseRank);
                } else {
                    showNetworkErrorMessage();
                    onCancelBlock();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Only the exact, case-sensitive message "no data" is treated like a finished sync
                // and still fetches the ranking; any other message stops the chain.
                if ("no data".equals(e.getMessage())) {
                    //remote no data
                    getStepRankModel().request(requestRank, responseRank);
                } else {
                    showMessage(e.getMessage());
                    onCancelBlock();
                }
            }
        };

        homeModel.request(requestUpload, responseUpload);
    }

    /**
     * 获取步数排名列表
     */
    public void getStepsGroupList() {
        getStepRankModel().request(new RequestConfig(new StepRankModel.StepsGroup()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * Looked up on every call rather than kept in a field like homeModel.
     */
    private StepRankModel getStepRankModel() {
        return (StepRankModel) getModel(StepRankModel.class);
    }

}
