/*
 * Static helpers that start news-feed requests through RequestProxy's builder: each picks a
 * request type, HTTP method and endpoint, attaches a body or query string and the caller's
 * listener, then calls excute. The column list, article list, search and status update calls send
 * a request object as the body with setNeedSave(true), while the two click-logging calls pass
 * false. Results reach the caller only through the IHttpListener, so these methods return nothing
 * and keep no state between calls.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.bean.news.NewsListRequest;
import com.cyrovo.healthbase.bean.news.SearchNewsRequest;
import com.cyrovo.healthbase.bean.news.UpdateNewsRequest;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;
import java.util.Map;

public class HealthNewsApi {

    /**
     * 获取所有一级栏目
     */
    public static void requestAllHealthNewsJava(IHttpListener listener) {
        // The body is a new Content instance with no fields set here, since the column list takes
        // no input from the caller.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.subscriptionnews.getcolumnlist)
                .setContent(new Content())
                .setListener(listener)
                .setNeedSave(true)
                .excute();
    }

    /**
     * 根据当前已选择的栏目获取相应的文章列表
     */
    public static void requestNewsList(NewsListRequest newsListRequest, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.subscriptionnews.getnewslist)
                .setContent(newsListRequest)
                .setListener(listener)
                .setNeedSave(true)
                .excute();
    }


    /**
     * 根据关键词搜索新闻
     */
    public static void requestSearchNewsList(SearchNewsRequest searchNewsRequest, IHttpListener listener) {
        // Built with the same steps as requestNewsList, differing only in the bean passed as the
        // body and the search endpoint.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.subscriptionnews.search)
                .setContent(searchNewsRequest)
                .setListener(listener)
                .setNeedSave(true)
                .excute();
    }


    /**
     * Posts the UpdateNewsRequest to the updatenewsflag endpoint, sending the bean as the body
     * rather than as query parameters.
     */
    public static void updateNewsStatus(UpdateNewsRequest updateNewsRequest, IHttpListener httpListener) {

        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.subscriptionnews.updatenewsflag)
                .setContent(updateNewsRequest)
                .setListener(httpListener)
                .setNeedSave(true)
                .excute();
    }

    /**
     * Copies six fixed keys from the map into a query string, so a key missing from the map makes
     * map.get return null for that parameter. Unlike the other methods, this is a COMMON-type GET
     * to a literal path rather than a RequestAPIList endpoint, and it passes false to setNeedSave.
     */
    public static void postNewClickInfo(Map<String, String> map, IHttpListener listener) {

        String data = new Parameters()
                .set("DeviceID", map.get("DeviceID"))
                .set("PhoneModel", map.get("PhoneModel"))
                .set("Version", map.get("Version"))
                .set("Phone", map.get("Phone"))
                .set("ID", map.get("ID"))
                .set("ClickDateTime", map.get("ClickDateTime"))
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON,
                HttpRequest.TYPE.GET,
                "CyroVoInformation/AddHits")
                .setParameters(data)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * 新闻app点击量录入
     */
    public static void postNewAppHits(NewsAppHitsBean newsAppHitsBean, IHttpListener listener){
        // Posts the hits bean as the body and, like postNewClickInfo, passes false to setNeedSave.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.subscriptionnews.addnewsapphits)
                .setContent(newsAppHitsBean)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Body for postNewAppHits, filled through its setters; clickTick is a plain string, so the
     * caller decides how the click time is written.
     */
    public static class NewsAppHitsBean implements Serializable{
        String newsId;
        String phoneModel;
        String version;
        String clickTick;

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getClickTick() {
            return clickTick;
        }

        public void setClickTick(String clickTick) {
            this.clickTick = clickTick;
        }
    }

}
