// Stand-in for the NetEase IM UIKit (a source module, never published as a library). One row of the chat: the frame
// (avatars, bubble) from nim_message_item, the message's own content inflated into the bubble.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    protected FrameLayout contentContainer;
    protected HeadImageView avatarLeft;
    protected HeadImageView avatarRight;
    protected TextView usefulbtn;
    protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    };

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    public final View create(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        avatarLeft = (HeadImageView) view.findViewById(R.id.message_item_portrait_left);
        avatarRight = (HeadImageView) view.findViewById(R.id.message_item_portrait_right);
        contentContainer = (FrameLayout) view.findViewById(R.id.message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        return view;
    }

    /**
     * Only the avatar, the side and the bubble are set here, while the UIKit's own holder also
     * fills in the time, the sender's name, the send status and the read receipt, and wires the
     * click handlers.
     */
    public final void bind(IMMessage message) {
        this.message = message;
        setHeadImageView();
        setContent();
        bindContentView();
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected int leftBackground() {
        return R.color.nim_bubble_left;
    }

    protected int rightBackground() {
        return R.color.nim_bubble_right;
    }

    public void setHeadImageView() {
        HeadImageView show = isReceivedMessage() ? avatarLeft : avatarRight;
        HeadImageView hide = isReceivedMessage() ? avatarRight : avatarLeft;
        hide.setVisibility(View.GONE);
        show.setVisibility(isShowHeadImage() ? View.VISIBLE : View.GONE);
        show.loadBuddyAvatar(isReceivedMessage() ? message.getSessionId() : message.getFromAccount());
    }

    protected void setContent() {
        LinearLayout body = (LinearLayout) view.findViewById(R.id.message_item_body);
        setGravity(body, isReceivedMessage() ? android.view.Gravity.LEFT : android.view.Gravity.RIGHT);
        contentContainer.setBackgroundResource(isReceivedMessage() ? leftBackground() : rightBackground());
    }

    protected final void setGravity(View view, int gravity) {
        if (view instanceof LinearLayout) {
            ((LinearLayout) view).setGravity(gravity);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected void onItemClick() {
    }

    /** "有用": the reader marks a doctor's message as useful. */
    protected void onUsefulBtnClick() {
        if (usefulbtn != null) {
            usefulbtn.setSelected(true);
            usefulbtn.setEnabled(false);
        }
    }
}
