// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). The whiteboard screen. Whiteboard
// sessions are a device/real-time part that never arrives here (see RTSManager's stand-in).
package com.netease.nim.ui.rts.activity;

import android.content.Context;

import com.netease.nimlib.sdk.rts.model.RTSData;

public class RTSActivity {
    public static void incomingSession(Context context, RTSData data, int source) {
    }
}
