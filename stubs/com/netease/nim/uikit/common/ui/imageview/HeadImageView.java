// Stand-in for the NetEase IM UIKit (a source module, never published as a library). An account's avatar; without the
// IM cloud's user info the avatar is the view's own placeholder, tagged with the account.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeadImageView extends ImageView {
    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBuddyAvatar(String account) {
        setContentDescription(account);
    }
}
