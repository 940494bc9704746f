/*
 * Wraps one ServiceUnitDetailResponse, created empty up front so getData is non-null unless
 * setData is given null.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

public class ServiceUnitResponse extends BaseBean {
    ServiceUnitDetailResponse data = new ServiceUnitDetailResponse();

    public ServiceUnitDetailResponse getData() {
        return data;
    }

    public void setData(ServiceUnitDetailResponse data) {
        this.data = data;
    }
}
