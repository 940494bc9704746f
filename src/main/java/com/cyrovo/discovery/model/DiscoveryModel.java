/*
 * Sends the discovery screen's network requests: banners, columns, recommendations, feed lists and
 * details, likes, sharing, reports, follows, doctor services, orders and chat sessions. Nearly
 * every public method builds a RequestProxy request. It picks the backend type (JAVA or SAAS), the
 * HTTP verb and an endpoint from RequestAPIList, often adds a path suffix built from the
 * arguments, attaches a listener converted by an inherited helper to the expected response type,
 * and executes it. The banner and column calls go through APIBanner instead. The HealthBaseModel
 * storage hooks are all empty, so results reach the caller only through the OnResponseListener
 * passed in.
 */
package com.cyrovo.discovery.model;

import com.alibaba.fastjson.TypeReference;
import com.cyrovo.semihealth.response.ServiceBaseConfigResponse;
import com.cyrovo.healthbase.api.APIBanner;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.BannerData;
import com.cyrovo.healthbase.bean.discovery.BaseListDataResponse;
import com.cyrovo.healthbase.bean.discovery.DoctorInfoResponse;
import com.cyrovo.healthbase.bean.discovery.DoctorServiceResponse;
import com.cyrovo.healthbase.bean.discovery.DynamicResponse;
import com.cyrovo.healthbase.bean.discovery.FollowResponse;
import com.cyrovo.healthbase.bean.discovery.OrderRequestBean;
import com.cyrovo.healthbase.bean.discovery.OrderResponse;
import com.cyrovo.healthbase.bean.discovery.ShareContentResponse;
import com.cyrovo.healthbase.bean.discovery.TipOffBean;
import com.cyrovo.healthbase.bean.news.NewsListResponse;
import com.cyrovo.healthbase.http.SAASResponse;
import com.cyrovo.healthbase.response.home.LifeColumnResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class DiscoveryModel extends HealthBaseModel {


    /**
     * This and the five overrides below have empty bodies; none of the request methods in this
     * class call them.
     */
    @Override
    public void getResponseFromDb(Object o, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object o, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object o, Object content) {

    }


    @Override
    public void setResponseToDb(String sub_or_pub_id_cid, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String subscribeOrPublish, Object content) {

    }

    /**
     * 获取banner图数据
     *
     * @param responseListener
     */
    public void getBannerData(OnResponseListener responseListener) {
        // Goes through APIBanner with the Java-response converter, parsing into BannerData.
        APIBanner.getAppBannerList(toIHttpListenerForJavaResponse(BannerData.class, responseListener));
    }

    /**
     * 获取可管理栏目列表
     *
     * @param responseListener
     */
    public void getColumnList(OnResponseListener responseListener) {
        // Uses the plain toIHttpListener converter with LifeColumnResponse, a different helper
        // from getBannerData.
        APIBanner.getColumnList(toIHttpListener(LifeColumnResponse.class, responseListener));
    }

    /**
     * 获取推荐信息列表
     *
     * @param responseListener
     */
    public void getRecommendations(RecommendationsBean request, OnResponseListener responseListener) {

        // The only request here sent to the JAVA backend; the request bean's curPage and pageSize
        // form the POST body.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.subscriptionnews.getrecommendnewslist)
                .setContent(request)
                .setListener(toIHttpListener(NewsListResponse.class, responseListener))
                .excute();

    }


    /**
     * 获取动态列表
     *
     * @param responseListener
     */
    public void getDynamicList(int pageIndex, int pageSize, OnResponseListener<BaseListDataResponse<DynamicResponse>> responseListener) {

        // Size comes before index in the path even though the parameters are given index first;
        // pageIndex 3 and pageSize 20 give "20/3".
        String suffix = pageSize + "/" + pageIndex;
        // A TypeReference keeps the nested generic type for parsing, which a plain Class token
        // cannot express.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.feeds.getFeeds.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(new TypeReference<SAASResponse<BaseListDataResponse<DynamicResponse>>>() {
                }, responseListener))
                .excute();

    }

    public void queryorderStatus(String agreementId, OnResponseListener<Boolean> responseListener) {

        // Concatenating with "" turns a null agreementId into the text "null" rather than
        // throwing.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.userBaseInfo.queryOrder.setSuffix(agreementId + ""))
                .setListener(toIHttpListener4SAAS(Boolean.class, responseListener))

                .setNeedSave(false)
                .excute();

    }

    /**
     * 点赞操作
     *
     * @param id
     * @param responseListener
     */
    public void likeDynamic(long id, OnResponseListener<Boolean> responseListener) {
        // POST with the feed id as the only suffix, e.g. 42 gives "42"; the response parses as a
        // Boolean.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.feeds.likeFeed.setSuffix(id + ""))
                .setListener(toIHttpListener4SAAS(Boolean.class, responseListener))
                .excute();
    }

    /**
     * 取消点赞操作
     *
     * @param id
     * @param responseListener
     */
    public void unlikeDynamic(long id, OnResponseListener<Boolean> responseListener) {
        // Same shape as likeDynamic; only the unlikeFeed endpoint differs.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.feeds.unlikeFeed.setSuffix(id + ""))
                .setListener(toIHttpListener4SAAS(Boolean.class, responseListener))
                .excute();
    }

    /**
     * 获取分享内容
     *
     * @param id
     * @param responseListener
     */
    public void getShareContent(long id, OnResponseListener<ShareContentResponse> responseListener) {
        // Parses into ShareContentResponse, the type ShareDialog reads its share title, images,
        // paths and dynamic id from.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.feeds.getShareContent.setSuffix(id + ""))
                .setListener(toIHttpListener4SAAS(ShareContentResponse.class, responseListener))
                .excute();
    }

    /**
     * 举报
     *
     * @param reportContent
     * @param responseListener
     */
    public void tipOff(TipOffBean reportContent, OnResponseListener<Boolean> responseListener) {
        // No suffix: the TipOffBean body carries the whole report.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.feeds.reportFeed)
                .setContent(reportContent)
                .setListener(toIHttpListener4SAAS(Boolean.class, responseListener))
                .excute();
    }

    /**
     * 分享成功后的回调
     *
     * @param id
     * @param shareAction
     * @param responseListener
     */
    public void shareDone(long id, int shareAction, OnResponseListener<Boolean> responseListener) {
        // Both values go into the path, e.g. id 42 and shareAction 1 give "42/1".
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.feeds.shareSuccess.setSuffix(id + "/" + shareAction))
                .setListener(toIHttpListener4SAAS(Boolean.class, responseListener))
                .excute();
    }

    /**
     * 获取举报内容枚举
     *
     * @param responseListener
     */
    public void getTipOffLabel(OnResponseListener<String[]> responseListener) {
        // The report labels come back as a plain String array.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.feeds.getFeedTipOffList)
                .setListener(toIHttpListener4SAAS(String[].class, responseListener))
                .excute();
    }

    /**
     * 获取服务配置基础项
     *
     * @param responseListener
     */
    public void getServiceBaseConfig(OnResponseListener<ServiceBaseConfigResponse.Data[]> responseListener) {
        // Uses the passport endpoint rather than feeds, and is the only request in this class
        // built with setNoLimit().
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.serviceBaseConfig)
                .setListener(toIHttpListener4SAAS(ServiceBaseConfigResponse.Data[].class, responseListener))
                .setNoLimit()
                .excute();
    }

    /**
     * 获取医生信息及其动态
     *
     * @param doctorUserId
     * @param pageSize
     * @param pageIndex
     * @param responseListener
     */
    public void getDoctorInfoWithFeeds(long doctorUserId, int pageSize, int pageIndex, OnResponseListener<DoctorInfoResponse> responseListener) {
        // Path order matches the parameter order, e.g. doctorUserId 7, pageSize 10, pageIndex 1
        // give "7/10/1".
        String suffix = doctorUserId + "/" + pageSize + "/" + pageIndex;
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.feeds.getDoctorInfoWithFeeds.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(DoctorInfoResponse.class, responseListener))
                .excute();
    }

    /**
     * 根据医生id获取根据医生视角的动态列表
     *
     * @param doctorUserId
     * @param pageSize
     * @param pageIndex
     * @param responseOnResponseListener
     */
    public void getFeedsByDoctorId(long doctorUserId, int pageSize, int pageIndex, OnResponseListener<BaseListDataResponse<DynamicResponse>> responseOnResponseListener) {
        // Same suffix layout as getDoctorInfoWithFeeds, but the body parses through a
        // TypeReference into a page of DynamicResponse.
        String suffix = doctorUserId + "/" + pageSize + "/" + pageIndex;
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.feeds.getFeedsByDoctorId.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(new TypeReference<SAASResponse<BaseListDataResponse<DynamicResponse>>>() {
                    }, responseOnResponseListener
                ))
                .excute();
    }

    /**
     * 根据动态id获取动态详情
     *
     * @param feedsId
     * @param responseOnResponseListener
     */
    public void getFeedsByFeedsId(long feedsId, OnResponseListener<DynamicResponse> responseOnResponseListener) {
        // The suffix is just the feed id, e.g. 42 gives "42", and the result parses as a single
        // DynamicResponse rather than a page.
        String suffix = feedsId + "";
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.feeds.getFeedsByDoctorId.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(DynamicResponse.class, responseOnResponseListener))
                .excute();
    }

    /**
     * 我的关注列表
     *
     * @param pageSize
     * @param pageIndex
     * @param responseOnResponseListener
     */
    public void getMyFollow(int pageSize, int pageIndex, OnResponseListener<BaseListDataResponse<FollowResponse>> responseOnResponseListener) {
        // E.g. pageSize 20 and pageIndex 1 give "20/1"; the result parses into a page of
        // FollowResponse.
        String suffix = pageSize + "/" + pageIndex;
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.feeds.getMyFollow.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(new TypeReference<SAASResponse<BaseListDataResponse<FollowResponse>>>() {
                    }, responseOnResponseListener
                ))
                .excute();
    }

    /**
     * 是否关注
     *
     * @param doctorId
     * @param responseOnResponseListener
     */
    public void getIsMyFollow(long doctorId, OnResponseListener<Boolean> responseOnResponseListener) {
        // GET with the doctor id as suffix; the Boolean answers whether the current user follows
        // that doctor.
        String suffix = doctorId + "";
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.feeds.getIsMyFollow.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(Boolean.class, responseOnResponseListener))
                .excute();
    }

    /**
     * 关注医生doctorId
     *
     * @param doctorId
     * @param responseOnResponseListener
     */
    public void followSomebody(long doctorId, OnResponseListener<Boolean> responseOnResponseListener) {
        String suffix = doctorId + "";
        // Follow is a POST; noFollow below sends the same id-only suffix as a DELETE.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.feeds.followSomebody.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(Boolean.class, responseOnResponseListener))
                .excute();
    }

    /**
     * 取消关注doctorId
     *
     * @param doctorId
     * @param responseOnResponseListener
     */
    public void noFollow(long doctorId, OnResponseListener<Boolean> responseOnResponseListener) {
        String suffix = doctorId + "";
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.DELETE, RequestAPIList.JavaAPIList.feeds.noFollow.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(Boolean.class, responseOnResponseListener))
                .excute();
    }

    /**
     * 医生生效服务
     *
     * @param doctorUserId
     * @param responseOnResponseListener
     */
    public void getDoctorServiceActivity(long doctorUserId, OnResponseListener<DoctorServiceResponse[]> responseOnResponseListener) {
        String suffix = doctorUserId + "";
        // Returns an array of services; like the detail and order calls, it is built with
        // setNeedSave(false).
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.doctorService.doctorServiceActivity.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(DoctorServiceResponse[].class, responseOnResponseListener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 邀请医生激活服务
     *
     * @param doctorUserId
     * @param serviceCategory
     * @param responseOnResponseListener
     */
    public void inviteDoctor(long doctorUserId, int serviceCategory, OnResponseListener<Boolean> responseOnResponseListener) {
        // The path ends with a literal segment, e.g. doctorUserId 7 and serviceCategory 2 give
        // "7/2/invitation", sent as a PUT.
        String suffix = doctorUserId + "" + "/" + serviceCategory + "/" + "invitation";
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.PUT, RequestAPIList.JavaAPIList.doctorService.inviteActivateService.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(Boolean.class, responseOnResponseListener))
                .excute();
    }

    /**
     * 请求医生服务详情
     *
     * @param doctorUserId
     * @param responseOnResponseListener
     */
    public void getDoctorServiceDetail(long doctorUserId, OnResponseListener<DoctorServiceResponse[]> responseOnResponseListener) {
        String suffix = doctorUserId + "";
        // Same suffix, verb and response type as getDoctorServiceActivity; only the endpoint
        // differs.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.doctorService.doctorServiceDetail.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(DoctorServiceResponse[].class, responseOnResponseListener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 获取/更新order
     *
     * @param requestBody
     * @param responseOnResponseListener
     */
    public void getOrder(OrderRequestBean requestBody, OnResponseListener<OrderResponse> responseOnResponseListener) {
        // POST whose body is the OrderRequestBean; the response parses into OrderResponse.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.doctorService.getOrder)

                .setListener(toIHttpListener4SAAS(OrderResponse.class, responseOnResponseListener))
                .setContent(requestBody)
                .setNeedSave(false)
                .excute();
    }

    /**
     * 开启图文咨询会话
     *
     * @param serviceId
     * @param responseOnResponseListener
     */
    public void startAPayPerViewChat(int serviceId, long doctorID, OnResponseListener responseOnResponseListener) {
        // The suffix carries a query string, e.g. serviceId 3 and doctorID 7 give "3?doctorId=7".
        // The untyped toIHttpListener overload is used, so no response class is given.
        String suffix = serviceId + "?doctorId=" + doctorID;
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.PUT, RequestAPIList.JavaAPIList.doctorService.startSession.setSuffix(suffix))
                .setListener(toIHttpListener(responseOnResponseListener))
                .excute();
    }


    /**
     * Page request posted as the body by getRecommendations; curPage and pageSize are stored as
     * given with no range checks.
     */
    public static class RecommendationsBean implements Serializable {

        int curPage;
        int pageSize;

        public RecommendationsBean(int curPage, int pageSize) {
            this.curPage = curPage;
            this.pageSize = pageSize;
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
