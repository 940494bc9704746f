/*
 * Loads a community hospital's details and its doctor list for the hospital screen, and sends
 * sign-up requests. getmMyFamilyDoctorList fires two requests at once that share one Result, and
 * the blocking state is lifted only after both have answered, in either order. Each answer goes to
 * refresh, with failures wrapped in BackException tagged ContentHos or ContentDocs. The last
 * hospital id is kept so restoreData can reload the same lists.
 */
package com.cyrovo.familydr.viewModel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.familydr.model.CommunityHosModel;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackException;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;

public class CommunityHosViewModel extends HealthBaseViewModel {


    /**
     * Last hospital id used, reused by restoreData.
     */
    private long hospitalId;



    public CommunityHosViewModel(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public CommunityHosViewModel(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    public void init() {
    }

    @Override
    protected void restoreData() {
        super.restoreData();
        getmMyFamilyDoctorList(hospitalId);
    }

    public void getmMyFamilyDoctorList(long hospitalId) {
        this.hospitalId = hospitalId;

        // A new Result for each call, so flags from an earlier load cannot end this block early.
        final Result result = new Result();

        onBlock();

        getCommunityHosModel().request(new RequestConfig(new CommunityHosModel.ContentHos(hospitalId)), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                // Success and failure both mark this half ready; for example, if the doctor list
                // already failed, this answer makes isReady true and ends the block.
                result.setHospitalReady(true);
                if (result.isReady())
                    onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                result.setHospitalReady(true);
                if (result.isReady())
                    onCancelBlock();
                refresh(new BackException("ContentHos", e));
                showRestoreView();
            }
        });

        getCommunityHosModel().request(new RequestConfig(new CommunityHosModel.ContentDocs(hospitalId)), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                result.setDocReady(true);
                if (result.isReady())
                    onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                result.setDocReady(true);
                if (result.isReady())
                    onCancelBlock();
                refresh(new BackException("ContentDocs", e));
                showRestoreView();
            }
        });
    }

    public void applySign(long hospitalId) {

        this.hospitalId = hospitalId;
        onBlock();
        getCommunityHosModel().request(new RequestConfig(new CommunityHosModel.ContentSign(hospitalId)), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                onCancelBlock();
                // The response is cast to JavaBoolResponse and tagged SIGN.
                refresh(new BackResponse("SIGN", (JavaBoolResponse) response));
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                // A null exception is replaced with an empty-message Exception, so BackException
                // always receives an instance.
                if (e == null)
                    e = new Exception("");
                refresh(new BackException("SIGN", e));
            }
        });
    }

    public void getTipoffTag() {
        // No blocking here, and failures are ignored; a result is only stored under TIPOFFTAG.
        getCommunityHosModel().request(new RequestConfig(new CommunityHosModel.TipoffTag()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                SharedStorage.getInstance().putObject("TIPOFFTAG", response);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    protected CommunityHosModel getCommunityHosModel() {
        return getModel(CommunityHosModel.class);
    }

    /**
     * Records which of the two requests have answered; the flags are volatile so a write from one
     * callback is seen by the other if they run on different threads.
     */
    private class Result {

        public Result() {

        }

        private volatile boolean hospitalReady = false;
        private volatile boolean docReady = false;

        public void setHospitalReady(boolean hospitalReady) {
            this.hospitalReady = hospitalReady;
        }

        public void setDocReady(boolean docReady) {
            this.docReady = docReady;
        }

        public boolean isReady() {
            return docReady && hospitalReady;
        }
    }
}
