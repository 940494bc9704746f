/*
 * Pairs an int flag, 0 until set, with a PersonBaseInfo created at construction, so getData is not
 * null unless setData is given null.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

public class LoginResponse extends BaseBean {

    public void setData(PersonBaseInfo data) {
        Data = data;
    }

    public PersonBaseInfo getData() {
        return Data;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public PersonBaseInfo Data = new PersonBaseInfo();

    public int flag ;
}
