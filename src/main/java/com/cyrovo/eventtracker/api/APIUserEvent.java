package com.cyrovo.eventtracker.api;

import com.alibaba.fastjson.JSON;
import com.cyrovo.eventtracker.EventConfig;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The event API: a batch of event maps is posted as one JSON array to the config's URL.
 */
public class APIUserEvent {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Sends in the background. The response body goes to onResponse (null if it has none), a
     * network error to onFailure. Returns false, and sends nothing, when no event URL is set.
     */
    public static boolean commitNewUserEvent(List<Map<String, Object>> events, final IHttpListener onResponse,
                                             final IHttpListener onFailure, EventConfig config) {
        if (config == null || config.getIp() == null || config.getIp().isEmpty()) {
            return false;
        }
        final String url = config.getIp();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(events)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFailure.reponse(url, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String text = body == null ? null : body.string();
                response.close();
                onResponse.reponse(url, text, null);
            }
        });
        return true;
    }
}
