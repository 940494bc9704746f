package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * A reply whose Data is a yes/no (e.g. "code is valid", "saved"). HealthBaseModel's set listener
 * also tags it with the request URL it answers.
 */
public class BoolResponse extends BaseBean {

    boolean Data;

    public boolean isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }
}
