// Stand-in for the NetEase IM UIKit (a source module, never published as a library). A message shown as a thumbnail; its
// content layout comes from the subclass.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {
    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** Longest edge of a thumbnail: half the screen width. */
    public static int getImageMaxEdge() {
        return ScreenUtil.getScreenWidth() / 2;
    }

    @Override
    protected void inflateContentView() {
    }
}
