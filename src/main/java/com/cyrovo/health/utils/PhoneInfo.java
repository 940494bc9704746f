/*
 * Device information helper: the static methods read Build fields directly, while the instance
 * methods query TelephonyManager through the context given to init. init creates the singleton
 * only once and only for a non-null context, so getInstance returns null until then.
 */
package com.cyrovo.health.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneInfo {
    static volatile PhoneInfo mPhoneInfo;
    public static void init(Context context) {
        if (context != null && mPhoneInfo == null) {
            synchronized (PhoneInfo.class) {
                if (mPhoneInfo == null) {
                    mPhoneInfo = new PhoneInfo(context);
                }
            }
        }
    }

    private PhoneInfo(Context context) {
        mContext = context;
    }

    public static PhoneInfo getInstance() {
        return mPhoneInfo;
    }

    Context mContext;

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getDeviceID(){
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public int getCurrentPhoneType(){
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getPhoneType();
    }

    /**
     * Reads through the stored context; the parameter c is not used.
     */
    public int getCurrentNetworkType(Context c){
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkType();
    }
}
