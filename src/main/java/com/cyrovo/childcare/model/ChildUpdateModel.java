/*
 * Sends delete and update requests for a child's record to the remote API, with requestFromRemote
 * picking the request by the runtime type of the object it gets. A ChildrenDeleteInfo becomes a
 * DELETE that carries only BabyID. A ChildInfo becomes a POST that carries the whole object as its
 * body. Both replies are parsed as BoolResponse and passed to the caller's listener, and the local
 * cache hooks below are left empty.
 */
package com.cyrovo.childcare.model;

import com.cyrovo.childcare.api.ChildInfo;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class ChildUpdateModel extends HealthBaseModel {
    /**
     * Request holder for a delete; the no-argument constructor leaves BabyID at 0.
     */
    public static class ChildrenDeleteInfo implements Serializable{
        public int BabyID;
        public ChildrenDeleteInfo(){}
        public ChildrenDeleteInfo(int BabyID){this.BabyID = BabyID;}
    }

    @Override
    protected final void requestFromRemote(Object object, OnResponseListener onResponseListener) {
        // An object of any other type matches neither branch, so no request is sent and the
        // listener is never called.
        if(object instanceof ChildrenDeleteInfo){
            deleteChildInfo((ChildrenDeleteInfo) object ,onResponseListener   );
        }
        if(object instanceof ChildInfo){
            updateChildInfo((ChildInfo) object ,onResponseListener   );
        }
    }

    private void deleteChildInfo(ChildrenDeleteInfo childDeleteInfo,OnResponseListener onResponseListener  ) {
        String params =
                new Parameters().
                        set("BabyID", childDeleteInfo.BabyID).
                        build();

        // The id travels as a built parameter string rather than as a request body, unlike in
        // updateChildInfo.
        RequestProxy.Builder.create(
                IRequest.TYPE.COMMON,
                HttpRequest.TYPE.DELETE,
                RequestAPIList.dotNetAPIList.babyData.delBaby).
                setParameters(params).
                setListener(toIHttpListener(BoolResponse.class, onResponseListener  )).
                setNeedSave(false).
                excute();
    }

    /**
     * Posts the full ChildInfo as content, so every field it holds is sent, not just the id.
     */
    private void updateChildInfo(ChildInfo childInfo,OnResponseListener onResponseListener  ) {
        RequestProxy.Builder.create(
                IRequest.TYPE.COMMON,
                HttpRequest.TYPE.POST,
                RequestAPIList.dotNetAPIList.babyData.updateBaby).
                setContent(childInfo).
                setListener(toIHttpListener(BoolResponse.class, onResponseListener)).
                setNeedSave(false).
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
