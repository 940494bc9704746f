// Stand-in for okhttputils' OkHttpUtils (published only on jcenter, not served now), over okhttp3:
// OkHttpUtils.get().url(u).build().execute(callback) runs a GET on OkHttp's own threads and hands the
// callback the outcome on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Handler mainHandler;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            // Only the URL is carried; the library's builder also takes params, headers, a tag and
            // an id, none of which exist here.
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Unlike okhttputils, this never calls the callback's onAfter after onResponse or onError,
         * and the id is always 0.
         */
        public void execute(final FileCallBack callback) {
            final int id = 0;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(request, id);
                }
            });
            final Call call = CLIENT.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    fail(callback, c, e, id);
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code: " + response.code());
                        }
                        final java.io.File file = callback.saveFile(response, id);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(file, id);
                            }
                        });
                    } catch (final Exception e) {
                        fail(callback, c, e, id);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private static void fail(final FileCallBack callback, final Call call, final Exception e, final int id) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, e, id);
                }
            });
        }
    }
}
