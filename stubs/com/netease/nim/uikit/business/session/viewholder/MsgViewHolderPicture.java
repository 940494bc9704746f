// Stand-in for the NetEase IM UIKit (a source module, never published as a library). A picture message. The picture
// itself is downloaded by the IM cloud, which the stand-in has not: the frame shows its mask only.
package com.netease.nim.uikit.business.session.viewholder;

import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public abstract class MsgViewHolderPicture extends MsgViewHolderThumbBase {
    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        View thumb = findViewById(R.id.message_item_thumb_thumbnail);
        setImageSize(null);
        thumb.setBackgroundResource(maskBg());
    }

    protected void setImageSize(String thumbPath) {
    }

    protected int maskBg() {
        return R.color.nim_bubble_left;
    }
}
