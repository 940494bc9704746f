package com.netease.nim.uikit.thchange;

import com.netease.nim.uikit.business.session.module.ModuleProxy;

/**
 * Run by the chat screen when a one-to-one session is opened with no message yet.
 */
public interface ImP2PInitialization {
    void action(ModuleProxy moduleProxy);
}
