/*
 * Fetches a purchase history list: requestFromRemote treats its content as an Integer, hands it to
 * PurchaseHistory.requestGetList, and the reply is parsed as PurchaseHistoryListResponse for the
 * listener. The storage hook overrides are empty.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.healthbase.api.PurchaseHistory;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.PurchaseHistoryListResponse;

public class PurchaseHistoryModel extends HealthBaseModel {
    @Override
    public void getResponseFromDb(Object content, Object returnData) {

    }

    @Override
    public void getResponseFromHttp(Object content, Object returnData) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object content, Object returnData) {

    }

    @Override
    public void setResponseToDb(String key, Object object) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String key, Object returnData) {

    }

    @Override
    protected void requestFromRemote(Object content, OnResponseListener listener) {
        // The cast throws ClassCastException when content is not an Integer, so callers must pass
        // one.
        PurchaseHistory.requestGetList((Integer)content, toIHttpListener(PurchaseHistoryListResponse.class, listener));
    }
}
