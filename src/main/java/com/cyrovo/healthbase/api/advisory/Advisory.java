/*
 * Sends consultation and PHR record requests, with one static method per endpoint. Each method is
 * a JAVA-type POST whose body is the given bean and whose outcome goes to the given listener. The
 * class keeps no state, and nothing requires the calls in any order. The add, delete and update
 * calls and all phr calls pass setNeedSave(false), while the list, detail, support and read calls
 * keep the builder's default; the two add calls and getMyAdvisory also set setNoLimit.
 */
package com.cyrovo.healthbase.api.advisory;

import com.cyrovo.healthbase.bean.advisory.DeleteAdvisoryBean;
import com.cyrovo.healthbase.bean.advisory.ModifyMyAdvisoryBean;
import com.cyrovo.healthbase.bean.advisory.ModifyMyAdvisoryPHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestAddAdvisoryBean;
import com.cyrovo.healthbase.bean.advisory.RequestAddAdvisoryPHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestAddPHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestAdvisoryIDBean;
import com.cyrovo.healthbase.bean.advisory.RequestAdvisoryItemBean;
import com.cyrovo.healthbase.bean.advisory.RequestDeletePHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestEditPHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestUserPHRBean;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class Advisory {

    /**
     * Shares RequestAdvisoryItemBean with getMyAdvisory; the two differ only in endpoint and in
     * getMyAdvisory's setNoLimit.
     */
    public static void getAdvisoryList(RequestAdvisoryItemBean requestAdvisoryItemBean, IHttpListener listener) {
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.getconsultlist)
                .setContent(requestAdvisoryItemBean)
                .setListener(listener)
                .excute();
    }

    /**
     * Detail, support and read all take a RequestAdvisoryIDBean, so one id bean can be reused
     * across these three posts.
     */
    public static void getAdvisoryDetail(RequestAdvisoryIDBean advisoryIDBean, IHttpListener listener) {
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.detail)
                .setContent(advisoryIDBean)
                .setListener(listener)
                .excute();
    }

    public static void advisoryUseful(RequestAdvisoryIDBean advisoryIDBean, IHttpListener listener) {
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.support)
                .setContent(advisoryIDBean)
                .setListener(listener)
                .excute();
    }

    /**
     * The path is the literal "consult/read.json" rather than a RequestAPIList constant, as are
     * the add and update paths below, so edits to those constants do not reach these three calls.
     */
    public static void advisoryRead(RequestAdvisoryIDBean advisoryIDBean, IHttpListener listener){

        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "consult/read.json")
                .setContent(advisoryIDBean)
                .setListener(listener)
                .excute();

    }

    /**
     * Plain add; addAdvisoryPHR is the variant that takes a RequestAddAdvisoryPHRBean and posts to
     * consult.addforphr.
     */
    public static void addAdvisory(RequestAddAdvisoryBean addAdvisoryBean, IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "consult/add.json")
                .setContent(addAdvisoryBean)
                .setNoLimit()
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    public static void addAdvisoryPHR(RequestAddAdvisoryPHRBean addAdvisoryBean, IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.addforphr)
                .setContent(addAdvisoryBean)
                .setNoLimit()
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    public static void getMyAdvisory(RequestAdvisoryItemBean requestAdvisoryItemBean, IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.getmyconsultlist)
                .setContent(requestAdvisoryItemBean)
                .setListener(listener)
                .setNoLimit()
                .excute();
    }

    public static void deleteMyAdvisory(DeleteAdvisoryBean deleteAdvisoryBean, IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.delete)
                .setContent(deleteAdvisoryBean)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * The update path is literal; modifyMyAdvisoryPHR instead posts the PHR bean to
     * consult.updateforphr.
     */
    public static void modifyMyAdvisory(ModifyMyAdvisoryBean modifyBean,IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "consult/update.json")
                .setContent(modifyBean)
                .setNeedSave(false)
                .setListener(listener)
                .excute();
    }

    public static void modifyMyAdvisoryPHR(ModifyMyAdvisoryPHRBean modifyBean,IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.updateforphr)
                .setContent(modifyBean)
                .setNeedSave(false)
                .setListener(listener)
                .excute();
    }

    /**
     * Posts an empty new Object() because this list takes no criteria; getPHRList does the same.
     */
    public static void getPMHList(IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.phr.pmhlist)
                .setContent(new Object())
                .setNeedSave(false)
                .setListener(listener)
                .excute();
    }

    /**
     * Sends the fields of RequestUserPHRBean to fetch one user's PHR info, whereas getPHRList
     * sends no criteria.
     */
    public static void getUserPRH(RequestUserPHRBean content,IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.phr.getuserphrinfo)
                .setContent(content)
                .setNeedSave(false)
                .setListener(listener)
                .excute();
    }

    public static void getPHRList(IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.phr.getuserphrlist)
                .setContent(new Object())
                .setNeedSave(false)
                .setListener(listener)
                .excute();
    }

    /**
     * deletePHR, addPHR and editPHR differ only in bean type and endpoint constant; all skip
     * saving.
     */
    public static void deletePHR(RequestDeletePHRBean content, IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.phr.del)
                .setContent(content)
                .setNeedSave(false)
                .setListener(listener)
                .excute();
    }

    public static void addPHR(RequestAddPHRBean content, IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.phr.add)
                .setContent(content)
                .setNeedSave(false)
                .setListener(listener)
                .excute();
    }

    public static void editPHR(RequestEditPHRBean content, IHttpListener listener){
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.phr.edit)
                .setContent(content)
                .setNeedSave(false)
                .setListener(listener)
                .excute();
    }
}
