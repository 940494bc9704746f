/*
 * Shows an image message in the docgroup_message_pic layout on top of the inherited picture
 * binding, and adds a caption taken from the message's remote extension under the key
 * "description". The caption view is hidden when there is no such entry or when it prints as empty
 * text. Image resizing is switched off, both background ids are 0, a square mask drawable is
 * supplied, and a usefulbtn view, if present, calls onUsefulBtnClick.
 */
package com.netease.nim.uikit.thchange.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgExtPicViewHolder extends MsgViewHolderPicture {
    public MsgExtPicViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected int getContentResId() {
        return R.layout.docgroup_message_pic;
    }
    @Override
    protected void bindContentView() {
        super.bindContentView();
        TextView titleTextView = findViewById(R.id.docgroup_title);
        String remoteTitle = "";
        if (message.getRemoteExtension()!=null){
            Object description = message.getRemoteExtension().get("description");
            if (description != null) {
                // Appending to the empty string turns any value into its text, so a description
                // that is not a String still shows.
                remoteTitle = remoteTitle+description;
            }
        }
        if (TextUtils.isEmpty(remoteTitle)){
            titleTextView.setVisibility(View.GONE);
        }else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(remoteTitle);
        }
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
    /**
     * Empty, so no size is applied from the thumbnail path.
     */
    protected void setImageSize(String thumbPath) {

    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }
    protected int maskBg(){
        return R.drawable.nim_message_item_squre_bg;
    }
}
