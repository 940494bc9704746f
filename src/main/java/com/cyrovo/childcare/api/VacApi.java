/*
 * Builds and sends vaccine requests through RequestProxy: Parameters assembles the query, then a
 * COMMON-type GET goes to the listed endpoint and the reply reaches the caller's listener.
 */
package com.cyrovo.childcare.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

/**
 * 疫苗相关API
 */
public class VacApi {

    /**
     * A vaccine's doses and notes for one baby; both ids go as query parameters.
     */
    public static void getVacDetail(int babyId, int inoculationID, IHttpListener listener) {
        String params = new Parameters()
                .set("BabyID", babyId)
                .set("InoculationID", inoculationID)
                .build();
        // excute() starts the request; the listener passed in receives the outcome.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.Inoculation.GetInoculationInfo)
                .setParameters(params)
                .setListener(listener)
                .excute();
    }
}
