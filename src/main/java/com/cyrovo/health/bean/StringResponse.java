/*
 * Response carrying a single string payload behind getData and setData.
 */
package com.cyrovo.health.bean;

public class StringResponse extends Response {
	String Data;

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}
}
