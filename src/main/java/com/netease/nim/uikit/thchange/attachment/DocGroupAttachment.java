/*
 * Shared MsgAttachment base for doctor-group message kinds; it has no fields, and toJson returns
 * null.
 */
package com.netease.nim.uikit.thchange.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 医生群组消息附件
 */
public class DocGroupAttachment implements MsgAttachment{
    @Override
    public String toJson(boolean b) {
        return null;
    }
}
