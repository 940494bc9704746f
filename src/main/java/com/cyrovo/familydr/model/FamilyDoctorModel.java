/*
 * Fetches the user's family doctor and the leader of the signed team over POST, and keeps the
 * latest replies for later reads. A request goes through requestFromRemote, keyed by either the
 * MY_DOCTOR_TEAM_LEADER string or a MyFamilyDoc instance. When a team leader reply carries data,
 * it is also written to UserProfile and the Config ids before the caller's listener hears of it.
 * clearMyDoctorTeamLeaderResponse resets the fields and Config ids, but it leaves UserProfile
 * untouched.
 */
package com.cyrovo.familydr.model;

import com.alibaba.fastjson.JSON;
import com.cyrovo.core.Config;
import com.cyrovo.core.THLog;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.MyDoctorTeamLeaderResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.IOException;
import java.io.Serializable;

/**
 * The user's own family doctor and the leader of the signed team. The last replies are kept here:
 * the leader also goes to UserProfile and Config.MY_DOCTOR_ID / MY_DOCTOR_TEAM_ID, which the
 * screens of the signed doctor read.
 */
public class FamilyDoctorModel extends HealthBaseModel {

    /**
     * String key for the team leader request, compared by equals in requestFromRemote.
     */
    public static final String MY_DOCTOR_TEAM_LEADER = "myDoctorTeamLeader";

    /**
     * Set only when a family doctor reply parses; stays as it was after a failed call or a bad
     * reply.
     */
    public DoctorInfoResponse communityDoctorResponse;
    private MyDoctorTeamLeaderResponse myDoctorTeamLeaderResponse;

    @Override
    protected void requestFromRemote(Object mObject, OnResponseListener mOnResponse) {
        // A string key and a bean class share one entry point; any other object starts no request.
        if (MY_DOCTOR_TEAM_LEADER.equals(mObject)) {
            getMyDoctorTeamLeader(mOnResponse);
        } else if (mObject instanceof MyFamilyDoc) {
            getMyFamilyDoctor(toIHttpListener(DoctorInfoResponse.class, mOnResponse));
        }
    }

    /**
     * 获取我的家庭医生团队长
     */
    private void getMyDoctorTeamLeader(final OnResponseListener listener) {
        // The body is an empty object; setNeedSave(false) keeps the reply from being stored by the
        // request layer.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.fdgroup.getfdgroupleaderinfo)
                .setContent(new Object())
                .setNeedSave(false)
                .setListener(toIHttpListener(MyDoctorTeamLeaderResponse.class, new OnResponseListener<MyDoctorTeamLeaderResponse>() {
                    @Override
                    public void onResponse(MyDoctorTeamLeaderResponse response) {
                        // A reply without data leaves the earlier cache, UserProfile and Config
                        // ids as they were, instead of clearing them.
                        if (response.getData() != null) {
                            myDoctorTeamLeaderResponse = response;
                            UserProfile.INSTANCE.setMyDoctorTeamLeaderResponse(response);
                            Config.MY_DOCTOR_ID = response.getData().getDoctorId();
                            Config.MY_DOCTOR_TEAM_ID = response.getData().getTeamId();
                        }
                        // The listener hears every reply, with or without data, after the caches
                        // are updated.
                        if (listener != null) {
                            listener.onResponse(response);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                    }
                }))
                .excute();
    }

    /**
     * 获取当前用户的家庭医生; the parsed reply is kept in communityDoctorResponse before the
     * listener hears it.
     */
    public void getMyFamilyDoctor(final IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "hospital/getmyfamilydoctor.json")
                .setContent(new Object())
                .setNeedSave(false)
                .setListener(new IHttpListener() {
                    @Override
                    public void reponse(String url, String response, IOException e) {
                        // Parses only when the transport reported no IOException; a parse error is
                        // logged and leaves communityDoctorResponse unchanged.
                        if (e == null) {
                            try {
                                communityDoctorResponse = JSON.parseObject(response, DoctorInfoResponse.class);
                            } catch (Exception je) {
                                THLog.d(je);
                            }
                        }
                        if (listener != null) {
                            // Forwards the raw string and exception unchanged, so the caller does
                            // its own parsing and error handling.
                            listener.reponse(url, response, e);
                        }
                    }
                })
                .excute();
    }

    public MyDoctorTeamLeaderResponse getMyDoctorTeamLeaderResponse() {
        return myDoctorTeamLeaderResponse;
    }

    /**
     * Forgets the signed team (after logging out).
     */
    public void clearMyDoctorTeamLeaderResponse() {
        myDoctorTeamLeaderResponse = null;
        communityDoctorResponse = null;
        // Zero marks no signed doctor or team in Config.
        Config.MY_DOCTOR_ID = 0;
        Config.MY_DOCTOR_TEAM_ID = 0;
    }

    @Override
    public void getResponseFromDb(Object o, Object content) {
    }

    @Override
    public void getResponseFromHttp(Object o, Object content) {
    }

    @Override
    public void getResponseFromDBAndHttp(Object o, Object content) {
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

    /**
     * Asks for the user's own family doctor.
     */
    public static class MyFamilyDoc implements Serializable {
    }
}
