/*
 * Holds a flag, a message and a list of options, each with an id, a short text, a description and
 * a checked mark. The checked field lets a screen keep its selection in the same objects it
 * displays. Because Data is Serializable, the whole list, marks included, can be stored with Java
 * serialization.
 */
package com.cyrovo.semihealth.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The options of healthdata/getsleepandhypoglycemia: sleep qualities (type 1) or low blood sugar
 * reactions (type 2). Cached under "SleepData" and "BloodSugerData".
 */
public class SleepAndHypoglycemiaDataResponse extends BaseBean {
    private int flag;
    private String msg;
    /**
     * Null until set; callers must check before iterating.
     */
    private List<Data> data;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /** One option; checked is the screen's choice, not the server's. */
    public static class Data implements Serializable {
        private int id;
        private String text;
        private String description;
        /**
         * Defaults to false. Nothing here limits how many options are checked at once; keeping a
         * single choice is up to the caller.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
