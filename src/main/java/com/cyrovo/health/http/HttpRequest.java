/*
 * Wraps one process-wide OkHttp client, turning a method, URL path, query string and body object
 * into an asynchronous call whose outcome goes to IHttpListener callbacks. The public request
 * overloads build the path and query and choose a body type from the object's runtime class. They
 * then hand off to a private request that applies the shared headers, sets the HTTP method,
 * enqueues the call and retries on transport failure. Headers live in one builder, and every later
 * request copies its built snapshot. getInstance(Context) must run once with a non-null Context
 * before the no-argument getInstance returns anything.
 */
package com.cyrovo.health.http;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.utils.BASE64;
import com.cyrovo.health.utils.Config;
import com.cyrovo.core.MD5;
import com.cyrovo.health.utils.Network;
import com.cyrovo.health.utils.THLog;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jsoup.helper.StringUtil;

public class HttpRequest {
    public static enum TYPE {
        GET,
        POST,
        PUT,
        DELETE
    }

    private final static MediaType TYPE_JSON = MediaType.parse("application/json");
    private final static MediaType TYPE_TEXT = MediaType.parse("text/plain");
    private final static MediaType TYPE_FILE = MediaType.parse("application/octet-stream");
    /**
     * Singleton; volatile so that the double-checked creation in getInstance publishes a fully
     * built instance to other threads.
     */
    static volatile HttpRequest mHttpRequest = null;
    private OkHttpClient mRequestQueue = null;
    private Context mContext = null;
    /**
     * Snapshot of mHeaderBuilder, rebuilt after each header change; requests copy this snapshot,
     * not the builder.
     */
    private Headers mHeaders = null;
    private Headers.Builder mHeaderBuilder = new Headers.Builder();

