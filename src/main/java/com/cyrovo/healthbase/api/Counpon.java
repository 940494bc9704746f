/*
 * Calls the coupon endpoints on the BASE channel. The read calls are GETs whose query strings
 * Parameters.build produces, while a donation is a POST whose body is a DonateCounponRequest. Each
 * method builds one request, executes it at once and leaves all handling of the response to the
 * given IHttpListener.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestProxy;

/**
 * 优惠券模块接口
 */
public class Counpon {


    /**
     * This is the only coupon call that sets setNeedSave(false). The others leave that to the
     * builder default.
     */
    public static void getList(IHttpListener iHttpListener) {
        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.GET, "Counpon/GetList")
                .setListener(iHttpListener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * The template id is sent under the key "templateID", not under the parameter's own name.
     */
    public static void getCounponFamilys(int counpontemplateID, IHttpListener iHttpListener) {
        String params = new Parameters().set("templateID", counpontemplateID).build();
        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.GET, "Counpon/GetCounponFamilys")
                .setListener(iHttpListener)
                .setParameters(params)
                .excute();
    }

    /**
     * 获取用户优惠卷信息
     * @param serviceGroupID
     * @param iHttpListener
     */
    public static void getListByServiceGroupID(int serviceGroupID, IHttpListener iHttpListener) {
        // The service group id is sent as the "serviceGroupID" query key.
        String params = new Parameters().set("serviceGroupID", serviceGroupID).build();
        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.GET, "Counpon/GetListByServiceGroupID")
                .setListener(iHttpListener)
                .setParameters(params)
                .excute();
    }

    /**
     * POSTs the request object as the body, so its Id, Phone and FamilyID fields form the payload.
     */
    public static void donateCounpon(DonateCounponRequest donateCounponRequest, IHttpListener iHttpListener) {
        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.POST, "Counpon/Send")
                .setListener(iHttpListener)
                .setContent(donateCounponRequest)
                .excute();
    }

    /**
     * 优惠券转赠
     */
    public static class DonateCounponRequest {

        /**
         * These three values are set together by the only constructor, so every instance starts
         * with all of them filled.
         */
        private int Id;//优惠券ID
        private String Phone;//手机号
        private int FamilyID;//家庭成员ID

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
            this.Id = id;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            this.Phone = phone;
        }
    }
}
