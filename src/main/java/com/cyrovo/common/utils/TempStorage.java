/*
 * Stores and reads session and user values through SharedStorage, such as the login tokens, open
 * id, user id, app environment, VIP flag, per-user and per-doctor flags, and first-use markers.
 * Each getter supplies its own default when the key is absent: "none" for the tokens, null for the
 * open id, "" for the app environment, log and push data, 0 for the user id, and false or true for
 * the flags. The string save methods skip blank input, so an empty or whitespace-only value never
 * overwrites a stored one.
 */
package com.cyrovo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrovo.core.SharedStorage;

import java.util.HashMap;

import org.jsoup.helper.StringUtil;

public class TempStorage {
    // user account
    public static final String USERID = "userId";
    /**
     * Key for the general token read by getToken and written by saveToken, kept apart from the
     * access and refresh tokens.
     */
    public static final String TOKENCODE = "token_code";

    public static final String ACCESS_TOKEN = "accessToken";
    public static final String REFRESH_TOKEN = "refreshToken";
    public static final String ANMOUS_ACCESS_TOKEN = "anmousAccessToken";

    public static final String OPENID = "OPENID";
    public static final String APPENV = "appEnv";
    public static final String ISVIP = "isVip";
    public static final String ISHEALTHCOMPLETE = "isHealthComplete";
    public static final String SAVED_IMG_ID = "IMAGE_IDS";

    /**
     * Unlike the token getters, this one returns null when no open id has been saved.
     */
    public static String getOpenID() {
        SharedPreferences preferences = SharedStorage.getInstance().getValue();
        return preferences.getString(OPENID, null);
    }

    public static void saveLoginOpenID(String token) {
        // StringUtil.isBlank is true for null, empty and whitespace-only strings, so those inputs
        // leave the stored open id unchanged; clearOpenID is the only way to remove it.
        if (!StringUtil.isBlank(token))
            SharedStorage.getInstance().putString(OPENID, token).apply();
    }

    public static String getToken() {
        SharedPreferences preferences = SharedStorage.getInstance().getValue();
        // The "none" default means callers test for that string, not for null, to detect a missing
        // token.
        return preferences.getString(TOKENCODE, "none");
    }

    public static void saveToken(String token) {
        if (!StringUtil.isBlank(token)) {
            SharedStorage.getInstance().putString(TOKENCODE, token).apply();
        }
    }

    public static void saveAccessToken(String token) {
        if (!StringUtil.isBlank(token)) {
            SharedStorage.getInstance().putString(ACCESS_TOKEN, token).apply();
        }
    }

    public static String getAccessToken() {
        SharedPreferences preferences = SharedStorage.getInstance().getValue();
        return preferences.getString(ACCESS_TOKEN, "none");
    }

    public static void clearAccessToken() {
        // Removing the key makes getAccessToken fall back to "none" again.
        SharedStorage.getInstance().remove(ACCESS_TOKEN).apply();
    }

    public static void saveRefreshToken(String token) {
        if (!StringUtil.isBlank(token)) {
            SharedStorage.getInstance().putString(REFRESH_TOKEN, token).apply();
        }
    }

    public static String getRefreshToken() {
        SharedPreferences preferences = SharedStorage.getInstance().getValue();
        return preferences.getString(REFRESH_TOKEN, "none");
    }

    public static void clearRefreshToken() {
        SharedStorage.getInstance().remove(REFRESH_TOKEN).apply();
    }

    public static void saveAnmousAccessToken(String token) {
        if (!StringUtil.isBlank(token)) {
            SharedStorage.getInstance().putString(ANMOUS_ACCESS_TOKEN, token).apply();
        }
    }

    public static String getAnmousAccessToken() {
        SharedPreferences preferences = SharedStorage.getInstance().getValue();
        return preferences.getString(ANMOUS_ACCESS_TOKEN, "none");
    }

    public static void clearOpenID() {
        SharedStorage.getInstance().remove(OPENID).apply();
    }

    public static long getUserID() {
        long userID;
        // The value is normally stored as a long by saveUserID. If it was stored as a string,
        // getLong throws, and the fallback parses the string instead. For example, "42" gives 42,
        // and a missing key gives 0.
        try {
            userID = SharedStorage.getInstance().getValue().getLong(USERID, 0);
        } catch (Exception e) {
            userID = Long.parseLong(SharedStorage.getInstance().getValue().getString(USERID, "0"));
        }
        return userID;
    }

