/*
 * Turns a request object into one of six POST calls on the speed-phone (voip) service and hands
 * each reply to the caller's listener. Callers pass either a List whose first element is a routing
 * string, or one of the four nested parameter classes. requestFromRemote picks a private method by
 * that runtime type. The chosen method builds the request with RequestProxy.Builder, sends the
 * object as the body and names the response class the listener should receive. The class keeps no
 * state of its own between calls, and its database and HTTP hook overrides are empty.
 */
package com.cyrovo.familydr.model;

import com.cyrovo.familydr.response.SpeedPhoneInfo;
import com.cyrovo.familydr.response.SpeedPhoneTime;
import com.cyrovo.familydr.response.VirtualMobileResponse;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.util.List;

public class VoipModel extends HealthBaseModel {
    /**
     * Request body for binding a call phone. The doctor-only constructor leaves userPhone null;
     * getSpeedPhoneStatus sends that form to look a doctor up by id alone.
     */
    public static class BindCallPhoneModel {
        private String userPhone;
        private long   doctorId;

        public BindCallPhoneModel(long doctorId) {
            this.doctorId = doctorId;
        }

        public BindCallPhoneModel(String userPhone, long doctorId) {
            this.userPhone = userPhone;
            this.doctorId = doctorId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public long getDoctorId() {
            return doctorId;
        }
    }

    /**
     * Request body for unbinding; vmPhone is the only field that can be changed after
     * construction, through setVmPhone.
     */
    public static class UnBindCallPhoneModel {
        private String userPhone;
        private long   doctorId;
        private String vmPhone;

        public UnBindCallPhoneModel(String userPhone, long doctorId, String vmPhone) {
            this.userPhone = userPhone;
            this.doctorId = doctorId;
            this.vmPhone = vmPhone;
        }

        public String getVmPhone() {
            return vmPhone;
        }

        public void setVmPhone(String vmPhone) {
            this.vmPhone = vmPhone;
        }

        public String getUserPhone() {

            return userPhone;
        }

        public long getDoctorId() {
            return doctorId;
        }
    }

    /**
     * Request body for the bind-time query. It carries the same two fields as BindCallPhoneModel
     * but is a separate class, so requestFromRemote's instanceof checks route it to
     * getBindSpeedPhoneTime instead of the bind call.
     */
    public static class BindCallPhoneTimeModel {
        private String userPhone;
        private long   doctorId;

        public BindCallPhoneTimeModel(String userPhone, long doctorId) {
            this.userPhone = userPhone;
            this.doctorId = doctorId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public long getDoctorId() {
            return doctorId;
        }
    }

    /**
     * Request body for buySpeedPhoneCount: a speed-phone id and a count num, both sent as given to
     * the purchase endpoint.
     */
    public static class VoipPreOrderModel {
        private long speedPhoneId;
        private long num;

        public VoipPreOrderModel(long speedPhoneId, long num) {
            this.speedPhoneId = speedPhoneId;
            this.num = num;
        }

        public long getSpeedPhoneId() {
            return speedPhoneId;
        }

        public long getNum() {
            return num;
        }
    }

    /**
     * Dispatches on the runtime type of content. Null, or any type not tested below, falls through
     * every branch, so this method sends no request for it.
     */
    @Override
    protected void requestFromRemote(Object content, OnResponseListener onResponseListener) {
        super.requestFromRemote(content, onResponseListener);
        // List form: element 0 must be a String, and the substring checks run in order, so "voip"
        // wins over "status"; for example "voip/status" goes to getUserSpeedPhoneinfo. A "status"
        // route also needs element 1 to be a Long doctor id, which is unboxed to long. An empty
        // list, or a string matching neither word, sends nothing.
        if (content instanceof List) {
            List list = (List) content;
            if (list.size() >= 1) {
                String requestApi = (String) list.get(0);
                if (requestApi.contains("voip")) {
                    getUserSpeedPhoneinfo(onResponseListener);
                } else if (requestApi.contains("status")) {
                    getSpeedPhoneStatus((Long) list.get(1), onResponseListener);
                }
            }

        } else if (content instanceof VoipModel.BindCallPhoneModel) {
            bindSpeedPhone((VoipModel.BindCallPhoneModel) content, onResponseListener);
        } else if (content instanceof VoipModel.UnBindCallPhoneModel) {
            unBindSpeedPhone((VoipModel.UnBindCallPhoneModel) content, onResponseListener);
        } else if (content instanceof VoipModel.BindCallPhoneTimeModel) {
            getBindSpeedPhoneTime((VoipModel.BindCallPhoneTimeModel) content, onResponseListener);
        } else if (content instanceof VoipModel.VoipPreOrderModel) {
            buySpeedPhoneCount((VoipModel.VoipPreOrderModel) content, onResponseListener);
        }
    }

