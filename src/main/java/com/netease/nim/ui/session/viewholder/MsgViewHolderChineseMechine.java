/*
 * Shows a ChineseMechine attachment as a card in the chat list and opens its web page on tap.
 * inflateContentView stores the card's views in fields. bindContentView then fills them from the
 * attachment's Customize: the header as the title, the icon loaded into the logo and the
 * description as the body. A tap appends the logged-in user's id to url_thmember and starts the
 * web activity from the current P2P message activity. getDisplayText returns the same description
 * as the message's text form.
 */
package com.netease.nim.ui.session.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.ui.session.extension.ChineseMechineAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.cyrovo.consult.im.ChineseMechineHistory;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.utils.Image;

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
        // Kept in fields so each bind fills them without looking them up again.
        cm_title = (TextView) view.findViewById(com.cyrovo.common.R.id.cm_title);
        cm_content = (TextView) view.findViewById(com.cyrovo.common.R.id.cm_content);
        cm_logo = (ImageView) view.findViewById(com.cyrovo.common.R.id.cm_logo);
        rlChineseMechine = (RelativeLayout) view.findViewById(com.cyrovo.common.R.id.rlChineseMechine);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes the message carries a ChineseMechineAttachment; any other attachment
        // type throws ClassCastException.
        final ChineseMechineAttachment cmAtt = (ChineseMechineAttachment) message.getAttachment();
        final ChineseMechineHistory.Customize customize = cmAtt.getCustomize();
        //标题
        cm_title.setText(customize.getHeader());
        //LOGO
        Image.displayImageByApi(P2PMessageActivity.getActivity(), customize.getIcon(), cm_logo);
        cm_content.setText(customize.getDescription());
        // customize is final, so the listener keeps the values of the message bound here; the next
        // bind replaces the listener.
        rlChineseMechine.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                // With no current P2P activity the tap does nothing but the trace calls.
                if (null != P2PMessageActivity.getActivity()) {
                    Intent intent = new Intent("com.cyrovo.health.ShowWebUrl");
                    // The user id is appended with "&", so url_thmember is expected to already
                    // contain a query; for example "page?a=1" with id 7 gives "page?a=1&uid=7".
                    intent.putExtra("URL", customize.getUrl_thmember() + "&uid=" + NetworkHelper.instance().getmLoginResponse().getData().Id);
                    intent.putExtra("TITLE", customize.getTitle());
                    P2PMessageActivity.getActivity().startActivity(intent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected String getDisplayText() {
        // Same cast as in bindContentView, with the same requirement on the attachment type.
        ChineseMechineAttachment cmAtt = (ChineseMechineAttachment) message.getAttachment();

        return cmAtt.getCustomize().getDescription();
    }
}
