/*
 * Wraps a single Items value in the package-private field Data, which is null until set.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

public class ServiceItemDataResponse extends BaseBean {
    Items Data;

    public Items getData() {
        return Data;
    }

    public void setData(Items data) {
        Data = data;
    }
}
