/*
 * Routes requests for column lists, banner lists and news to network calls. requestFromRemote
 * chooses the call from the request's runtime type, or from the first element when the request is
 * a List, and each reply is parsed into its own response class and sent to the caller's
 * OnResponseListener.
 */
package com.cyrovo.health.model;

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
import com.cyrovo.healthbase.response.home.LifeColumnResponse;

import java.util.List;

public class HliveModel extends HealthBaseModel {

    @Override
    protected void requestFromRemote(Object request, OnResponseListener onResponseListener) {
        super.requestFromRemote(request, onResponseListener);
        // A List is matched only on its first element, so it must not be empty. An unknown tag
        // sends nothing.
        if (request instanceof List) {
            List list = (List) request;
            if (list.get(0).equals("getcolumnlist")) {
                APIBanner.getColumnList(toIHttpListener(LifeColumnResponse.class, onResponseListener));
            } else if (list.get(0).equals("getappbannerlist")) {
                // The banner list reply is parsed as a plain StringResponse, unlike the column
                // list, which gets a typed LifeColumnResponse.
                APIBanner.getAppBannerList(toIHttpListener(StringResponse.class, onResponseListener));
            }

        } else if (request instanceof NewsListRequest) {
            HealthNewsApi.requestNewsList((NewsListRequest) request, toIHttpListener(NewsListResponse.class, onResponseListener));
        } else if (request instanceof SearchNewsRequest) {
            HealthNewsApi.requestSearchNewsList((SearchNewsRequest) request, toIHttpListener(SearchNewsResponse.class, onResponseListener));
        } else if (request instanceof UpdateNewsRequest) {
            // A status update expects only a BoolResponse reply.
            HealthNewsApi.updateNewsStatus((UpdateNewsRequest) request, toIHttpListener(BoolResponse.class, onResponseListener));
        }
    }


    @Override
    public void getResponseFromDb(Object request, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object request, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object request, Object content) {

    }

    @Override
    public void setResponseToDb(String url, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String url, Object content) {

    }
}
