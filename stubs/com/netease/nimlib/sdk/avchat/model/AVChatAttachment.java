// Stand-in for the NetEase audio/video call SDK: the record of a call kept as a message.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class AVChatAttachment implements MsgAttachment {
    private final AVChatRecordState state;

    public AVChatAttachment(AVChatRecordState state) {
        this.state = state;
    }

    public AVChatRecordState getState() {
        return state;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"state\":\"" + state + "\"}";
    }
}
