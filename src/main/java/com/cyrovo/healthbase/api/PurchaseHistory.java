/*
 * Fetches one page of purchase history through IRequest.TYPE.SAAS and the Java endpoint list. The
 * caller supplies only the page index, which goes out as curPage. The page size is fixed at 20,
 * and the result goes to the listener.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class PurchaseHistory {

    // 服务购买记录
    public static void requestGetList(int pageIndex, IHttpListener listener) {
        Parameters parameters = new Parameters()
                .set("curPage", pageIndex)
                .set("pageSize", 20);
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.purchaseHistory)
                .setListener(listener)
                .setNeedSave(false)
                .setParameters(parameters.build())
                .excute();
    }




}
