/*
 * Dispatches health-news requests by the runtime type of requestData, after first letting the
 * superclass handle them. A List is routed by its first element, which names one of two APIBanner
 * calls. NewsListRequest, SearchNewsRequest, UpdateNewsRequest and NewsAppHitsBean each map to a
 * HealthNewsApi call with its own response type. Anything else triggers no call here. The storage
 * hooks are empty.
 */
package com.cyrovo.discovery.model;

import com.cyrovo.common.response.StringResponse;
import com.cyrovo.healthbase.api.APIBanner;
import com.cyrovo.healthbase.api.HealthNewsApi;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.news.NewsListRequest;
import com.cyrovo.healthbase.bean.news.NewsListResponse;
import com.cyrovo.healthbase.bean.news.SearchNewsRequest;
import com.cyrovo.healthbase.bean.news.SearchNewsResponse;
import com.cyrovo.healthbase.bean.news.UpdateNewsRequest;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.home.LifeColumnResponse;

import java.util.List;

public class HliveModel extends HealthBaseModel {
    /**
     * 医健新闻的model层
     */

    @Override
    protected void requestFromRemote(Object requestData, OnResponseListener responseListener) {
        // The superclass runs first on every request; the type dispatch below adds to it rather
        // than replacing it.
        super.requestFromRemote(requestData, responseListener);
        // Only element 0 of a List is read: an empty list throws IndexOutOfBoundsException, a null
        // first element throws NullPointerException, and any other name makes no call.
        if (requestData instanceof List) {
            List reqData = (List) requestData;
            if (reqData.get(0).equals("getcolumnlist")) {
                APIBanner.getColumnList(toIHttpListener(LifeColumnResponse.class, responseListener));
            } else if (reqData.get(0).equals("getappbannerlist")) {
                // Here the banner list parses as StringResponse, whereas DiscoveryModel parses the
                // same APIBanner call into BannerData.
                APIBanner.getAppBannerList(toIHttpListener(StringResponse.class, responseListener));
            }
        } else if (requestData instanceof NewsListRequest) {
            HealthNewsApi.requestNewsList((NewsListRequest) requestData, toIHttpListener(NewsListResponse.class, responseListener));
        } else if (requestData instanceof SearchNewsRequest) {
            HealthNewsApi.requestSearchNewsList((SearchNewsRequest) requestData, toIHttpListener(SearchNewsResponse.class, responseListener));
        } else if (requestData instanceof UpdateNewsRequest) {
            // Status updates answer with BoolResponse, while hit posting below uses
            // JavaBoolResponse.
            HealthNewsApi.updateNewsStatus((UpdateNewsRequest) requestData, toIHttpListener(BoolResponse.class, responseListener));
        } else if (requestData instanceof HealthNewsApi.NewsAppHitsBean) {
            HealthNewsApi.postNewAppHits((HealthNewsApi.NewsAppHitsBean) requestData, toIHttpListener(JavaBoolResponse.class, responseListener));
        }
    }

    /**
     * This and the remaining overrides are empty; requestFromRemote never calls them.
     */
    @Override
    public void getResponseFromDb(Object sub_or_pub_id_cid, Object content) {


    }

    @Override
    public void getResponseFromHttp(Object content, Object args) {


    }

    @Override
    public void getResponseFromDBAndHttp(Object sub_or_pub_id_cid, Object content) {

    }

    @Override
    public void setResponseToDb(String sub_or_pub_id_cid, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {
    }

    @Override
    public void setResponseToHttp(String sub_or_pub_id_cid, Object content) {

    }
}
