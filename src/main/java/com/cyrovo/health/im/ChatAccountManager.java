package com.cyrovo.health.im;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM accounts the user chats with (doctors: type 1, others: type 0), looked up by IM id for
 * nicknames, avatars and notification tickers.
 */
public class ChatAccountManager {
    private static ChatAccountManager instance;
    private final List<ChatAccount> chatList = new ArrayList<>();

    public static synchronized ChatAccountManager getInstance() {
        if (instance == null) {
            instance = new ChatAccountManager();
        }
        return instance;
    }

    public List<ChatAccount> getChatList() {
        return chatList;
    }

    public static class ChatAccount {
        private String imId;
        private String nickName;
        private String userId;
        private String iconPath;
        private int type;

        public String getImId() {
            return imId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getType() {
            return type;
        }
    }
}
