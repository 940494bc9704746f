package com.cyrovo.common.utils;

import android.content.Context;

public class DisplayUtil {

    /**
     * dp to pixels, rounded: 10 dp on a density-3 screen gives 30.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
