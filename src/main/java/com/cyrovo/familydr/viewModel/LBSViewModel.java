/*
 * Keeps location-screen state, namely a GPS usability flag and the last parsed hospital list, and
 * fetches hospital and family-doctor data. getHospitalList calls OnlineSigningInMap and stores the
 * parsed list before forwarding the raw callback. A caller that reads getHospitalListResponse
 * inside its listener therefore sees the new list. Family-doctor data comes by two routes.
 * getMyfamilyDoc uses a RequestConfig and refresh. getMyFamilyDoctor and getDoctorInfoResponse use
 * the FamilyDoctorModel from ModelManager and read its communityDoctorResponse field. The
 * constructors do not call init.
 */
package com.cyrovo.familydr.viewModel;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.familydr.model.FamilyDoctorModel;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.healthbase.api.OnlineSigningInMap;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.response.HospitalListResponse;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;

public class LBSViewModel extends HealthBaseViewModel {
    private HospitalListResponse hospitalListResponse;
    /**
     * Stays false until setGpsStatus is called.
     */
    private boolean mIsGPSUsable=false;
    public LBSViewModel(BaseActivity activity) {
        super(activity);
    }

    public LBSViewModel(BaseFragment fragment) {
        super(fragment);
    }

    public HospitalListResponse getHospitalListResponse() {
        return hospitalListResponse;
    }

    public void setHospitalListResponse(HospitalListResponse hospitalListResponse) {
        this.hospitalListResponse = hospitalListResponse;
    }

    @Override
    public void init() {

    }

    public void setGpsStatus(boolean isGPSUsable) {
        mIsGPSUsable=isGPSUsable;
    }

    public boolean isGpsUsable() {
        return mIsGPSUsable;
    }

    public void getHospitalList(OnlineSigningInMap.HospitalData data, final IHttpListener listener) {
        OnlineSigningInMap.getHospitalList(data, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                // On error the callback is forwarded unchanged and hospitalListResponse keeps its
                // earlier value.
                if (e!=null) {
                    if (listener!=null) {
                        listener.reponse(url,response,e);
                    }
                }else{
                    hospitalListResponse = JSON.parseObject(response, HospitalListResponse.class);
                    if (listener!=null) {
                        // The exception is passed as null explicitly on success, so a listener can
                        // branch on the third argument alone.
                        listener.reponse(url,response,null);
                    }
                }
            }
        });
    }

    /**
     * 获取当前用户家庭医生信息
     */
    public void getMyfamilyDoc(){
        FamilyDoctorModel familyDoctorModel = (FamilyDoctorModel) getModel(FamilyDoctorModel.class);

        // The request uses RequestConfig.TYPE.REMOTE. onFailure is empty, so the view only hears
        // about success.
        familyDoctorModel.request(new RequestConfig(new FamilyDoctorModel.MyFamilyDoc(), RequestConfig.TYPE.REMOTE), new OnResponseListener() {
            @Override
            public void onResponse(Object respons) {
                refresh(respons);
            }
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * 获取当前用户家签医生信息
     */
    public void getMyFamilyDoctor(IHttpListener listener) {
        FamilyDoctorModel familyDoctorModel =
                ModelManager.getInstance().obtainModel(FamilyDoctorModel.class);
        familyDoctorModel.getMyFamilyDoctor(listener);
    }

    /**
     * Makes no request itself. It returns the communityDoctorResponse field of the
     * FamilyDoctorModel as it stands when called.
     */
    public DoctorInfoResponse getDoctorInfoResponse() {
        FamilyDoctorModel familyDoctorModel =
                ModelManager.getInstance().obtainModel(FamilyDoctorModel.class);
        return familyDoctorModel.communityDoctorResponse;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
