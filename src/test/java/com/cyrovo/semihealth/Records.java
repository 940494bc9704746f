package com.cyrovo.semihealth;

import com.cyrovo.core.SharedStorage;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.semihealth.activity.HealthMoniterStatisticsActivity;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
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

    private static int signUps;

    /** Signs a new user up through the app's screens, with a phone of its own; returns the user id. */
    public static long signIn() {
        return SignUp.as("1380000" + (1000 + ++signUps));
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

    /** A value (by index) of a held reading. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> value(Map<String, Object> record, int index) {
        return (Map<String, Object>) ((List<Object>) record.get("values")).get(index);
    }
}
