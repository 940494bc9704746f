// Stand-in for the NetEase IM SDK: per-message switches.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** false: the message does not raise the session's unread count. */
    public boolean enableUnreadCount = true;
}
