/*
 * Helpers for health records: grouping entities by their creation-tick string, and mapping a
 * numeric type from 1 to 7 to its unit and display name. It also counts days to a service
 * package's end using network-corrected time.
 */
package com.cyrovo.healthbase.utils;

import android.content.Context;

import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.healthdata.HealthDataEntity;
import com.cyrovo.http.NtpTimeHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthUtils {

    /**
     * 以日期关键字分类数据
     */
    public static Map<String, List<HealthDataEntity>> sortCategoryByString(List<HealthDataEntity> data) {
        // Keys are exact createTick strings. HashMap keeps no key order, but each list keeps the
        // input order of its entities.
        Map<String, List<HealthDataEntity>> map = new HashMap<>();
        List<HealthDataEntity> list;
        for (HealthDataEntity entity : data) {
            list = map.get(entity.getCreateTick());
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(entity);
            map.put(entity.getCreateTick(), list);
        }
        return map;
    }

    /**
     * Types 1 to 7 match the same codes in getName; any other type yields an empty string.
     */
    public static String getUnit(Context context, int type) {
        String unit = "";
        switch (type) {
            case 1:
                unit = context.getString(R.string.bpUnit);
                break;
            case 2:
                unit = context.getString(R.string.mmolL);
                break;
            case 3:
                unit = context.getString(R.string.bpm);
                break;
            case 4:
                unit = context.getString(R.string.degreeCelsius);
                break;
            case 5:
                unit = context.getString(R.string.weight_unit);
                break;
            case 6:
                unit = context.getString(R.string.cm);
                break;
            case 7:
                unit = context.getString(R.string.hour);
                break;
        }
        return unit;
    }

    /**
     * Any type outside 1 to 7 yields an empty string.
     */
    public static String getName(Context context, int type) {
        String name = "";
        switch (type) {
            case 1:
                name = context.getString(R.string.bloodPressure);
                break;
            case 2:
                name = context.getString(R.string.bloodSugar);
                break;
            case 3:
                name = context.getString(R.string.heartRate);
                break;
            case 4:
                name = context.getString(R.string.bt);
                break;
            case 5:
                name = context.getString(R.string.weight);
                break;
            case 6:
                name = context.getString(R.string.waistline);
                break;
            case 7:
                name = context.getString(R.string.sleep);
                break;
        }
        return name;
    }

    /**
     * The end string must match "yyyy-MM-dd HH:mm:ss". The current time is corrected through
     * NtpTimeHelper, and one is added to the offset DateTime.dayOffset returns.
     */
    public static int dayOffsetForServicePackage(String endStr) {
        int offset = 0;
        Date endDate = DateTime.stringToDate(endStr, "yyyy-MM-dd HH:mm:ss");
        offset = DateTime.dayOffset(endDate.getTime(), NtpTimeHelper.getRealTime(System.currentTimeMillis()));
        return offset + 1;
    }
}
