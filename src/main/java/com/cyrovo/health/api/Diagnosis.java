package com.cyrovo.health.api;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

/**
 * 约诊相关操作
 * 
 */
public class Diagnosis {

	/**
	 * 
	 * @param uid
	 * @param isNeedAttachment
	 * @param listener
	 * @param errorListener
	 */
	public static void requestGetList(String uid, boolean isNeedAttachment, IHttpListener listener, IHttpListener errorListener) {
		// With a null uid nothing is sent and neither listener is called, so the caller gets no
		// callback at all.
		if (uid != null) {
			String parameters = new Parameters().set("uid", uid).set("isNeedAttachment", isNeedAttachment).build();
			NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Diagnosis/GetList", parameters, null, listener, errorListener);
		}
	}

	/**
	 * 
	 * @param diagnosisID
	 * @param listener
	 * @param errorListener
	 */
	public static void requestGetByID(int diagnosisID, boolean isNeedAttachment, IHttpListener listener, IHttpListener errorListener) {
		// The diagnosis ID goes into the path, and the attachment flag is sent as a query parameter.
		String parameters = new Parameters().set("isNeedAttachment", isNeedAttachment).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Diagnosis/GetByID/" + diagnosisID, parameters, null, listener, errorListener);
	}

	public static void requestDiagnosisDoctorListByMemberID(IHttpListener listener, IHttpListener errorListener) {
		// No parameters are sent.
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Diagnosis/GetDiagnosisDoctorListByMemberID", null, null, listener, errorListener);
	}

}
