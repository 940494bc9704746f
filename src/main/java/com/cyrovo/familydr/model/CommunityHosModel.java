/*
 * Turns hospital-side request beans into POST calls. requestFromRemote picks one of four private
 * methods by the object's class, and each method posts the bean to its endpoint with the caller's
 * listener wrapped to a response class. ContentDocs fetches team lists for an org, ContentHos
 * fetches hospital details, ContentSign applies for signing and TipoffTag fetches the tip-off
 * tags; other objects are ignored. requestFromLocal is not overridden here, and the storage hooks
 * are empty.
 */
package com.cyrovo.familydr.model;

import com.cyrovo.familydr.response.CommunityHospitalResponse;
import com.cyrovo.familydr.response.DocTeamsSimpleResponse;
import com.cyrovo.familydr.response.EvaluationTipoffTtag;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class CommunityHosModel extends HealthBaseModel {
    /**
     * @param mObject     发送的request内容
     * @param mOnResponse 获取服务器的内容回调接口
     */
    @Override
    final protected void requestFromRemote(Object mObject, OnResponseListener mOnResponse) {
        // A null or unmatched object fails every test, so nothing is sent and the listener is not
        // called.
        if (mObject instanceof ContentDocs) {
            getmDoctorTeamsList((ContentDocs) mObject, mOnResponse);
        } else if (mObject instanceof ContentHos) {
            getHospitalDetail((ContentHos) mObject, mOnResponse);
        } else if (mObject instanceof ContentSign) {
            applySign((ContentSign) mObject, mOnResponse);
        } else if (mObject instanceof TipoffTag) {
            getTipoffTag((TipoffTag) mObject, mOnResponse);
        }
    }

    /**
     * Neither this method nor getHospitalDetail calls setNeedSave, so the builder's default holds
     * for both.
     */
    private void getmDoctorTeamsList(ContentDocs param, OnResponseListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.fdgroup.getfdgrouplistbyorg)
                .setContent(param)
                .setListener(toIHttpListener(DocTeamsSimpleResponse.class, listener))
                .excute();
    }

    private void getHospitalDetail(ContentHos param, OnResponseListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.hospital.gethospitaldetail)
                .setContent(param)
                .setListener(toIHttpListener(CommunityHospitalResponse.class, listener))
                .excute();
    }

    /**
     * The reply is read as JavaBoolResponse, like the SMS calls in CotractPhoneModel, and not as
     * BoolResponse as in CommunityDocModel.tipOff.
     */
    private void applySign(ContentSign param, OnResponseListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.hospital.applysign)
                .setContent(param)
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }
    /**
     * TipoffTag has no fields, so every call sends the same content. As with the evaluation
     * lookups, setNeedSave gets true.
     */
    private void getTipoffTag(TipoffTag param, OnResponseListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.evaluation.getdoctorevaluationtipofftag)
                .setContent(param)
                .setListener(toIHttpListener(EvaluationTipoffTtag.class, listener))
                .setNeedSave(true)
                .excute();
    }

    /**
     * This override and the five that follow are empty, so these inherited hooks do nothing for
     * this model.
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

    public static class ContentHos implements Serializable {
        long hospitalId;

        public ContentHos() {
        }

        public ContentHos(long id) {
            this.hospitalId = id;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }
    }

    /**
     * Takes an organisation id, not a hospital id, and feeds the team-list endpoint.
     */
    public static class ContentDocs implements Serializable {
        long orgId;

        public ContentDocs(long id) {
            this.orgId = id;
        }

        public ContentDocs() {
        }

        public long getOrgId() {
            return orgId;
        }

        public void setOrgId(long orgId) {
            this.orgId = orgId;
        }
    }

    /**
     * Same shape as ContentHos; only the class sends it to applySign instead of getHospitalDetail.
     */
    public static class ContentSign implements Serializable {
        long hospitalId;

        public ContentSign() {
        }

        public ContentSign(long id) {
            this.hospitalId = id;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }
    }

    /**
     * An empty bean whose class alone makes requestFromRemote choose getTipoffTag.
     */
    public static class TipoffTag implements Serializable {

    }
}
