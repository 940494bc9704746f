// Stand-in for the NetEase audio/video call SDK: how a call ended.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success, Missed, Rejected, Canceled
}
