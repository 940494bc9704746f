/*
 * Shows a chat message as a card with a title, an icon and a description, and opens a web page
 * when the card is tapped. inflateContentView caches the four views, then bindContentView fills
 * them from the attachment's customize data and attaches the click handler. getDisplayText returns
 * the same description. Both binding and display text cast the attachment directly, so it must be
 * a ChineseMechineAttachment.
 */
package com.netease.nim.demo.thchange;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.demo.thchange.extension.ChineseMechineAttachment;
import com.netease.nim.demo.thchange.im.ChineseMechineHistory;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.utils.Image;

/**
 * 中医病历展示
 */
public class MsgViewHolderChineseMechine extends MsgViewHolderText {

    private TextView cm_title;
    private TextView cm_content;
    private ImageView cm_logo;
    private RelativeLayout rlChineseMechine;

    public MsgViewHolderChineseMechine(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chat_from_chinese_medicine;
    }

    @Override
    protected void inflateContentView() {
        // These IDs come from a different R class than the layout does, and they must all exist in
        // that layout.
        cm_title = (TextView) view.findViewById(com.cyrovo.common.R.id.cm_title);
        cm_content = (TextView) view.findViewById(com.cyrovo.common.R.id.cm_content);
        cm_logo = (ImageView) view.findViewById(com.cyrovo.common.R.id.cm_logo);
        rlChineseMechine = (RelativeLayout) view.findViewById(com.cyrovo.common.R.id.rlChineseMechine);
    }

    @Override
    protected void bindContentView() {
        ChineseMechineAttachment attachment = (ChineseMechineAttachment) message.getAttachment();
        final ChineseMechineHistory.Customize customize = attachment.getCustomize();
        cm_title.setText(customize.getHeader());
        // The icon is loaded with the chat activity's static instance as context rather than the
        // view's context.
        Image.displayImageByApi(P2PMessageActivity.getActivity(), customize.getIcon(), cm_logo);
        cm_content.setText(customize.getDescription());
        rlChineseMechine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit intent matched by action string, which carries URL and TITLE extras.
                Intent intent = new Intent("com.cyrovo.health.ShowWebUrl");
                // The user ID is appended with '&', so the stored URL must already carry a query.
                // For example, "page?x=1" with ID 42 becomes "page?x=1&uid=42".
                intent.putExtra("URL", customize.getUrl_thmember() + "&uid="+ NetworkHelper.instance().getmLoginResponse().getData().getUserId());
                intent.putExtra("TITLE", customize.getTitle());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected String getDisplayText() {
        ChineseMechineAttachment attachment = (ChineseMechineAttachment) message.getAttachment();
        return attachment.getCustomize().getDescription();
    }

}
