// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). The demo's optional SDK extras
// (message attachment storage, etc.) are the IM cloud's; there is nothing to set here.
package com.netease.nim.ui.config;

public class ExtraOptions {
    public static void provide() {
    }
}
