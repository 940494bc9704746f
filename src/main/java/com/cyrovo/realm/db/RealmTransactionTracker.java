package com.cyrovo.realm.db;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logs how long each numbered write transaction stays open, to find the ones that hold the write
 * lock too long. Callers bracket the transaction body with logStart(id) and logEnd(id).
 */
public class RealmTransactionTracker {
    private static final String TAG = "RealmTransaction";
    private static final Map<Integer, Long> started = new ConcurrentHashMap<>();

    public static void logStart(int id) {
        started.put(id, SystemClock.uptimeMillis());
    }

    public static void logEnd(int id) {
        Long start = started.remove(id);
        if (start != null) {
            Log.d(TAG, "transaction " + id + " took " + (SystemClock.uptimeMillis() - start) + " ms");
        }
    }
}
