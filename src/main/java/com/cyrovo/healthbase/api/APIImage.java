/*
 * Requests image URLs and uploads images through RequestProxy. The view-URL methods share one
 * sizing rule: when both width and height are positive, only the smaller side is sent, padded by
 * 10; otherwise the one positive side is sent. One path is a SAAS GET that carries the size in
 * query parameters; the other is a Java POST that carries it in a UrlContent body. Both
 * IHttpListener paths wrap the caller's listener, strip literal width=null and height=null text
 * from the reply, parse it as a StringResponse, and call back only when its data is not blank.
 */
package com.cyrovo.healthbase.api;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Strings;
import com.cyrovo.common.bean.FileBean;
import com.cyrovo.common.response.StringResponse;
import com.cyrovo.core.Network;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.ProgressRequestListener;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.File;
import java.io.IOException;

import org.jsoup.helper.StringUtil;

/**
 * 图片接口
 */
public class APIImage {

    /**
     * 请求缩略图地址
     *
     * @param id
     * @param listener
     */
    public static void requestGeneralThumbUrl(final String id, int timeout, IHttpListener listener) {
        // Thumbnail request: a fixed width of 200 and no height, so the sizing rule sends
        // width=210 only.
        requestGeneralViewUrl(id, timeout, 200, -1, listener);
    }

    public static void requestGeneralViewUrl(String id, int timeout, IHttpListener listener) {
        // Passing -1 for both sides leaves the query without any width or height parameter.
        requestGeneralViewUrl(id, timeout, -1, -1, listener);
    }

    public static void requestGeneralViewUrl(final String id, int timeout, int width, int height, final IHttpListener listener) {
        // A null or empty id is only logged. The method returns without sending a request and
        // never calls the listener, so a caller waiting on it gets no reply.
        if (Strings.isNullOrEmpty(id)) {
            THLog.d("imgId==null");
            return;
        }
        Parameters parameters = new Parameters();
        // Example: width 300 and height 400 sends width=310, and width 400 and height 300 sends
        // height=310. Equal sides fall to the else branch and send height. The + runs left to
        // right, so 300 + 10 is added as ints before the empty string turns it into "310".
        if (width > 0 && height > 0) {
            if (width < height) {
                parameters.set("width", width + 10 + "");
            } else {
                parameters.set("height", height + 10 + "");
            }
        } else if (width > 0) {
            parameters.set("width", width + 10 + "");
        } else if (height > 0) {
            parameters.set("height", height + 10 + "");
        }

        IHttpListener successListener = new IHttpListener() {
            @Override
            public void reponse(String url, String data, IOException exception) {
                // Transport errors are passed through unchanged, together with the raw data.
                if (exception != null) {
                    if (listener != null)
                        listener.reponse(url, data, exception);
                } else {
                    try {
                        //如果此处是null则改掉
                        if (data.contains("width=null")) {
                            // The replacements run in this order so that a width=null in the
                            // middle of a query removes its leading &, one at the start removes
                            // its trailing &, and a lone one is removed last. For example,
                            // a?x=1&width=null becomes a?x=1.
                            data = data.replace("&width=null", "").replace("width=null&", "").replace("width=null", "");
                        }

                        if (data.contains("height=null")) {
                            data = data.replace("&height=null", "").replace("height=null&", "").replace("height=null", "");
                        }


                        StringResponse r = JSON.parseObject(data, StringResponse.class);
                        // Only a reply whose data field is non-blank reaches the caller, and the
                        // whole cleaned JSON text is passed on, not just the URL. A blank data
                        // field ends the call without any callback.
                        if (!StringUtil.isBlank(r.getData())) {
                            if (listener != null) {
                                listener.reponse(url, data, exception);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception here, including a null body or JSON that does not parse,
                        // is logged and swallowed, and the caller's listener is not called.
                        THLog.d(e);
                    }
                }
            }
        };
        // The endpoint is getImage with the suffix /<id>/url added, so id abc gives /abc/url.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.image.getImage.coloneWithSuffix("/" + id + "/url"))
                .setListener(successListener)
                .setParameters(parameters.build())
                .setNoLimit()
                .excute();
    }

    /**
     * Uses the same sizing rule and endpoint as the overload above but skips the null-text
     * cleanup. The reply goes through HealthBaseModel.toIHttpListener4SAAS with String.class to
     * reach the OnResponseListener.
     */
    public static void requestGeneralViewUrl(String id, int width, int height, final OnResponseListener<String> listener) {
        if (Strings.isNullOrEmpty(id)) {
            THLog.d("imgId==null");
            return;
        }

        Parameters parameters = new Parameters();
        if (width > 0 && height > 0) {
            if (width < height) {
                parameters.set("width", width + 10 + "");
            } else {
                parameters.set("height", height + 10 + "");
            }
        } else if (width > 0) {
            parameters.set("width", width + 10 + "");
        } else if (height > 0) {
            parameters.set("height", height + 10 + "");
        }
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.image.getImage.coloneWithSuffix("/" + id + "/url"))
                .setListener(HealthBaseModel.toIHttpListener4SAAS(String.class, listener))
                .setParameters(parameters.build())
                .setNoLimit()
                .excute();

    }

    public static void clear(String imgID, int width) {
        if (Network.getInstance().getNetworkType() == Network.TYPE.NONE) {
        }
    }

    public static void clearAll() {
    }


    /**
     * Uploads the file with a POST to media/image/shareable on the SAAS backend, reports progress
     * through progressListener, and marks the request not to be saved.
     */
    public static void requestUploadStream(File file, IHttpListener listener, ProgressRequestListener progressListener) {
        FileBean fileBean = new FileBean(file, false);
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, "media/image/shareable")
                .setListener(listener)
                .setProgressListener(progressListener)
                .setContent(file)
                .setNoLimit()
                .setNeedSave(false)
                .excute();
    }

