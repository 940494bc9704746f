// Stand-in for Alibaba OpenIM (mobileim), which no registry serves: a plain stand-in with the members
// the legacy IM classes call or override; the chat service itself (its cloud and chat screens) is outside.
package com.alibaba.mobileim.ui.chat.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's smileys: their shortcuts ("/:" codes) and pictures, index by index. The pictures are
 * the SDK's own art, which is outside: none here.
 */
public class YWSmilyMgr {
    public static List<Integer> getSmilyRes() {
        return new ArrayList<>();
    }

    public static List<String> getShortCuts() {
        return new ArrayList<>();
    }
}
