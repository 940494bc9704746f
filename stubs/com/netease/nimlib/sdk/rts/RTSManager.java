// Stand-in for the NetEase whiteboard SDK (a device/real-time part): sessions are only listened for.
package com.netease.nimlib.sdk.rts;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.model.RTSData;

public class RTSManager {
    private static final RTSManager INSTANCE = new RTSManager();
    private Observer<RTSData> incomingObserver;

    public static RTSManager getInstance() {
        return INSTANCE;
    }

    public void observeIncomingSession(Observer<RTSData> observer, boolean register) {
        incomingObserver = register ? observer : null;
    }
}
