/*
 * Loads purchase history one page at a time for a logged-in user, blocking the UI while a request
 * runs. A success keeps the page, advances the page counter and passes the page to refresh. A
 * failure unblocks and passes the error message instead.
 */
package com.cyrovo.healthbase.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.PurchaseHistoryModel;
import com.cyrovo.healthbase.response.PurchaseHistoryListResponse;

public class PurchaseHistoryViewModel extends HealthBaseViewModel {

    PurchaseHistoryModel mModel = getModel(PurchaseHistoryModel.class);

    public PurchaseHistoryViewModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {

    }


    /**
     * Holds only the most recently loaded page; each success replaces it.
     */
    public PurchaseHistoryListResponse purchaseHistoryListResponse = null;

    /**
     * Starts at 1 and advances only after a successful load, so a failed call asks for the same
     * page again.
     */
    private int curPage = 1;


    public void loadPlanList() {
        // Without a login, nothing is requested and the UI is not blocked.
        if (!NetworkHelper.instance().isLogin())
            return;
        onBlock();
        mModel.request(new RequestConfig(curPage), new OnResponseListener<PurchaseHistoryListResponse>() {
            @Override
            public void onResponse(PurchaseHistoryListResponse data) {
                purchaseHistoryListResponse = data;
                curPage++;
                refresh(purchaseHistoryListResponse);
                onCancelBlock();

            }

            @Override
            public void onFailure(Exception e) {
               onCancelBlock();
                if (e != null)
                    refresh(e.getMessage());

            }
        });
    }
}
