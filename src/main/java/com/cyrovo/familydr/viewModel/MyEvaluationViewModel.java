/*
 * Loads the user's evaluations page by page, after first caching the evaluation tag enums in
 * SharedStorage. getEvaluations checks that cache. When it is empty, getEvaluations calls
 * getEvaluationTagEnums, which stores and commits the response and then calls getEvaluations again
 * with the saved page and pageSize. Page results reach the view as ListResponse with an isTail
 * flag. Deletions come back as EditResponse, which pairs the request bean with the server answer.
 * restoreData and onNetworkAvailable retry with the last page and pageSize.
 */
package com.cyrovo.familydr.viewModel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.familydr.api.EvaluationAPI;
import com.cyrovo.familydr.model.EvaluationModel;
import com.cyrovo.familydr.response.EvaluationTagEnumResponse;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.response.BoolResponse;

import java.util.List;

public class MyEvaluationViewModel extends HealthBaseViewModel {
    /**
     * The storage key is static, so every instance reads and writes the same cached tag enums.
     */
    public static String CONFIG_EVALUATION_ENUMS_KEY = "EvaluationEnumsKey";
    EvaluationModel model;
    public MyEvaluationViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public MyEvaluationViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }
    @Override
    public void init() {
        model = (EvaluationModel) getModel(EvaluationModel.class);
    }

    @Override
    public void onNetworkAvailable() {
        getEvaluations(page,pageSize);
    }

    /**
     * These hold the last page and size requested, updated at the start of each getEvaluations
     * call, so retries repeat that request. Page 0 is the first page.
     */
    int page = 0;
    int pageSize = 8;

    @Override
    protected void restoreData() {
        super.restoreData();
        getEvaluations(page,pageSize);
    }

    public void getEvaluationTagEnums(){
        RequestConfig requestConfig = new RequestConfig(new EvaluationModel.EvaluationTagEnumsBean());
        onBlock();
        model.request(requestConfig, new OnResponseListener<EvaluationTagEnumResponse>() {
            @Override
            public void onResponse(EvaluationTagEnumResponse response) {
                onCancelBlock();
                // The enums are committed before continuing, so the page request that follows runs
                // after they are saved.
                SharedStorage.getInstance().putObject(CONFIG_EVALUATION_ENUMS_KEY,response);
                SharedStorage.getInstance().commit();
                getEvaluations(page,pageSize);
            }
            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                // A failure to load the tags shows the restore view, and no page request is made.
                showRestoreView();
            }
        });
    }

    public static class ListResponse{
        public List<MyEvaluationsResponse.Response> list;
        public int page;
        public int pageSize;
        public boolean isTail;
    }

    public void getEvaluations(int page,int pageSize){
        this.page = page;
        this.pageSize = pageSize;
        // The fields are updated before the cache check, so a tag-enum detour and any later retry
        // both use this page and size.
        EvaluationTagEnumResponse tagEnumResponse = (EvaluationTagEnumResponse) SharedStorage.getInstance().readObject(CONFIG_EVALUATION_ENUMS_KEY);
        if(tagEnumResponse == null) {
            getEvaluationTagEnums();
        }else{
            final EvaluationAPI.MyEvaluationsQueryBean queryBean = new EvaluationAPI.MyEvaluationsQueryBean();
            queryBean.curPage = page;
            queryBean.pageSize = pageSize;
            RequestConfig requestConfig = new RequestConfig(queryBean);
            model.request(requestConfig, new OnResponseListener<MyEvaluationsResponse>() {
                @Override
                public void onResponse(MyEvaluationsResponse response) {
                    // onCancelBlock runs here even on the direct path, where no onBlock was
                    // called. It releases the block taken in getEvaluationTagEnums when the
                    // request came from there.
                    onCancelBlock();
                    ListResponse listResponse = new ListResponse();
                    listResponse.list = response.getData();
                    listResponse.page = page;
                    listResponse.pageSize = pageSize;
                    // isTail example: with pageSize 8, a page of 5 items sets isTail true. A full
                    // page of 8 leaves it false, so the next request may return an empty page,
                    // which then sets it.
                    if(listResponse.list.size() < pageSize){
                        listResponse.isTail = true;
                    }
                    refresh(listResponse);
                }

                @Override
                public void onFailure(Exception e) {
                    onCancelBlock();
                    // A failure on page 0 shows the restore view. For later pages the exception
                    // itself is passed to refresh, so the list already shown stays in place.
                    if(MyEvaluationViewModel.this.page == 0){
                        showRestoreView();
                    }else {
                        refresh(e);
                    }
                }
            });
        }
    }
    public static class EditResponse{
        public EvaluationAPI.DeleteMyEvaluationBean bean;
        public BoolResponse response;
    }
    /**
     * Deletion does not block. The bean is kept final so the success callback can return it with
     * the response.
     */
    public void deleteEvaluation(long id){
        final EvaluationAPI.DeleteMyEvaluationBean deleteMyEvaluationBean = new EvaluationAPI.DeleteMyEvaluationBean();
        deleteMyEvaluationBean.evaluationId = id;
        RequestConfig config = new RequestConfig(deleteMyEvaluationBean);
        model.request(config, new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse response) {
                EditResponse editResponse = new EditResponse();
                editResponse.response = response;
                editResponse.bean = deleteMyEvaluationBean;
                refresh(editResponse);
            }

            @Override
            public void onFailure(Exception e) {
                showMessage(e.getMessage());
            }
        });
    }
}
