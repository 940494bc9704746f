package com.cyrovo.semihealth.bean;

import java.io.Serializable;

/**
 * One group of a record editor: a health item (or a measure status of it) with the range its
 * ruler or picker offers and the value it starts at.
 */
public class EditorItemGroup implements Serializable {
    private int id;
    private int healthitemid;
    private String name;
    private Range range;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHealthitemid() {
        return healthitemid;
    }

    public void setHealthitemid(int healthitemid) {
        this.healthitemid = healthitemid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Range getRange() {
        return range;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    /** Bounds and default as the server sends them, in text. */
    public static class Range implements Serializable {
        private String begin;
        private String end;
        private String defaultvalue;

        public String getBegin() {
            return begin;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getDefaultvalue() {
            return defaultvalue;
        }

        public void setDefaultvalue(String defaultvalue) {
            this.defaultvalue = defaultvalue;
        }
    }
}