    public static void saveUserID(long userID) {
        // Only -1 is ignored, so 0 and other negative values are stored; 0 then cannot be told
        // apart from "no user" when read back.
        if (userID != -1) {
            SharedStorage.getInstance().putLong(USERID, userID).apply();
        }
    }

    public static void saveAppEnv(String appEnv) {
        if (!StringUtil.isBlank(appEnv)) {
            SharedStorage.getInstance().putString(APPENV, appEnv).apply();
        }
    }

    public static String getAppEnv() {
        // Returns "" when no environment has been saved, since saveAppEnv never stores a blank
        // value.
        return SharedStorage.getInstance().getValue().getString(APPENV, "");
    }

    public static void clearUserID() {
        SharedStorage.getInstance().remove(USERID).apply();
    }

    // vip 标记
    public static void clearIsVip() {
        SharedStorage.getInstance().remove(ISVIP).apply();
    }

    public static void saveIsVip(boolean isTrue) {
        // Unlike the string setters, this writes whatever is passed, false included; clearIsVip
        // removes the key, and getIsVip then reads false.
        SharedStorage.getInstance().putBoolean(ISVIP, isTrue).apply();
    }

    public static boolean getIsVip(Context context) {
        return SharedStorage.getInstance().getValue().getBoolean(ISVIP, false);
    }

    private static String BUGLOG = "BUGLOG";

    public static void putLog(String string) {
    }

    public static String getLog() {
        return SharedStorage.getInstance().getValue().getString(BUGLOG, "");
    }

    // 区分不同账户的保存位置
    public static void saveIsHealthComplete(long userId, boolean isTrue) {
        // The long is turned into a string and joined with the key, so user 42 uses
        // "42isHealthComplete" and each account keeps its own flag.
        SharedStorage.getInstance().putBoolean(userId + ISHEALTHCOMPLETE, isTrue).apply();
    }

    public static boolean getIsHealthComplete(long userId) {
        return SharedStorage.getInstance().getValue().getBoolean(userId + ISHEALTHCOMPLETE, false);
    }

    // 直播推送消息
    private static final String PUSH_LIVE_DATA = "PushLiveData";

    public static String getPushLiveData() {
        return SharedStorage.getInstance().getValue().getString(PUSH_LIVE_DATA, "");
    }

    public static void savePushLiveData(String data) {
        // No blank check here, so an empty string or null is passed to SharedStorage as it is.
        SharedStorage.getInstance().putString(PUSH_LIVE_DATA, data).apply();
    }

    public static void saveImageID(HashMap<String, String> map) {
        // 避免出现并发调用的问题
        synchronized (TempStorage.class) {
            // The lock stops concurrent saves from interleaving. The shallow clone hands storage a
            // separate map, so changes the caller makes to the map afterwards don't affect what is
            // stored.
            SharedStorage.getInstance().putObject(SAVED_IMG_ID, map.clone()).apply();
        }
    }

    public static HashMap<String, String> getImageID() {
        // Raw cast to HashMap<String, String>; whatever object SharedStorage stored under
        // SAVED_IMG_ID is returned without checking the types of its entries.
        return (HashMap) SharedStorage.getInstance().readObject(SAVED_IMG_ID);
    }

    private static String getIMHintKey(long doctorID) {
        // One flag per doctor, for example doctor 7 uses "HasReadIMHint7".
        return "HasReadIMHint" + doctorID;
    }

    public static boolean getHasReadIMHint(long doctorID) {
        SharedPreferences preferences = SharedStorage.getInstance().getValue();
        return preferences.getBoolean(getIMHintKey(doctorID), false);
    }

    public static void saveHasReadIMHint(long doctorID, boolean hasRead) {
        SharedStorage.getInstance().putBoolean(getIMHintKey(doctorID), hasRead).apply();
    }

    // 首次使用标记（新手引导等），按名称区分，例如 "HRECORD" 使用 "FIRST_HRECORD"
    public static boolean isFirst(String name) {
        // Reads true until notFirst has been called once with the same name, for example "GUIDE"
        // maps to the key "FIRST_GUIDE".
        return SharedStorage.getInstance().getValue().getBoolean("FIRST_" + name, true);
    }

    public static void notFirst(String name) {
        SharedStorage.getInstance().putBoolean("FIRST_" + name, false).apply();
    }
}
