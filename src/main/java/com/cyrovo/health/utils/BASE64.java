package com.cyrovo.health.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class BASE64 {

    /**
     * Base64 (no line breaks) of the UTF-8 bytes of text.
     */
    public static String encoder(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
