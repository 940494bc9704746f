/*
 * Model that fetches the expert doctor list over HTTP. requestFromRemote dispatches on the type of
 * the request object: only a DocList starts getDoctorList, and any other request is dropped
 * without calling the listener. DocInfo holds a doctor id but the dispatch does not handle it. The
 * six database and cache hooks are empty.
 */
package com.netease.nim.demo.thchange.model;

import com.netease.nim.demo.thchange.response.DoctorInfoListResponse;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class DocInfoModel extends HealthBaseModel {
	/**
	 * Empty type that selects getDoctorList in requestFromRemote and is also sent as the request
	 * body.
	 */
	public static class DocList implements Serializable{

	}
	public static class DocInfo implements Serializable {
		public int id;
		public DocInfo(){}
		public DocInfo(int id){
			this.id = id;
		}
	}

	/**
	 * final, so subclasses cannot change which request types reach getDoctorList.
	 */
	@Override
	protected final void requestFromRemote(Object requestObj, OnResponseListener listener) {
		if(requestObj instanceof DocList){
			getDoctorList((DocList) requestObj, listener);
		}
	}

	@Override
	public void getResponseFromDb(Object requestObj, Object responseObj) {

	}

	@Override
	public void getResponseFromHttp(Object requestObj, Object responseObj) {

	}

	@Override
	public void getResponseFromDBAndHttp(Object requestObj, Object responseObj) {

	}

	@Override
	public void setResponseToDb(String baseUrl, Object responseJson) {

	}

	@Override
	public void getResponseToDb(Object requestObj) {

	}

	@Override
	public void setResponseToHttp(String baseUrl, Object responseJson) {

	}

	private void getDoctorList(DocList requestObj, OnResponseListener listener) {
		// The reply is parsed into DoctorInfoListResponse, and setNeedSave(true) is set on this
		// request only.
		RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.doctor.getexpertdoctorlist)
				.setContent(requestObj)
				.setListener(toIHttpListener(DoctorInfoListResponse.class, listener)).setNeedSave(true).excute();
	}
}
