/*
 * Carries a list of ServiceUnitDetailResponse entries; the list starts as an empty ArrayList, so
 * getData is non-null unless setData passes null.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ServicePackDetailResponse extends BaseBean {
    List<ServiceUnitDetailResponse> data = new ArrayList<>();

    public List<ServiceUnitDetailResponse> getData() {
        return data;
    }

    public void setData(List<ServiceUnitDetailResponse> data) {
        this.data = data;
    }
}
