/*
 * Static helpers that format, parse, shift and compare dates, plus a clock that can be pinned to a
 * server time. Every formatter and parser is a local built fresh per call, mostly in Locale.CHINA
 * and always in the device's default time zone. setCurrent stores a server timestamp together with
 * the elapsedRealtime reading taken at that moment, and current() adds the time elapsed since
 * then. As a result getCurrentDate, compare_date(String) and getTimeDifference(String) follow
 * server time once it is set and the device clock before that. The string slicers depend on the
 * fixed character positions of the yyyy-MM-dd HH:mm:ss layout.
 */
package com.cyrovo.core;

import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间操作工具
 * 建议使用android的方法替换掉简单的日期序列化和反序列化操作
 */
@SuppressWarnings("deprecation")
public class DateTime {

    /**
     * 服务器时间基准，-1 表示尚未设置
     */
    static long mStartTime = -1;
    /**
     * 类加载时的本地时间戳 纳妙
     */
    static long mStartLocalTime = System.currentTimeMillis() * 1000000;
    /**
     * 设置服务器时间时的开机时长
     */
    static long mCurrentAppTime = 0;
    /**
     * 类加载时的 nanoTime
     */
    static long mNanoTime = System.nanoTime();

    /**
     * Only needed for the instance method dateToCalendar; every other member is static.
     */
    public DateTime() {

    }

    /**
     * 将一个Date转化成指定格式的字符串
     */
    public static String dateToString(Date date) {
        // Formats to second precision with no null guard, unlike dateToShortDateTime and the other
        // null-checked variants below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.format(date);
    }

    /**
     * 根据格式获得当前时间
     *
     * @param format 格式
     * @return 截取的字符串
     */
    public static String getCurrentDate(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        // Uses current(), so after setCurrent the text reflects server-adjusted time rather than
        // the device clock.
        return simpleDateFormat.format(current());
    }

    public static String dateToDateTimeBegin(String date) throws ParseException {
        // For a ten-character date d this yields "d 00:00:00"; input of any other length comes
        // back unchanged, see dateToDateTime(String, String).
        return dateToDateTime(date, "00:00:00");
    }

    public static String dateToDateTimeEnd(String date) throws ParseException {
        // Appends the last second of the day, so together with dateToDateTimeBegin it brackets a
        // whole day inclusively.
        return dateToDateTime(date, "23:59:59");
    }

    /**
     * 将一个Date转化成指定格式的字符串
     */
    public static String dateToShortDateTime(Date date) {
        // Null-guarded: a null date gives null rather than reaching the formatter.
        return date == null ? null : dateToFormatTime(date, "yyyy-MM-dd");
    }

    /**
     * 将一个Date转化成指定格式的字符串1
     */
    public static String dateToShortDate(Date date) {
        return date == null ? null : dateToFormatTime(date, "yyyy年MM月");
    }

    /**
     * 将一个Date转化成指定格式的字符串1
     */
    public static String dateToTestDate(Date date) {
        // The pattern is read from the mutable public field NORMAL_CHINA_DATE, so reassigning that
        // field changes this output for every caller.
        return dateToFormatTime(date, NORMAL_CHINA_DATE);
    }

    /**
     * 将一个Date转化成指定格式的字符串1
     */
    public static String dateToTestDate_0(Date date) {
        // Reads NORMAL_CHINA_DATE_0, a separate field from the one dateToTestDate uses.
        return dateToFormatTime(date, NORMAL_CHINA_DATE_0);
    }

    /**
     * 将一个Date转化成指定格式的字符串
     */
    public static String dateToDayMM(Date date) {
        return date == null ? null : dateToFormatTime(date, "dd");
    }

    /**
     * 将一个Date转化成指定格式的字符串
     */
    public static String dateToWeek(Date date) {
        // With Locale.CHINA the pattern E yields the Chinese weekday name whatever the device
        // language is.
        return date == null ? null : dateToFormatTime(date, "E");
    }

