/*
 * Response wrapper that extends BaseBean and holds a single AdvisoryDetailBean in data, which
 * stays null until set.
 */
package com.cyrovo.healthbase.bean.advisory;

import com.cyrovo.common.bean.BaseBean;

public class AllAdvisoryDetailBean extends BaseBean {
    private AdvisoryDetailBean data;

    public AdvisoryDetailBean getData() {
        return data;
    }

    public void setData(AdvisoryDetailBean data) {
        this.data = data;
    }
}
