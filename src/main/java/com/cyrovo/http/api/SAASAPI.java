package com.cyrovo.http.api;

/**
 * An endpoint of the SAAS service (IRequest.TYPE.SAAS).
 */
public class SAASAPI extends API {
    public SAASAPI(String url, String key, String desc) {
        super(url, key, desc);
    }

    public SAASAPI(String url, String key, String desc, boolean needLogin) {
        super(url, key, desc, needLogin);
    }
}
