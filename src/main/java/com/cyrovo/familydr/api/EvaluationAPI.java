/*
 * Holds the fields of a doctor evaluation (doctor id and type, star count, tag ids, anonymity
 * value and text) and sends evaluation requests. Each static method builds a POST through
 * RequestProxy.Builder with its own endpoint, a body object and the caller's listener, then runs
 * it. Results reach the caller only through that listener. Instances of this class are the body
 * for adding and editing, while the nested beans carry paging, the doctor lookup and the deletion
 * id.
 */
package com.cyrovo.familydr.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluationAPI implements Serializable {
    private long doctorId;
    private long doctorType;
    /**
     * Star defaults to 5 and anonymous to 0, so a fresh instance sent without changes carries
     * these values.
     */
    private int star = 5;
    private List<Long> evaluationTagIds = new ArrayList<>();
    private long anonymous = 0;
    private String content = "";

    public EvaluationAPI() {
    }

    /**
     * Builds a copy whose tag list is a new ArrayList, so adding or removing tags on the copy
     * leaves the source's list untouched. The source must have a non-null tag list, since addAll
     * on null throws.
     */
    public EvaluationAPI(EvaluationAPI evaluationAPI) {
        this.setContent(evaluationAPI.getContent());
        this.setDoctorId(evaluationAPI.getDoctorId());
        this.setAnonymous(evaluationAPI.getAnonymous());
        this.setStar(evaluationAPI.getStar());
        this.setDoctorType(evaluationAPI.getDoctorType());
        List<Long> tagIds = new ArrayList<>();
        tagIds.addAll(evaluationAPI.getEvaluationTagIds());
        this.setEvaluationTagIds(tagIds);
    }

    public static void addEvaluation(EvaluationAPI content, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.evaluation.adddoctorevaluation)
                .setNeedSave(false)
                .setContent(content)
                .setListener(listener)
                .excute();
    }

    public static void editEvaluation(EvaluationAPI content, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.evaluation.editdoctorevaluation)
                .setNeedSave(false)
                .setContent(content)
                .setListener(listener)
                .excute();
    }

    public static void deleteEvaluation(DeleteMyEvaluationBean content, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.evaluation.deldoctorevaluation)
                .setNeedSave(false)
                .setContent(content)
                .setListener(listener)
                .excute();
    }

    /**
     * Only this call and getEvaluationTagEnums pass true to setNeedSave; every other request here
     * passes false.
     */
    public static void getMyEvaluations(MyEvaluationsQueryBean content, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.evaluation.getmydoctorevaluationlist)
                .setNeedSave(true)
                .setContent(content)
                .setListener(listener)
                .excute();
    }

    public static void getMyEvaluationByDoctor(MyEvaluationForDoctorQueryBean content, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.evaluation.getdoctorevaluationbydoctorid)
                .setNeedSave(false)
                .setContent(content)
                .setListener(listener)
                .excute();
    }

    /**
     * The body is a bare new Object, so no caller data goes into this request.
     */
    public static void getEvaluationTagEnums(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.evaluation.getdoctorevaluationtag)
                .setNeedSave(true)
                .setContent(new Object())
                .setListener(listener)
                .excute();
    }

    /**
     * Returns a plain default instance: star 5, anonymous 0, empty content, no tags, and zero
     * doctor id and type.
     */
    public static EvaluationAPI random() {
        return new EvaluationAPI();
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(long doctorType) {
        this.doctorType = doctorType;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * Returns the live list, so changes made through it change this instance.
     */
    public List<Long> getEvaluationTagIds() {
        return evaluationTagIds;
    }

    /**
     * Stores the given list itself rather than a copy; the copy constructor builds its own list
     * before calling this.
     */
    public void setEvaluationTagIds(List<Long> evaluationTagIds) {
        this.evaluationTagIds = evaluationTagIds;
    }

    public long getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(long anonymous) {
        this.anonymous = anonymous;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static class MyEvaluationsQueryBean implements Serializable {
        public int curPage = 0;
        public int pageSize = 8;

        /**
         * Goes back to page 0 and leaves pageSize as it is; pageSize starts at 8.
         */
        public void resetPage() {
            curPage = 0;
        }
    }

    public static class MyEvaluationForDoctorQueryBean implements Serializable {
        public long doctorId = 0;
        public long doctorType = 0;
    }

    public static class DeleteMyEvaluationBean implements Serializable {
        public long evaluationId;

    }
}
