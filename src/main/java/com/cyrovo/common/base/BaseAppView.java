/*
 * Declares the screen-title accessor that BaseActivity passes to page tracking.
 */
package com.cyrovo.common.base;

public interface BaseAppView {
    String getScreenTitle();
}
