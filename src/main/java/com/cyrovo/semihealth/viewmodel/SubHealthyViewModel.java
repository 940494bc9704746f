/*
 * Wraps the static SubHealthy HTTP calls for sub-health records. Each query returns at once
 * without touching the listener when logged out. On an IOException it forwards the error
 * unchanged. On success it parses the body with fastjson, stores the result in a field, then calls
 * the listener with a null error, so the listener can read the matching getter. The getters only
 * expose the latest successful parse.
 */
package com.cyrovo.semihealth.viewmodel;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.response.HealthDataStateResponse;
import com.cyrovo.healthbase.api.SubHealthy;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.semihealth.response.AnalysisResponse;
import com.cyrovo.semihealth.response.HealthDataResponse;
import com.cyrovo.semihealth.response.HealthEditorResponse;
import com.cyrovo.semihealth.response.HealthItemResponse;

import java.io.IOException;
import java.util.List;

public class SubHealthyViewModel extends HealthBaseViewModel{
    //查询有记录日期
    //查询某天的数据
    //查询ItemID的数据
    //查询编辑界面
    //保存数据
    //删除数据

    private HealthDataResponse healthDataResponse;

    /**
     * Filled by queryAppValueOfDayAndItemID.
     */
    private HealthItemResponse healthItemResponse;

    /**
     * Filled by queryDateWhichHasDataByDate.
     */
    private HealthDataStateResponse healthDataStateResponse;

    /**
     * Filled by SubItemStatisticalAnalysis.
     */
    private AnalysisResponse analysisResponse;

    public AnalysisResponse getAnalysisResponse() {
        return analysisResponse;
    }

    public SubHealthyViewModel(BaseActivity activity) {
        super(activity);
    }

    public SubHealthyViewModel(BaseFragment fragment) {
        super(fragment);
    }


    /**
     * If logged out, the listener is never called, so a caller waiting on it gets no signal.
     */
    public void queryDateWhichHasDataByDate(int memberID, String beginDate, String endDate, final IHttpListener listener){

        if(!NetworkHelper.instance().isLogin()){
            return;
        }

        SubHealthy.queryDateWhichHasDataByDate(memberID, beginDate, endDate, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if(e != null){
                    if(listener != null){
                        listener.reponse(url, response, e);
                    }
                    return;
                }
                // The field is assigned before the listener runs, so getHealthDataStateResponse is
                // already current inside the callback.
                SubHealthyViewModel.this.healthDataStateResponse = JSON.parseObject(response,HealthDataStateResponse.class);
                if(listener != null){
                    listener.reponse(url, response, null);
                }
            }
        });
    }


    public void queryAppValueOfDay(int memberID, String date, final IHttpListener listener){
        if(!NetworkHelper.instance().isLogin()){
            return;
        }

        SubHealthy.queryAppValueOfDay(memberID, date, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if(e != null){
                    if(listener != null){
                        listener.reponse(url, response, e);
                    }
                    return;
                }
                // Replaces the previous day's data only on success; after an error the old value
                // stays.
                SubHealthyViewModel.this.healthDataResponse = JSON.parseObject(response,HealthDataResponse.class);
                if(listener != null){
                    listener.reponse(url, response, null);
                }
            }
        });
    }


    public void queryAppValueOfDayAndItemID(int memberID, String date, int itemID, final IHttpListener listener){
        if(!NetworkHelper.instance().isLogin()){
            return;
        }

        SubHealthy.queryAppValueOfDayAndItemID(memberID, date, itemID, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if(e != null){
                    if(listener != null){
                        listener.reponse(url, response, e);
                    }
                    return;
                }
                SubHealthyViewModel.this.healthItemResponse = JSON.parseObject(response, HealthItemResponse.class);
                if(listener != null){
                    listener.reponse(url, response, null);
                }
            }
        });

    }


    /**
     * The listener receives the raw response string; no getter exposes the editor data.
     */
    public void queryAppEditorParamOfItemID(int itemID, final IHttpListener listener){

        if(!NetworkHelper.instance().isLogin()){
            return;
        }

        SubHealthy.queryAppEditorParamOfItemID(itemID, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if(e != null){
                    if(listener != null){
                        listener.reponse(url, response, e);
                    }
                    return;
                }

                HealthEditorResponse editorResponse = JSON.parseObject(response,HealthEditorResponse.class);
                if(listener != null){
                    listener.reponse(url, response, null);
                }
            }
        });
    }

    public void SubItemStatisticalAnalysis(int memberID, String date, final IHttpListener listener){

        if(!NetworkHelper.instance().isLogin()){
            return;
        }

        SubHealthy.SubItemStatisticalAnalysis(memberID, date, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if(e != null){
                    if(listener != null){
                        listener.reponse(url, response, e);
                    }
                    return;
                }

                SubHealthyViewModel.this.analysisResponse = JSON.parseObject(response,AnalysisResponse.class);
                if(listener != null){
                    listener.reponse(url, response, null);
                }
            }
        });

    }


    /**
     * The listener gets the raw response string with a null error on success; it has to read the
     * result from that string itself.
     */
    public void RemoveDataForDefinitionGroupID(int memberID, List<SubHealthy.RemvoeHealthItem> removeItemList, final IHttpListener listener){
        if(!NetworkHelper.instance().isLogin()){
            return;
        }


        SubHealthy.RemoveDataForDefinitionGroupID(memberID, removeItemList, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if(e != null){
                    if(listener != null){
                        listener.reponse(url, response, e);
                    }
                    return;
                }

                BoolResponse resut = JSON.parseObject(response,BoolResponse.class);
                if(listener != null) {
                    listener.reponse(url, response, null);
                }
            }
        });

    }

    /**
     * Unlike the queries, this has no login check and stores nothing; the listener goes straight
     * to SubHealthy.
     */
    public void saveSubHealthDataWithGroupID(int memberID, boolean isPregnant, List<SubHealthy.InputHealthData> dataList, IHttpListener listener){
        SubHealthy.SaveDataForDefinitionGroupID(memberID, isPregnant, dataList, listener);
    }

    /**
     * Null until queryAppValueOfDay first succeeds.
     */
    public HealthDataResponse getHealthDayDataResponse() {
        return healthDataResponse;
    }

    /**
     * Null until queryDateWhichHasDataByDate first succeeds.
     */
    public HealthDataStateResponse getHealthDataStateResponse() {
        return healthDataStateResponse;
    }

    /**
     * Null until queryAppValueOfDayAndItemID first succeeds.
     */
    public HealthItemResponse getHealthItemResponse() {
        return healthItemResponse;
    }

    @Override
    public void init() {

    }
}
