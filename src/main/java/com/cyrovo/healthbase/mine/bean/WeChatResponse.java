package com.cyrovo.healthbase.mine.bean;

import com.cyrovo.common.bean.BaseBean;

/**
 * WeChat's reply to the code-for-token exchange (sns/oauth2/access_token); the app reads only the
 * user's unionid.
 */
public class WeChatResponse extends BaseBean {

    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
