package com.cyrovo.health.api;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.NetworkRequest;

/**
 * This shares its name with HealthData.HealthItem, but it only issues requests and carries no
 * data.
 */
public class HealthItem {

	/**
	 * get all health items
	 * 
	 * @param listener
	 * @param errorListener
	 */
	public static void requestAllHealthItems(IHttpListener listener, IHttpListener errorListener) {
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/HealthItem/GetAllHealthItems", null, null, listener, errorListener);
	}

	/**
	 * get health item by id
	 *
	 * @param id
	 * @param listener
	 * @param errorListener
	 */
	public static void requestHealthItemByID(String id, IHttpListener listener, IHttpListener errorListener) {
		// The ID is a String and is added to the path as it is.
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/HealthItem/GetHealthItemByID/" + id, null, null, listener, errorListener);
	}
}
