/*
 * Shows a welcome attachment as a text bubble in the chat list, with its own avatar and bubble
 * placement. setContent moves the content container within the item body and sets gravity and
 * background. bindContentView styles the text and renders its emoji. rightBackground returns the
 * left selector, so sent and received bubbles share a left-style background. The attachment must
 * be a WelcomeAttachment, because it is cast directly.
 */
package com.netease.nim.demo.thchange;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class MsgViewHolderWelcome extends MsgViewHolderBase {

    public MsgViewHolderWelcome(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }


    @Override
    protected void inflateContentView() {
    }


    @Override
    public void setHeadImageView() {
        // Only the left avatar is used. It is hidden when head images are off or for middle items,
        // and otherwise loads the session's buddy avatar.
        HeadImageView show = avatarLeft;
        if (!isShowHeadImage()) {
            show.setVisibility(View.GONE);
        } else if (isMiddleItem()) {
            show.setVisibility(View.GONE);
        } else {
            show.setVisibility(View.VISIBLE);
            show.loadBuddyAvatar(message.getSessionId());
        }
    }

    private void layoutDirection() {

    }


    @Override
    protected void setContent() {

        if (isShowBubble() || isMiddleItem()) {
            LinearLayout body = (LinearLayout) view.findViewById(R.id.message_item_body);
            // Index 0 puts received content before other children, and index 3 puts sent content
            // after them. Inserting at 3 needs at least three other children in the body.
            int replyStartIndex = isReceivedMessage() ? 0 : 3;

            // The container is moved only when it is not already at the target index, so a rebind
            // does not re-add it.
            if (body.getChildAt(replyStartIndex) != contentContainer) {
                body.removeView(contentContainer);
                body.addView(contentContainer, replyStartIndex);
            }

            if (isMiddleItem()) {
                setGravity(body, Gravity.CENTER);
            } else if (isReceivedMessage()) {
                setGravity(body, Gravity.LEFT);

                contentContainer.setBackgroundResource(leftBackground());
            } else {
                // Sent messages are also aligned left, differing only in background.
                setGravity(body, Gravity.LEFT);

                contentContainer.setBackgroundResource(rightBackground());
            }
        }
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    protected void bindContentView() {
        WelcomeAttachment attachment = (WelcomeAttachment) message.getAttachment();
        // build text view
        TextView tvMessage = (TextView) findViewById(R.id.nim_message_item_text_body);
        tvMessage.setTextColor(Color.BLACK);
        // Padding of 15, 2, 10 and 2 dp is converted to pixels for the left, top, right and bottom
        // sides.
        tvMessage.setBackgroundResource(R.drawable.nim_message_item_left_selector);
        tvMessage.setPadding(
                ScreenUtil.dip2px(15),
                ScreenUtil.dip2px(2),
                ScreenUtil.dip2px(10),
                ScreenUtil.dip2px(2));
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), tvMessage, attachment.getWeclomeText(), 0);
    }
}
