/*
 * Sends evaluation requests to EvaluationAPI and hands each reply, parsed into its response class,
 * back to the caller's listener. requestFromRemote chooses the call from the request object's
 * class. That request can be a tag-list bean, an evaluation to add or edit, or one of three
 * EvaluationAPI query beans for one's own list, one's evaluation of a doctor, or a deletion. The
 * storage and HTTP hooks are empty, so nothing is cached or saved locally.
 */
package com.cyrovo.familydr.model;

import com.cyrovo.familydr.api.EvaluationAPI;
import com.cyrovo.familydr.response.EvaluationTagEnumResponse;
import com.cyrovo.familydr.response.MyEvaluationForDoctorResponse;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.BoolResponse;

import java.io.Serializable;

/**
 * Doctor evaluations: the tag names, writing / editing / deleting one's own evaluation, one's own
 * list and one's evaluation of a given doctor. The request bean's class picks the call.
 */
public class EvaluationModel extends HealthBaseModel {

    @Override
    protected void requestFromRemote(Object mObject, OnResponseListener mOnResponse) {
        // Checked by class, one branch at most; an object of any other class starts no request and
        // the listener is never called.
        if (mObject instanceof EvaluationTagEnumsBean) {
            getEvaluationTagEnums(mOnResponse);
        } else if (mObject instanceof EvaluationBean) {
            EvaluationBean bean = (EvaluationBean) mObject;
            // isEditable alone picks the call: true edits the evaluation in evaluationAPI, false
            // adds it as new. Both replies are read as BoolResponse.
            if (bean.isEditable) {
                EvaluationAPI.editEvaluation(bean.evaluationAPI, toIHttpListener(BoolResponse.class, mOnResponse));
            } else {
                EvaluationAPI.addEvaluation(bean.evaluationAPI, toIHttpListener(BoolResponse.class, mOnResponse));
            }
        } else if (mObject instanceof EvaluationAPI.MyEvaluationsQueryBean) {
            EvaluationAPI.getMyEvaluations((EvaluationAPI.MyEvaluationsQueryBean) mObject, toIHttpListener(MyEvaluationsResponse.class, mOnResponse));
        } else if (mObject instanceof EvaluationAPI.MyEvaluationForDoctorQueryBean) {
            EvaluationAPI.getMyEvaluationByDoctor((EvaluationAPI.MyEvaluationForDoctorQueryBean) mObject, toIHttpListener(MyEvaluationForDoctorResponse.class, mOnResponse));
        } else if (mObject instanceof EvaluationAPI.DeleteMyEvaluationBean) {
            // Deletion is also answered with a BoolResponse, like add and edit.
            EvaluationAPI.deleteEvaluation((EvaluationAPI.DeleteMyEvaluationBean) mObject, toIHttpListener(BoolResponse.class, mOnResponse));
        }
    }

    /**
     * 获取评价标签
     */
    public void getEvaluationTagEnums(OnResponseListener<EvaluationTagEnumResponse> listener) {
        // Public, so a caller can also ask for the tags directly without building an
        // EvaluationTagEnumsBean.
        EvaluationAPI.getEvaluationTagEnums(toIHttpListener(EvaluationTagEnumResponse.class, listener));
    }

    /**
     * Left empty: replies are passed to the listener only and are never read from or written to a
     * local store.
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
     * Asks for the evaluation tag names.
     */
    public static class EvaluationTagEnumsBean implements Serializable {
    }

    /**
     * An evaluation to send: isEditable edits an existing one, else a new one is added.
     */
    public static class EvaluationBean implements Serializable {
        public boolean isEditable;
        public EvaluationAPI evaluationAPI;
    }
}
