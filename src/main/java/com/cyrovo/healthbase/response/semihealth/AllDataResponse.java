/*
 * BaseBean reply wrapping a list of HealthDataRecord entries, reachable both through the public
 * field and its getter/setter.
 */
package com.cyrovo.healthbase.response.semihealth;

import com.cyrovo.common.bean.BaseBean;

import java.util.List;

public class AllDataResponse extends BaseBean {
    public List<HealthDataRecord> data;

    public List<HealthDataRecord> getData() {
        return data;
    }

    public void setData(List<HealthDataRecord> data) {
        this.data = data;
    }
}
