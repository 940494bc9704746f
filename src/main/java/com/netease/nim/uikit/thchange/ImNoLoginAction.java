package com.netease.nim.uikit.thchange;

import java.io.Serializable;

/**
 * What a chat entry point does when IM is not logged in. Callers pass it along with the chat target;
 * all of them pass null today.
 */
public interface ImNoLoginAction extends Serializable {
}
