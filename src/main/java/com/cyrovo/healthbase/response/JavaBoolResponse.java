/*
 * Wraps one package-private boolean result; it is false after the no-argument constructor, and the
 * other constructor sets it directly.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

public class JavaBoolResponse extends BaseBean {

    public JavaBoolResponse() {

    }

    public JavaBoolResponse(boolean Data) {
        this.Data = Data;
    }

    public boolean isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }

    boolean Data;

}
