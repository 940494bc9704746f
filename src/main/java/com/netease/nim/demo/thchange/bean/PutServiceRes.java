/*
 * Response body whose single boolean data field carries the outcome of a request; it is false by
 * default.
 */
package com.netease.nim.demo.thchange.bean;

import com.cyrovo.common.bean.BaseBean;

public class PutServiceRes extends BaseBean {

    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
