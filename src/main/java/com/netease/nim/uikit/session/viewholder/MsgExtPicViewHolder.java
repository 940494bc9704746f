/*
 * Picture holder on the docgroup layout. It runs the base picture binding, then shows an optional
 * title taken from the remote extension key "description", and wires a "useful" button. The image
 * size is not adjusted, a square mask drawable is used and no bubble background id is given.
 */
package com.netease.nim.uikit.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MsgExtPicViewHolder extends MsgViewHolderPicture {

    public MsgExtPicViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.docgroup_message_pic;
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        //标题栏
        TextView title = (TextView) findViewById(R.id.docgroup_title);
        // Concatenating onto "" turns any extension value into text; for example, the number 3
        // becomes "3".
        String titleStr = "";
        if (message.getRemoteExtension() != null && message.getRemoteExtension().get("description") != null)
            titleStr += message.getRemoteExtension().get("description");
        // An empty title is hidden so no blank row takes up space; setVisibility is set on both
        // branches because holders get rebound.
        if (TextUtils.isEmpty(titleStr)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        }

        //"有用"按钮
        usefulbtn = (TextView) findViewById(R.id.usefulbtn);
        // The layout may not contain the button; then no listener is set.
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
    protected void setImageSize(String thumbPath) {
    }

    @Override
    protected int maskBg() {
        return R.drawable.nim_message_item_squre_bg;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }
}
