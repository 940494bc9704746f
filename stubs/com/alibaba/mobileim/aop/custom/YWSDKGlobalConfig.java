// Stand-in for Alibaba OpenIM (mobileim), which no registry serves: a plain stand-in with the members
// the legacy IM classes call or override; the chat service itself (its cloud and chat screens) is outside.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * The SDK's global switches, with its defaults.
 */
public class YWSDKGlobalConfig {
    public YWSDKGlobalConfig(Pointcut pointcut) {
    }

    public String getIMCacheDirectory() {
        return null;
    }

    public boolean enableTheTribeAtRelatedCharacteristic() {
        return false;
    }

    public boolean enableAutoLogin() {
        return false;
    }

    public boolean enableBlackList() {
        return false;
    }

    public boolean enableCompressContactHead() {
        return true;
    }

    public boolean enableInputStatus() {
        return true;
    }

    public boolean enableMsgReadStatus() {
        return true;
    }

    public boolean enableConversationDraft() {
        return false;
    }

    public boolean enableShortcutBadger() {
        return true;
    }

    public long getReadyProfileReUpdateTimeGap() {
        return 0;
    }
}
