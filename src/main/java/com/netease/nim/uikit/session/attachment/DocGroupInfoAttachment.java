package com.netease.nim.uikit.session.attachment;

public class DocGroupInfoAttachment extends DocGroupAttachment {
}
