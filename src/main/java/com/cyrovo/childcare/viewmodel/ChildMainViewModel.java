/*
 * Loads the data for a child's main screen: child info, vaccination info, growth info, next
 * check-up date and the growth list. Each load brackets its request with onBlock and
 * onCancelBlock, which run in both the success and failure paths. Results go to observers through
 * refresh. The last baby id given to getChildInfoById or getVacInfo is kept in BabyID, so
 * restoreData can reissue the first three loads. The growth list is also cached in
 * ChildGrownModel, and getChildGrownData reads that cache back.
 */
package com.cyrovo.childcare.viewmodel;

import com.cyrovo.childcare.api.NextChildCareDateResponse;
import com.cyrovo.childcare.bean.GetChildDataResponse;
import com.cyrovo.childcare.bean.GetGrowthDataBean;
import com.cyrovo.childcare.model.ChildGrownModel;
import com.cyrovo.childcare.model.ChildMainModel;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;

public class ChildMainViewModel extends HealthBaseViewModel {
    /**
     * BabyID is set only by getChildInfoById and getVacInfo. Until one of them runs it is 0, and
     * restoreData would request id 0.
     */
    private int BabyID;

    public ChildMainViewModel(BaseActivity activity) {
        super(activity);
    }

    public ChildMainViewModel(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void init() {

    }

    @Override
    protected void restoreData() {
        super.restoreData();
        // Each of these three calls starts its own request and its own onBlock, so three blocks
        // can be open at once.
        getChildInfoById(BabyID);
        getVacInfo(BabyID);
        // The int id is widened to long and autoboxed to the Long that getChildGrowth expects.
        getChildGrowth((long) BabyID);
    }

    public void getChildInfoById(int BabyID) {
        this.BabyID = BabyID;
        onBlock();
        getChildMainModel().request(new RequestConfig<ChildMainModel.ChildrenInfo>(new ChildMainModel.ChildrenInfo(BabyID)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                showMessage(e.getMessage());
                onCancelBlock();
            }
        });
    }

    public void getVacInfo(int BabyId) {
        this.BabyID =BabyId;
        onBlock();
        getChildMainModel().request(new RequestConfig<ChildMainModel.VacInfo>(new ChildMainModel.VacInfo(BabyId)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                showMessage(e.getMessage());
                onCancelBlock();
            }
        });
    }

    /**
     * BabyId must not be null, because longValue() is called on it. Unlike the two loads above,
     * this one does not update BabyID.
     */
    public void getChildGrowth(Long BabyId) {
        onBlock();
        getChildMainModel().request(new RequestConfig<ChildMainModel.GrowthInfo>(new ChildMainModel.GrowthInfo(BabyId.longValue())), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                showMessage(e.getMessage());
                onCancelBlock();
            }
        });
    }

    public void getNextChildCareDate(long BabyId) {
        onBlock();
        ChildMainModel.NextChildCareDateBean nextChildCareDateBean = new ChildMainModel.NextChildCareDateBean();
        nextChildCareDateBean.setBabyId(BabyId);
        getChildMainModel().request(new RequestConfig<ChildMainModel.NextChildCareDateBean>(nextChildCareDateBean), new OnResponseListener<NextChildCareDateResponse>() {
            @Override
            public void onResponse(NextChildCareDateResponse nextChildCareDateResponse) {
                onCancelBlock();
                // A null response or null data refreshes nothing, but the block has already been
                // cancelled above.
                if (nextChildCareDateResponse != null && nextChildCareDateResponse.getData() != null) {
                    refresh(nextChildCareDateResponse.getData());
                }
            }

            @Override
            public void onFailure(Exception e) {
                showMessage(e.getMessage());
                onCancelBlock();
            }
        });
    }

    /**
     * Returns whatever ChildGrownModel last stored through setChildGrownData, as done in
     * getChildGrownListInfo.
     */
    public GetChildDataResponse getChildGrownData() {
        return getChildGrowthModel().getChildGrownData();
    }

    public void getChildGrownListInfo(GetGrowthDataBean bean) {
        onBlock();
        getChildGrowthModel().getChildGrownListInfo(bean, new OnResponseListener<GetChildDataResponse>() {

            @Override
            public void onResponse(GetChildDataResponse getChildDataResponse) {
                onCancelBlock();
                // The list is cached before refresh, so an observer that calls getChildGrownData
                // during refresh already sees the new data.
                getChildGrowthModel().setChildGrownData(getChildDataResponse);
                refresh(getChildDataResponse);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
            }
        });
    }

    protected ChildMainModel getChildMainModel() {
        return getModel(ChildMainModel.class);
    }

    protected ChildGrownModel getChildGrowthModel() {
        return getModel(ChildGrownModel.class);
    }
}
