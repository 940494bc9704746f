/*
 * Requests statistical analysis for one user as a COMMON GET, with the user id as a query
 * parameter and the response saved by the builder.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestProxy;

public class HealthMoniterStatisticsApi {
    public static void getMoniterStatistics(int UserID, IHttpListener listener) {
        // The query key is "UserID", with the capitalisation kept exactly as written.
        String params = new Parameters().set("UserID", UserID).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberUser/ParentStatisticalAnalysis")
                .setParameters(params)
                .setListener(listener)
                .setNeedSave(true)
                .excute()
        ;
    }
}
