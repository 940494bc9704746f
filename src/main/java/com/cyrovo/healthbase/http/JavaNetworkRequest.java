/*
 * Sends requests to the Java API through HttpRequest and can serve a cached copy first. When local
 * is set, request hands the listener any cached response at once, marked with an isTemp flag, and
 * then sends the real call. If a status listener and a caller listener are both present, the reply
 * passes through a wrapper. The wrapper reports failures and successes to the status listener,
 * updates the cache and decides which listeners still need the result. requestWithBase picks the
 * default URL prefix and builds either a multipart upload for a File or a RequestObject body.
 */
package com.cyrovo.healthbase.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Strings;
import com.tencent.mars.xlog.THXLog;
import com.cyrovo.common.response.JavaBaseResponse;
import com.cyrovo.core.Constances;
import com.cyrovo.core.THBuildConfig;
import com.cyrovo.healthbase.bean.RequestObject;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.http.FixMultipartBody;
import com.cyrovo.http.HttpLinkLimiter;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.ProgressRequestListener;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.http.api.API;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jsoup.helper.StringUtil;

public class JavaNetworkRequest implements IRequest {

    public static final String ERR_CODE_AUTH_0103 = "AUTH0103";
    public static final String ERR_CODE_AUTH_0202 = "AUTH0202";
    public static final String ERR_CODE_AUTH_0203 = "AUTH0203";

    private static JavaNetworkRequest mRequest;

    OnStatusChangeListener mOnStatusChangeListener;

