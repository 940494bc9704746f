/*
 * Serializable holder for an IM chat account and token. Both start as empty strings rather than
 * null, so readers get a non-null value before anything is set.
 */
package com.netease.nim.demo.thchange.bean;

import java.io.Serializable;

public class LoginData implements Serializable {

	String chatAccount = "";
	String chatToken = "";

	public String getChatAccount() {
		return chatAccount;
	}

	public void setChatAccount(String chatAccount) {
		this.chatAccount = chatAccount;
	}

	public String getChatToken() {
		return chatToken;
	}

	public void setChatToken(String chatToken) {
		this.chatToken = chatToken;
	}
}
