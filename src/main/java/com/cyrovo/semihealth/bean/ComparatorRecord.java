/*
 * Orders HealthDataRecord objects by one of two string fields, picked once in the constructor, for
 * use with sorting utilities that take a Comparator.
 */
package com.cyrovo.semihealth.bean;

import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;

import java.util.Comparator;

public class ComparatorRecord implements Comparator<HealthDataRecord> {

    public static final int MEASURE_TIME = 1; //根据测量时间排序。

    public static final int LOCAL_CREATE_TIME = 0; //根据数据的创建时间排序。

    /**
     * Starts at 0, which equals LOCAL_CREATE_TIME, and is overwritten by the constructor.
     */
    int comparatorField = 0;

    /**
     * 根据哪个字段排序。
     *
     * @param field
     */
    public ComparatorRecord(int field) {
        this.comparatorField = field;
    }

    /**
     * Sorts ascending using String.compareTo, so the order is lexicographic. Only MEASURE_TIME
     * selects dateTime; any other field value, not just LOCAL_CREATE_TIME, compares
     * localCreateTime.
     */
    public int compare(HealthDataRecord o1, HealthDataRecord o2) {
        int flag = 0;
        if (comparatorField == MEASURE_TIME)
            flag = o1.getDateTime().compareTo(o2.getDateTime());
        else
            flag = o1.getLocalCreateTime().compareTo(o2.getLocalCreateTime());
        return flag;
    }
}
