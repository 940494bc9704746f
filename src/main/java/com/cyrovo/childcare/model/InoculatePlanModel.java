/*
 * Fetches a child's vaccination data from the remote API: the whole inoculation plan, the detail
 * of one inoculation, or the inoculations needing attention. Callers pass one of the three nested
 * request holders to requestFromRemote, which picks the matching GET request by runtime type. Each
 * request builds its query parameters, names its endpoint and parses the reply into its own bean
 * (InoculationPlan, ChildVacInfoBean or VacNotice) for the listener. The cache hooks are left
 * empty.
 */
package com.cyrovo.childcare.model;

import com.cyrovo.childcare.bean.ChildVacInfoBean;
import com.cyrovo.childcare.bean.InoculationPlan;
import com.cyrovo.childcare.bean.VacNotice;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class InoculatePlanModel extends HealthBaseModel {
    /**
     * Request holder for the full plan; the no-argument constructor leaves BabyID at 0.
     */
    public static class  ChildVacPlanInfo implements Serializable{
        public int BabyID;
        public ChildVacPlanInfo(){}
        public ChildVacPlanInfo(int BabyID){this.BabyID = BabyID;}
    }

    /**
     * Identifies one inoculation of one child, and both ids go into the query together.
     */
    public static class ChildVaccineDetailInfo implements Serializable{
        public int BabyID;
        public int InoculationID;

        public ChildVaccineDetailInfo(){}

        public ChildVaccineDetailInfo(int babyID, int inoculationID) {
            BabyID = babyID;
            InoculationID = inoculationID;
        }
    }

    /**
     * vacIds is passed on unchanged as a single string, so its format is whatever the caller
     * builds.
     */
    public static class ChildVacNotice implements Serializable{
        public String vacIds;

        public ChildVacNotice(){}

        public ChildVacNotice(String vacIds) {
            this.vacIds = vacIds;
        }
    }

    @Override
    protected final void requestFromRemote(Object object, OnResponseListener onResponseListener) {
        // These three holder types are unrelated, so at most one branch matches; an unknown type
        // sends nothing and leaves the listener uncalled.
        if(object instanceof ChildVacPlanInfo){
            getVacPlan((ChildVacPlanInfo) object ,onResponseListener   );
        }
        if(object instanceof ChildVaccineDetailInfo){
            getVacInfo((ChildVaccineDetailInfo) object ,onResponseListener   );
        }
        if(object instanceof ChildVacNotice){
            getVacNotice((ChildVacNotice) object ,onResponseListener   );
        }
    }

    private void getVacPlan(ChildVacPlanInfo plan,OnResponseListener onResponseListener  ) {
        String params =
                new Parameters().
                        set("BabyID", plan.BabyID).
                        build();

        // Unlike the calls in ChildUpdateModel, these GET requests don't call setNeedSave, so
        // saving is left to the builder's default.
        RequestProxy.Builder.create(
                IRequest.TYPE.COMMON,
                HttpRequest.TYPE.GET,
                RequestAPIList.dotNetAPIList.Inoculation.GetInoculationPlan).
                setParameters(params).
                setListener(toIHttpListener(InoculationPlan.class, onResponseListener  )).
                excute();
    }

    /**
     * Chaining set twice yields one parameter string holding both BabyID and InoculationID.
     */
    private void getVacInfo(ChildVaccineDetailInfo detailInfo,OnResponseListener onResponseListener  ) {
        String params =
                new Parameters().
                        set("BabyID", detailInfo.BabyID).
                        set("InoculationID", detailInfo.InoculationID).
                        build();

        RequestProxy.Builder.create(
                IRequest.TYPE.COMMON,
                HttpRequest.TYPE.GET,
                RequestAPIList.dotNetAPIList.Inoculation.GetInoculationInfo).
                setParameters(params).
                setListener(toIHttpListener(ChildVacInfoBean.class, onResponseListener  )).
                excute();
    }

    /**
     * The field name vacIds differs from the wire name: the value is sent under the
     * InoculationList parameter.
     */
    private void getVacNotice(ChildVacNotice vacNotice,OnResponseListener onResponseListener  ) {
        String params =
                new Parameters().
                        set("InoculationList", vacNotice.vacIds).
                        build();

        RequestProxy.Builder.create(
                IRequest.TYPE.COMMON,
                HttpRequest.TYPE.GET,
                RequestAPIList.dotNetAPIList.Inoculation.
                        GetInoculationNeedingAttention).
                setParameters(params).
                setListener(toIHttpListener(VacNotice.class, onResponseListener  )).
                excute();
    }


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
    public void setResponseToDb(String url, Object response) {

    }

    @Override
    public void getResponseToDb(Object response) {

    }

    @Override
    public void setResponseToHttp(String url, Object response) {

    }
}
