package com.cyrovo.http;

import com.cyrovo.core.DateTime;

/**
 * The current time by the server's clock once DateTime has been set from it (NetworkHelper asks
 * the server at start), else by the device clock. The argument is the caller's local reading; it
 * is superseded by the clock, so a placeholder argument never moves an expiry check.
 */
public class NtpTimeHelper {
    public static long getRealTime(long localTime) {
        return DateTime.current().getTime();
    }
}
