/*
 * Fetches two health-item plan lists for a logged-in user, one through
 * PersonInfo.GetAllHealthItemPlans and one through GetHealthItemPlansByUserID, parses each JSON
 * reply with fastjson into a cached response, and exposes the cached lists through two getters.
 * Each fetch first checks the login state in NetworkHelper and does nothing when logged out, so
 * the listener is not called then. The caches are filled only on success, so a caller should wait
 * for its listener before reading a getter.
 */
package com.cyrovo.healthbase.viewmodel;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.api.PersonInfo;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.semihealth.HealthManagePlansResponse;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HealthManagePlansViewModel extends HealthBaseViewModel {
    /**
     * Both stay null until the matching fetch succeeds; a failed fetch leaves the earlier value in
     * place.
     */
    private  HealthManagePlansResponse allHealthItemPlansResponse;
    private  HealthManagePlansResponse selectHealthItemPlansResponse;

    public List<HealthManagePlansResponse.Data> getAllHealthItem(){
        // Before any successful fetch this returns a new empty list rather than null; after one it
        // returns whatever getData holds.
        return allHealthItemPlansResponse!=null?allHealthItemPlansResponse.getData():new ArrayList<>();
    }

    public List<HealthManagePlansResponse.Data> getSelectedHealthItem(){
        return selectHealthItemPlansResponse!=null? selectHealthItemPlansResponse.getData():new ArrayList<>();
    }

    public void GetAllHealthItemPlans(final IHttpListener listener){
        if (NetworkHelper.instance().isLogin()) {
            PersonInfo.GetAllHealthItemPlans(new IHttpListener() {
                @Override
                public void reponse(String url, String data, IOException ex) {
                    if(ex!=null){
                        if(listener!=null){
                            // Errors go to the caller with the raw url, data and exception, and
                            // the cache is left unchanged.
                            listener.reponse(url,data,ex);
                        }
                    }else{
                        // The cache is assigned before the listener runs, so the listener can read
                        // getAllHealthItem straight away.
                        allHealthItemPlansResponse = JSON.parseObject(data, HealthManagePlansResponse.class);
                        if(listener!=null){
                            listener.reponse(url,data,null);
                        }
                    }
                }
            });
        }
    }

    public void GetHealthItemPlansByUserID(final IHttpListener listener){
        if (NetworkHelper.instance().isLogin()) {
            PersonInfo.GetHealthItemPlansByUserID(new IHttpListener() {
                @Override
                public void reponse(String url, String data, IOException ex) {
                    if(ex!=null){
                        if(listener!=null){
                            listener.reponse(url,data,ex);
                        }
                    }else{
                        // Same order as above: the selected-plans cache is set first, then the
                        // listener is told with a null exception.
                        selectHealthItemPlansResponse = JSON.parseObject(data, HealthManagePlansResponse.class);
                        if(listener!=null){
                            listener.reponse(url,data,null);
                        }
                    }
                }
            });
        }
    }


    public HealthManagePlansViewModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {

    }
}
