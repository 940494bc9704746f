/*
 * Loads the expert doctor list through DocInfoModel, blocking the screen while the request runs.
 */
package com.netease.nim.demo.thchange.viewholder;

import com.netease.nim.demo.thchange.model.DocInfoModel;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;

/**
 * The expert doctors the user can chat with; the list reaches the screen through refresh.
 */
public class DocListViewModel extends HealthBaseViewModel {

    public DocListViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * Nothing to prepare here; the list loads only when getDoctorList is called.
     */
    @Override
    public void init() {
    }

    public void getDoctorList() {
        // The block is lifted in both callbacks below, so it ends whether the request succeeds or
        // fails.
        onBlock();
        DocInfoModel model = getModel(DocInfoModel.class);
        model.request(new RequestConfig(new DocInfoModel.DocList()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                onCancelBlock();
                // The response goes to refresh as received, without casting or checking.
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                showMessage(exception.getMessage());
            }
        });
    }
}
