/*
 * A view model for news screens. Each method sends one request through HliveModel, named either by
 * an action string with an empty body or by a request object, and hands the result to refresh.
 * Failures go to showMessage. The news list and search calls instead refresh a placeholder object,
 * so their observers always receive a value. init does nothing and no model is cached in a field.
 */
package com.cyrovo.discovery.viewModel;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.response.StringResponse;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.discovery.model.HliveModel;
import com.cyrovo.healthbase.api.HealthNewsApi;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BannerData;
import com.cyrovo.healthbase.bean.news.NewsListRequest;
import com.cyrovo.healthbase.bean.news.SearchNewsRequest;
import com.cyrovo.healthbase.bean.news.SearchNewsResponse;
import com.cyrovo.healthbase.bean.news.UpdateNewsRequest;
import com.cyrovo.healthbase.response.ExceptionResponse;

import java.util.Date;

public class HLiveViewModel extends HealthBaseViewModel {

    /**
     * Holds the last banner data parsed by updateBanner; it is null until a banner request
     * succeeds.
     */
    private BannerData mBannerData;

    public HLiveViewModel(HealthBaseFragment baseFragment) {
        super(baseFragment);
    }

    public HLiveViewModel(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void init() {
    }

    /**
     * Returns null if updateBanner has not yet succeeded.
     */
    public BannerData getmBannerData() {
        return mBannerData;
    }

    /**
     * 获取轮播图
     */
    public void updateBanner() {
        getHliveModel().request(new RequestConfig("getappbannerlist", ""),
                new OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        // The raw response is cast to StringResponse, and its data string is
                        // parsed by fastjson into BannerData. The result is cached before it is
                        // refreshed.
                        mBannerData = JSON.parseObject(((StringResponse) response).getData(), BannerData.class);
                        refresh(mBannerData);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        showMessage(e.getMessage());
                    }
                });
    }

    public void getNewsList(NewsListRequest request) {
        getHliveModel().request(new RequestConfig(request), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                // The failure is wrapped in an ExceptionResponse, so list observers receive a
                // value instead of nothing.
                refresh(new ExceptionResponse(e.getMessage()));
            }
        });
    }

    /**
     * 获取栏目
     */
    public void getColumnList() {
        getHliveModel().request(new RequestConfig("getcolumnlist", ""), new OnResponseListener() {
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

    public void updateNewsStatus(UpdateNewsRequest request) {
        getHliveModel().request(new RequestConfig(request), new OnResponseListener() {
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
     * 文章点击事件
     */
    public void postNewsAddHits(long articleId) {
        String phoneModel = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        HealthNewsApi.NewsAppHitsBean bean = new HealthNewsApi.NewsAppHitsBean();
        bean.setNewsId("" + articleId);
        bean.setPhoneModel(phoneModel);
        bean.setVersion(version);
        bean.setClickTick(DateTime.dateToString(new Date()));
        // The request is sent with a null listener, so the outcome of the hit is ignored.
        getHliveModel().request(new RequestConfig(bean), null);
    }

    /**
     * 搜索文章
     */
    public void getSearchNewsList(SearchNewsRequest request) {
        getHliveModel().request(new RequestConfig(request), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                // A failed search refreshes an empty SearchNewsResponse, so the screen shows no
                // results rather than an error message.
                refresh(new SearchNewsResponse());
            }
        });
    }

    /**
     * The model is looked up through getModel on every call rather than kept in a field.
     */
    private HliveModel getHliveModel() {
        return (HliveModel) getModel(HliveModel.class);
    }

}
