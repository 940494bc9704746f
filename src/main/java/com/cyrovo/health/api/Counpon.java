/*
 * Wraps the coupon endpoints: three GETs list coupons, either all of them, by template or by
 * service group, with the ID passed as a query parameter. One POST sends a coupon to another user.
 * Each call hands its listeners unchanged to the shared NetworkRequest instance.
 */
package com.cyrovo.health.api;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

/**
 * 礼品券类
 * 
 */
public class Counpon {

	/**
	 * 可以用于自己的礼品券列表
	 */
	public static void getList(IHttpListener listener, IHttpListener errorListener) {
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Counpon/GetList", null, null, listener, errorListener);
	}

	/**
	 * 获取礼品券的用户ID列表
	 * @param templateID
	 * @param listener
	 * @param errorListener
	 */
	public static void getCounponFamilys(int templateID, IHttpListener listener, IHttpListener errorListener) {
		// templateID travels as a query parameter, not in the path.
		String parameters = new Parameters().set("templateID", templateID).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Counpon/GetCounponFamilys", parameters, null, listener, errorListener);
	}

	/**
	 * 指定某个医生或者健康套餐的礼品券
	 * 
	 * @param serviceGroupID
	 */
	public static void getListByServiceGroupID(int serviceGroupID, IHttpListener listener, IHttpListener errorListener) {
		String parameters = new Parameters().set("serviceGroupID", serviceGroupID).build();
		NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Counpon/GetListByServiceGroupID", parameters, null, listener, errorListener);
	}

	/**
	 * 赠送礼品券
	 * 
	 * @param counpon
	 * @param listener
	 * @param errorListener
	 */
	public static void donateCounpon(DonateCounponRequest counpon, IHttpListener listener, IHttpListener errorListener) {
		// Unlike the GETs, this call sends no query string; everything goes in the request object.
		NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/Counpon/Send", null, counpon, listener, errorListener);
	}

	/**
	 * Passed whole to NetworkRequest as the POST payload. The constructor fills all three fields,
	 * so a caller never needs the setters to build a complete request.
	 */
	public static class DonateCounponRequest {
		private int Id;
		private String Phone;
		private int FamilyID;

		public DonateCounponRequest(int id, String phone, int familyID) {
			Id = id;
			Phone = phone;
			FamilyID = familyID;
		}

		public int getFamilyID() {
			return FamilyID;
		}

		public void setFamilyID(int familyID) {
			FamilyID = familyID;
		}

		public int getId() {
			return Id;
		}

		public void setId(int id) {
			Id = id;
		}

		/**
		 * 被赠送人的电话
		 */
		public String getPhone() {
			return Phone;
		}

		public void setPhone(String phone) {
			Phone = phone;
		}

	}
}
