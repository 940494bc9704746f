/*
 * Audio message holder that keeps MsgViewHolderAudio's behaviour but swaps in the docgroup layout,
 * a fixed duration colour and the left drawable. It leaves the bubble width alone and adds a
 * "useful" button. bindContentView runs the base binding first and then wires the button.
 */
package com.netease.nim.uikit.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MsgExtAudioViewHolder extends MsgViewHolderAudio {

    public MsgExtAudioViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.docgroup_message_audio;
    }

    @Override
    protected void setAudioBubbleWidth(long duration) {
    }

    @Override
    protected int getLeftDurationColor() {
        // ARGB colour with alpha FF, so it is fully opaque.
        return 0xFF3BBE7A;
    }

    @Override
    protected int getLeftBackRes() {
        return R.drawable.chat_doc_audio;
    }

    @Override
    protected void bindContentView() {
        // The base binding runs before the button is wired, so the audio view is set up first.
        super.bindContentView();
        //"有用"按钮
        usefulbtn = (TextView) findViewById(R.id.usefulbtn);
        // A layout without the button leaves usefulbtn null, and the listener is then skipped.
        if (null != usefulbtn) {
            usefulbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    onUsefulBtnClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    protected int rightBackground() {
        // 0 is never a valid Android resource id.
        return 0;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }
}
