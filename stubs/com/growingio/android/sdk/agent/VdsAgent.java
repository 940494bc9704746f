// Stand-in for GrowingIO's VdsAgent (analytics agent, not served by any registry). The app calls it beside
// the real action (click, dialog show, page load, ...) to report the event; tracking is a service that is not
// rebuilt here, so every hook does nothing. isRightClass answers false, so the code's guarded casts never run.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Toast;

public class VdsAgent {

    public static boolean isRightClass(String owner, String method, String descriptor, String expectedClass) {
        return false;
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void onProgressChangedStart(View webView, int newProgress) {
    }

    public static void onProgressChangedEnd(View webView, int newProgress) {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void setWebChromeClient(View webView, Object client) {
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showPopupMenu(PopupMenu menu) {
    }

    public static void showToast(Toast toast) {
    }

    /** Reads the text of the field without reporting it; the caller uses what it returns. */
    public static CharSequence trackEditTextSilent(TextView editText) {
        return editText.getText();
    }
}
