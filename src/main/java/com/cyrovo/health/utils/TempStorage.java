/*
 * Static helpers that keep the login open id, a VIP flag and a map of image ids in the preferences
 * held by SharedStorage, so SharedStorage.init must already have run. Every write is applied at
 * once.
 */
package com.cyrovo.health.utils;

import android.content.Context;

import java.util.HashMap;

import org.jsoup.helper.StringUtil;

public class TempStorage {
    public static final String OPENID = "OPENID";
    public static final String SAVED_IMG_ID = "IMAGE_IDS";
    public static final String ISVIP = "isVip";
    public static final String USERID = "userId";

    public static String getOpenID() {
        return SharedStorage.getInstance().getValue().getString(OPENID, null);
    }

    public static void saveLoginOpenID(String openID) {
        // Blank or null ids are ignored, and any stored id stays in place.
        if (!StringUtil.isBlank(openID)) {
            SharedStorage.getInstance().putString(OPENID, openID).apply();
        }
    }

    public static void clearOpenID() {
        SharedStorage.getInstance().remove(OPENID).apply();
    }

    public static void clearIsVip(){

        SharedStorage.getInstance().remove(ISVIP).apply();

    }

    public static void saveIsVip(Context context, boolean isVip) {

        SharedStorage.getInstance().putBoolean(ISVIP, isVip).apply();
    }

    public static boolean getIsVip(Context context) {

        return SharedStorage.getInstance().getValue().getBoolean(ISVIP,false);
    }

    public static void saveImageID(HashMap<String, String> imageIds) {
        // Cloning under the map's lock gives the serializer a snapshot that other holders of the
        // same lock cannot change mid-write.
        synchronized (imageIds) {
            SharedStorage.getInstance().putObject(SAVED_IMG_ID, imageIds.clone()).apply();
        }
    }

    /**
     * Returns null when nothing is stored or the data cannot be deserialized.
     */
    public static HashMap<String, String> getImageID() {
        return SharedStorage.getInstance().<HashMap<String, String>>readObject(SAVED_IMG_ID);
    }
}
