/*
 * Writes record data to local storage through RecordDataModel, either as one record or as a list
 * wrapped in ListRecordDataApi, and each request is marked TYPE.LOCAL. On success, observers
 * receive refresh with the same object that was passed in, not the model's response. Failures are
 * ignored and produce no refresh.
 */
package com.cyrovo.semihealth.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.model.RecordDataModel;

import java.util.List;

public class OfflineDataViewModel extends HealthBaseViewModel {
    public OfflineDataViewModel(BaseActivity baseActivity) {
        super(baseActivity);
        // Both constructors call init, so model is set before any upload.
        init();
    }

    public OfflineDataViewModel(BaseFragment baseFragment) {
        super(baseFragment);
        init();
    }

    @Override
    public void init() {
        model = (RecordDataModel) getModel(RecordDataModel.class);
    }

    public void uploadAll(List<RecordDataApi> dataList) {
        uploadAllLocal(dataList);
    }

    private void uploadAllLocal(final List<RecordDataApi> dataList) {
        // The list is wrapped so the whole batch goes out in a single local request.
        model.request(new RequestConfig(new RecordDataApi.ListRecordDataApi(dataList), RequestConfig.TYPE.LOCAL),
                new OnResponseListener() {

                    @Override
                    public void onResponse(Object o) {
                        refresh(dataList);
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    RecordDataModel model;

    public void upload(RecordDataApi dataApi) {
        uploadLocal(dataApi);
    }


    private void uploadLocal(final RecordDataApi dataApi) {
        // A single record goes to the model unchanged, with the same local type.
        model.request(new RequestConfig(dataApi, RequestConfig.TYPE.LOCAL),
                new OnResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        refresh(dataApi);
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }
}
