/*
 * Saves a child's growth record and loads the growth data for a chosen date through
 * ChildGrownModel. The date query is remembered in tmpDateBean, so onNetworkAvailable can reissue
 * it once the network returns. Successful results reach observers through refresh: the saved bean
 * after a save, and a parsed ChildCurrentGrowthData.Data after a date query.
 */
package com.cyrovo.childcare.viewmodel;

import com.alibaba.fastjson.JSON;
import com.cyrovo.childcare.api.ChildCurrentGrowthData;
import com.cyrovo.childcare.bean.AddGrowthDataBean;
import com.cyrovo.childcare.bean.GetGrowthByDateBean;
import com.cyrovo.childcare.model.ChildGrownModel;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.response.JavaBaseResponse;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;

public class ChildGrownViewModel extends HealthBaseViewModel {
    private ChildGrownModel model;
    /**
     * Holds the last query given to getGrowthDataByDay; it stays null until that method is first
     * called.
     */
    private GetGrowthByDateBean tmpDateBean;

    public ChildGrownViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public ChildGrownViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        model = getModel(ChildGrownModel.class);
    }

    @Override
    public void onNetworkAvailable() {
        // If no date query has been made yet, regaining the network does not trigger a request.
        if (tmpDateBean != null)
            getGrowthDataByDay(tmpDateBean);
    }

    public void saveChildGrowthData(AddGrowthDataBean bean) {
        model.request(new RequestConfig<>(bean), new OnResponseListener<JavaBaseResponse>() {
            @Override
            public void onResponse(JavaBaseResponse backResponse) {
                if (backResponse.isSuccess()) {
                    // On success, observers get the submitted bean back rather than the server
                    // response, so they already know what was stored. When the server reports
                    // failure, its message is shown instead.
                    refresh(bean);
                } else showMessage(backResponse.getMsg());
            }

            @Override
            public void onFailure(Exception e) {
                progressBarIsVisible(false);
                showMessage("添加失败");
            }
        });
    }

    public void getGrowthDataByDay(GetGrowthByDateBean bean) {
        // The query is stored before the request goes out, so a retry after the network returns
        // repeats it even if this attempt fails.
        tmpDateBean = bean;
        model.request(new RequestConfig<>(bean), new OnResponseListener<JavaBaseResponse>() {
            @Override
            public void onResponse(JavaBaseResponse javaBaseResponse) {
                progressBarIsVisible(false);
                if (javaBaseResponse.isSuccess()) {
                    try {
                        // The data field is parsed with fastjson into the growth data class. A
                        // parse error is caught, and its message is shown instead of refreshing.
                        ChildCurrentGrowthData.Data data = JSON.parseObject(javaBaseResponse.getData(), ChildCurrentGrowthData.Data.class);
                        refresh(data);
                    } catch (Exception e) {
                        showMessage(e.getMessage());
                    }

                } else showMessage(javaBaseResponse.getMsg());
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure shows the generic network error rather than the exception
                // text.
                showNetworkErrorMessage();
            }
        });
    }
}
