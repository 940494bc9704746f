/*
 * Renders a text message in the docgroup_message_text layout with an empty inflateContentView, so
 * every view is looked up during binding. Binding fills a title from the remote extension key
 * "title" and colours the body #333333 for received messages and white for sent ones. It then
 * writes getDisplayText() into the body through MoonUtil, so emoticons become image spans. The
 * body passes taps to onItemClick and long presses to the inherited longClickListener, and a
 * usefulbtn view, if present, calls onUsefulBtnClick.
 */
package com.netease.nim.uikit.thchange.holder;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 文本消息
 *
 */
public class MsgExtTextViewHolder extends MsgViewHolderBase {

    public MsgExtTextViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.docgroup_message_text;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        layoutDirection();

        TextView bodyTextView = findViewById(R.id.nim_message_item_text_body);
        TextView titleTextView = findViewById(R.id.docgroup_title);
        Object title = message.getRemoteExtension() != null ? message.getRemoteExtension().get("title") : null;
        // Unlike the picture holder, a missing title leaves the view visible with empty text.
        titleTextView.setText(title != null ? title.toString() : "");
        bodyTextView.setTextColor(isReceivedMessage() ? Color.parseColor("#333333") : Color.WHITE);

        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView, getDisplayText(), ImageSpan.ALIGN_BOTTOM);
        // Set after the text is built, so that link spans in it react to taps.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);
        usefulbtn = findViewById(R.id.usefulbtn);
        if (usefulbtn != null)
            usefulbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUsefulBtnClick();
                }
            });
    }

    private void layoutDirection() {
        TextView textView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Subclasses can override this to show something other than the raw message content.
     */
    protected String getDisplayText() {
        return message.getContent();
    }

    @Override
    protected int leftBackground() {
        return 0;
    }
}
