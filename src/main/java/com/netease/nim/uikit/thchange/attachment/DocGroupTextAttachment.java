package com.netease.nim.uikit.thchange.attachment;

/**
 * 医生群组文字附件
 */
public class DocGroupTextAttachment extends DocGroupAttachment{
}
