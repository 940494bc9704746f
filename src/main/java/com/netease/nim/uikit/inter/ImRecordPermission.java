/*
 * Single-method callback that is given the Activity in which record permission is handled.
 */
package com.netease.nim.uikit.inter;

import android.app.Activity;

public interface ImRecordPermission {
    void handleImRecordPermission(Activity activity);
}
