/*
 * Loads the logged-in member's online consultation doctor list, keeps the parsed reply, and
 * notifies registered Observers when it arrives. getDoctorList reads that cached reply, so it only
 * works after the request has returned.
 */
package com.cyrovo.health.model;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.api.Diagnosis;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.DiagnosisDoctorListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THObservable;

import java.io.IOException;
import java.util.List;
import java.util.Observer;

public class DiagnosisModel extends BaseModel {

    /**
     * Null until the first reply has been parsed; replaced by each later reply.
     */
    private DiagnosisDoctorListResponse diagnosisDoctorListResponse;

    THObservable mObservable = new THObservable();
    public DiagnosisModel(BaseActivity activity) {
        super(activity);
    }

    public DiagnosisModel(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void init() {

    }

    /**
     * 1. 获取网上会诊列表
     *
     * @param listener
     * @param errorListener
     */
    public void getDiagnosisDoctorListByMemberID(final IHttpListener listener, final IHttpListener errorListener) {
        // When not logged in nothing is sent and neither listener is called.
        if (NetworkRequest.getInstance().isLogin()) {
            Diagnosis.requestDiagnosisDoctorListByMemberID(new IHttpListener() {
                @Override
                public void reponse(String response, IOException occur) {
                    // Any exception while parsing or in the callbacks is passed to the error
                    // listener. In that case observers may not have been notified.
                    try
                    {
                        diagnosisDoctorListResponse = JSON.parseObject(response, DiagnosisDoctorListResponse.class);
                        // Observers fire before the success check, so they also run for a failed
                        // reply.
                        mObservable.notifyObservers();
                        if (!diagnosisDoctorListResponse.isSuccess()) {
                            if (errorListener != null) {
                                errorListener.reponse(diagnosisDoctorListResponse.getMsg(), null);
                            }
                        } else {
                            if (listener != null) {
                                listener.reponse(response, null);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        if (errorListener != null) {
                            // Unlike a server-reported failure, which passes the message with a
                            // null exception, this path passes the raw reply plus the wrapped
                            // exception.
                            errorListener.reponse(response, new IOException(e));
                        }
                    }
                }
            }, errorListener);
        }
    }

    public List<DiagnosisDoctorListResponse.Data> getDoctorList(){
        // The field is null before the first reply, so callers should wait for the listener or an
        // observer notification.
        return diagnosisDoctorListResponse.getData();
    }

    /**
     * Observers added here are notified each time the doctor list reply is parsed.
     */
    public void register(Observer observer) {
        mObservable.addObserver(observer);
    }

    public void unregister(Observer observer) {
        mObservable.deleteObserver(observer);
    }
}
