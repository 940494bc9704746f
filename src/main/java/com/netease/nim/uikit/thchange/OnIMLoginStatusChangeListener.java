package com.netease.nim.uikit.thchange;

import java.io.Serializable;

/**
 * Progress of an IM login retried through the "com.cyrovo.health.RETRY_LOGIN_IM" broadcast. It travels in
 * the broadcast's extras, hence Serializable.
 */
public interface OnIMLoginStatusChangeListener extends Serializable {
    void onLoginStart();

    void onLoginEnd();

    void onLoginFail();
}
