/*
 * Supplies the data for a banner-and-articles screen: the banner, the article list, the column
 * list, article search and article status updates. Each method sends one request through the
 * HliveModel taken from the base class. Successful results are passed to the view through refresh.
 * Failures usually go to showMessage, but getNewsList wraps its failure in an ExceptionResponse
 * and passes it through refresh as well. updateBanner also keeps the parsed banner so that
 * getmBannerData can hand it out later.
 */
package com.cyrovo.health.viewmodel;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.response.StringResponse;
import com.cyrovo.health.model.HliveModel;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BannerData;
import com.cyrovo.healthbase.bean.news.NewsListRequest;
import com.cyrovo.healthbase.bean.news.SearchNewsRequest;
import com.cyrovo.healthbase.bean.news.UpdateNewsRequest;
import com.cyrovo.healthbase.response.ExceptionResponse;

public class HLiveViewModel extends HealthBaseViewModel {


    public HLiveViewModel(HealthBaseFragment fragment) {
        super(fragment);
    }

    public HLiveViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * Holds the last banner parsed by updateBanner; it is null until the first success and is
     * replaced on each later success.
     */
    private BannerData mBannerData;

    @Override
    public void init() {

    }

    public BannerData getmBannerData() {
        return mBannerData;
    }

    /**
     * 更新banner
     */
    public void updateBanner() {
        // The request is named by the action string "getappbannerlist" with an empty parameter
        // string, rather than by a request object.
        getHliveModel().request(new RequestConfig("getappbannerlist", ""), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                // The response is cast to StringResponse and its data string is parsed as JSON
                // into BannerData, so this config must yield a StringResponse.
                mBannerData = JSON.parseObject(((StringResponse) response).getData(), BannerData.class);
                refresh(mBannerData);
            }

            @Override
            public void onFailure(Exception e) {
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * 获取文章列表
     */

    public void getNewsList(NewsListRequest request) {
        // The request object itself becomes the RequestConfig, so the object decides which call is
        // made.
        getHliveModel().request(new RequestConfig(request), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                // The failure is delivered through refresh and not showMessage, so the observer
                // sees both outcomes in one place and must tell an ExceptionResponse apart from a
                // success by its type.
                refresh(new ExceptionResponse(e.getMessage()));
            }
        });
    }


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

    /**
     * 更新文章状态
     */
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
                showMessage(e.getMessage());
            }
        });
    }


    private HliveModel getHliveModel() {
        // The cast depends on getModel returning an instance of the class it is asked for.
        return (HliveModel) getModel(HliveModel.class);
    }


}
