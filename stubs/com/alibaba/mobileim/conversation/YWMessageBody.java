// Stand-in for Alibaba OpenIM (mobileim), which no registry serves: a plain stand-in with the members
// the legacy IM classes call or override; the chat service itself (its cloud and chat screens) is outside.
package com.alibaba.mobileim.conversation;

public interface YWMessageBody {
    String getContent();

    Object getExtraData();
}