    /**
     * Each storage hook here is left empty; this model reports results only through the listener
     * given to requestFromRemote.
     */
    @Override
    public void getResponseFromDb(Object o, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object o, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object o, Object content) {

    }

    @Override
    public void setResponseToDb(String url, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String url, Object content) {

    }

    // 获取用户开通极速电话信息
    private void getUserSpeedPhoneinfo(OnResponseListener listener) {
        // Sends an empty Content as the body and hands the reply to the listener as
        // SpeedPhoneInfo. Like every request in this class, it calls setNeedSave(false) and
        // setNoTip() before excute().
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
            RequestAPIList.JavaAPIList.voip.getuserspeedphoneinfo)
            .setContent(new Content())
            .setListener(toIHttpListener(SpeedPhoneInfo.class, listener))
            .setNeedSave(false)
            .setNoTip()
            .excute();
    }

    // 绑定虚拟电话
    private void bindSpeedPhone(BindCallPhoneModel bindPhoneModel, OnResponseListener listener) {
        // The bind model goes out as the body unchanged, and the reply is parsed as
        // VirtualMobileResponse.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
            RequestAPIList.JavaAPIList.voip.bindspeedphone)
            .setContent(bindPhoneModel)
            .setListener(toIHttpListener(VirtualMobileResponse.class, listener))
            .setNeedSave(false)
            .setNoTip()
            .excute();
    }

    // 解绑虚拟电话
    private void unBindSpeedPhone(UnBindCallPhoneModel unBindPhoneModel, OnResponseListener
        listener) {
        // The reply is parsed as JavaBoolResponse, the same type the status query uses.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
            RequestAPIList.JavaAPIList.voip.unbindspeedphone)
            .setContent(unBindPhoneModel)
            .setListener(toIHttpListener(JavaBoolResponse.class, listener))
            .setNeedSave(false)
            .setNoTip()
            .excute();
    }

    // 获取绑定极速电话的时间
    private void getBindSpeedPhoneTime(BindCallPhoneTimeModel bindCallPhoneTimeModel,
                                     OnResponseListener listener) {
        // The reply is parsed as SpeedPhoneTime.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
            RequestAPIList.JavaAPIList.voip.getbindspeedphonetime)
            .setContent(bindCallPhoneTimeModel)
            .setListener(toIHttpListener(SpeedPhoneTime.class, listener))
            .setNeedSave(false)
            .setNoTip()
            .excute();
    }

    // 查询医生团队长的极速电话状态
    private void getSpeedPhoneStatus(long doctorId, OnResponseListener listener) {
        // Uses an fdgroup endpoint rather than a voip one. The id is wrapped in a
        // BindCallPhoneModel whose userPhone stays null.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
            RequestAPIList.JavaAPIList.fdgroup.getfdgroupleaderspeedphonestatus)
            .setContent(new BindCallPhoneModel(doctorId))
            .setListener(toIHttpListener(JavaBoolResponse.class, listener))
            .setNeedSave(false)
            .setNoTip()
            .excute();
    }

    // 购买极速电话
    private void buySpeedPhoneCount(VoipPreOrderModel voipPreOrderModel, OnResponseListener listener) {
        // Uses the pay endpoint and the toIHttpListener overload that takes no response class,
        // unlike the other five calls here.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
            RequestAPIList.JavaAPIList.pay.buyspeedphonecount)
            .setContent(voipPreOrderModel)
            .setListener(toIHttpListener(listener))
            .setNeedSave(false)
            .setNoTip()
            .excute();
    }
}
