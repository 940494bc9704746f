/*
 * Text message holder on the docgroup layout, built directly on MsgViewHolderBase. bindContentView
 * looks up its views on every bind and sets the title from the remote extension key "title". It
 * colours the body dark grey for received messages and white for sent ones. It renders
 * getDisplayText with emoji through MoonUtil, then wires click, long-click and the "useful"
 * button.
 */
package com.netease.nim.uikit.session.viewholder;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MsgExtTextViewHolder extends MsgViewHolderBase {

    public MsgExtTextViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.docgroup_message_text;
    }

    /**
     * Left empty because bindContentView looks up every view it needs itself.
     */
    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        TextView bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        TextView title = (TextView) findViewById(R.id.docgroup_title);
        // Unlike the picture holder, an empty title is still set on a visible view; "+ \"\"" turns
        // a non-string extension value into text.
        String titleStr = "";
        if (message.getRemoteExtension() != null && message.getRemoteExtension().get("title") != null)
            titleStr = message.getRemoteExtension().get("title") + "";
        title.setText(titleStr);
        // Both branches set a colour, so a rebound holder never keeps the previous message's
        // colour.
        bodyTextView.setTextColor(isReceivedMessage() ? Color.parseColor("#333333") : Color.WHITE);
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                onItemClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // ALIGN_BOTTOM lines emoji images up with the bottom of the text line.
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView,
                getDisplayText(), ImageSpan.ALIGN_BOTTOM);
        // LinkMovementMethod makes link spans in the body respond to taps.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);
        //"有用"按钮
        usefulbtn = (TextView) findViewById(R.id.usefulbtn);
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

    private void layoutDirection() {
        TextView bodyTextView;
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Returns the raw message content that feeds the emoji rendering; subclasses can override it
     * to show other text.
     */
    protected String getDisplayText() {
        return message.getContent();
    }

    @Override
    protected int leftBackground() {
        return 0;
    }
}