    private HttpRequest(Context context) {
        mContext = context;
        mRequestQueue = new OkHttpClient();
        // Stays empty if the package lookup fails, giving a User-Agent such as "a.b/android"
        // instead of "a.b/android2.0" for versionName "2.0".
        String version = "";
        try {
            version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setHeader("User-Agent", context.getPackageName() + "/android" + version);
    }

    /**
     * Returns null when no instance exists yet, because getInstance(null) throws and the exception
     * is swallowed here.
     */
    public static HttpRequest getInstance() {
        HttpRequest httpRequest = null;
        try {
            httpRequest = getInstance(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpRequest;
    }

    public static HttpRequest getInstance(Context context) throws Exception {
        if (mHttpRequest == null) {
            if (context == null)
                throw new Exception("Context == null");

            synchronized (HttpRequest.class) {
                if (mHttpRequest == null) {
                    mHttpRequest = new HttpRequest(context);
                }
            }
        }
        return mHttpRequest;
    }

    /**
     * The four shorter overloads supply URLPrefix() as the prefix and, where omitted, no progress
     * listener and zero retries.
     */
    public <T> boolean request(TYPE type, String url, String parameters, T object,
                               IHttpListener listener, IHttpListener errorListener) {
        return request(type, HttpRequest.URLPrefix(), url, parameters, object, listener, errorListener, null, 0);
    }

    public <T> boolean request(TYPE type, String url, String parameters, T object,
                               IHttpListener listener, IHttpListener errorListener, int retryCount) {
        return request(type, HttpRequest.URLPrefix(), url, parameters, object, listener, errorListener, null, retryCount);
    }

    public <T> boolean request(TYPE type, String url, String parameters, T object,
                               IHttpListener listener, IHttpListener errorListener, ProgressRequestListener progressListener) {
        return request(type, HttpRequest.URLPrefix(), url, parameters, object, listener, errorListener, progressListener, 0);
    }

    public <T> boolean request(TYPE type, String url, String parameters, T object,
                               IHttpListener listener, IHttpListener errorListener, ProgressRequestListener progressListener, int retryCount) {
        return request(type, HttpRequest.URLPrefix(), url, parameters, object, listener, errorListener, progressListener, retryCount);
    }

    /**
     * Synchronized, but that only serializes building and enqueueing; the call itself runs later
     * on OkHttp's dispatcher threads, where both listeners are invoked, so view updates in them
     * need a switch to the main thread. Returns false only when JSON serialization throws; true
     * means the call was queued or the offline error was reported, not that the call succeeded.
     */
    public synchronized <T> boolean request(TYPE type, String urlPreFix, String url, String parameters, T object,
                               IHttpListener listener, IHttpListener errorListener, ProgressRequestListener progressListener, int retrycount) {
        boolean status = false;
        String finalUrl = new String();
        if (url != null && !url.isEmpty()) {
            finalUrl = url;
        }
        // The query is appended as given, so url "user/info" and parameters "id=3" give
        // "user/info?id=3", and an empty url gives just "?id=3"; the prefix is joined later.
        if (parameters != null && !parameters.isEmpty()) {
            finalUrl = finalUrl + "?" + parameters;
        }
        if(Config.IS_TEST) {
            THLog.dd(urlPreFix + finalUrl + " header:" +mHeaderBuilder.build().toString());
        }

        // Null or whitespace-only strings send no body; other strings go as text/plain, files as
        // octet-stream, and anything else as fastjson JSON. Only the File branch forwards the
        // progress listener.
        if (object == null || (object instanceof String && StringUtil.isBlank((String) object))) {
            request(type, urlPreFix, finalUrl, (RequestBody) null, listener, errorListener, null, 0, retrycount);
            status = true;
        } else if (object instanceof String) {
            request(type, urlPreFix, finalUrl, RequestBody.create(TYPE_TEXT, (String) object), listener, errorListener, null, 0, retrycount);
            status = true;
        } else if (object instanceof File) {
            request(type, urlPreFix, finalUrl, RequestBody.create(TYPE_FILE, (File) object), listener, errorListener, progressListener, 0, retrycount);
            status = true;
        } else {
            try {
                String body = JSON.toJSONString(object);
                if(Config.IS_TEST) {
                    THLog.dd(" Body:" + body);
                }
                request(type, urlPreFix, finalUrl, RequestBody.create(TYPE_JSON, body), listener, errorListener, null, 0, retrycount);
                status = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    private void request(final TYPE type, final String urlPreFix, final String url, final RequestBody object,
                         final IHttpListener listener, final IHttpListener errorListener, final ProgressRequestListener requestListener,
                         final int index, final int retrycount) {
        // Offline requests are not retried: the error listener gets "No Connection" with a null
        // exception, and no progress completion is signalled.
        if (Network.getInstance().getNetworkType() == Network.TYPE.NONE) {
            if (errorListener != null) {
                errorListener.reponse("No Connection", null);
            }
        } else {
            final String finalUrl = urlPreFix + url;
            Request.Builder builder = new Request.Builder();
            if (mHeaders != null) {
                builder.headers(mHeaders);
            }
            if (object != null) {
                // With a body, GET is built with get() and the body is dropped; the other methods
                // carry it.
                switch (type) {
                    case GET:
                        builder = builder.get();
                        break;
                    case PUT:
                        builder = builder.put(object);
                        break;
                    case POST:
                        builder = builder.post(object);
                        break;
                    case DELETE:
                        builder = builder.method("DELETE", object);
                        break;
                    default:
                        break;
                }
            } else {
                // OkHttp requires a body for PUT and POST, so an empty JSON body is supplied when
                // there is none.
                switch (type) {
                    case GET:
                        builder = builder.get();
                        break;
                    case PUT:
                        builder = builder.method("PUT", RequestBody.create(TYPE_JSON, ""));
                        break;
                    case POST:
                        builder = builder.method("POST", RequestBody.create(TYPE_JSON, ""));
                        break;
                    case DELETE:
                        builder = builder.delete();
                        break;
                    default:
                        break;
                }
            }
            builder = builder.url(finalUrl);
            Request request = builder.build();
            mRequestQueue.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    THLog.dd(e.getMessage());
                    // index counts retries from 0, so retrycount 2 allows up to three attempts;
                    // each retry re-checks connectivity and copies the current headers again.
                    if (index < retrycount) {
                        // retry with the relative url; the prefix is added again
                        request(type, urlPreFix, url, object, listener, errorListener, requestListener, index + 1, retrycount);
                    } else {
                        if (errorListener != null) {
                            // After the last attempt, the error listener receives the full request
                            // URL and the IOException, and a progress listener gets a completion
                            // signal with zero counts.
                            errorListener.reponse(call.request().url().toString(), e);
                        }
                        if (requestListener != null)
                            requestListener.onRequestProgress(0, 0, true);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String message = response.body().string();
                    THLog.dd(message);
                    if (listener != null) {
                        if (requestListener != null)
                            requestListener.onRequestProgress(0, 0, true);
                        listener.reponse(message, null);
                    }
                }
            });
        }
    }

    /**
     * set replaces every value for the name, while addHeader appends another one; clearHeader also
     * drops the User-Agent set by the constructor.
     */
    public void setHeader(String name, String value) {
        mHeaderBuilder.set(name, value);
        mHeaders = mHeaderBuilder.build();
    }

    public void removeHeader(String name) {
        mHeaderBuilder.removeAll(name);
        mHeaders = mHeaderBuilder.build();
    }

    public void clearHeader() {
        mHeaderBuilder = new Headers.Builder();
        mHeaders = mHeaderBuilder.build();
    }

    public void addHeader(String name, String value) {
        mHeaderBuilder.add(name, value);
        mHeaders = mHeaderBuilder.build();
    }

    /**
     * Takes the MD5 of secret + appId + secret + timestamp, then uppercases it, Base64-encodes it,
     * and uppercases and trims again (Parameters URL-encodes it in the query). The server must
     * compute the same sequence.
     */
    public static String sign(long timetest) {
        // The timestamp is appended as its decimal digits after the second secret.
        String string = MD5.encoderToString(
                HttpRequest.Secret() + HttpRequest.AppID() + HttpRequest.Secret() + timetest);
        return BASE64.encoder(string.toUpperCase()).toUpperCase().trim();
    }

    public static String AppID() {
        return Config.APPID;
    }

    /**
     * Default prefix placed in front of every relative url by the shorter request overloads.
     */
    public static String URLPrefix() {
        return Config.API_URL_PREFIX;
    }

    public static String Secret() {
        return Config.APP_SECRET;
    }

    public static String GrantType() {
        return Config.GRANT_TYPE;
    }
}
