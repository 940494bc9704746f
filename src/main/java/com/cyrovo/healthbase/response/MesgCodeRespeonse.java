/*
 * Carries one package-private boolean, which is false until setData is called.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * 发送验证码结果
 */
public class MesgCodeRespeonse extends BaseBean {
    public boolean isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }

    boolean Data ;

}
