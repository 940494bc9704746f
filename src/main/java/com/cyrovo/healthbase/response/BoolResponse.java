package com.cyrovo.healthbase.response;

import com.cyrovo.common.response.Response;

/**
 * A reply whose data is a yes/no; false until set.
 */
public class BoolResponse extends Response {
    boolean Data;

    public boolean isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }
}
