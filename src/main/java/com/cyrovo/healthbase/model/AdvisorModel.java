/*
 * Sends the health-consultation requests: consultation detail, marking an answer useful, adding
 * and modifying the user's advisory PHR, listing and deleting consultations, similar
 * consultations, recommendations and the unread count. requestFromRemote calls the base
 * implementation and then chooses a request from the bean's runtime type, or, for a List, from a
 * tag string in its first element. Each branch wraps the caller's OnResponseListener with
 * toIHttpListener for the expected response class. The static helpers build a JAVA POST with
 * RequestProxy and send it with excute, and the Advisory class sends several of the others. The
 * nested beans are request bodies, plus one response with fixed values.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.healthbase.api.advisory.Advisory;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.bean.IntResponse;
import com.cyrovo.healthbase.bean.advisory.AllAdvisoryDetailBean;
import com.cyrovo.healthbase.bean.advisory.AllAdvisoryListBean;
import com.cyrovo.healthbase.bean.advisory.AllMyAdvisoryBean;
import com.cyrovo.healthbase.bean.advisory.DeleteAdvisoryBean;
import com.cyrovo.healthbase.bean.advisory.ModifyMyAdvisoryPHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestAddAdvisoryPHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestAdvisoryIDBean;
import com.cyrovo.healthbase.bean.advisory.RequestAdvisoryItemBean;
import com.cyrovo.healthbase.response.HealthRecommendQA;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.MyConsultInfo;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;
import java.util.List;

public class AdvisorModel extends HealthBaseModel {

    /**
     * The instanceof checks run in order and the first match wins; a bean of any unlisted type
     * sends nothing from here.
     */
    @Override
    protected void requestFromRemote(Object bean, OnResponseListener listener) {
        super.requestFromRemote(bean, listener);
        if (bean instanceof RequestAdvisoryIDBean) {
            Advisory.getAdvisoryDetail((RequestAdvisoryIDBean) bean,
                    toIHttpListener(AllAdvisoryDetailBean.class, listener));
        } else if (bean instanceof AdvisoryUseful) {
            advisoryUseful((AdvisoryUseful) bean, toIHttpListener(JavaBoolResponse.class, listener));
        } else if (bean instanceof ModifyMyAdvisoryPHRBean) {
            Advisory.modifyMyAdvisoryPHR((ModifyMyAdvisoryPHRBean) bean,
                    toIHttpListener(JavaBoolResponse.class, listener));
        } else if (bean instanceof RequestAddAdvisoryPHRBean) {
            Advisory.addAdvisoryPHR((RequestAddAdvisoryPHRBean) bean,
                    toIHttpListener(JavaBoolResponse.class, listener));
        } else if (bean instanceof MyConsult) {
            getMyConsultInfo((MyConsult) bean, toIHttpListener(MyConsultInfo.class, listener));
        } else if (bean instanceof RequestAdvisoryItemBean) {
            Advisory.getMyAdvisory((RequestAdvisoryItemBean) bean,
                    toIHttpListener(AllMyAdvisoryBean.class, listener));
        } else if (bean instanceof List) {
            // A List is a tagged call: toString of element 0 is matched by substring against each
            // tag, and later elements hold the arguments. An empty list returns before any lookup,
            // and a list with an unknown tag also sends nothing.
            List beans = (List) bean;
            if (beans.size() < 1)
                return;
            // This branch needs at least two elements, with element 1 a boxed Long. The (long)
            // cast on an Object unboxes through Long, so an Integer there throws
            // ClassCastException, and a one-element list throws IndexOutOfBoundsException.
            // Example: ["getOtherAdvisoryDetail", 42L] posts id 42 to getlikeconsult. Because
            // matching is by substring, a tag that merely contains the word also matches.
            if (beans.get(0).toString().contains("getOtherAdvisoryDetail")) {
                getOtherAdvisoryDetail((long) beans.get(1),
                        toIHttpListener(AllAdvisoryListBean.class, listener));
            } else if (beans.get(0).toString().contains("recommend_consult")) {

                getRecommendConsultInfo(toIHttpListener(HealthRecommendQA.class, listener));

            } else if (beans.get(0).toString().contains("updatereadstatus")) {
                // read status is not updated from here
            } else if (beans.get(0).toString().contains("getunreadcount")) {

                // The unread-count tag takes no arguments, so only element 0 is read.
                getUnreadCount(toIHttpListener(IntResponse.class, listener));
            }
        } else if (bean instanceof AdvisoryListBean) {
            getAdvisoryList((AdvisoryListBean) bean, listener);
        } else if (bean instanceof DeleteAdvisoryBean) {
            Advisory.deleteMyAdvisory((DeleteAdvisoryBean) bean,
                    toIHttpListener(JavaBoolResponse.class, listener));
        }
    }

    /**
     * Sends a RequestAdvisoryIDBean made with its no-argument constructor, so the body carries
     * only that bean's default values.
     */
    private static void getRecommendConsultInfo(IHttpListener httpListener) {

        RequestAdvisoryIDBean consult = new RequestAdvisoryIDBean();

        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.consult.getrecommendconsultlist)
                .setContent(consult)
                .setListener(httpListener)
                .excute();

    }

    /**
     * Reuses AdvisoryUseful as the body, widening the int id to the bean's long field.
     */
    private static void updateReadStatus(int id, IHttpListener listener) {
        AdvisoryUseful item = new AdvisoryUseful(id);
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.updatereadstatus)
                .setContent(item)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    private static void getUnreadCount(IHttpListener listener) {
        // An empty Content body: the count request carries no arguments.
        Content content = new Content();
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.getunreadcount)
                .setContent(content)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Posts the caller's AdvisoryUseful unchanged to the support endpoint; requestFromRemote has
     * already wrapped the listener for a JavaBoolResponse.
     */
    private static void advisoryUseful(AdvisoryUseful item, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.support)
                .setContent(item)
                .setListener(listener)
                .excute();
    }

    /**
     * MyConsult has no fields, so the posted body carries no data.
     */
    private static void getMyConsultInfo(MyConsult item, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.consult.getmyconsultinfo)
                .setContent(item)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Public and static, so it can be called without a model instance; it wraps the id in a
     * RequestAdvisoryIDBean for the getlikeconsult endpoint.
     */
    public static void getOtherAdvisoryDetail(long id, IHttpListener listener) {
        RequestAdvisoryIDBean idBean = new RequestAdvisoryIDBean(id);
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.getlikeconsult)
                .setContent(idBean)
                .setListener(listener)
                .excute();
    }

    /**
     * The static helpers receive an IHttpListener that is already wrapped; this method wraps the
     * OnResponseListener itself and expects an AllAdvisoryListBean.
     */
    private void getAdvisoryList(AdvisoryListBean itemBean, OnResponseListener responseListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.getconsultlist)
                .setContent(itemBean)
                .setListener(toIHttpListener(AllAdvisoryListBean.class, responseListener))
                .excute();
    }

    /**
     * Answers at once on the caller's thread with a new SelectedQAResponse holding its field
     * defaults; nothing is requested from the server.
     */
    private void getSelectedQA(OnResponseListener listener) {
        listener.onResponse(new SelectedQAResponse());
    }

    /**
     * Like the other five hooks below, this override has an empty body, and none of the requests
     * in this class passes through these hooks.
     */
    @Override
    public void getResponseFromDb(Object parameters, Object response) {

    }

    @Override
    public void getResponseFromHttp(Object parameters, Object response) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object parameters, Object response) {

    }

    @Override
    public void setResponseToDb(String key, Object response) {

    }

    @Override
    public void getResponseToDb(Object response) {

    }

    @Override
    public void setResponseToHttp(String key, Object response) {

    }

    /**
     * 精选提问
     */
    public static class SelectedQAResponse extends BaseBean {

        /**
         * Every instance starts from these fixed values: id 0, read 100 and useful 200.
         * getSelectedQA returns them unchanged.
         */
        private long id = 0;
        private int read = 100;
        private int useful = 200;
        private String content = "\u5de6\u8d77\u5728\u671d\u82db\u538b\u57ae\u54c8\u8428\u514b\u65af\u5766\u679c\u534f\u971c\u800d\u82b1\u67aa\u593a\u56de \u68ee\u7f57\u4e07\u8c61\u5730\u8981\u82f1\u96c4\u65e0\u7528\u6b66\u4e4b\u5730\u5728\u671d\u79e6\u66ae\u695a\u5730";
        private String doctorHeadImg = "";// 头像
        private String doctorName = "汪医生";// 医生姓名
        private String doctorDepartment = "全科";// 科室名称
        private String doctorTitle = "副主任";// 职称

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public int getUseful() {
            return useful;
        }

        public void setUseful(int useful) {
            this.useful = useful;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDoctorHeadImg() {
            return doctorHeadImg;
        }

        public void setDoctorHeadImg(String doctorHeadImg) {
            this.doctorHeadImg = doctorHeadImg;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorDepartment() {
            return doctorDepartment;
        }

        public void setDoctorDepartment(String doctorDepartment) {
            this.doctorDepartment = doctorDepartment;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }
    }

    /**
     * A class with no fields that serves as the requestFromRemote key and is also posted as the
     * body itself.
     */
    public static class MyConsult implements Serializable {
    }

    /**
     * Body holding a single id, posted by advisoryUseful and by updateReadStatus.
     */
    public static class AdvisoryUseful implements Serializable {
        private long id;

        public AdvisoryUseful(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    /**
     * Paging body for getAdvisoryList. With no constructor, every field stays 0 until its setter
     * runs, and the values are posted without any check here.
     */
    public static class AdvisoryListBean implements Serializable {
        private long userId;
        private int curPage;
        private int pageSize;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getCurPage() {
            return curPage;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
