/*
 * Fetches one activation code group overview by sending its numeric ID as the last path segment of
 * a GET request, with no query parameters.
 */
package com.cyrovo.health.api;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.NetworkRequest;

/**
 * 激活类
 */
public class Activation {

	/**
	 * 激活码组总览
	 * 
	 * @param codeGroupOverviewID
	 * @param listener
	 * @param errorListener
	 */
	public static void codeGroupOverviewGetByID(int codeGroupOverviewID, IHttpListener listener, IHttpListener errorListener) {
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Activation/CodeGroupOverviewGetByID/" + codeGroupOverviewID, null, null, listener,
				errorListener);
	}
}
