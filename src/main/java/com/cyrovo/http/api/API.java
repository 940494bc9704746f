package com.cyrovo.http.api;

/**
 * One server endpoint of RequestAPIList: its path, a short unique key and a description. The
 * constants are shared, so setSuffix and coloneWithSuffix return a copy with the longer path and
 * leave the constant as it was; concurrent callers never see each other's suffix.
 */
public class API implements Cloneable {
    private String mUrl;
    private final String mKey;
    private final String mDesc;
    /** False for the sign-in and verification endpoints, which work without a login. */
    private final boolean mNeedLogin;

    public API(String url, String key, String desc) {
        this(url, key, desc, true);
    }

    public API(String url, String key, String desc, boolean needLogin) {
        mUrl = url;
        mKey = key;
        mDesc = desc;
        mNeedLogin = needLogin;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * A copy of this endpoint, of the same class, whose path is this path followed by suffix.
     */
    public API setSuffix(String suffix) {
        try {
            API copy = (API) clone();
            copy.mUrl = mUrl + suffix;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public API coloneWithSuffix(String suffix) {
        return setSuffix(suffix);
    }

    @Override
    public String toString() {
        return mKey + " " + mUrl + " " + mDesc + (mNeedLogin ? "" : " (no login)");
    }
}
