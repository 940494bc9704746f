/*
 * Supplies the IM kit with contact profiles for IM ids that start with the logged-in username,
 * taking nickname and avatar from the local chat account list rather than from the IM service.
 * initProfileCallback registers a cross-contact profile callback, and its onFetchContactInfo first
 * filters ids through isNeedSpecialHandleAccount. It then builds a UserInfo and caches it in a
 * static map keyed by IM id, so each matching id is looked up in ChatAccountManager once per
 * process. UserInfo keeps the nickname it was built with but re-reads the avatar from the chat
 * list on every getAvatarPath call. initProfileCallback must run once IMUtils holds an IM kit,
 * otherwise it registers nothing.
 */
package com.cyrovo.health.im;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.cyrovo.health.utils.Config;
import com.cyrovo.health.utils.IMUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileHelper {

    private static final String TAG = UserProfileHelper.class.getSimpleName();

    /**
     * Checked by initProfileCallback; nothing in this class changes it, so registration depends
     * only on whether the IM kit is available.
     */
    private static boolean enableUseLocalUserProfile = true;

    /**
     * Static cache of built profiles keyed by IM user id; it is filled by onFetchContactInfo and
     * never cleared here, so entries live as long as the class.
     */
    private static Map<String, IYWContact> mUserInfo = new HashMap<>();

    public static void initProfileCallback() {
        if (enableUseLocalUserProfile) {
            // When the kit is still null the method returns without registering, so it has to be
            // called again after the kit exists.
            YWIMKit imKit = IMUtils.getInstance().getIMKit();
            if (imKit != null) {
                IYWContactService contactManager = imKit.getContactService();
                contactManager.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {

                    @Override
                    public Intent onShowProfileActivity(String userId, String appKey) {
                        return null;
                    }

                    @Override
                    public void updateContactInfo(Contact contact) {

                    }

                    @Override
                    public synchronized IYWContact onFetchContactInfo(String userid, String appKey) {
                        IYWContact userProfile = null;
                        // Ids that fail the prefix check skip the cache and null is returned for
                        // them.
                        if (isNeedSpecialHandleAccount(userid, appKey)) {
                            userProfile = mUserInfo.get(userid);
                            if (userProfile == null) {
                                String localPicId = null, userNick = null;// 在获取个人昵称和头像时，在自己的系统取值

                                // The first chat account whose IM id equals userid wins. If none
                                // matches, nickname and avatar stay null and a UserInfo holding
                                // nulls is still cached, so later fetches for that id hit the
                                // cache with a null nickname.
                                for (ChatAccountManager.ChatAccount chatAccount : ChatAccountManager.getInstance().getChatList()) {
                                    if (userid.equals(chatAccount.getImId())) {
                                        userNick = chatAccount.getNickName();
                                        // The default avatar is a server URL ending in the app
                                        // user id, e.g. user id 42 gives KNOWAPP_URL +
                                        // "userimage/42"; a non-empty local icon path replaces it.
                                        localPicId = Config.KNOWAPP_URL + "userimage/" + chatAccount.getUserId();
                                        if (!TextUtils.isEmpty(chatAccount.getIconPath())) {
                                            localPicId = chatAccount.getIconPath();
                                        }
                                        break;
                                    }
                                }

                                userProfile = new UserInfo(userNick, localPicId, userid, appKey);
                                Log.d("Tester put", userProfile.toString());

                                mUserInfo.put(userid, userProfile);
                                List<String> uids = new ArrayList<String>();
                                uids.add(userid);

                                Log.d(TAG + "@profile", "onFetchContactInfo Not-Hit! fetchUserProfile "
                                        + userid);
                                return userProfile;
                            }
                            // Cache hit: the stored UserInfo is returned without scanning the chat
                            // list again.
                            Log.d(TAG + "@profile", "onFetchContactInfo Hit! " + userProfile.toString());
                            Log.d("Tester get", userProfile.toString());
                        }
                        return userProfile;
                    }
                });
            }
        }
    }



    private static boolean isNeedSpecialHandleAccount(String userid, String appkey) {
        // Prefix match, e.g. IM id "alice01" qualifies when the logged-in username is "alice". An
        // empty or null id returns false before the login info is read.
        return !TextUtils.isEmpty(userid) && userid.startsWith(IMUtils.getInstance().loadLoginInfo().Data.Username);
    }

    /**
     * Contact object returned to the IM SDK. Nickname, user id and app key are fixed at
     * construction, while the avatar is recomputed whenever it is read.
     */
    private static class UserInfo implements IYWContact {

        private String mUserNick;
        private String mAvatarPath;
        private String mUserId;
        private String mAppKey;
        private int mLocalResId;

        public UserInfo(String nickName, String avatarPath, String userId, String appKey) {
            mUserNick = nickName;
            mAvatarPath = avatarPath;
            mUserId = userId;
            mAppKey = appKey;
        }

        @Override
        public String getAppKey() {
            return mAppKey;
        }

        @Override
        public String getAvatarPath() {
            // Scans the chat list on every call so a changed icon path shows up without clearing
            // the profile cache; when no account matches, the last stored path is returned
            // unchanged.
            for (ChatAccountManager.ChatAccount chatAccount : ChatAccountManager.getInstance().getChatList()) {
                if (mUserId.equals(chatAccount.getImId())) {
                    mAvatarPath = Config.KNOWAPP_URL + "userimage/" + chatAccount.getUserId();
                    if (!TextUtils.isEmpty(chatAccount.getIconPath())) {
                        mAvatarPath = chatAccount.getIconPath();
                    }
                    break;
                }
            }

            return mAvatarPath;
        }

        @Override
        public String getShowName() {
            return mUserNick;
        }

        @Override
        public String getUserId() {
            return mUserId;
        }

        @Override
        public String toString() {
            // Used by the debug logs in onFetchContactInfo.
            return "UserInfo{" +
                    "mUserNick='" + mUserNick + '\'' +
                    ", mAvatarPath='" + mAvatarPath + '\'' +
                    ", mUserId='" + mUserId + '\'' +
                    ", mAppKey='" + mAppKey + '\'' +
                    ", mLocalResId=" + mLocalResId +
                    '}';
        }
    }

}
