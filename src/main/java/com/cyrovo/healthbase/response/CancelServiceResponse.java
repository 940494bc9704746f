/*
 * Bean with one boolean flag that defaults to false, so a reply without data reads as not
 * cancelled.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * Whether the booking was cancelled.
 */
public class CancelServiceResponse extends BaseBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
