/*
 * Wraps a list of DoctorInfoResponse entries in data, storing and returning the caller's list
 * reference without copying.
 */
package com.netease.nim.demo.thchange.response;

import com.cyrovo.common.bean.BaseBean;

import java.util.List;

public class DoctorInfoListResponse extends BaseBean {
    private List<DoctorInfoResponse> data;

    public List<DoctorInfoResponse> getData() {
        return data;
    }

    public void setData(List<DoctorInfoResponse> data) {
        this.data = data;
    }
}