    Context mContext;
    /**
     * Private; init creates the single instance. It initialises HttpRequest with the context and
     * registers itself with RequestProxy as the JAVA request type. A failure from
     * HttpRequest.getInstance is only printed.
     */
    private JavaNetworkRequest(Context context) {
        this.mContext = context;
        try {
            HttpRequest.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestProxy.register(this, IRequest.TYPE.JAVA);
    }

    /**
     * Double-checked lazy creation, so a context passed after the first call is ignored. A null
     * context throws even once the instance exists.
     */
    public static JavaNetworkRequest init(Context context){
        if(context == null){
            throw new RuntimeException("Context required!");
        }
        if(mRequest == null){
            synchronized (JavaNetworkRequest.class){
                if(mRequest == null){
                    mRequest = new JavaNetworkRequest(context);
                }
            }
        }
        return mRequest;
    }

    public OnStatusChangeListener getmOnStatusChangeListener() {
        return mOnStatusChangeListener;
    }

    public void setmOnStatusChangeListener(OnStatusChangeListener mOnStatusChangeListener) {
        this.mOnStatusChangeListener = mOnStatusChangeListener;
    }

    @Override
    public <T> void request(final API api, final HttpRequest.TYPE method, final String prefix, final String suffix,
                            final String parameters, final T content, final IHttpListener l, final ProgressRequestListener progressListener,
                            final int requestCode, final boolean local) {
        IHttpListener listener = l;
        String localCache = null;
        if (local) {
            localCache = HttpTempDataManager.loadResponse(suffix, parameters, content);
            if (!StringUtil.isBlank(localCache)) {
                // Drops the closing brace and appends the flag, e.g. {"a":1} becomes
                // {"a":1,"isTemp":true}, so the cache must hold a JSON object.
                String cache = localCache.substring(0, localCache.length() - 1) + ",\"isTemp\":true}";
                if (listener != null) {
                    listener.reponse(suffix, cache, null);
                }
            }
        }

        final String finalLocalCache = localCache;
        // Without both a status listener and a caller listener, the caller's listener goes
        // straight to HttpRequest, so the cache is neither compared nor updated.
        if(mOnStatusChangeListener != null && l != null){

            listener = new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    // These are the listeners grouped under the same suffix plus parameters and
                    // content. When there are none, l gets the result directly; otherwise l2 is
                    // null and notifyListeners delivers to the grouped listeners.
                    List<IHttpListener> listeners = HttpLinkLimiter.getListeners(suffix + parameters, content);
                    IHttpListener l2 = listeners == null || listeners.isEmpty() ? l : null;
                    if (e != null) {
                        // A PendingRequest carrying every argument is reported only when no cache
                        // was shown. Listeners hear about the error only in that case too, since
                        // otherwise they already have the cached copy.
                        if (! local || (local && Strings.isNullOrEmpty(finalLocalCache))) {
                            mOnStatusChangeListener.onFailed(new PendingRequest<>(api, JavaNetworkRequest.this, method, prefix, suffix,
                                    parameters, content, l, progressListener, requestCode, local), response, e);
                        }

                        if (TextUtils.isEmpty(finalLocalCache)) {
                            notifyListeners(listeners, l2, url, response, e);
                        }
                    } else {
                        if (!Strings.isNullOrEmpty(response)) {
                            JavaBaseResponse resp;
                            try {
                                resp = JSON.parseObject(response, JavaBaseResponse.class);
                                // A null parse result ends handling with no callback.
                                if(resp == null){
                                    return;
                                }
                            } catch (Exception exception) {
                                THXLog.h(exception.getMessage());
                                notifyListeners(listeners, l2, url, null, ExceptionUtil.EXCEPTION_COMMON);
                                return;
                            }

                            if (!resp.isSuccess()) {
                                THXLog.h(resp.getMsg());
                                // If no exception is produced for this code, handling goes on as
                                // for a success.
                                e = ExceptionUtil.obtainJavaServerException(url, resp.getCode(), resp.getMsg());
                                if (e != null) {

                                    // onFailed returning true means the status listener handled
                                    // the failure, so the caller listeners are not told.
                                    if(! mOnStatusChangeListener.onFailed(new PendingRequest<>(api, JavaNetworkRequest.this, method, prefix, suffix,
                                            parameters, content, l, progressListener, requestCode, local), response, e)){
                                        notifyListeners(listeners, l2, url, response, e);
                                    }
                                    return;
                                }
                            }

                            boolean statusChange;
                            boolean isFalse;
                            String dataStr = JSON.toJSONString(resp.getData());
                            Object data = JSON.parse(dataStr);
                            // A bare false in the data field counts as a failure. The message, or
                            // Constances.ERROR_STRING when the message is empty, becomes the
                            // IOException.
                            if(data instanceof Boolean){
                                isFalse = !((Boolean) data);
                                if(isFalse){
                                    String code = resp.getMsg();
                                    if(Strings.isNullOrEmpty(code)){
                                        code = Constances.ERROR_STRING;
                                    }
                                    e = new IOException(code);
                                    if(! mOnStatusChangeListener.onFailed(new PendingRequest<>(api, JavaNetworkRequest.this, method, prefix, suffix,
                                            parameters, content, l, progressListener, requestCode, local), response, e)){
                                        notifyListeners(listeners, l2, url, response, e);
                                    }
                                    return;
                                }
                            }

                            // The reply is compared with the raw cached text, not the flagged
                            // copy; e.g. an identical reply gives statusChange false.
                            statusChange = finalLocalCache != null && finalLocalCache.equals(response) ? false : true;

                            // With local on, an unchanged reply ends here because the listener
                            // already got the cached copy. A changed reply replaces the cache,
                            // keyed by the url given to this callback, before it is delivered.
                            if (local) {
                                if (!statusChange) {
                                    return;
                                }
                                HttpTempDataManager.saveResponse(url, content, response);
                            }

                            if(! mOnStatusChangeListener.onSuccess(url, response, e)){
                                notifyListeners(listeners, l2, url, response, e);
                            }

                        }

                    }

                }
            };
        }
        requestWithBase(api, method, prefix, suffix, parameters, content, listener, progressListener, requestCode);
    }

    public <T> void requestWithBase(final API api, final HttpRequest.TYPE method, final String prefix, final String suffix,
                                    final String parameters, final T content, IHttpListener l, ProgressRequestListener progressListener,
                                    final int requestCode) {

        String usePrefix = prefix;
        if(Strings.isNullOrEmpty(usePrefix)){
            usePrefix = THBuildConfig.API_JAVA_URL;
        }
        // A File becomes a multipart form with one upload_file part named after the file and typed
        // TYPE_FILE. Any other content, including null, is wrapped in a RequestObject.
        if (content instanceof File) {
            File file = (File) content;
            MultipartBody.Builder multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addPart(FixMultipartBody.createFormData("upload_file", ((File) content).getName(), RequestBody.create(TYPE_FILE, file)));
            HttpRequest.getInstance().request(api, method, usePrefix, suffix, parameters, multipartBody.build(), l, progressListener,
                    0, requestCode);
        }else{
            HttpRequest.getInstance().request(api, method, usePrefix, suffix, parameters,
                    new RequestObject(content), l, progressListener, requestCode, false);
        }
    }

    /**
     * l takes priority, and the list is used only when l is null. The list must then be non-null,
     * which holds in this class because l2 is null only when the grouped list is non-empty.
     */
    private void notifyListeners(List<IHttpListener> listeners, IHttpListener l, String url, String response, IOException e){
        if (l != null) {
            l.reponse(url, response, e);
        } else {
            for (IHttpListener listener : listeners) {
                listener.reponse(url, response, e);
            }
        }
    }


}
