/*
 * Collects independent static text helpers that share no state. The numeric parsers log and return
 * 0 instead of throwing, and helpers such as getSexStr(String) rely on that fallback.
 */
package com.cyrovo.healthbase.utils;

import android.content.Context;
import android.widget.TextView;

import com.cyrovo.common.utils.DisplayUtil;
import com.cyrovo.core.THLog;
import com.cyrovo.eventtracker.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {
    /**
     * Matches any single character that is not an ASCII letter, an ASCII digit or in
     * U+4E00–U+9FA5, so filter with this pattern strips punctuation, spaces and emoji.
     */
    public static String REG_EX_NO_SYMBOL = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";

    /**
     * Scans UTF-16 chars one at a time. Emoji outside the Basic Multilingual Plane arrive as
     * surrogate halves (0xD800–0xDFFF), which fall outside every accepted range and so count as
     * emoji, as do control characters other than NUL, tab, LF and CR. A null source throws
     * NullPointerException.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNonEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isNonEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    public static String filter(String src, String regEx) {
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(src);
        String after = m.replaceAll("");
        return  after.trim();
    }

    /**
     * True when removing every match leaves src unchanged; for example, "abc" against
     * REG_EX_NO_SYMBOL is true and "a-b" is false.
     */
    public static boolean isMatch(String src, String regEx) {
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(src);
        String after = m.replaceAll("");
        return src.equals(after);
    }

    /**
     * Estimates whether content needs more than maxLine lines, assuming every char is textSize dp
     * wide across the screen width minus margin; textView is not read. Example: a 45px char in a
     * 990px view gives 22 chars per line, so 50 chars make 2 lines plus one per CR or LF, and with
     * maxLine 2 the 6 leftover chars make the result true. A char wider than the view makes
     * maxWords 0, and the division throws.
     */
    public static boolean calLines(TextView textView, String content, Context activity, int textSize, int margin, int maxLine) {
        boolean result = true;
        // View宽度
        int viewWidth_L=0;
        // 每个字符的宽度
        int txtWidth = DisplayUtil.dip2px(activity,textSize);
        // 屏幕宽度
        int winWidth = ScreenUtils.getScreenWidth(activity);
        // 边距
        int margins = DisplayUtil.dip2px(activity,margin);
        // view宽度
        viewWidth_L = winWidth - margins;
        // 每行最多显示的字符数
        int maxWords = viewWidth_L / txtWidth;
        int stringLen = content.length();
        int lines = stringLen / maxWords;

        for (int i=0; i<content.length(); i++) {
            char c = content.charAt(i);
            if (c == '\r' || c == '\n') {
                lines++;
            }
        }

        if (lines > maxLine) {
            result = true;
        } else if (lines == maxLine && (stringLen%maxWords) > 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Each xxxValue parser logs and returns 0 on null, malformed or out-of-range input
     * (byteValue("128") gives 0), so a failed parse looks the same as a real 0.
     */
    public static int intValue(String src) {
        int value = 0;
        try{
            value = Integer.parseInt(src);
        } catch (Exception e){
            THLog.dd(e.getMessage());
        }
        return value;
    }

    public static double doubleValue(String src) {
        double value = 0;
        try{
            value = Double.parseDouble(src);
        } catch (Exception e){
            THLog.dd(e.getMessage());
        }
        return value;
    }

    public static float floatValue(String src) {
        float value = 0;
        try{
            value = Float.parseFloat(src);
        } catch (Exception e){
            THLog.dd(e.getMessage());
        }
        return value;
    }

    public static short shortValue(String src) {
        short value = 0;
        try{
            value = Short.parseShort(src);
        } catch (Exception e){
            THLog.dd(e.getMessage());
        }
        return value;
    }

    public static long longValue(String src) {
        long value = 0;
        try{
            value = Long.parseLong(src);
        } catch (Exception e){
            THLog.dd(e.getMessage());
        }
        return value;
    }

    public static byte byteValue(String src) {
        byte value = 0;
        try{
            value = Byte.parseByte(src);
        } catch (Exception e){
            THLog.dd(e.getMessage());
        }
        return value;
    }

    /**
     * Distances of 1000 or more are rounded to two decimals of km and then formatted to one: 1234
     * becomes 123, then 1.23, then "1.2km", while 999 stays "999m".
     */
    public static String getDistance(long distance) {
        String text;
        if (distance > 999) {
            float distanceValue = Math.round(distance / 10f) / 100f;
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            text = decimalFormat.format(distanceValue) + "km";
        } else {
            text = distance + "m";
        }
        return text;
    }

    public static String getSexStr(long sex) {
        return getSexStr((int)sex);
    }

    public static String getSexStr(int sex) {
        return (sex == 1) ? "男" : ((sex == 0) ? "女" : "未知");
    }

    public static int getSexInt(String sexStr) {
        return ("男".equals(sexStr)) ? 1 : (("女".equals(sexStr)) ? 0 : 0);
    }

    public static String getSexStrEng(String sex) {
        return ("男".equals(sex)) ? "Male" : (("女".equals(sex)) ? "FaMale" : "");
    }

    /**
     * Unparseable or null input parses to 0 and therefore yields "女".
     */
    public static String getSexStr(String sex) {
        return getSexStr(TextUtil.intValue(sex));
    }
    public static String unreadCountShowRule(int unread) {
        return String.valueOf(Math.min(unread, 99));
    }

    /**
     * Text over 2000 chars gets a newline after each 2000-char chunk, the last one included, so
     * 4500 chars become 2000, newline, 2000, newline, 500, newline. Shorter text is returned
     * unchanged.
     */
    public static String addLineBreaks(String src) {
        String dest = src;
        if (src.length() > 2000) {
            StringBuilder stringBuilder = new StringBuilder();
            // split into chunks of at most 2000 characters
            for (int i = 0; i<src.length(); i += 2000) {
                stringBuilder.append(src.substring(i, Math.min(i + 2000, src.length())));
                stringBuilder.append("\n");
            }
            dest = stringBuilder.toString();
        }
        return dest;
    }

    public static String getUnreadText(long unreadCount) {
        return (unreadCount > 99) ? "..." : "" + unreadCount;
    }

}
