// Stand-in for the NetEase AV-chat kit (a source module, never published): intent extra keys.
package com.netease.nim.avchatkit.constant;

public class AVChatExtras {
    /** Set on the intent of a missed-call notification. */
    public static final String EXTRA_AV_NOTIFICATION = "AVChatNotification";
}
