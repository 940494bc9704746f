package com.cyrovo.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts. getInstance is null until init has run.
 */
public class PhoneInfo {
    private static volatile PhoneInfo mThis;
    private final Context mContext;

    private PhoneInfo(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Binds to the context's application (a null context keeps the current one); see
     * SharedStorage.init.
     */
    public static synchronized void init(Context context) {
        if (context != null && (mThis == null || mThis.mContext != context.getApplicationContext())) {
            mThis = new PhoneInfo(context);
        }
    }

    public static PhoneInfo getInstance() {
        return mThis;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * The device's Android id (needs no permission), or "" when there is none.
     */
    @SuppressLint("HardwareIds")
    public String getDeviceID() {
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
