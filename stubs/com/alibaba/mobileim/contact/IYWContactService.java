// Stand-in for Alibaba OpenIM (mobileim), which no registry serves: a plain stand-in with the members
// the legacy IM classes call or override; the chat service itself (its cloud and chat screens) is outside.
package com.alibaba.mobileim.contact;

public class IYWContactService {
    private IYWCrossContactProfileCallback mCallback;

    public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
        mCallback = callback;
    }

    /**
     * What the app says a contact is called and looks like (null when it says nothing).
     */
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        return mCallback == null ? null : mCallback.onFetchContactInfo(userId, appKey);
    }
}
