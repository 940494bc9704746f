package com.cyrovo.healthbase.mine.bean;

import com.cyrovo.common.bean.BaseBean;

/**
 * WeChat's answer to an authorization code (sns/oauth2/access_token): the account's unionid, which
 * the app binds to its own account.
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
