// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). Whether a call is on.
package com.netease.nim.ui.avchat;

public class AVChatProfile {
    private static final AVChatProfile INSTANCE = new AVChatProfile();
    private boolean avChatting;

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public boolean isAVChatting() {
        return avChatting;
    }

    public void setAVChatting(boolean avChatting) {
        this.avChatting = avChatting;
    }
}
