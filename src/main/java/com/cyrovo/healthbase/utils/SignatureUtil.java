/*
 * Builds signed query parameters of the form timestamp=T&nonce=N&signature=S. The signature is the
 * lowercased MD5.encoderToString result of the app secret, the timestamp and the nonce, joined in
 * a fixed key=value order, so the secret itself never appears in the output. The no-argument form
 * supplies the time and nonce itself.
 */
package com.cyrovo.healthbase.utils;

import com.cyrovo.core.Config;
import com.cyrovo.core.MD5;
import com.cyrovo.eventtracker.utils.EventSessionHelper;
import com.cyrovo.http.NtpTimeHelper;

public class SignatureUtil {
    private static String createSignature(long timestamp, String nonce) {
        final StringBuilder stringBuilder = new StringBuilder();
        String result;
        stringBuilder
                .append("appsecret=").append(Config.APP_SECRET_1)
                .append("&timestamp=").append(timestamp)
                .append("&nonce=").append(nonce);
        result = MD5.encoderToString(stringBuilder.toString());
        result = result.toLowerCase();
        return result;
    }

    public static String createSignatureParams(long timestamp, String nonce) {
        final StringBuilder stringBuilder = new StringBuilder();

        stringBuilder
                .append("timestamp=").append(timestamp)
                .append("&nonce=").append(nonce)
                .append("&signature=").append(createSignature(timestamp, nonce));
        return stringBuilder.toString();
    }

    public static String createSignatureParams() {
        // The timestamp is in seconds, not milliseconds, taken from the NTP-corrected clock, and
        // the current event session id serves as the nonce.
        final long timestamp = NtpTimeHelper.getRealTime(System.currentTimeMillis())/1000;
        final String nonce = EventSessionHelper.getInstance().getSessionId();
        final StringBuilder stringBuilder = new StringBuilder();

        stringBuilder
                .append("timestamp=").append(timestamp)
                .append("&nonce=").append(nonce)
                .append("&signature=").append(createSignature(timestamp, nonce));
        return stringBuilder.toString();

    }
}
