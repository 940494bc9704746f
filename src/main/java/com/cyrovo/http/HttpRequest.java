/*
 * Turns the caller's pieces into one OkHttp call. The generic request converts content into a
 * RequestBody and calls the RequestBody overload at attempt 0. That overload checks connectivity,
 * builds the Request with the current header snapshot, enqueues it and retries connection failures
 * itself. Every outcome (success, 404 or error) leaves through deliver, which posts to the main
 * looper. setHeader and removeHeader edit one shared builder under the lock and publish an
 * immutable snapshot that requests read without locking.
 */
package com.cyrovo.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.cyrovo.core.Config;
import com.cyrovo.core.Network;
import com.cyrovo.core.THLog;
import com.cyrovo.http.api.API;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Process-wide OkHttp client. The URL is prefix + suffix + "?" + parameters; a String body goes as
 * text/plain, a File as octet-stream, anything else as fastjson JSON. Headers set here go with
 * every later request. Replies are delivered on the main looper.
 */
public class HttpRequest {
    public enum TYPE {
        GET,
        POST,
        PUT,
        DELETE
    }

    private static final MediaType TYPE_JSON = MediaType.parse("application/json");
    private static final MediaType TYPE_TEXT = MediaType.parse("text/plain");

    private static volatile HttpRequest mHttpRequest;
    private final Context mContext;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Headers.Builder mHeaderBuilder = new Headers.Builder();
    private volatile Headers mHeaders = mHeaderBuilder.build();

    private HttpRequest(Context context) {
        // Holding the application context keeps the process-wide instance from pinning an
        // Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String version = "";
        try {
            version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            THLog.d(e);
        }
        // With package a.b and version 1.0 the agent is a.b/android1.0; if the version lookup
        // throws, version stays empty.
        setHeader("User-Agent", mContext.getPackageName() + "/android" + version);
    }

    /**
     * Null until getInstance(Context) has run once.
     */
    public static HttpRequest getInstance() {
        return mHttpRequest;
    }

    public static HttpRequest getInstance(Context context) throws Exception {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check under the lock stops two threads from both constructing
        // one. A null context only throws while no instance exists yet.
        if (mHttpRequest == null) {
            if (context == null) {
                throw new Exception("Context == null");
            }
            synchronized (HttpRequest.class) {
                if (mHttpRequest == null) {
                    mHttpRequest = new HttpRequest(context);
                }
            }
        }
        return mHttpRequest;
    }

    /**
     * Sends content as the body (see the class comment); a null or blank String sends none.
     * count is the number of retries after a failed connection. needSave is handled by the IRequest
     * that calls this.
     */
    public <T> void request(API api, TYPE method, String prefix, String suffix, String parameters, T content,
                            IHttpListener listener, ProgressRequestListener progressListener, int count, boolean needSave) {
        RequestBody body;
        // Whitespace-only text counts as no body, so bodyFor later substitutes the empty JSON body
        // for POST and PUT.
        if (content == null || (content instanceof String && ((String) content).trim().isEmpty())) {
            body = null;
        } else if (content instanceof RequestBody) {
            body = (RequestBody) content;
        } else if (content instanceof String) {
            body = RequestBody.create(TYPE_TEXT, (String) content);
        } else if (content instanceof File) {
            body = RequestBody.create(IRequest.TYPE_FILE, (File) content);
        } else {
            String json = JSON.toJSONString(content);
            if (Config.IS_TEST) {
                THLog.dd(" Body:" + json);
            }
            body = RequestBody.create(TYPE_JSON, json);
        }
        request(api, method, prefix, suffix, parameters, body, listener, progressListener, 0, count);
    }

