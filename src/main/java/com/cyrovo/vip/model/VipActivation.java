/*
 * Sends VIP activation-code requests. requestFromRemote picks one of three private senders by the
 * runtime class of the request object. Each sender packs that object's fields into a Parameters
 * string and fires a COMMON request through RequestProxy. Validate and GetInfoByCodeId go out as
 * GET and Use goes out as PUT. Replies reach the caller's OnResponseListener through the inherited
 * toIHttpListener, typed as BoolResponse for the first two calls and CodeDetailResponse for the
 * lookup. None of the three requests is marked for saving.
 */
package com.cyrovo.vip.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.CodeDetailResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class VipActivation extends HealthBaseModel {
    @Override
    protected final void requestFromRemote(Object requestObj, OnResponseListener listener) {
        if (requestObj instanceof Validate) {
            requestActivationValidate((Validate) requestObj, listener);
        } else if (requestObj instanceof Use) {
            requestUseActivationCode((Use) requestObj, listener);
        } else if (requestObj instanceof GetInfoByCodeId) {
            requestGetInfoByCodeId((GetInfoByCodeId) requestObj, listener);
        }
    }

    /**
     * Request object for the validate call; id is sent as codeId and pass as codePass.
     */
    public static class Validate implements Serializable {
        public String id;
        public String pass;

        public Validate(){}

        public Validate(String id, String pass) {
            this.id = id;
            this.pass = pass;
        }
    }

    /**
     * Request object for redeeming a code; its fuid field, not a field named codeId, is what gets
     * sent under the codeId key.
     */
    public static class Use implements Serializable {
        public String phone;
        public String fuid;
        public String codePass;

        public Use(){}

        public Use(String phone, String fuid, String codePass) {
            this.phone = phone;
            this.fuid = fuid;
            this.codePass = codePass;
        }
    }

    public static class GetInfoByCodeId implements Serializable {
        public String id;

        public GetInfoByCodeId(){}

        public GetInfoByCodeId(String id) {
            this.id = id;
        }
    }

    private void requestActivationValidate(Validate params, OnResponseListener listener){
        String parameters = new Parameters()
                .set("codeId", params.id)
                .set("codePass", params.pass)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET,
                "Activation/Validate")
                .setParameters(parameters)
                .setListener(toIHttpListener(BoolResponse.class, listener))
                .setNoTip()
                .setNeedSave(false)
                .excute();
    }

    private void requestUseActivationCode(Use params, OnResponseListener listener){
        // fuid goes out under the same codeId key that the validate call fills from Validate.id.
        String parameters = new Parameters()
                .set("phone", params.phone)
                .set("codeId", params.fuid)
                .set("codePass", params.codePass)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT,
                "Activation/Use")
                .setParameters(parameters)
                .setNoTip()
                .setListener(toIHttpListener(BoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    private void requestGetInfoByCodeId(GetInfoByCodeId params, OnResponseListener listener){
        // The key here is spelled codeID with a capital D, unlike the codeId used by the other two
        // calls; it is sent exactly as written.
        String parameters = new Parameters()
                .set("codeID", params.id)
                .build();

        // Unlike the other two senders, this builder gets no setNoTip call.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET,
                "Activation/GetInfoByCodeId")
                .setParameters(parameters)
                .setListener(toIHttpListener(CodeDetailResponse.class, listener))
                .setNeedSave(false)
                .excute();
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
    public void setResponseToDb(String key, Object responseObj) {

    }

    @Override
    public void getResponseToDb(Object responseObj) {

    }

    @Override
    public void setResponseToHttp(String url, Object responseObj) {

    }
}
