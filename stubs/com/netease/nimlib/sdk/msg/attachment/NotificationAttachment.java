// Stand-in for the NetEase IM SDK: the payload of a team notification.
package com.netease.nimlib.sdk.msg.attachment;

public abstract class NotificationAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
