/*
 * Subclass of the thchange package's DocGroupAttachment that adds no members.
 */
package com.netease.nim.uikit.session.attachment;

import com.netease.nim.uikit.thchange.attachment.DocGroupAttachment;

public class DocGroupInfoAttachment extends DocGroupAttachment {
}
