/*
 * Wraps one boolean result in a public data field, which is false until set.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

public class ExsitUnionIDResponse extends BaseBean {

    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
