package com.netease.nim.uikit.thchange.attachment;

/**
 * 医生群组图片附件
 */
public class DocGroupImgAttachment extends DocGroupAttachment {
}
