/*
 * Shows a voice message in the docgroup_message_audio layout. It reuses the audio holder it
 * extends and changes only the look: no duration-based bubble width, a fixed left duration colour,
 * a custom left drawable and 0 for both background ids. After the inherited binding, a usefulbtn
 * view, when the layout has one, is wired to onUsefulBtnClick.
 */
package com.netease.nim.uikit.thchange.holder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderAudio;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 语音消息界面展示
 */
public class MsgExtAudioViewHolder extends MsgViewHolderAudio {

    public MsgExtAudioViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected int getContentResId() {
        return R.layout.docgroup_message_audio;
    }

    /**
     * Left empty, so the bubble keeps the width the layout gives it, whatever the duration.
     */
    @Override
    protected void setAudioBubbleWidth(long duration) {
    }

    protected int getLeftDurationColor() {
        return 0xFF3BBE7A;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    protected int getLeftBackRes() {
        return R.drawable.chat_doc_audio;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
    @Override
    protected void bindContentView() {
        super.bindContentView();
        usefulbtn = findViewById(R.id.usefulbtn);
        if (usefulbtn != null)
            usefulbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUsefulBtnClick();
                }
            });
    }
}
