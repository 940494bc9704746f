package com.cyrovo.common.base;

/**
 * UI states a view model passes on to its screen.
 */
public interface IUIStateListener {
    void onBlock();

    void onCancelBlock();

    void showRestoreView();

    void hideRestoreView();

    void onDestroy();
}
