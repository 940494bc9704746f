package com.cyrovo.semihealth;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.semihealth.activity.HealthMoniterStatisticsActivity;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.bean.ApiValue;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Test support of the records tests: a signed-in user at the server stand-in, readings the user
 * already sent, and what the server holds.
 */
public final class Records {
    private Records() {
    }

    /** Creates an account at the server and signs the app in as it; returns the user id. */
    public static long signIn() {
        Map<String, Object> account = Server.store().addAccount("1380000" + System.nanoTime() % 10000, new HashMap<String, Object>());
        long id = ((Number) account.get("id")).longValue();
        String token = Server.store().issueToken(id);
        HttpRequest.getInstance().setHeader("accessToken", token);
        TempStorage.saveAccessToken(token);
        TempStorage.saveUserID(id);
        LoginResponse login = new LoginResponse();
        login.getData().setUserId((int) id);
        NetworkHelper.instance().setmLoginResponse(login);
        return id;
    }

    /**
     * Makes the splash screen's prefetches (record editors, sleep and low blood sugar options,
     * estimate config) with the view model the splash uses, and waits until all are cached.
     */
    public static void prefetch() {
        HealthMoniterStatisticsActivity host = Robolectric.buildActivity(HealthMoniterStatisticsActivity.class).setup().get();
        RecordHealthyViewModel viewModel = new RecordHealthyViewModel(host);
        viewModel.getQueryAllAppEditor();
        viewModel.getSleepAndHypoglycemiaData(new HealthDataApi.SleepAndHypoglycemiaData(1));
        viewModel.getEstimateConfig();
        Replies.await(() -> SharedStorage.getInstance().readObject("RecordEdtiorList") != null
                && SharedStorage.getInstance().readObject("BloodSugerData") != null
                && SharedStorage.getInstance().readObject("EstimateConfig") != null);
    }

    /** A reading built as the app builds it (RecordDataApi.Builder), with the given values. */
    public static RecordDataApi reading(int type, String dateTime, String... values) {
        RecordDataApi api = new RecordDataApi.Builder(type).setDate(dateTime).create(RuntimeEnvironment.getApplication());
        for (int i = 0; i < values.length; i++) {
            api.getValues().get(i).setValue(values[i]);
        }
        return api;
    }

    /** Sends a reading through the app's API and waits for the server's reply. */
    public static void send(RecordDataApi api) {
        final boolean[] replied = {false};
        RecordDataApi.saveRecordHealthData(api, (url, response, e) -> replied[0] = true);
        Replies.await(() -> replied[0]);
    }

    /** The readings the server holds for a user, as JSON objects. */
    public static List<Map<String, Object>> held(long user) {
        List<Map<String, Object>> list = Server.store().list(user, "records");
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** The first value of a held reading. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> value(Map<String, Object> record, int index) {
        return (Map<String, Object>) ((List<Object>) record.get("values")).get(index);
    }

    public static ApiValue firstValue(RecordDataApi api) {
        return api.getValues().get(0);
    }

    static String json(Object o) {
        return JSON.toJSONString(o);
    }
}
