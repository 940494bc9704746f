// Stand-in for the Bugtags SDK (bug-report service, not served by any registry). The app calls it beside its
// own activity lifecycle and touch handling; the report service is not rebuilt, so the hooks do nothing.
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public class Bugtags {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
