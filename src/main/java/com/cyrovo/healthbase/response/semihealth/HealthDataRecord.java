package com.cyrovo.healthbase.response.semihealth;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One health record as the healthdata endpoints return it: when it was measured, its unit, its
 * values (one per health item, e.g. systolic and diastolic) and the remark ids chosen for it. The
 * field names match RecordDataApi, so a record converts to an upload bean through JSON.
 */
public class HealthDataRecord implements Serializable {
    private String localCreateTime;
    private int isPregnant;
    private String name;
    private String dateTime;
    private long utc;
    private String unit;
    private List<Values> values = new ArrayList<>();
    private Integer[] remark;
    private String source;

    public HealthDataRecord() {
    }

    /** An empty record of the given item name, a placeholder until data arrives. */
    public HealthDataRecord(String name) {
        this.name = name;
    }

    public String getLocalCreateTime() {
        return localCreateTime;
    }

    public void setLocalCreateTime(String localCreateTime) {
        this.localCreateTime = localCreateTime;
    }

    public int getIsPregnant() {
        return isPregnant;
    }

    public void setIsPregnant(int isPregnant) {
        this.isPregnant = isPregnant;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<Values> getValues() {
        return values;
    }

    public void setValues(List<Values> values) {
        this.values = values;
    }

    public Integer[] getRemark() {
        return remark;
    }

    public void setRemark(Integer[] remark) {
        this.remark = remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * One value of a record. state is 0 below, 1 within and 2 above the normal range; result is
     * its text ("正常" when normal).
     */
    public static class Values implements Serializable {
        private int id;
        private int healthItemId;
        private String name;
        private String value;
        private String fingerPrint;
        private String result;
        private int state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getHealthItemId() {
            return healthItemId;
        }

        public void setHealthItemId(int healthItemId) {
            this.healthItemId = healthItemId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getFingerPrint() {
            return fingerPrint;
        }

        public void setFingerPrint(String fingerPrint) {
            this.fingerPrint = fingerPrint;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
