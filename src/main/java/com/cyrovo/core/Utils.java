package com.cyrovo.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class Utils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The distribution channel: the manifest meta-data "CHANNEL", or "" when there is none.
     */
    public static String getMarket(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (Exception e) {
            THLog.d(e);
        }
        return "";
    }

    /**
     * An amount in yuan without trailing zeros (19.90 gives "19.9"); zero gives "免费".
     */
    public static String moneyConvert(float money) {
        if (money == 0) {
            return "免费";
        }
        return new BigDecimal(Float.toString(money)).stripTrailingZeros().toPlainString();
    }

    /**
     * A price in cents as yuan without trailing zeros (1990 gives "19.9").
     */
    public static String getPrice(int cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    /**
     * A validity in months: whole years as "N年", otherwise "N个月".
     */
    public static String mouthConvert(int months) {
        return months > 0 && months % 12 == 0 ? months / 12 + "年" : months + "个月";
    }

    /**
     * The parts of text between separators; empty for null or empty text.
     */
    public static List<String> splitStringBy(String text, String separator) {
        if (text == null || text.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(text.split(Pattern.quote(separator))));
    }

    /**
     * Lower-case hex MD5 of the file's bytes, or "" when it cannot be read.
     */
    public static String getMD5Checksum(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            in.close();
            return MD5.toHex(digest.digest());
        } catch (Exception e) {
            THLog.d(e);
            return "";
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