    /**
     * 将一个Date转化成指定格式的字符串
     */
    public static String dateToShortDateTimeRemoveZero(Date date) {
        // Single-letter M and d drop leading zeros, so month 3 day 7 prints as yyyy-3-7 rather
        // than yyyy-03-07.
        return date == null ? null : dateToFormatTime(date, "yyyy-M-d");
    }

    /**
     * 将一个Date转化成指定格式的字符串
     */
    public static String dateToDateTime(Date date) {
        return dateToFormatTime(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将一个Date转化成指定格式的字符串
     */
    public static String dateToDateTime2(Date date) {
        return dateToFormatTime(date, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * 将一个Date转化成指定格式的字符串
     */
    public static String dateToTime(Date date) {
        return dateToFormatTime(date, "HH:mm");
    }

    /**
     * 将一个Date转化成指定格式的字符串
     */
    public static String dateToDateTimeMin(Date date) {
        return dateToFormatTime(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 将一个Date转化成指定格式的字符串
     */
    public static String dateToDateTimeMinZero(Date date) {
        // The literal 00 replaces the minutes, truncating to the hour: 14:37 prints as 14:00.
        return dateToFormatTime(date, "yyyy-MM-dd HH:00");
    }

    /**
     * 将Date按格式化成字符串
     *
     * @param date   Date
     * @param format 格式
     * @return 截取的字符串
     */

    public static String dateToFormatTime(Date date, String format) {
        // Shared formatter behind most dateTo* helpers; because a new formatter is made per call,
        // no formatter state carries over between callers.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return simpleDateFormat.format(date);
    }

    /**
     * 将一个字符串转化成Date对象
     * 时间格式为：yyyy-MM-dd HH:mm:ss
     */
    public static Date timeToDate(String time) throws ParseException {

        Date date = null;

        // Null input yields null instead of an exception. Non-null input that does not start with
        // the pattern throws ParseException, while text after a matched prefix is ignored by
        // DateFormat.parse.
        if (time == null) {
            date = null;

        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            date = simpleDateFormat.parse(time);
        }

        return date;
    }

    /**
     * 将一个字符串转化成Date对象
     * 时间格式为：yyyy-MM-dd
     */
    public static Date dayTimeToDate(String time) throws ParseException {

        Date date = null;

        if (time == null) {
            date = null;

        } else {
            // Because parse stops after the matched prefix, a full yyyy-MM-dd HH:mm:ss string also
            // succeeds here and its time part is dropped, giving local midnight.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            date = simpleDateFormat.parse(time);
        }

        return date;
    }

    /**
     * 将一个Notify字符串转化成Date对象
     * 时间格式为：yyyy/MM/dd HH:mm:ss
     */
    public static Date timeToDateNotify(String time) throws ParseException {

        Date date = null;

        if (time == null) {
            date = null;

        } else {
            // Slash-separated variant for yyyy/MM/dd HH:mm:ss text, with the same null and failure
            // rules as timeToDate.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            date = simpleDateFormat.parse(time);
        }
        return date;
    }

    /**
     * 将一个时间戳转化成字符串
     * 时间格式为：yyyy/MM/dd HH:mm:ss
     */
    public static String LongToString(long time) throws ParseException {

        // Input is epoch milliseconds. The declared ParseException is checked, so callers must
        // handle it even though only formatting happens here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.format(new Date(time));

    }

    public static String LongToString(long time, String form) {

        // Epoch milliseconds formatted with a caller-supplied pattern; an invalid pattern makes
        // the SimpleDateFormat constructor throw IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(form, Locale.CHINA);
        return simpleDateFormat.format(new Date(time));

    }

    /**
     * 将一个Notify字符串转化为另一个字符串
     * 时间格式为：yyyy/MM/dd HH:mm:ss  ->   yyyy.MM.dd
     */
    public static String stringToString(String time) throws ParseException {

        String date = null;

        if (time == null) {
            date = null;

        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat simpleDateFormatn = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            // Parses with the slash pattern first, then re-emits only the date with dots; the time
            // of day is discarded.
            date = simpleDateFormatn.format(simpleDateFormat.parse(time));
        }

        return date;
    }

    /**
     * 将一个字符串转化为另一个字符串
     * 时间格式为：yyyy-MM-dd HH:mm:ss  ->   yyyy/MM/dd HH:mm:ss
     */
    public static String stringToStringH(String time) throws ParseException {

        String date = null;

        if (time == null) {
            date = null;

        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat simpleDateFormatn = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            // Only the separators change: date dashes become slashes and the time part is written
            // back unchanged.
            date = simpleDateFormatn.format(simpleDateFormat.parse(time));
        }

        return date;
    }

    /**
     * 将一个字符串转化成Date对象
     * input:时间格式字符串
     * sdf：时间格式
     */
    public static Date stringToDate(String date, String format) {
        // Unlike most helpers here, this uses the device's default locale, which matters for
        // patterns that contain month or weekday names.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        Date input;
        try {
            input = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            // A parse failure falls back to the device's current time (not current()), so callers
            // cannot tell bad input from a valid value for now.
            input = new Date();
        }
        return input;
    }

    public static int dayOffset(Date date1, Date date2) {
        // Positive when date1 is later than date2.
        return millionSecondToDay(date1.getTime() - date2.getTime());
    }

    public static int dayOffset(long date1, long date2) {
        return millionSecondToDay(date1 - date2);
    }

    public static int millionSecondToDay(long millionSecond) {
        // The long division first truncates to whole hours, then the float division and ceil round
        // up to days. 25 hours gives ceil(1.04) = 2, exactly 24 hours gives 1, 23 h 59 min
        // truncates to 23 and gives 1, and -25 hours gives ceil(-1.04) = -1.
        return (int) Math.ceil((float) (millionSecond / DateUtils.HOUR_IN_MILLIS) / 24);
    }

    /**
     * 将一个Date转化成指定格式的字符串
     */
    public static String dateToString(Date date, String format) {
        // Default-locale counterpart of dateToFormatTime.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * 获取下一天
     */
    public static Date nextDay(Date date) {
        return moveDay(date, 1);
    }

    /**
     * 获取前一天
     */
    public static Date lastDay(Date date) {
        return moveDay(date, -1);
    }

    /**
     * 偏移天数
     */
    public static Date moveDay(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries across month and year boundaries, so moving day 31 of a month by 1
        // lands on day 1 of the next; negative values move backwards.
        calendar.add(Calendar.DATE, day);

        return calendar.getTime();
    }

    /**
     * 获取前一年
     */
    public static Date lastYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moving a leap day back one year yields February 28, because add adjusts smaller fields
        // to stay valid.
        calendar.add(Calendar.YEAR, -1);

        return calendar.getTime();
    }

    /**
     * 日期所属年
     */
    public static int yearOf(long date) {
        Calendar calendar = Calendar.getInstance();
        // The year is read in the device's default time zone, so a timestamp near the year
        // boundary can report different years in different zones.
        calendar.setTimeInMillis(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 普通短日期格式
     */
    public static String NORMAL_DATE = "yyyy-MM-dd";
    /**
     * 普通中文日期格式
     */
    public static String NORMAL_CHINA_DATE_1 = "yyyy年M月";
    /**
     * 普通中文日期格式
     */
    public static String NORMAL_CHINA_DATE = "yyyy年MM月dd日";
    /**
     * Same pattern text as NORMAL_CHINA_DATE, but a separate mutable field read by
     * dateToTestDate_0.
     */
    public static String NORMAL_CHINA_DATE_0 = "yyyy年MM月dd日";
    /**
     * 普通DateTime格式
     */
    public static String NORMAL_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * 时间格式
     */
    public static String NORMAL_TIME = "HH:mm";


    /**
     * 将一个字符串转化成Date对象
     * 时间格式为：yyyy-MM-dd
     */
    public static Date shortTimeToDate(String time) throws ParseException {
        // No null check, unlike timeToDate; the pattern comes from the shared NORMAL_DATE field.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(NORMAL_DATE, Locale.CHINA);
        return simpleDateFormat.parse(time);
    }

    public static Date shortTimeToDate(String time, String pattern) throws ParseException {
        // Caller-supplied pattern parsed in Locale.CHINA; a mismatch throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return simpleDateFormat.parse(time);
    }

    public static Date dateTimeMinToDateTo(String time) throws ParseException {
        // Minute-precision parser; any trailing seconds in the input are ignored because parse
        // stops after the matched prefix.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return simpleDateFormat.parse(time);
    }

    /**
     * 将一个DateTime字符串转换成短格式日期
     * 时间格式为：yyyy-MM-dd HH:mm:ss
     */
    public static String dateTimeToDate(String dateTime) throws ParseException {
        // A null string passes through timeToDate as null, and dateToShortDateTime then returns
        // null.
        Date date = timeToDate(dateTime);
        return dateToShortDateTime(date);
    }

    /**
     * 将一个短日期字符串转换为DateTime格式
     * 时间格式为：yyyy-MM-dd
     */
    public static String dateToDateTime(String date, String timeFormat) throws ParseException {
        // Only a ten-character string is treated as a bare date. Null, an already complete
        // date-time string or any other length is returned unchanged without validation.
        if (date != null && date.length() == "yyyy-MM-dd".length()) {
            // 仅用于校验日期格式，不合法时抛出 ParseException
            new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            // Reached only when the parse above did not throw; timeFormat is appended verbatim
            // after one space.
            date = date + " " + timeFormat;
        }
        return date;
    }

    /**
     * 将一个Date转化成 yyyy-MM-DD HH:mm 的的字符串
     */
    public static String convertFullTimeToMin(String time) {
        Date date;
        try {
            // Null input gives null from timeToDate, which this method maps to an empty string,
            // the same result as unparseable input.
            date = timeToDate(time);
            if (date == null) {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return dateToDateTimeMin(date);
    }

    /**
     * 将一个Date转化成 yyyy-MM-DD 的的字符串
     */
    public static String convertFullTimeToDay(String time) {
        Date date;
        try {
            date = timeToDate(time);
            if (date == null) {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return dateToShortDateTime(date);
    }

    /**
     * 判断输入的时间是否合法
     */
    public static boolean isValidTime(String intput) {
        Date date;

        try {
            // Null and unparseable input both end in false. A string whose prefix matches the full
            // pattern counts as valid even with extra trailing text.
            date = timeToDate(intput);
            if (date != null) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 根据Date获得所属年
     */
    public static String dateToYear(Date input) {
        // This helper and the Date-based ones after it slice the yyyy-MM-dd HH:mm:ss text at fixed
        // offsets: 0-4 year, 5-7 month, 8-10 day, 11-13 hour, 14-16 minute and 17-19 second.
        return input == null ? null : dateToDateTime(input).substring(0, 4);
    }

    /**
     * 根据Date获得所属月
     */
    public static String dateToMonth(Date input) {
        return input == null ? null : dateToDateTime(input).substring(5, 7);
    }

    /**
     * 根据Date获得所属日
     */
    public static String dateToDay(Date input) {
        return input == null ? null : dateToDateTime(input).substring(8, 10);
    }

    /**
     * 根据Date获得所属小时
     */
    public static String dateToHour(Date input) {
        return input == null ? null : dateToDateTime(input).substring(11, 13);
    }

    /**
     * 根据Date获得所属分钟
     */
    public static String dateToMinus(Date input) {
        return input == null ? null : dateToDateTime(input).substring(14, 16);
    }

    /**
     * 根据Date获得所属秒
     */
    public static String dateToSecond(Date input) {
        return input == null ? null : dateToDateTime(input).substring(17, 19);
    }

    /**
     * 根据Date获得秒数清零后的时间字符串
     */
    public static String clearDateSecond(Date input) {
        // Keeps the first 17 characters, up to the colon before the seconds, and appends 00, so
        // 10:15:42 becomes 10:15:00.
        return dateToDateTime(input).substring(0, 17) + "00";
    }

    /**
     * 根据Date获得时间为 12:00:00 的字符串
     */
    public static String clearDateTime(Date input) {
        // Date part plus a fixed noon time, whatever the clock time of the input.
        return dateToShortDateTime(input) + " 12:00:00";
    }

    /**
     * 根据时间字符串获得所属年
     */
    public static String dateToYear(String inputTime) {
        // The String overloads apply the same offsets directly to the input, so it must already be
        // laid out as yyyy-MM-dd HH:mm:ss. A shorter non-null string throws
        // StringIndexOutOfBoundsException.
        return inputTime == null ? null : inputTime.substring(0, 4);
    }

    /**
     * 根据时间字符串获得所属月
     */
    public static String dateToMonth(String inputTime) {
        return inputTime == null ? null : inputTime.substring(5, 7);
    }

    /**
     * 根据时间字符串获得所属日
     */
    public static String dateToDay(String inputTime) {
        return inputTime == null ? null : inputTime.substring(8, 10);
    }

    /**
     * 根据时间字符串获得所属小时
     */
    public static String dateToHour(String inputTime) {
        return inputTime == null ? null : inputTime.substring(11, 13);
    }

    /**
     * 根据时间字符串获得所属分钟
     */
    public static String dateToMinus(String inputTime) {
        return inputTime == null ? null : inputTime.substring(14, 16);
    }

    /**
     * 根据时间字符串获得所属秒
     */
    public static String dateToSecond(String inputTime) {
        return inputTime == null ? null : inputTime.substring(17, 19);
    }

    /**
     * 根据时间字符串获得秒数清零后的时间
     */
    public static String clearDateSecond(String inputTime) {
        // Needs a non-null input of at least 17 characters; everything from index 17 on is
        // replaced by 00.
        return inputTime.substring(0, 17) + "00";
    }

    /**
     * 在日期字符串后追加 12:00:00
     */
    public static String clearDateTime(String inputTime) {
        // Meant for a yyyy-MM-dd string; the input is not checked.
        return inputTime + " 12:00:00";
    }

    /**
     * 比较时间大小
     */
    @SuppressWarnings("CaughtExceptionImmediatelyRethrown")
    public static boolean compare_date(String DATE) {
        boolean flage = false;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Formatting current() and parsing it back drops the milliseconds, so a target within the
        // current second does not count as later.
        String datetime = df.format(current());
        try {
            Date curdata = df.parse(datetime);
            Date comdate = df.parse(DATE);

            // True only when DATE is strictly after the current second; parse failures are logged
            // and leave false.
            flage = curdata.before(comdate);
        } catch (Exception exception) {
            THLog.d(exception);
        }
        return flage;
    }

    /**
     * 根据生日计算年龄
     */
    public static int getAge(Date birthDay) throws Exception {


        Calendar cal = Calendar.getInstance();

        // A birthday later than now throws IllegalArgumentException before any field is read.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the raw year difference and subtracts one if this year's birthday has not
        // arrived yet. Born month 5 day 20 and today month 5 day 10: same month, 10 < 20, so
        // subtract one. Today month 4 is an earlier month and also subtracts. Today month 6 keeps
        // the difference.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }

        return age;

    }

    /**
     * 判断两个时间相差是否不超过30天
     */
    public static boolean getTimeDifference(String server_date, String referral_date) {
        boolean flage = false;
        // This overload builds its formatter with the device default locale, unlike the
        // one-argument version.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = df.parse(referral_date);
            Date d2 = df.parse(server_date);

            long diff = d1.getTime() - d2.getTime();

            // Integer division truncates toward zero, so 30 days 23 hours counts as 30 (true) and
            // 31 days counts as 31 (false). A referral_date earlier than server_date gives a
            // negative count, which always passes.
            long reTime = diff / DateUtils.DAY_IN_MILLIS;

            if (reTime <= 30) {
                flage = true;
            }
        } catch (Exception exception) {
        }
        // Any parse failure, including a null string, leaves the result false.
        return flage;
    }

    /**
     * 判断给定时间与当前时间相差是否不超过30天
     */
    public static boolean getTimeDifference(String referral_date) {
        boolean flage = false;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The reference time is current(), so once setCurrent has run the comparison uses
        // server-adjusted time.
        String serverTime = df.format(current());
        try {
            Date d1 = df.parse(referral_date);
            Date d2 = df.parse(serverTime);

            long diff = d1.getTime() - d2.getTime();

            long reTime = diff / DateUtils.DAY_IN_MILLIS;

            if (reTime <= 30) {
                flage = true;
            }
        } catch (Exception exception) {
        }
        return flage;
    }

    /**
     * 比较时间大小
     */
    @SuppressWarnings("CaughtExceptionImmediatelyRethrown")
    public static boolean compare_date(String server_date, String referral_date) {
        boolean flage = false;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        // TextUtils.isEmpty covers both null and zero-length strings, so either input returns
        // false before parsing.
        if (TextUtils.isEmpty(server_date) || TextUtils.isEmpty(referral_date)) {
            return flage;
        }

        try {
            Date curdata = df.parse(server_date);
            Date comdate = df.parse(referral_date);
            // True only when server_date is strictly earlier than referral_date; equal times give
            // false.
            flage = curdata.before(comdate);
        } catch (Exception e) {
            THLog.d(e);
        }
        return flage;
    }

    public static boolean isCloseEnough(long serverTimestamp, long deviceTimestamp) {
        long diff = serverTimestamp - deviceTimestamp;
        if (diff < 0) {
            diff = -diff;
        }
        // The absolute difference must stay under 30,000 ms: 29,999 ms apart gives true, 30,000 ms
        // gives false.
        return diff < DateUtils.MINUTE_IN_MILLIS / 2;
    }

    public static String getTimestampString(long timestamp) {
        // Input is in seconds and is scaled to milliseconds here; timestampToDateString takes
        // milliseconds directly.
        Date date = new Date(timestamp * 1000);
        return dateToString(date);
    }

    public static boolean isNowBetween(String nowStart, String nowEnd) {
        boolean inTime = false;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        DateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar now = Calendar.getInstance();
            String nowDate = dfDate.format(now.getTime());
            // Both bounds are treated as HH:mm:ss times of day and prefixed with today's date, so
            // they must be in that form to parse.
            nowStart = nowDate + " " + nowStart;
            nowEnd = nowDate + " " + nowEnd;
            Date startD = df.parse(nowStart);
            Date endD = df.parse(nowEnd);
            Calendar cstart = Calendar.getInstance();
            Calendar cend = Calendar.getInstance();
            cstart.setTime(startD);
            cend.setTime(endD);
            // Now is read from the device clock, not current(). Both comparisons are strict, so
            // the exact start and end instants fall outside the window, and any parse failure
            // yields false.
            now.setTimeInMillis(System.currentTimeMillis());
            if (now.after(cstart) && now.before(cend)) {
                inTime = true;
            }
        } catch (Exception e) {
        }
        return inTime;
    }

    public static int maxBirthYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Device-clock year minus 16.
        return calendar.get(Calendar.YEAR) - 16;
    }

    public static int minChildBirthYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Device-clock year minus 26.
        return calendar.get(Calendar.YEAR) - 26;
    }

    /**
     * 当前系统时间
     */
    public static Date current() {
        // -1 means setCurrent has not run yet, so the device clock is used as is.
        if (mStartTime == -1) {
            return new Date();
        } else {
            // Server time captured at setCurrent plus time elapsed since then on the monotonic
            // elapsedRealtime clock. Set to S when elapsedRealtime read 10,000 and queried at
            // 15,000, this gives S + 5,000. Later changes to the device wall clock do not affect
            // the result.
            return new Date(mStartTime + SystemClock.elapsedRealtime() - mCurrentAppTime);
        }
    }

    /**
     * 当前系统时间
     */
    public static long currentLocalLong() {
        // Result is in nanoseconds: wall time at class load plus nanoTime elapsed since class
        // load. The server time set by setCurrent plays no part.
        return mStartLocalTime + System.nanoTime() - mNanoTime;
    }

    /**
     * 当前系统时间
     */
    public static Date LongToDate() {
        // Returns the fixed class-load time converted back to milliseconds; the value does not
        // advance.
        return new Date(mStartLocalTime/1000000);
    }

    /**
     * 当前系统时间
     */
    @Deprecated
    public static Date currentLocal() {
        // Same value as currentLocalLong, divided down to milliseconds.
        return new Date((mStartLocalTime + System.nanoTime() - mNanoTime) / 1000000);
    }

    public static boolean isNeedRefresh() {
        // Stays true until setCurrent stores a server time; no method here resets it.
        return mStartTime == -1;
    }


    public static void setCurrent(long dateTime) {
        // Both fields are written together because mCurrentAppTime pins the elapsedRealtime
        // reading that current() subtracts, so it must be taken when the server time is stored.
        mStartTime = dateTime;
        mCurrentAppTime = SystemClock.elapsedRealtime();
    }


    public static long getStringDateLong(String birthday) {
        // Parses yyyy-MM-dd with the default locale into epoch milliseconds at local midnight.
        // Unparseable input returns 0, which is also the epoch itself.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date birthDate;
        try {
            birthDate = dateFormat.parse(birthday);
            return birthDate.getTime();
        } catch (ParseException e) {

        }
        return 0;
    }

    /**
     * 将日期字符串按格式解析并增加指定年数
     */
    public static Date getStringDate(final String birthday, int year, String pattern) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date birthDate;
        try {
            birthDate = dateFormat.parse(birthday);
            Calendar c = Calendar.getInstance();
            c.setTime(birthDate);

            // Only the year changes; month and day are reapplied and the time of day is kept.
            // Calendar is lenient, so a leap day moved to a non-leap year rolls to March 1.
            c.set(c.get(Calendar.YEAR) + year, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));


            return c.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure falls back to the device's current time.
        return new Date();
    }

    /**
     * 根据生日字符串计算儿童年龄描述
     */
    public static String getChildAge(final String birthday) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date birthDate;
        try {
            birthDate = dateFormat.parse(birthday);

            Calendar cal = Calendar.getInstance();

            // A future birthday throws IllegalArgumentException, which the ParseException handler
            // below does not catch, so it reaches the caller.
            if (cal.getTime().before(birthDate)) {
                throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
            }

            int yearNow = cal.get(Calendar.YEAR);
            // Months stay zero-based here; only differences and comparisons between them are used.
            int monthNow = cal.get(Calendar.MONTH);
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

            cal.setTime(birthDate);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

            int age = yearNow - yearBirth;
            // A month count is returned only when the current month is past the birth month. Born
            // in month 2 and now in month 5 of the same year gives 3月龄; in the following year it
            // gives 12 + 3 = 15月龄.
            if (monthNow > monthBirth) {
                if (age < 1) {
                    return (monthNow - monthBirth) + "月龄";
                } else if (age < 2) {
                    return (12 + (monthNow - monthBirth)) + "月龄";
                }
            } else if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
            // Whole years are returned from 2 upward with 周岁; every other case that did not return
            // a month count above gives null.
            if (age >= 2) {
                return age + "周岁";
            } else {
                return null;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Input is epoch milliseconds, formatted as the local calendar date.
     */
    public static String timestampToDateString(long timesamp) {
        Date date = new Date();
        date.setTime(timesamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return simpleDateFormat.format(date);
    }


    /**
     * date类型转换为calendar类型
     */
    public Calendar dateToCalendar(Date date) {
        // Calendar in the device's default zone and locale, set to the given instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 星期
     */
    public static String getWeek(String pTime) {
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        try {
            // If parsing fails, the calendar keeps the current device time, so the result is
            // today's weekday rather than an error.
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Exactly one branch matches DAY_OF_WEEK, so the result is a single Chinese weekday
        // character; MONDAY, for example, gives 一.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            Week += "日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            Week += "六";
        }
        return Week;
    }


}
