/*
 * Sends requests to the SAAS backend through the shared HttpRequest transport, as a singleton
 * registered with RequestProxy under TYPE.SAAS. request may first deliver a cached response
 * flagged as temporary, then routes the call through requestWithBase, wrapping the listener when a
 * status hook is set. The wrapper reads the success flag from the JSON body. It saves changed
 * successful responses, reports failures to onFailed with a THNetworkException carrying errCode
 * and message, and then notifies listeners whatever the hook returns. File content is sent as a
 * multipart form instead of a plain body.
 */
package com.cyrovo.healthbase.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Strings;
import com.tencent.mars.xlog.THXLog;
import com.cyrovo.core.Config;
import com.cyrovo.core.THLog;
import com.cyrovo.http.FixMultipartBody;
import com.cyrovo.http.HttpLinkLimiter;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.ProgressRequestListener;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.http.THNetworkException;
import com.cyrovo.http.api.API;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jsoup.helper.StringUtil;

public class SAASNetworkRequest implements IRequest {

    public static final String ERR_CODE_AUTH_0101 = "AUTH0101";
    public static final String ERR_CODE_AUTH_0103 = "AUTH0103";
    public static final String ERR_CODE_AUTH_0202 = "AUTH0202";
    public static final String ERR_CODE_AUTH_0203 = "AUTH0203";
    public static final String ERR_CODE_LOGIN_0101 = "LOGIN0101";
    public static final String ERR_CODE_BINDING_0201 = "BINDING0201";


    private static SAASNetworkRequest mRequest;
    /**
     * When this is null, listeners are passed to the transport unwrapped, so no cache save or
     * failure hook runs.
     */
    OnStatusChangeListener mOnStatusChangeListener;
    Context mContext;

    public OnStatusChangeListener getmOnStatusChangeListener() {
        return mOnStatusChangeListener;
    }

    public void setmOnStatusChangeListener(
            OnStatusChangeListener mOnStatusChangeListener) {
        this.mOnStatusChangeListener = mOnStatusChangeListener;
    }

    /**
     * The context is kept, a failure to initialise HttpRequest is only printed, and the instance
     * registers itself for SAAS requests.
     */
    private SAASNetworkRequest(Context context) {
        mContext = context;
        try {
            HttpRequest.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestProxy.register(this, TYPE.SAAS);
    }

    /**
     * A null context throws even after the instance exists. A non-null context is used only on
     * first creation.
     */
    public static SAASNetworkRequest init(Context context) {
        if (context == null) {
            throw new RuntimeException("Context required!");
        }
        if (mRequest == null) {
            synchronized (SAASNetworkRequest.class) {
                if (mRequest == null) {
                    mRequest = new SAASNetworkRequest(context);
                }
            }
        }
        return mRequest;
    }

    @Override
    public <T> void request(final API api, final HttpRequest.TYPE method,
                            String prefix, final String suffix, final String parameters,
                            final T content, final IHttpListener listener,
                            final ProgressRequestListener progressListener, final int count,
                            boolean needSave) {
        IHttpListener r = listener;
        String resp = null;
        if (needSave) {
            resp = HttpTempDataManager.loadResponse(suffix, parameters, content);
            // The cached text must end in '}': {"a":1} is delivered as {"a":1,"isTemp":true}.
            if (!StringUtil.isBlank(resp)) {
                // deliver the cached response first, marked as temporary
                String tempResp = resp.substring(0, resp.length() - 1) + ",\"isTemp\":true}";
                if (listener != null) {
                    listener.reponse(suffix, tempResp, null);
                }
            }
        }

        final String finalResp = resp;
        if (mOnStatusChangeListener != null && listener != null) {
            r = new IHttpListener() {
                @Override
                public void reponse(final String url, String response, IOException e) {
                    // When nothing is queued under suffix+parameters, only the original listener
                    // is notified; otherwise the queued list is.
                    List<IHttpListener> listeners = HttpLinkLimiter.getListeners(suffix + parameters, content);
                    IHttpListener rs = null;
                    if (listeners == null || listeners.isEmpty()) {
                        rs = listener;
                    }
                    if (response != null) {
                        try {
                            // A body that is not a JSON object, or lacks success, throws inside
                            // this try. That is logged, and listeners still receive the raw
                            // response.
                            JSONObject responseJSON = (JSONObject) JSON.parse(response);
                            if (responseJSON.getBoolean("success")) {
                                // Unlike NetworkRequest, onSuccess is never called. The only early
                                // return is an unchanged response when a cached copy was
                                // delivered.
                                int needToReadAgain = finalResp != null && finalResp.equals(response) ? 0 : 1;
                                if (needSave) {
                                    if (needToReadAgain == 0) {
                                        return;
                                    }
                                    HttpTempDataManager.saveResponse(url, content, response);
                                }
                            } else {
                                THXLog.h(responseJSON.getString("message"));
                                // The return value of onFailed is ignored, and listeners are
                                // notified afterwards anyway.
                                mOnStatusChangeListener.onFailed(new PendingRequest<T>(api,
                                        SAASNetworkRequest.this, method, prefix,
                                        suffix, parameters, content, listener,
                                        progressListener, count, needSave), response,
                                        new THNetworkException().setErrCode(responseJSON.getString("errCode")).setErrMessage(responseJSON.getString("message")));
                            }
                        } catch (Throwable throwable) {
                            THLog.d(throwable.getMessage());
                        }
                    }
                    // Transport errors in e and null responses reach listeners here without going
                    // through onFailed.
                    notifyListeners(listeners, rs, url, response, e);
                }
            };
        }
        requestWithBase(api, method, prefix, suffix, parameters, content, r,
                progressListener, count);
    }

    public <T> void requestWithBase(API api, HttpRequest.TYPE method,
                                    String prefix, String suffix, String parameters,
                                    T content, IHttpListener listener,
                                    ProgressRequestListener progressListener,
                                    int count) {
        // A null or empty prefix falls back to Config.SAAS_URL.
        if (Strings.isNullOrEmpty(prefix)) {
            prefix = Config.SAAS_URL;
        }
        // A File becomes a one-part multipart form named file, with the file's own name and
        // TYPE_FILE as its media type. Other content is passed through unchanged.
        if (!(content instanceof File)) {
            HttpRequest.getInstance().request(api, method, prefix, suffix, parameters,
                    content, listener, progressListener, count, false);
        } else {
            HttpRequest.getInstance().request(api, method, prefix, suffix, parameters,
                    new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addPart(FixMultipartBody.createFormData("file", ((File) content).getName(),
                                    RequestBody.create(TYPE_FILE, (File) content))).build(),
                    listener, progressListener, 0, count);
        }
    }

    private void notifyListeners(List<IHttpListener> listeners,
                                 IHttpListener rs, String url, String response, IOException e) {
        // When rs is null, the list is non-empty, so it is never null in the loop.
        if (rs != null) {
            rs.reponse(url, response, e);
            return;
        }
        for (IHttpListener h : listeners) {
            h.reponse(url, response, e);
        }
        return;
    }
}
