/*
 * Routes doctor-related request beans to server calls. requestFromRemote checks the runtime class
 * of the object it is given and hands it to one private method per class. Each of those methods
 * builds a POST request of the JAVA type, attaches the bean as content and wraps the caller's
 * listener so the reply reaches it converted to a matching response class. The static nested
 * classes are those request beans, and the class chosen, not its field values, decides the
 * endpoint. requestFromLocal accepts only FamilyDoc, and the storage and response hooks inherited
 * from HealthBaseModel are left empty.
 */
package com.cyrovo.familydr.model;

import com.cyrovo.familydr.response.DoctorEvaluationInfo;
import com.cyrovo.familydr.response.DoctorEvaluationTags;
import com.cyrovo.familydr.response.DoctorEvaluations;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.familydr.response.DoctorTeamIntroResponse;
import com.cyrovo.familydr.response.DoctorTeamResponse;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class CommunityDocModel extends HealthBaseModel {

    /**
     * @param mObject     发送的request内容
     * @param mOnResponse 获取服务器的内容回调接口
     */
    @Override
    final protected void requestFromRemote(Object mObject, OnResponseListener mOnResponse) {
        // Each branch tests a different nested class, and none of them extends another, so at most
        // one branch runs. A null or any other object matches no branch, so no request is sent and
        // the listener is never called.
        if (mObject instanceof FamilyDoc) {
            getFamilyDoctor((FamilyDoc) mObject, mOnResponse);
        } else if (mObject instanceof PreDoc) {
            getPreDoctor((PreDoc) mObject, mOnResponse);
        } else if (mObject instanceof DocEvaluationTags) {
            getDoctorEvaluationTags((DocEvaluationTags) mObject, mOnResponse);
        } else if (mObject instanceof DocEvaluationInfo) {
            getDoctorEvaluationInfo((DocEvaluationInfo) mObject, mOnResponse);
        } else if (mObject instanceof DocEvaluation) {
            getDoctorEvaluation((DocEvaluation) mObject, mOnResponse);
        } else if (mObject instanceof Tipoff) {
            tipOff((Tipoff) mObject, mOnResponse);
        } else if (mObject instanceof HospitalSignorder) {

            // This is the only branch whose reply is not tied to a response class; see
            // createHospitalSignsrder.
            createHospitalSignsrder((HospitalSignorder) mObject, mOnResponse);
        } else if (mObject instanceof TeamDoc) {
            getDoctorTeam((TeamDoc) mObject, mOnResponse);
        } else if (mObject instanceof DocTeamIntro) {
            geDtoctorTeamInfo((DocTeamIntro) mObject, mOnResponse);
        }
    }

    /**
     * @param mObject     发送的request内容
     * @param mOnResponse 获取DB的数据
     */
    @Override
    final protected void requestFromLocal(Object mObject, OnResponseListener mOnResponse) {
       // Only a FamilyDoc is handled here, and it goes through getFamilyDoctor, the same request
       // the remote branch sends. Any other type, or null, is ignored without calling the
       // listener.
       if (mObject instanceof FamilyDoc) {
           getFamilyDoctor((FamilyDoc) mObject, mOnResponse);
       }
    }

    /**
     * 获取签约家团信息
     *
     * @param param      请求内容
     * @param mResponser 回调
     */
    private void getDoctorTeam(TeamDoc param, OnResponseListener mResponser) {
        // The endpoint is a literal path rather than a RequestAPIList constant. The reply is
        // converted to DoctorTeamResponse, and setNeedSave gets false, as in the doctor-info
        // lookups.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                "doctorteam/getdoctorteaminfo.json")
                .setContent(param)
                .setListener(toIHttpListener(DoctorTeamResponse.class, mResponser))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 根据家庭医生id获取医生信息
     *
     * @param param     id bean
     * @param listener 回调
     */
    private void getFamilyDoctor(FamilyDoc param, OnResponseListener listener) {
        // Uses the same endpoint constant and response class as DoctorModel.getDoctorInfo, but
        // this builder also passes false to setNeedSave. Example: new FamilyDoc(42) is posted as
        // the content, and the listener later receives a DoctorInfoResponse.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.doctor.getdoctorinfoV2)
                .setContent(param)
                .setListener(toIHttpListener(DoctorInfoResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 根据预签医生id获取医生信息
     *
     * @param param     id bean
     * @param listener 回调
     */
    private void getPreDoctor(PreDoc param, OnResponseListener listener) {
        // Shares DoctorInfoResponse with getFamilyDoctor, so both kinds of doctor reach the
        // listener in one shape. Only the endpoint differs, and here it is a literal path.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                "hospital/getpredoctorinfo.json")
                .setContent(param)
                .setListener(toIHttpListener(DoctorInfoResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 获取医生评论标签
     *
     * @param param     id type
     * @param listener 回调
     */
    private void getDoctorEvaluationTags(DocEvaluationTags param, OnResponseListener listener) {
        // All three evaluation lookups pass true to setNeedSave, while the doctor and team lookups
        // in this class pass false.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.evaluation.getdoctorevaluationtags)
                .setContent(param)
                .setListener(toIHttpListener(DoctorEvaluationTags.class, listener))
                .setNeedSave(true)
                .excute();
    }

    /**
     * 获取医生评论信息
     *
     * @param param     id type
     * @param listener 回调
     */
    private void getDoctorEvaluationInfo(DocEvaluationInfo param, OnResponseListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.evaluation.getdoctorevaluationinfo)
                .setContent(param)
                .setListener(toIHttpListener(DoctorEvaluationInfo.class, listener))
                .setNeedSave(true)
                .excute();
    }

    /**
     * 获取医生评论
     *
     * @param param     id type
     * @param listener 回调
     */
    private void getDoctorEvaluation(DocEvaluation param, OnResponseListener listener) {
        // curPage and pageSize go out exactly as the bean holds them, with no bounds check here.
        // Example: new DocEvaluation(12, 1, 2, 20) sends curPage 2 and pageSize 20, and the reply
        // is parsed as DoctorEvaluations.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.evaluation.getdoctorevaluationlist)
                .setContent(param)
                .setListener(toIHttpListener(DoctorEvaluations.class, listener))
                .setNeedSave(true)
                .excute();
    }

    /**
     * 举报医生评论
     *
     * @param param     评论id和原因
     * @param listener 回调
     */
    private void tipOff(Tipoff param, OnResponseListener listener) {
        // setNeedSave is never called here, so whatever default the builder has applies. The reply
        // is read as BoolResponse, whereas CommunityHosModel.applySign and the SMS calls use
        // JavaBoolResponse.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.evaluation.doctorevaluationtipoff)
                .setContent(param)
                .setListener(toIHttpListener(BoolResponse.class, listener))
                .excute();
    }

    /**
     * 签约医院支付
     */
    private void createHospitalSignsrder(HospitalSignorder param, OnResponseListener listener) {
        // Calls the one-argument toIHttpListener, so no response class is given for the reply,
        // unlike every other request in this class.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                "pay/createhospitalsignorder.json")
                .setContent(param)
                .setNeedSave(false)
                .setListener(toIHttpListener(listener))
                .excute();
    }

    /**
     * 获取家庭医生团队信息
     */
    private void geDtoctorTeamInfo(DocTeamIntro param, OnResponseListener listener) {

        // The bean carries a groupId rather than a doctor id, and the reply is parsed as
        // DoctorTeamIntroResponse.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.fdgroup.getfdgroupinfoV2)
                .setContent(param)
                .setNeedSave(false)
                .setListener(toIHttpListener(DoctorTeamIntroResponse.class, listener))
                .excute();
    }

    /**
     * This override and the five that follow are empty, so these inherited storage and response
     * hooks do nothing for this model.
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

    /**
     * Request bean accepted by both requestFromRemote and requestFromLocal; the no-arg constructor
     * leaves doctorId at 0.
     */
    public static class FamilyDoc implements Serializable {
        long doctorId;

        public FamilyDoc() {
        }

        public FamilyDoc(long docId) {
            this.doctorId = docId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }
    }

    /**
     * Same fields as FamilyDoc, but because it is a distinct class it is routed to getPreDoctor's
     * endpoint instead.
     */
    public static class PreDoc implements Serializable {
        long doctorId;
        public PreDoc() {
        }

        public PreDoc(long docId) {
            this.doctorId = docId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }
    }

    /**
     * Same fields as DocEvaluationInfo; only the class decides which endpoint requestFromRemote
     * picks. There are no setters, so the values come from the two-argument constructor, or stay 0
     * with the no-arg one.
     */
    public static class DocEvaluationTags implements Serializable {
        long doctorId;
        long doctorType;

        public DocEvaluationTags() {
        }

        public long getDoctorId() {
            return doctorId;
        }

        public long getDoctorType() {
            return doctorType;
        }

        public DocEvaluationTags(long doctorId, long doctorType) {
            this.doctorId = doctorId;
            this.doctorType = doctorType;
        }
    }

    /**
     * doctorType is an int here but a long in the evaluation beans.
     */
    public static class TeamDoc implements Serializable {
        long doctorId;
        int doctorType;

        public TeamDoc() {
        }

        public TeamDoc(long docId, int doctorType) {
            this.doctorId = docId;
            this.doctorType = doctorType;
        }

        public int getDoctorType() {
            return doctorType;
        }

        public void setDoctorType(int doctorType) {
            this.doctorType = doctorType;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }
    }

    public static class DocEvaluationInfo implements Serializable {
        long doctorId;
        long doctorType;

        public DocEvaluationInfo() {
        }

        public long getDoctorId() {
            return doctorId;
        }

        public long getDoctorType() {
            return doctorType;
        }

        public DocEvaluationInfo(long doctorId, long doctorType) {
            this.doctorId = doctorId;
            this.doctorType = doctorType;
        }
    }

    /**
     * The no-arg constructor leaves all four values at 0, including the paging fields, and no
     * setters exist to change them.
     */
    public static class DocEvaluation implements Serializable {
        long doctorId;
        long doctorType;
        long curPage;
        long pageSize;

        public DocEvaluation() {
        }

        public long getDoctorId() {
            return doctorId;
        }

        public long getDoctorType() {
            return doctorType;
        }

        public DocEvaluation(long doctorId, long doctorType, long curPage, long pageSize) {
            this.doctorId = doctorId;
            this.doctorType = doctorType;
            this.curPage = curPage;
            this.pageSize = pageSize;
        }

        public long getCurPage() {
            return curPage;
        }

        public long getPageSize() {
            return pageSize;
        }
    }

    /**
     * Has only the full constructor and no setters, so both values are fixed at creation. A null
     * reason is not checked here.
     */
    public static class Tipoff implements Serializable {
        long evaluationId;
        String reason;

        public Tipoff(long evaluationId, String reason) {
            this.evaluationId = evaluationId;
            this.reason = reason;
        }

        public long getEvaluationId() {
            return evaluationId;
        }

        public String getReason() {
            return reason;
        }
    }

    /**
     * The boxed fields stay null when unset, rather than 0 as in the primitive beans, and amount
     * is an Integer.
     */
    public static class HospitalSignorder implements Serializable {
        private Long hospitalId;
        private Long doctorId;
        private Integer amount;

        public HospitalSignorder() {
        }

        public HospitalSignorder(Long hospitalId, Long doctorId, Integer amount) {
            this.hospitalId = hospitalId;
            this.doctorId = doctorId;
            this.amount = amount;
        }

        public Long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(Long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public Long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(Long doctorId) {
            this.doctorId = doctorId;
        }

        public Integer getAmount() {
            return amount;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }
    }

    /**
     * Its only constructor requires a groupId, which geDtoctorTeamInfo then posts to the team-info
     * endpoint.
     */
    public static class DocTeamIntro implements Serializable {
        long groupId;

        public DocTeamIntro(long groupId) {
            this.groupId = groupId;
        }

        public long getGroupId() {
            return groupId;
        }
    }
}
