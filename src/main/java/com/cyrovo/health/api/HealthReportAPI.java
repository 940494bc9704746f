/*
 * Lists, reads, inserts, updates and deletes health reports through api/HealthReport. Identifiers
 * go in the path for reading and deleting. Options such as isNeedPic, workflowId and
 * isUpdateAttachement go in the query string, and insert and update send a HealthReporAPItData
 * object as the payload.
 */
package com.cyrovo.health.api;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

import java.util.ArrayList;

/**
 * 理化检查事务相关
 */
public class HealthReportAPI {

	/**
	 * 获取报告列表
	 * 
	 * @param uid
	 * @param isNeedPic 是否需要拿到图片信息
	 * @param listener
	 * @param errorListener
	 */
	public static void requestHealthReport(String uid, boolean isNeedPic, IHttpListener listener, IHttpListener errorListener) {
		String parameters = new Parameters().set("uid", uid).set("isNeedPic", isNeedPic).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/HealthReport/GetList", parameters, null, listener, errorListener);
	}

	/**
	 * 获取健康报告详细信息
	 * 
	 * @param healthReportId
	 * @param listener
	 * @param errorListener
	 */
	public static void requestHealthReportByID(String healthReportId, IHttpListener listener, IHttpListener errorListener) {
		// The report ID is a String here but an int in deleteHealthReport; both are appended to
		// the path as text. This call also passes a trailing 2 to NetworkRequest.
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/HealthReport/GetByID/" + healthReportId, null, null, listener, errorListener, 2);
	}

	/**
	 * 增加
	 * 
	 * @param healthReportData
	 * @param listener
	 * @param errorListener
	 */
	public static void addHealthReport(HealthReporAPItData healthReportData, IHttpListener listener, IHttpListener errorListener) {
		NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/HealthReport/Insert", null, healthReportData, listener, errorListener);
	}

	/**
	 * add health report by workflow id
	 * 
	 * @param workflowId
	 * @param healthReportData
	 * @param listener
	 * @param errorListener
	 */
	public static void addHealthReportByworkflowId(int workflowId, HealthReporAPItData healthReportData, IHttpListener listener, IHttpListener errorListener) {
		// Posts to the same Insert endpoint as addHealthReport and differs only by adding
		// workflowId to the query string.
		String parameters = new Parameters().set("workflowId", workflowId).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/HealthReport/Insert", parameters, healthReportData, listener, errorListener);
	}

	/**
	 * 更新
	 * 
	 * @param healthReportData
	 * @param isUpdateAttachement
	 * @param listener
	 * @param errorListener
	 */
	public static void updateHealthReport(HealthReporAPItData healthReportData, boolean isUpdateAttachement, IHttpListener listener, IHttpListener errorListener) {
		// The path carries no report ID; only the payload and the isUpdateAttachement flag are
		// sent.
		String parameters = new Parameters().set("isUpdateAttachement", isUpdateAttachement).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/HealthReport/Update", parameters, healthReportData, listener, errorListener);
	}

	/**
	 * delete
	 * 
	 * @param healthReportId
	 * @param listener
	 * @param errorListener
	 */
	public static void deleteHealthReport(int healthReportId, IHttpListener listener, IHttpListener errorListener) {
		NetworkRequest.getInstance().request(HttpRequest.TYPE.DELETE, "api/HealthReport/Delete/" + healthReportId, null, null, listener, errorListener);
	}

	/**
	 * Payload for insert and update. Its public fields are set once through the constructor, which
	 * requires all five values; attachments is a list of strings and holds whatever the caller
	 * passes, including null.
	 */
	public static class HealthReporAPItData {
		public String title;
		public String checkTick;
		public ArrayList<String> attachments;
		public int reportID;
		public String userId;

		public HealthReporAPItData(String title, String checkTick, ArrayList<String> attachments, int reportID, String userId) {
			this.title = title;
			this.checkTick = checkTick;
			this.attachments = attachments;
			this.reportID = reportID;
			this.userId = userId;
		}
	}
}
