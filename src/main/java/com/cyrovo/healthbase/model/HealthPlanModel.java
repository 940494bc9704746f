/*
 * Sends health plan and diagnosis requests. requestFromRemote handles a diagnosis GetByID lookup
 * and a list request by number through Diagnosis. Two public methods build POST requests with
 * RequestProxy that mark a health report or a diagnosis record as read. Each result reaches the
 * caller's listener through toIHttpListener.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.healthbase.api.Diagnosis;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.HealthPlanListResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;
import java.util.List;

public class HealthPlanModel extends HealthBaseModel {
    /**
     * Every persistence hook below is empty, so this model does no local caching.
     */
    @Override
    public void getResponseFromDb(Object request, Object response) {

    }

    @Override
    public void getResponseFromHttp(Object request, Object response) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object request, Object response) {

    }

    @Override
    public void setResponseToDb(String dbName, Object response) {

    }

    @Override
    public void getResponseToDb(Object response) {

    }

    @Override
    public void setResponseToHttp(String httpName, Object responseToHttp) {

    }

    @Override
    protected void requestFromRemote(Object request, OnResponseListener listener) {
        if (request instanceof List) {
            List reqList = (List) request;
            // The URL string sits at index 0 and the Integer id at index 1. A list without a
            // GetByID URL sends nothing.
            if (reqList.size() > 1) {
                String url = (String) reqList.get(0);
                if (url.contains("api/Diagnosis/GetByID/")) {
                    Diagnosis.requestGetByID((Integer) (reqList.get(1)), toIHttpListener(HealthPlanListResponse.class, listener));
                }
            }

        } else if (request instanceof Integer) {
            // The Integer is converted to a string before it is passed to requestGetList, along
            // with a fixed true flag.
            Diagnosis.requestGetList(String.valueOf(request), true, toIHttpListener(HealthPlanListResponse.class, listener));
        }
    }

    public void updateHealthReportUnreadState(long reportId, OnResponseListener listener) {
        // Builds a Java-type POST to the updatehealthflag endpoint with the report id wrapped in a
        // bean. excute sends it, and the reply is read as a JavaBoolResponse.
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.userreport.updatehealthflag)
                .setContent(new UpdateHealthReportUnReadStateBean(reportId))
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .excute();
    }

    public void updateDiagnosisRecordUnreadState(long reportId, OnResponseListener listener) {
        // The parameter is named reportId, but it is stored in the bean's diagnosisId field and
        // sent to the updatediagnosisflag endpoint.
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.userreport.updatediagnosisflag)
                .setContent(new UpdateDiagnosisRecordUnReadStateBean(reportId))
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .excute();
    }

    /**
     * Request bodies for the two POST calls. Each holds one id with a getter and a setter, and is
     * created new for every call.
     */
    public class UpdateHealthReportUnReadStateBean implements Serializable {
        long reportId;

        public UpdateHealthReportUnReadStateBean(long reportId) {
            this.reportId = reportId;
        }

        public long getReportId() {
            return reportId;
        }

        public void setReportId(long reportId) {
            this.reportId = reportId;
        }
    }

    public class UpdateDiagnosisRecordUnReadStateBean implements Serializable {
        long diagnosisId;

        public UpdateDiagnosisRecordUnReadStateBean(long diagnosisId) {
            this.diagnosisId = diagnosisId;
        }

        public long getDiagnosisId() {
            return diagnosisId;
        }

        public void setDiagnosisId(long diagnosisId) {
            this.diagnosisId = diagnosisId;
        }
    }
}
