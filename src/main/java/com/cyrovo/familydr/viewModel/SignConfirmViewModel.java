/*
 * Submits a signing request with community id, doctor id and verification code through
 * SignConfirmModel, and can trigger a VIP info request through UserProfileModel. Successful sign
 * responses go to refresh. Failures are wrapped in a BackException tagged "DocSignContent", so the
 * view receives them through the same refresh channel and can tell them apart by the tag.
 */
package com.cyrovo.familydr.viewModel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.familydr.model.SignConfirmModel;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackException;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.response.AccptInfoResponse;

public class SignConfirmViewModel extends HealthBaseViewModel {
    private AccptInfoResponse.Data data;

    public SignConfirmViewModel(BaseActivity activity) {
        super(activity);
    }

    public SignConfirmViewModel(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void init() {
    }

    public void signHospital(long communityId, long doctorId, String verifyCode) {
        SignConfirmModel model = getCommunityDocModel();
        model.request(new RequestConfig(new SignConfirmModel.DocSignContent(communityId, doctorId, verifyCode)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                refresh(new BackException("DocSignContent", e));
            }
        });
    }

    public void requestServiceListById() {
        RequestConfig config = new RequestConfig(new UserProfileModel.VIPInfoBean());
        // The listener is null, so this view model gets no callback and no refresh from the VIP
        // info request.
        getVIPModel().request(config, null);
    }

    protected UserProfileModel getVIPModel() {
        return (UserProfileModel) getModel(UserProfileModel.class, false);
    }

    /**
     * Returns the SignConfirmModel that signHospital sends its request through.
     */
    protected SignConfirmModel getCommunityDocModel() {
        return (SignConfirmModel) getModel(SignConfirmModel.class, false);
    }
}
