// Stand-in for the NetEase IM UIKit (a source module, never published as a library). Picks the row for a message: the
// doctor-group kinds by the "type" of the remote extension, custom attachments by their registered holder.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.thchange.holder.MsgExtAudioViewHolder;
import com.netease.nim.uikit.thchange.holder.MsgExtPicViewHolder;
import com.netease.nim.uikit.thchange.holder.MsgExtTextViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgViewHolderFactory {
    public static final int MSGTYPE_111 = 111;
    public static final int MSGTYPE_112 = 112;
    public static final int MSGTYPE_113 = 113;

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        Object type = message.getRemoteExtension() == null ? null : message.getRemoteExtension().get("type");
        if (type instanceof Integer) {
            switch ((Integer) type) {
                case MSGTYPE_111:
                    return MsgExtTextViewHolder.class;
                case MSGTYPE_112:
                    return MsgExtAudioViewHolder.class;
                case MSGTYPE_113:
                    return MsgExtPicViewHolder.class;
                default:
                    break;
            }
        }
        if (message.getAttachment() != null) {
            Class<? extends MsgViewHolderBase> holder = NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
            if (holder != null) {
                return holder;
            }
        }
        return MsgViewHolderText.class;
    }
}
