// Stand-in for the NetEase whiteboard SDK: an incoming whiteboard session.
package com.netease.nimlib.sdk.rts.model;

import java.io.Serializable;

public class RTSData implements Serializable {
}
