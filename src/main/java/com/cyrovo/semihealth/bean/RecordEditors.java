/*
 * Holds a server response of a flag, a message and a list of EditorItemData, read and written
 * through plain getters and setters.
 */
package com.cyrovo.semihealth.bean;

import com.cyrovo.common.bean.BaseBean;

import java.util.List;

/**
 * The record editors of every health item (healthdata/getqueryallappeditor), cached under
 * "RecordEdtiorList".
 */
public class RecordEditors extends BaseBean {
    private int flag;
    private String msg;
    /**
     * Stays null until setData is called or the response fills it.
     */
    private List<EditorItemData> data;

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

    public List<EditorItemData> getData() {
        return data;
    }

    public void setData(List<EditorItemData> data) {
        this.data = data;
    }
}
