/*
 * Holds one boolean result in a public field named Data, false until set.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

public class FriendResponse extends BaseBean {

    public boolean Data;

    public boolean isData() {
        return Data;
    }

    public void setData(boolean Data) {
        this.Data = Data;
    }
}
