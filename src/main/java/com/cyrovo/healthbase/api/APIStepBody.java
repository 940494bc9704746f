/*
 * Sends health-data POSTs to the Java backend: batch saving of height and weight records, step
 * syncing, and fetching both the BMI week settings and the last recorded weight and height. Each
 * method builds one RequestProxy request and passes the reply to the given listener, with no
 * shared state.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.bean.RecordUpLoadBean;
import com.cyrovo.healthbase.bean.SyncStepsBean;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

/**
 * 步数与身高体重接口
 *
 */
public class APIStepBody {


    //保存身高体重
    public static void saveWeightAndHeight(RecordUpLoadBean recordUpLoadBean, IHttpListener listener) {
        // A null bean or a null or empty form list returns before any request is made, and the
        // listener is never called, so there is no reply to wait for.
        if (recordUpLoadBean == null || recordUpLoadBean.getFormList() == null || recordUpLoadBean.getFormList().isEmpty())
            return;
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.healthdata.addbatch)
                .setContent(recordUpLoadBean)
                .setListener(listener)
                .setNeedSave(false)
                .setCount(1)
                .setNoTip()
                .excute();
    }

    //同步步数
    public static void syncSteps(SyncStepsBean syncStepsBean, IHttpListener listener) {

        // Unlike saveWeightAndHeight, this method makes no check, and the bean is sent as given.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.healthdata.syncsteps)
                .setContent(syncStepsBean)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    //获取BMI设置
    public static void getBmiWeekSettings(IHttpListener listener) {
        // Both fetches send a default Content body and set a count of 2, where the save uses 1.
        // Only getLastWeightAndHeight also turns off saving and tips.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.healthdata.bmiweeksettings)
                .setContent(new Content())
                .setCount(2)
                .setListener(listener)
                .excute();
    }

    /**
     * 获取最后录入的体重、身高
     * @param listener
     */
    public static void getLastWeightAndHeight(IHttpListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.healthdata.getlastweightandheight)
                .setContent(new Content())
                .setNeedSave(false)
                .setCount(2)
                .setListener(listener)
                .setNoTip()
                .excute();
    }

}
