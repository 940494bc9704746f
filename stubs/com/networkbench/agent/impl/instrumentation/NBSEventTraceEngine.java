// Stand-in for Tingyun's NBSEventTraceEngine (performance monitoring service, not served by any registry).
// The app brackets its click handlers with it; monitoring is not rebuilt, so both hooks do nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTraceEngine {

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }
}
