package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;

/**
 * A JAVA reply whose data is a number (a count, a price in fen).
 */
public class IntResponse extends BaseBean {
    public int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
