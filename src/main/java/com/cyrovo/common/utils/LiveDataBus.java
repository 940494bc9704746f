/*
 * Keeps one BusMutableLiveData per key in a map and creates it on the first with() call, so every
 * caller asking for the same key shares one channel. Each channel counts its setValue calls and
 * wraps each observer, so the observer forwards only values set after it registered.
 * postValueDelay delivers a value on the main thread after a delay.
 */
package com.cyrovo.common.utils;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide event channels keyed by name (e.g. "wxPay"). An observer hears only the values
 * posted after it registers, not the last one posted before.
 */
public final class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, BusMutableLiveData<Object>> mBus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        if (!mBus.containsKey(key)) {
            mBus.put(key, new BusMutableLiveData<>());
        }
        return (BusMutableLiveData<T>) mBus.get(key);
    }

    public BusMutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        /**
         * Counts setValue calls; LiveData requires setValue on the main thread, so this counter is
         * only touched there.
         */
        private int mVersion = 0;

        @Override
        public void setValue(T value) {
            mVersion++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
            // Example: after two values registeredAt is 2. LiveData replays the current value at
            // once, but mVersion is still 2, so it is skipped; only the third setValue (version 3)
            // reaches the observer.
            final int registeredAt = mVersion;
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(@Nullable T value) {
                    if (mVersion > registeredAt) {
                        observer.onChanged(value);
                    }
                }
            });
        }

        /**
         * The delay is converted to milliseconds (2 SECONDS becomes 2000) and setValue runs on the
         * main looper, so this may be called from any thread.
         */
        public void postValueDelay(final T value, long delay, TimeUnit unit) {
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setValue(value);
                }
            }, unit.toMillis(delay));
        }
    }
}