    /**
     * Alternative upload that sends the file to image/uploadstream.json on the Java backend with
     * no progress callback and no tip.
     */
    public static void requestUploadStream(File file, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "image/uploadstream.json")
                .setContent(file)
                .setListener(listener)
                .setNoTip()
                .excute();
    }


    /**
     * Resolves an image URL through a Java-backend POST that carries the id and size in a
     * UrlContent body. It uses the same sizing rule and null-text cleanup as
     * requestGeneralViewUrl, but hands the listener only the extracted data string rather than the
     * whole JSON reply.
     */
    public static void getImageUrl(String imgID, int width, int height, final IHttpListener listener) {
        if (Strings.isNullOrEmpty(imgID)) {
            THLog.d("imgId==null");
            return;
        }

        // Fields that are not set stay null, so at most one of width and height is filled.
        UrlContent content = new UrlContent();
        content.setImageID(imgID);
        if (width > 0 && height > 0) {
            if (width < height) {
                content.setWidth(width + 10 + "");
            } else {
                content.setHeight(height + 10 + "");
            }
        } else if (width > 0) {
            content.setWidth(width + 10 + "");
        } else if (height > 0) {
            content.setHeight(height + 10 + "");
        }

        IHttpListener successListener = new IHttpListener() {
            @Override
            public void reponse(String url, String data, IOException exception) {
                if (exception != null) {
                    if (listener != null)
                        listener.reponse(url, data, exception);
                } else {
                    try {
                        //如果此处是null则改掉
                        if (data.contains("width=null")) {
                            data = data.replace("&width=null", "").replace("width=null&", "").replace("width=null", "");
                        }

                        if (data.contains("height=null")) {
                            data = data.replace("&height=null", "").replace("height=null&", "").replace("height=null", "");
                        }

                        StringResponse r = JSON.parseObject(data, StringResponse.class);
                        if (!StringUtil.isBlank(r.getData())) {
                            if (listener != null) {
                                listener.reponse(url, r.getData(), exception);
                            }
                        }
                    } catch (Exception e) {
                        THLog.d(e);
                    }
                }
            }
        };
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.image.generalviewurl)
                .setListener(successListener)
                .setContent(content)
                .setNoLimit()
                .excute();
    }

    /**
     * Request body for getImageUrl. Sizes are held as text, for example "310", and the
     * three-argument constructor takes id, width, height in that order.
     */
    public static class UrlContent {
        public String imgID;
        public String height;
        public String width;

        public UrlContent() {
        }

        public UrlContent(String imageID, String width, String height) {
            this.imgID = imageID;
            this.width = width;
            this.height = height;
        }

        public String getImageID() {
            return imgID;
        }

        public void setImageID(String imageID) {
            this.imgID = imageID;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }

}
