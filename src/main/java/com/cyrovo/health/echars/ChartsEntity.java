/*
 * Serializable base for chart records, holding a pregnancy flag and a time string. BGEntity and
 * WeightEntity extend it to add their own values.
 */
package com.cyrovo.health.echars;

import java.io.Serializable;

public class ChartsEntity implements Serializable {
    /**
     * 是否怀孕
     */
    boolean isPregnant;
    /** 时间 **/
    String time;

    public boolean isPregnant() {
        return isPregnant;
    }

    public void setPregnant(boolean pregnant) {
        isPregnant = pregnant;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
