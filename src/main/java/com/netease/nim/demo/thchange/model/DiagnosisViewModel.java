/*
 * View model for diagnosis-doctor screens that wraps three Diagnosis API calls and passes their
 * results to a caller's IHttpListener. Each call first checks the NetworkHelper login and returns
 * quietly when no user is logged in. On success, getDiagnosisDoctorListByMemberID and bindDoctor
 * notify the observers added through register, while getDoctorList stores the parsed list in
 * doctorInfoListResponse. Transport errors are passed on unchanged, and a null listener is allowed
 * in every call.
 */
package com.netease.nim.demo.thchange.model;

import com.alibaba.fastjson.JSON;
import com.netease.nim.demo.thchange.response.DoctorInfoListResponse;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.utils.THObservable;
import com.cyrovo.healthbase.api.Diagnosis;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.util.Observer;

public class DiagnosisViewModel extends HealthBaseViewModel {
    /**
     * Used by both notifying calls; register and unregister add observers to it and remove them.
     */
    THObservable mObservable = new THObservable();
    /**
     * Set only by getDoctorList on success; until then it stays null.
     */
    public DoctorInfoListResponse doctorInfoListResponse;

    public DiagnosisViewModel(BaseActivity activity) {
        super(activity);
    }

    public DiagnosisViewModel(HealthBaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void init() {
    }

    public void getDiagnosisDoctorListByMemberID(final IHttpListener listener) {
        // This early return calls no listener, so a caller gets no reply while logged out.
        if (!NetworkHelper.instance().isLogin()) {
            return;
        }
        Diagnosis.requestDiagnosisDoctorListByMemberID(new IHttpListener() {
            @Override
            public void reponse(String tag, String result, IOException ioException) {
                // Transport error: the IOException and the raw result are forwarded as they are.
                if (ioException != null) {
                    if (listener != null) {
                        listener.reponse(tag, result, ioException);
                    }
                } else {
                    try {
                        // Observers are notified before the caller's listener; if notifying
                        // throws, the catch still answers the listener with no exception.
                        mObservable.notifyObservers(); //网络请求成功后，通知观察者
                        if (listener != null) {
                            listener.reponse(tag, result, null);
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.reponse(tag, result, null);
                        }
                    }
                }
            }
        });
    }

    public void getDoctorList(final IHttpListener listener) {
        if (!NetworkHelper.instance().isLogin()) {
            return;
        }
        Diagnosis.requestDoctorList(new IHttpListener() {
            @Override
            public void reponse(String tag, String result, IOException ioException) {
                if (ioException != null) {
                    if (listener != null) {
                        listener.reponse(tag, result, ioException);
                    }
                } else {
                    // Parsed before the listener runs and without a try block, unlike the other
                    // two calls; the listener still gets the raw result string, not the parsed
                    // object.
                    doctorInfoListResponse = JSON.parseObject(result, DoctorInfoListResponse.class);
                    if (listener != null) {
                        listener.reponse(tag, result, null);
                    }
                }
            }
        });
    }

    public void bindDoctor(String doctorId, final IHttpListener listener) {
        if (!NetworkHelper.instance().isLogin()) {
            return;
        }
        Diagnosis.bindDiagnosisDoctor(doctorId, new IHttpListener() {
            @Override
            public void reponse(String tag, String result, IOException ioException) {
                if (ioException != null) {
                    if (listener != null) {
                        listener.reponse(tag, result, ioException);
                    }
                } else {
                    try {
                        // Notification does not depend on the parsed value; if parsing throws,
                        // observers are skipped but the listener is still called with a null
                        // exception.
                        BoolResponse boolResponse = JSON.parseObject(result, BoolResponse.class);
                        mObservable.notifyObservers(); //网络请求成功后，通知观察者
                        if (listener != null) {
                            listener.reponse(tag, result, null);
                        }
                    } catch (Exception e) { //json解析异常
                        if (listener != null) {
                            listener.reponse(tag, result, null);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void register(Observer r) {
        // Pair each call with unregister, since the observable keeps a reference to every observer
        // added.
        mObservable.addObserver(r);
    }

    @Override
    public void unregister(Observer r) {
        mObservable.deleteObserver(r);
    }
}
