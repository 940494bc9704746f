/*
 * Supplies the IM kit's global switches from one lazily created instance, with the cache directory
 * taken from DiskStorage. The tribe at-related characteristic, auto login, the blacklist and
 * conversation drafts are enabled. Contact head compression, input status, message read status and
 * the shortcut badger are disabled.
 */
package com.cyrovo.health.view;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;
import com.cyrovo.health.utils.DiskStorage;

public class IMSDKGlobalConfig extends YWSDKGlobalConfig {
    public static volatile IMSDKGlobalConfig mInstance = null;

    private IMSDKGlobalConfig(Pointcut pointcut) {
        super(pointcut);
    }

    public static IMSDKGlobalConfig getInstance() {
        // Double-checked locking on the volatile field builds the instance at most once, passing a
        // null pointcut to the superclass.
        if (mInstance == null) {
            synchronized (IMSDKGlobalConfig.class) {
                if (mInstance == null) {
                    mInstance = new IMSDKGlobalConfig(null);
                }
            }
        }
        return mInstance;
    }

    @Override
    public String getIMCacheDirectory() {
        return DiskStorage.getCacheDirectory();
    }

    @Override
    public boolean enableTheTribeAtRelatedCharacteristic() {
        return true;
    }

    @Override
    public boolean enableAutoLogin() {
        return true;
    }

    @Override
    public boolean enableBlackList() {
        return true;
    }

    @Override
    public boolean enableCompressContactHead() {
        return false;
    }

    @Override
    public boolean enableInputStatus() {
        return false;
    }

    @Override
    public boolean enableMsgReadStatus() {
        return false;
    }

    @Override
    public boolean enableConversationDraft() {
        return true;
    }

    @Override
    public boolean enableShortcutBadger() {
        return false;
    }

    @Override
    public long getReadyProfileReUpdateTimeGap() {
        return 86400L;
    }
}
