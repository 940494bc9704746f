package com.cyrovo.http.api;

/**
 * An endpoint of the JAVA service (IRequest.TYPE.JAVA).
 */
public class JavaAPI extends API {
    public JavaAPI(String url, String key, String desc) {
        super(url, key, desc);
    }

    public JavaAPI(String url, String key, String desc, boolean needLogin) {
        super(url, key, desc, needLogin);
    }
}
