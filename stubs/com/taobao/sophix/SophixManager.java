// Stand-in for Aliyun Sophix's SophixManager (hot-fix SDK, served only by Aliyun's own repository). The patch
// service is not rebuilt: the settings are kept, no patch is ever fetched, so the listener is never told of one.
package com.taobao.sophix;

import android.content.Context;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private Context context;
    private String appVersion;
    private boolean enableDebug;
    private boolean enableFullLog;
    private PatchLoadStatusListener listener;
    private String appId;
    private String appSecret;
    private String rsaSecret;
    private boolean initialized;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        this.enableFullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public void initialize() {
        initialized = true;
    }

    /** Ends the app's process so that a patch that needs a restart takes effect. */
    public void killProcessSafely() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
