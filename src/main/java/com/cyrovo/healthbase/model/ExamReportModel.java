/*
 * Routes health-report requests to HealthReportAPI and keeps a list of captured file paths in
 * shared storage. requestFromRemote decodes a List of two or more elements into one of six report
 * calls. The public methods each map one bean to a report call with a typed response. setPath and
 * getPath pass paths through the CAPTURE_FILE key: setPath writes the list and notifies observers,
 * and getPath reads it once and then clears it.
 */
package com.cyrovo.healthbase.model;

import com.alibaba.fastjson.JSON;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.healthbase.api.HealthReportAPI;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.HealthReportDetailBean;
import com.cyrovo.healthbase.bean.HealthReportListBean;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.H5HealthReportListResponse;
import com.cyrovo.healthbase.response.H5HealthReportResponse;
import com.cyrovo.healthbase.response.HealthReportResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;

import java.util.ArrayList;
import java.util.List;

public class ExamReportModel extends HealthBaseModel {
    @Override
    public void getResponseFromDb(Object arg, Object tag) {

    }

    @Override
    public void getResponseFromHttp(Object arg, Object tag) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object arg, Object tag) {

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

    @Override
    protected void requestFromRemote(Object content, OnResponseListener onResponseListener) {
        // Unlike BuyAdvisoryModel, this does not call the base requestFromRemote. Lists with fewer
        // than two elements, and any other content, do nothing.
        if (content instanceof List) {
            if (((List) content).size() > 1) {
                if (((List) content).get(0) instanceof String) {
                    // A String first element is matched as a URL fragment, with the checks in this
                    // order, and the second element is the argument. It is turned into a String
                    // for GetByID and GetList, and cast to Integer for Delete.
                    if (((String) ((List) content).get(0)).contains("api/HealthReport/GetByID/")) {
                        HealthReportAPI.requestHealthReportByID(String.valueOf(((List) content).get(1)),
                                toIHttpListener(HealthReportResponse.class, onResponseListener));
                    } else if (((String) ((List) content).get(0)).contains("api/HealthReport/GetList")) {
                        // The list request always passes true as its flag.
                        HealthReportAPI.requestHealthReport(String.valueOf(((List) content).get(1)),
                                true, toIHttpListener(HealthReportResponse.class, onResponseListener));
                    } else if (((String) ((List) content).get(0)).contains("api/HealthReport/Delete/")) {
                        HealthReportAPI.deleteHealthReport((Integer) ((List) content).get(1),
                                toIHttpListener(BoolResponse.class, onResponseListener));
                    }
                } else if (((List) content).get(0) instanceof HealthReportAPI.HealthReporAPItData) {
                    if (((List) content).get(1) instanceof Integer) {
                        if ((int) ((List) content).get(1) == 0)
                            HealthReportAPI.addHealthReport((HealthReportAPI.HealthReporAPItData) ((List) content).get(0),
                                    toIHttpListener(HealthReportResponse.class, onResponseListener));
                        else
                            HealthReportAPI.addHealthReportByworkflowId((int) ((List) content).get(1), (HealthReportAPI.HealthReporAPItData) ((List) content).get(0),
                                    toIHttpListener(HealthReportResponse.class, onResponseListener));
                    } else if (((List) content).get(1) instanceof Boolean) {
                        // The Boolean's own value is not read here; true is always passed.
                        HealthReportAPI.updateHealthReport((HealthReportAPI.HealthReporAPItData) ((List) content).get(0), true,
                                toIHttpListener(BoolResponse.class, onResponseListener));
                    }
                }
            }
        }
    }

    public void getHealthReportList(HealthReportListBean content, OnResponseListener<H5HealthReportListResponse> onResponseListener) {
        HealthReportAPI.getHealthReportList(content, toIHttpListener(H5HealthReportListResponse.class, onResponseListener));
    }

    public void getHealthReportDetail(HealthReportDetailBean content, OnResponseListener<H5HealthReportResponse> onResponseListener) {
        // Only the detail call parses with toIHttpListenerForJavaResponse; the list, add, modify
        // and delete calls use toIHttpListener.
        HealthReportAPI.getHealthReportDetail(content, toIHttpListenerForJavaResponse(H5HealthReportResponse.class, onResponseListener));
    }

    public void addHealthReport(H5HealthReportResponse content, OnResponseListener<JavaBoolResponse> onResponseListener) {
        HealthReportAPI.addHealthReport(content, toIHttpListener(JavaBoolResponse.class, onResponseListener));
    }

    public void modifyHealthReport(H5HealthReportResponse content, OnResponseListener<JavaBoolResponse> onResponseListener) {
        HealthReportAPI.modifyHealthReportDetail(content, toIHttpListener(JavaBoolResponse.class, onResponseListener));
    }

    public void deleteHealthReport(HealthReportDetailBean content, OnResponseListener<JavaBoolResponse> onResponseListener) {
        HealthReportAPI.deleteHealthReportDetail(content, toIHttpListener(JavaBoolResponse.class, onResponseListener));
    }

    /**
     * Reads the path list saved by setPath and then removes the key, so each saved list is
     * returned once. The JSON is parsed into a plain ArrayList.
     */
    public List<String> getPath() {
        List<String> result = JSON.parseObject(SharedStorage.getInstance().getValue()
                .getString("CAPTURE_FILE", null), ArrayList.class);
        SharedStorage.getInstance().getValue().edit().remove("CAPTURE_FILE").apply();
        return result;
    }

    public void setPath(List<String> paths) {
        // The write is committed before observers are notified, so an observer that calls getPath
        // reads this list.
        SharedStorage.getInstance().putString("CAPTURE_FILE", JSON.toJSONString(paths))
                .commit();
        mObserver.notifyObservers();
    }
}
