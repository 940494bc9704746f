// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). The contact list's customisation:
// the app shows no IM contact list, so there is nothing to set up.
package com.netease.nim.ui.contact;

public class ContactHelper {
    public static void init() {
    }
}
