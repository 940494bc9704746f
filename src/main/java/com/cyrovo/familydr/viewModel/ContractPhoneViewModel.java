/*
 * Sends and checks phone verification codes and fetches the user's family doctor team. Both code
 * requests go through the CotractPhoneModel returned by getCommunityDocModel with a fixed type
 * value of "6". A check result or any failure is passed to refresh as a typed response or a
 * BackException tagged PhoneCode or PhoneCodeVa, while a successful send is not reported.
 */
package com.cyrovo.familydr.viewModel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.familydr.model.CotractPhoneModel;
import com.cyrovo.familydr.model.FamilyDoctorModel;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackException;
import com.cyrovo.healthbase.http.NetworkHelper;

public class ContractPhoneViewModel extends HealthBaseViewModel {

    public ContractPhoneViewModel(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public ContractPhoneViewModel(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    public void init() {
    }

    @Override
    protected void restoreData() {
        super.restoreData();

    }

    public void sendPhoneCode(String phone) {
        // Success is not forwarded; only failures reach the view.
        getCommunityDocModel().request(new RequestConfig(new CotractPhoneModel.PhoneCode(phone, "6")), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
            }

            @Override
            public void onFailure(Exception e) {
                refresh(new BackException("PhoneCode", e));
            }
        });
    }

    public void validPhoneCode(String phone, String code) {
        getCommunityDocModel().request(new RequestConfig(new CotractPhoneModel.PhoneCodeVa(phone, "6", code)), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                refresh(new BackException("PhoneCodeVa", e));
            }
        });
    }

    public void getMyFamilyDoctorTeam() {
        // Returns without a request when not logged in, and failures are ignored, so the view
        // hears only successful results.
        if (!NetworkHelper.instance().isLogin()) {
            return;
        }
        getFamilyDoctorModel().request(new RequestConfig("myDoctorTeamLeader"), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    protected CotractPhoneModel getCommunityDocModel() {
        // Returns the phone model, requested with false as the second getModel argument.
        return getModel(CotractPhoneModel.class, false);
    }

    protected FamilyDoctorModel getFamilyDoctorModel() {
        return getModel(FamilyDoctorModel.class, true);
    }

}
