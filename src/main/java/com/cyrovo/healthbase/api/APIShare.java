/*
 * Combines a share-info request with the model of its reply. getShareInfo posts the page URL,
 * share target and phone mode in a private Content body to the Java backend, marked not to be
 * saved and with no tip. The reply is modelled by this class, a BaseBean carrying a Data of title,
 * link, image URL and description.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

/**
 * 分享接口
 */
public class APIShare extends BaseBean {
    /**
     * Reply payload, which is null until setData is called.
     */
    private APIShare.Data data;

    public APIShare.Data getData() {
        return data;
    }

    public void setData(APIShare.Data data) {
        this.data = data;
    }

    /**
     * 获取分享返回的固定信息
     *
     * @param url
     * @param shareTo
     * @param phoneMode
     * @param listener
     */
    public static void getShareInfo(String url, int shareTo, String phoneMode, IHttpListener listener) {
        // The three arguments go into the body without any checks, and the listener receives the
        // raw reply.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.subscriptionnews.getsubscriptionnewsshare)
                .setContent(new Content(url, shareTo, phoneMode))
                .setListener(listener)
                .setNeedSave(false)
                .setNoTip()
                .excute();
    }

    /**
     * Request body only. It is private, so it is built only through getShareInfo. It shares its
     * name with com.cyrovo.healthbase.bean.Content but is a separate class.
     */
    private static class Content implements Serializable {
        String url;
        int shareTo;
        String phoneMode;

        public Content() {

        }

        public Content(String url, int shareTo, String phoneMode) {
            this.url = url;
            this.shareTo = shareTo;
            this.phoneMode = phoneMode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getShareTo() {
            return shareTo;
        }

        public void setShareTo(int shareTo) {
            this.shareTo = shareTo;
        }

        public String getPhoneMode() {
            return phoneMode;
        }

        public void setPhoneMode(String phoneMode) {
            this.phoneMode = phoneMode;
        }
    }

    /**
     * Share details from the reply. All four fields are plain strings with no defaults, and each
     * stays null until its setter is called.
     */
    public static class Data implements Serializable {
        private String title;                   //标题
        private String fullUrl;                 //链接
        private String imageGeneralViewUrl;     //图片路径
        private String desc;                    //描述

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFullUrl() {
            return fullUrl;
        }

        public void setFullUrl(String fullUrl) {
            this.fullUrl = fullUrl;
        }

        public String getImageGeneralViewUrl() {
            return imageGeneralViewUrl;
        }

        public void setImageGeneralViewUrl(String imageGeneralViewUrl) {
            this.imageGeneralViewUrl = imageGeneralViewUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

}
