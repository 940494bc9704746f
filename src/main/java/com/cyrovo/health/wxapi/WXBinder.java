/*
 * Holds the latest WeChat code and pushes each new value to up to two listeners, a general one and
 * one for the main screen. Each listener is set and cleared on its own.
 */
package com.cyrovo.health.wxapi;

import android.os.Binder;

public class WXBinder extends Binder {

    public interface OnDataChangeListener {
        void onCodeChanged(String code);
    }

    OnDataChangeListener listener;

    public interface OnDataMainChangeListener {
        void onCodeChanged(String code);
    }

    OnDataMainChangeListener listenerMain;

    private String wxCode;

    public WXBinder() {

    }

    public String getWxCode() {
        return wxCode;
    }

    /**
     * The code is stored before either listener is notified, so getWxCode inside a callback
     * already returns the new value; null is stored and passed on like any other value.
     */
    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
        if (listener != null) {
            listener.onCodeChanged(wxCode);
        }
        if (listenerMain != null) {
            listenerMain.onCodeChanged(wxCode);
        }
    }

    public void setListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    public void setMainListener(OnDataMainChangeListener listener) {
        this.listenerMain = listener;
    }

    public void clearMainListener() {
        this.listenerMain = null;
    }
}
