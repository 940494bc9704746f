// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). The phone's own call state is a
// device's part: this host never has a phone call, so it is always idle.
package com.netease.nim.ui.avchat.receiver;

public class PhoneCallStateObserver {
    public enum PhoneCallStateEnum {
        IDLE, INCOMING_CALL, DIALING_OUT, DIALING_IN
    }

    private static final PhoneCallStateObserver INSTANCE = new PhoneCallStateObserver();

    public static PhoneCallStateObserver getInstance() {
        return INSTANCE;
    }

    public PhoneCallStateEnum getPhoneCallState() {
        return PhoneCallStateEnum.IDLE;
    }
}
