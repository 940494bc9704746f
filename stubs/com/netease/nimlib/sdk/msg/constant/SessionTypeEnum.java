// Stand-in for the NetEase IM SDK.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team, System
}
