// Stand-in for the NetEase IM UIKit (a source module, never published as a library). The contact search's pinyin table:
// no screen of the app searches contacts, so there is nothing to load.
package com.netease.nim.uikit.contact.core.query;

import android.content.Context;

public class PinYin {
    public static void init(Context context) {
    }

    public static boolean validate() {
        return true;
    }
}
