// Stand-in for the NetEase IM UIKit (a source module, never published as a library). A voice message. Playing it is a
// device's part: the bubble shows the clip, tinted as the subclass asks.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public abstract class MsgViewHolderAudio extends MsgViewHolderBase {
    public MsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        TextView duration = findViewById(R.id.message_item_audio_duration);
        duration.setTextColor(isReceivedMessage() ? getLeftDurationColor() : Color.WHITE);
        duration.setBackgroundResource(isReceivedMessage() ? getLeftBackRes() : rightBackground());
        setAudioBubbleWidth(0);
    }

    protected void setAudioBubbleWidth(long duration) {
    }

    protected int getLeftDurationColor() {
        return Color.BLACK;
    }

    protected int getLeftBackRes() {
        return leftBackground();
    }
}
