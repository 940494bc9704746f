/*
 * Reads, saves and deletes a user's health readings through api/HealthData, always identifying the
 * user by a uid query parameter. The read calls take three flags, sent as bp, bg and weight, that
 * pick which kinds of reading to include, and the range read also adds from and to. Saving and
 * deleting send lists of the nested item classes as the payload.
 */
package com.cyrovo.health.api;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

import java.util.List;

/**
 * 与医疗数据相关操作
 * 
 */
public class HealthData {

	/**
	 * 获取所有有数据记录的数据事件
	 * 
	 * @param uid
	 * @param listener
	 * @param errorListener
	 */
	public static void requestDayHasHealthData(String uid, IHttpListener listener, IHttpListener errorListener) {
		String parameters = new Parameters().set("uid", uid).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/HealthData/DayHasHealthData", parameters, null, listener, errorListener);
	}

	/**
	 * 按时间段获取用户数据
	 * 
	 * @param begin
	 * @param end
	 * @param uid
	 * @param listener
	 * @param errorListener
	 */
	public static void requestHealthData(String begin, String end, String uid, boolean isNeedBloodPress, boolean isNeedBloodSuger, boolean isNeedWeight, IHttpListener listener,
			IHttpListener errorListener) {
		String parameters = new Parameters().set("from", begin).set("to", end).set("uid", uid)
				.set("bp", isNeedBloodPress).set("bg", isNeedBloodSuger).set("weight", isNeedWeight).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/HealthData/GetHealthData", parameters, null, listener, errorListener);
	}

	/**
	 * 获取用户最新数据
	 * 
	 * @param uid
	 * @param listener
	 * @param errorListener
	 */
	public static void requesNewestHealthData(String uid, boolean isNeedBloodPress, boolean isNeedBloodSuger, boolean isNeedWeight, IHttpListener listener, IHttpListener errorListener) {
		String parameters = new Parameters().set("uid", uid).set("bp", isNeedBloodPress).set("bg", isNeedBloodSuger).set("weight", isNeedWeight).build();
		// Uses the same flags as the range read but without from and to; this call also passes a
		// trailing 2 to NetworkRequest, as HealthReportAPI.requestHealthReportByID does.
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/HealthData/GetNewHealthData", parameters, null, listener, errorListener,
				2);
	}

	/**
	 * 存储数据
	 * 
	 * @param uid
	 * @param healthItems
	 * @param listener
	 * @param errorListener
	 */
	public static void requestSaveData(String uid, boolean isPregnant, List<HealthItem> healthItems, IHttpListener listener, IHttpListener errorListener) {
		// A PUT with uid and isPregnant in the query string and the item list as payload.
		String parameters = new Parameters().set("uid", uid).set("isPregnant", isPregnant).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/HealthData/SaveData", parameters, healthItems, listener, errorListener);
	}

	public static void requestDelData(String uid, List<HealthDelItem> healthDelItems, IHttpListener listener, IHttpListener errorListener) {
		String parameters = new Parameters().set("uid", uid).build();
		// Each record to delete carries only its item ID and CreateTick, with no value.
		NetworkRequest.getInstance().request(HttpRequest.TYPE.DELETE, "api/HealthData/DeleteByItems", parameters, healthDelItems, listener, errorListener);
	}

	/**
	 * Inside HealthData the simple name HealthItem means this nested class, which shadows the
	 * top-level HealthItem class in the same package. Its fields are public and also have getters.
	 */
	public static class HealthItem {
		public int HealthItemID;
		public String ItemValue;
		public String CreateTick;

		public int getHealthItemID() {
			return HealthItemID;
		}
		public String getItemValue() {
			return ItemValue;
		}
		public String getCreateTick() {
			return CreateTick;
		}
	}

	public static class HealthDelItem {
		public int HealthItemID;
		public String CreateTick;

		public int getHealthItemID() {
			return HealthItemID;
		}
		public String getCreateTick() {
			return CreateTick;
		}
	}
}
