package com.cyrovo.health.api;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

/**
 * 在线咨询(IM)相关操作: the IM account and the chats the server keeps.
 */
public class IM {

	/**
	 * The signed-in member's IM account (user name and password).
	 */
	public static void GetLoginInfo(IHttpListener listener, IHttpListener errorListener) {
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/IM/GetLoginInfo", null, null, listener, errorListener);
	}

	/**
	 * The chats of openimId, newest first, one page at a time.
	 */
	public static void GetChatListToClient(String openimId, String page, String pageSize, IHttpListener listener, IHttpListener errorListener) {
		String parameters = new Parameters().set("openimId", openimId).set("page", page).set("pageSize", pageSize).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/IM/GetChatListToClient", parameters, null, listener, errorListener);
	}

	/**
	 * The messages between openimId and toOpenimId, one page at a time.
	 */
	public static void GetChatHistoryList(String openimId, String toOpenimId, String page, String pageSize, IHttpListener listener, IHttpListener errorListener) {
		String parameters = new Parameters().set("openimId", openimId).set("toOpenimId", toOpenimId).set("page", page).set("pageSize", pageSize).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/IM/GetChatHistoryList", parameters, null, listener, errorListener);
	}

	/**
	 * Marks what toOpenimId sent to openimId as read.
	 */
	public static void SetMsgToRead(String openimId, String toOpenimId, IHttpListener listener, IHttpListener errorListener) {
		String parameters = new Parameters().set("openimId", openimId).set("toOpenimId", toOpenimId).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/IM/SetMsgToRead", parameters, null, listener, errorListener);
	}

	/**
	 * Tells the server openimId wrote to toOpenimId (isUnread: whether it waits unread, null: yes).
	 */
	public static void SendMessage(String openimId, String toOpenimId, String isUnread, IHttpListener listener, IHttpListener errorListener) {
		Parameters parameters = new Parameters().set("openimId", openimId).set("toOpenimId", toOpenimId);
		if (isUnread != null) {
			parameters.set("isUnread", isUnread);
		}
		NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/IM/SendMessage", parameters.build(), null, listener, errorListener);
	}

	/**
	 * A playable address of a voice message.
	 */
	public static void GetVoiceUrl(String voiceId, IHttpListener listener, IHttpListener errorListener) {
		String parameters = new Parameters().set("voiceId", voiceId).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/IM/GetVoiceUrl", parameters, null, listener, errorListener);
	}
}