    /**
     * Sends a ready body (e.g. a multipart form). index is the attempt number, count the retries
     * allowed.
     */
    public void request(final API api, final TYPE method, final String prefix, final String suffix, final String parameters,
                        final RequestBody body, final IHttpListener listener, final ProgressRequestListener progressListener,
                        final int index, final int count) {
        final String url = buildUrl(prefix, suffix, parameters);
        if (Config.IS_TEST) {
            THLog.dd(method + " " + url + " header:" + mHeaders);
        }
        Network network = Network.getInstance() != null ? Network.getInstance() : Network.getInstance(mContext);
        if (network.getNetworkType() == Network.TYPE.NONE) {
            // Fails at once without sending, still through deliver, so this reply also arrives on
            // the main thread.
            deliver(listener, progressListener, url, null, new NetworkException("No Connection"));
            return;
        }
        Request request;
        try {
            // OkHttp throws IllegalArgumentException for a URL it cannot parse, for example one
            // built from a null prefix; that becomes an ordinary failed reply.
            request = new Request.Builder().url(url).headers(mHeaders).method(method.name(), bodyFor(method, body)).build();
        } catch (IllegalArgumentException e) {
            deliver(listener, progressListener, url, null, new IOException(e.getMessage()));
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled by stopRequest or clearRequest neither retries nor replies, and
                // its progress listener is not told it finished.
                if (call.isCanceled()) {
                    return;
                }
                THLog.dd(e.getMessage());
                // count retries mean count + 1 attempts. With count 2, attempts 0, 1 and 2 are
                // made, and only the failure of attempt 2 is delivered, as a NetworkException.
                if (index < count) {
                    request(api, method, prefix, suffix, parameters, body, listener, progressListener, index + 1, count);
                } else {
                    deliver(listener, progressListener, url, null, new NetworkException(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before close() releases the connection; a missing body
                // becomes an empty string.
                String message = response.body() == null ? "" : response.body().string();
                response.close();
                // Only 404 becomes an error. Every other status, 500 included, is delivered as a
                // body with a null error for the caller to inspect.
                if (response.code() == 404) {
                    deliver(listener, progressListener, url, null, new THUpgrade404Exception(url));
                } else {
                    deliver(listener, progressListener, url, message, null);
                }
            }
        });
    }

    /**
     * Null parts are skipped, and "?" is added only for non-empty parameters. Prefix P, suffix /s
     * and parameters k=v give P/s?k=v; null parameters give P/s.
     */
    static String buildUrl(String prefix, String suffix, String parameters) {
        StringBuilder url = new StringBuilder();
        if (prefix != null) {
            url.append(prefix);
        }
        if (suffix != null) {
            url.append(suffix);
        }
        if (parameters != null && !parameters.isEmpty()) {
            url.append('?').append(parameters);
        }
        return url.toString();
    }

    /**
     * GET sends no body; POST and PUT need one, so they send an empty JSON body when there is none.
     */
    private static RequestBody bodyFor(TYPE method, RequestBody body) {
        // OkHttp's Request.Builder rejects a body on GET and a missing body on POST or PUT. So GET
        // drops any body and POST and PUT get an empty JSON one; DELETE passes through as given.
        switch (method) {
            case GET:
                return null;
            case POST:
            case PUT:
                return body != null ? body : RequestBody.create(TYPE_JSON, "");
            default:
                return body;
        }
    }

    private void deliver(final IHttpListener listener, final ProgressRequestListener progressListener,
                         final String url, final String body, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The progress listener hears of completion before the reply listener runs.
                if (progressListener != null) {
                    progressListener.onRequestProgress(0, 0, true);
                }
                if (listener != null) {
                    listener.reponse(url, body, e);
                }
            }
        });
    }

    public synchronized void setHeader(String name, String value) {
        // removeAll before adding makes this replace any earlier value instead of adding a second
        // header of the same name; a null value only removes it.
        mHeaderBuilder.removeAll(name);
        if (value != null) {
            mHeaderBuilder.addUnsafeNonAscii(name, value);
        }
        mHeaders = mHeaderBuilder.build();
    }

    public synchronized void removeHeader(String name) {
        mHeaderBuilder.removeAll(name);
        mHeaders = mHeaderBuilder.build();
    }

    public String getHeaderValue(String name) {
        return mHeaders.get(name);
    }

    /**
     * Cancels the requests in flight whose URL contains urlPart ("" cancels all); they get no
     * reply.
     */
    public void stopRequest(String urlPart) {
        // Copies both dispatcher lists before cancelling, and matches queued calls as well as
        // running ones.
        List<Call> calls = new ArrayList<>(mClient.dispatcher().queuedCalls());
        calls.addAll(mClient.dispatcher().runningCalls());
        for (Call call : calls) {
            if (call.request().url().toString().contains(urlPart)) {
                call.cancel();
            }
        }
        // The same urlPart is also matched against the limiter's ids, which hold type, method,
        // prefix, path, parameters and body rather than the full URL.
        HttpLinkLimiter.clear(urlPart);
    }

    public void clearRequest() {
        // Cancels every call and empties the limiter, so every pending request ends without a
        // reply.
        mClient.dispatcher().cancelAll();
        HttpLinkLimiter.clear("");
    }
}
