/*
 * Turns a server error code and message into an IOException, with one variant per server family.
 * The code is checked first against fixed sets. When no code matches, the message decides: empty
 * gives a generic error, text containing "accesstoken" gives a token error, and anything else is
 * wrapped as is. Matched cases return the same static instances each time, so results can be
 * compared with == against these constants.
 */
package com.cyrovo.healthbase.utils;

import com.google.common.base.Strings;
import com.cyrovo.core.Constances;
import com.cyrovo.core.THLog;

import java.io.IOException;

public class ExceptionUtil {
    /**
     * This is the fallback when neither code nor message gives anything specific; it carries
     * Constances.ERROR_STRING as its message.
     */
    public static final IOException EXCEPTION_COMMON = new IOException(Constances.ERROR_STRING);
    public static final IOException EXCEPTION_TOKEN_ERROR = new IOException("Token Error");
    public static final IOException EXCEPTION_OPENID_EXPIRE = new IOException("Open ID Expired");
    public static final IOException EXCEPTION_OPENID_NULL = new IOException("Open ID is NULL");
    public static final IOException EXCEPTION_API_EXPIRE = new IOException("\u90e8\u5206\u529f\u80fd\u5df2\u8fc7\u671f\uff0c\u8bf7\u5347\u7ea7\u5e94\u7528\u7248\u672c\uff01");
    public static final IOException EXCEPTION_NOT_LOGIN = new IOException("\u672a\u767b\u5f55");
    public static final IOException EXCEPTION_A_ACCESS_TOKEN_EXPIRE = new IOException("anonymous access token is expired");

    // 判断编号异常
    public static IOException obtainDotNetServerException(String url, String errorCode, String errorMsg) {

        // A null code skips all code checks and goes straight to the message rules.
        THLog.dd("Exception code:" + errorCode + ",mesg:" + errorMsg);
        if (errorCode != null) {
            if (errorCode.equals("T1002") || errorCode.equals("OA1002") ||
                    errorCode.equals("OA1003") || errorCode.equals("1002") ||
                    errorCode.equals("CCE1002")) {
                return EXCEPTION_TOKEN_ERROR;
            } else if (errorCode.equals("OA1004") || errorCode.equals("OA1005")
                    || errorCode.equals("T2001")) {
                // The open-id expiry codes are also logged at error level before being returned.
                THLog.ee(new Exception("EXCEPTION_TOKEN_ERROR     " + errorCode));
                return EXCEPTION_OPENID_EXPIRE;
            } else if (errorCode.equals("OA1001")) {
                return EXCEPTION_API_EXPIRE;
            }
        }
        if (Strings.isNullOrEmpty(errorMsg)) {
            return EXCEPTION_COMMON;
        } else if (errorMsg.contains("accesstoken")) {
            return EXCEPTION_TOKEN_ERROR;
        }
        return new IOException(errorMsg);
    }

    // 判断编号异常
    public static IOException obtainJavaServerException(String url, String errorCode, String errorMsg) {

        THLog.dd("Exception code:" + errorCode + ",mesg:" + errorMsg);
        if (errorCode != null) {
            if (errorCode.equals("T1002") || errorCode.equals("OA1002") ||
                    errorCode.equals("OA1003")||errorCode.contains("2102")) {
                return EXCEPTION_TOKEN_ERROR;
            } else if (errorCode.equals("OA1004") || errorCode.equals("OA1005")||errorCode.equals("T2001")||errorCode.equalsIgnoreCase("1104")) {
                THLog.ee(new Exception("EXCEPTION_TOKEN_ERROR     " + errorCode));
                return EXCEPTION_OPENID_EXPIRE;
            } else if (errorCode.equals("OA1001")) {
                return EXCEPTION_API_EXPIRE;
            }else if (errorCode.equalsIgnoreCase("1103")) {
                return EXCEPTION_OPENID_NULL;
            }
        }
        if (Strings.isNullOrEmpty(errorMsg)) {
            return EXCEPTION_COMMON;
        } else if (errorMsg.contains("accesstoken")) {
            return EXCEPTION_TOKEN_ERROR;
        }
        return new IOException(errorMsg);
    }

}
