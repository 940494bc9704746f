// Stand-in for the NetEase IM UIKit (a source module, never published as a library). A text message.
package com.netease.nim.uikit.business.session.viewholder;

import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {
    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
    }

    /**
     * Unlike the UIKit's text holder, this one sets no per-side text colour and no link movement.
     */
    @Override
    protected void bindContentView() {
        TextView body = findViewById(R.id.nim_message_item_text_body);
        MoonUtil.identifyFaceExpression(context, body, getDisplayText(), ImageSpan.ALIGN_BOTTOM);
        body.setOnLongClickListener(longClickListener);
    }

    protected String getDisplayText() {
        return message.getContent();
    }
}
