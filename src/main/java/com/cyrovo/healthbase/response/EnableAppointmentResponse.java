package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * "0": a service can be booked; otherwise the id of the booking still open.
 */
public class EnableAppointmentResponse extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
