// Stand-in for Alibaba OpenIM (mobileim), which no registry serves: a plain stand-in with the members
// the legacy IM classes call or override; the chat service itself (its cloud and chat screens) is outside.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.contact.IYWContactService;

/**
 * One signed-in IM user's handle on the SDK.
 */
public class YWIMKit {
    /**
     * The SDK's chat screen (outside).
     */
    public static final String CHATTING_ACTIVITY = "com.alibaba.mobileim.ui.WxChattingActvity";
    public static final String EXTRA_USER_ID = "extraUserId";

    private final String mUserId;
    private final String mAppKey;
    private final IYWContactService mContactService = new IYWContactService();

    YWIMKit(String userId, String appKey) {
        mUserId = userId;
        mAppKey = appKey;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public IYWContactService getContactService() {
        return mContactService;
    }

    /**
     * The SDK's chat screen with a person.
     */
    public Intent getChattingActivityIntent(Context context, String personId) {
        return new Intent().setClassName(context, CHATTING_ACTIVITY).putExtra(EXTRA_USER_ID, personId);
    }
}
