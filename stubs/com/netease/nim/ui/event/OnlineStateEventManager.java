// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). Subscribes to contacts' online
// state, which the stand-in cloud does not publish.
package com.netease.nim.ui.event;

public class OnlineStateEventManager {
    public static void init() {
    }
}
