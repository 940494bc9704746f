/*
 * Extends the DocGroupAttachment of its own package, which is not imported, and adds no members.
 */
package com.netease.nim.uikit.session.attachment;

public class DocGroupVoiceAttachment extends DocGroupAttachment {
}
