// Stand-in for MPAndroidChart's (a fork's) Utils (the library is not served by any registry the build
// can use): the one helper the app calls.
package com.github.mikephil.charting.utils;

import android.content.Context;

public final class Utils {
    private Utils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
