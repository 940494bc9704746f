package com.netease.nim.uikit.thchange.attachment;

/**
 * 医生群组语音附件
 */
public class DocGroupVoiceAttachment extends DocGroupAttachment {
}
