/*
 * Declares an empty interface with no methods to implement.
 */
package com.netease.nim.demo.thchange;

public interface UnreadMsgListener {
}
