package com.cyrovo.health.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.StepsGroupList;
import com.cyrovo.healthbase.response.StepsList;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

/**
 * 计步排名Model: the user's steps per day and the ranking groups.
 */
public class StepRankModel extends HealthBaseModel {

    /**
     * Which days: 1 this week, 2 this month.
     */
    public static class DayTypeBean implements Serializable {
        int dayType;

        public DayTypeBean(int dayType) {
            this.dayType = dayType;
        }

        public int getDayType() {
            return dayType;
        }

        public void setDayType(int dayType) {
            this.dayType = dayType;
        }
    }

    /**
     * Asks for the user's ranking groups.
     */
    public static class StepsGroup implements Serializable {
    }

    @Override
    protected void requestFromRemote(Object request, OnResponseListener onResponseListener) {
        super.requestFromRemote(request, onResponseListener);
        if (request instanceof DayTypeBean) {
            RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.stepscounter.getstepslist)
                    .setContent(request)
                    .setNeedSave(false)
                    .setListener(toIHttpListener(StepsList.class, onResponseListener))
                    .excute();
        } else if (request instanceof StepsGroup) {
            RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.stepscounter.getstepsgrouplist)
                    .setContent(request)
                    .setNeedSave(false)
                    .setListener(toIHttpListener(StepsGroupList.class, onResponseListener))
                    .excute();
        }
    }

    @Override
    public void getResponseFromDb(Object request, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object request, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object request, Object content) {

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
}
