/*
 * Reply whose data is a list of Data entries; the list starts empty, so reading it before any set
 * never yields null. Data declares no fields.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The family messages of one type (COMMON MemberFamily/GetMessage).
 */
public class MessageListResponse extends BaseBean {
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
    }
}
