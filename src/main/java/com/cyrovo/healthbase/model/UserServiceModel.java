/*
 * Sends the app's value-added service requests to the server and caches the last fetched service
 * package list. Callers either hand a request bean to requestFromRemote, which picks a private
 * sender by the bean's class, or call the public unread-query and mark-as-read methods directly.
 * Every sender builds the same POST chain through RequestProxy.Builder and differs only in
 * endpoint, content object and the response class given to toIHttpListener. Only the package fetch
 * keeps state: its result is stored in userServicePackageResponse, which getServiceUnitID later
 * searches, so that lookup answers -1 until a package fetch has succeeded.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.bean.ServicePackUnreadResponse;
import com.cyrovo.healthbase.bean.UserServicePackageResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.ServicePackDetailResponse;
import com.cyrovo.healthbase.response.ServiceUnitDetailResponse;
import com.cyrovo.healthbase.response.ServiceUnitResponse;
import com.cyrovo.healthbase.response.WorkFlowResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;
import java.util.Iterator;

/**
 * 用户增值服务相关的Model
 */

public class UserServiceModel extends HealthBaseModel {
    /**
     * Last package list delivered to getUserServicePackage's callback; null before the first
     * success, replaced on each later success, and left as it was when a fetch fails.
     */
    private UserServicePackageResponse userServicePackageResponse;

    /**
     * These storage and fetch hooks do nothing in this model; requests are made through
     * requestFromRemote and the public methods further down.
     */
    @Override
    public void getResponseFromDb(Object responseClass, final Object listener) {

    }

    @Override
    public void getResponseFromHttp(Object responseClass, final Object listener) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object responseClass, final Object listener) {
    }

    @Override
    public void setResponseToDb(String responseClass, final Object listener) {
    }

    @Override
    public void getResponseToDb(Object responseClass) {
    }

    @Override
    public void setResponseToHttp(String responseClass, final Object listener) {
    }

    @Override
    protected void requestFromRemote(Object content, OnResponseListener listener) {
        // The base class handling runs first, then the content is dispatched on its concrete
        // class. The six bean classes are separate nested types, so at most one branch matches.
        // Content of any other class, or null (instanceof is false for null), gets only the super
        // call.
        super.requestFromRemote(content, listener);
        if (content instanceof UserServiceRequest) {
            getUserServicePackage((UserServiceRequest) content, listener);
        } else if (content instanceof UserServiceUnitRequest) {
            getUserServiceUnit((UserServiceUnitRequest) content, listener);
        } else if (content instanceof BookServiceBean) {
            bookService((BookServiceBean) content, listener);
        } else if (content instanceof CancelServiceBean) {
            cancelService((CancelServiceBean) content, listener);
        } else if (content instanceof WorkFlowListBean) {
            getWorkFlowList((WorkFlowListBean) content, listener);
        } else if (content instanceof ServiceUnitDetailBean) {
            getServiceUnitDetail((ServiceUnitDetailBean) content, listener);
        }

    }



    /**
     * 获取用户增值服务包
     */
    private void getUserServicePackage(UserServiceRequest userServiceRequest, final OnResponseListener listener) {
        // Wraps the caller's listener so the response can also be cached; failures pass straight
        // through and leave the previous cache untouched.
        final OnResponseListener onResponseListener = new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The caller is notified before the field is set, so a getServiceUnitID call made
                // inside the caller's onResponse still searches the previous list.
                listener.onResponse(response);
                // The cast matches the UserServicePackageResponse class named in the
                // toIHttpListener call below; a response of another type would throw here, after
                // the caller was already notified.
                userServicePackageResponse = (UserServicePackageResponse) response;
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
            }
        };
        // Chain shared by every sender in this class: a JAVA-type POST to the named endpoint, with
        // setNoTip, the request object as content, the listener paired with the expected response
        // class through toIHttpListener, and setNeedSave(false). The request goes out on excute.
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.myservices.getuserservicepackage)
                .setNoTip()
                .setContent(userServiceRequest)
                .setListener(toIHttpListener(UserServicePackageResponse.class, onResponseListener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * Scans every cached package's unit list for a unit whose id equals the argument and returns
     * that id, so a hit returns the input unchanged. For example, with units 5 and 9 cached, 9
     * gives 9 and 7 gives -1.
     */
    public int getServiceUnitID(int userServiceUnitID) {
        // Covers the case where no package fetch has succeeded yet, or the reply had no data; both
        // yield -1.
        if (userServicePackageResponse != null && userServicePackageResponse.getData() != null) {
            for (UserServicePackageResponse.Data data : userServicePackageResponse.getData()) {
                Iterator<ServiceUnitDetailResponse> iterator = data.getvUserServiceUnitList().iterator();
                while (iterator.hasNext()) {
                    ServiceUnitDetailResponse serviceUnitDetailResponse = iterator.next();
                    if (serviceUnitDetailResponse.getId() == userServiceUnitID) {
                        // The first match ends the scan across all packages.
                        return serviceUnitDetailResponse.getId();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 获取增值服务项目详情
     *
     * @param userServiceUnitRequest
     * @param listener
     */

    private void getUserServiceUnit(UserServiceUnitRequest userServiceUnitRequest, final OnResponseListener listener) {
        // Sends the package id from UserServiceUnitRequest and expects a
        // ServicePackDetailResponse; unlike the package fetch, the result goes straight to the
        // caller and is not cached.
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.myservices.getuserserviceunit)
                .setNoTip()
                .setContent(userServiceUnitRequest)
                .setListener(toIHttpListener(ServicePackDetailResponse.class, listener))
                .setNeedSave(false)
                .excute();

    }


    /**
     * 预约增值服务
     */
    private void bookService(BookServiceBean bean, final OnResponseListener listener) {
        // Booking answers with a JavaBoolResponse, as do cancelService and all the mark-as-read
        // calls below.
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.myservices.bookservice)
                .setNoTip()
                .setContent(bean)
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 取消预约
     */
    private void cancelService(CancelServiceBean cancelServiceBean, final OnResponseListener listener) {
        // Identifies the booking to cancel by the workflowId in CancelServiceBean, not by a unit
        // id.
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.myservices.cancelservice)
                .setNoTip()
                .setContent(cancelServiceBean)
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * Requests the workflow list of one user service unit, keyed by the unit id in
     * WorkFlowListBean, and expects a WorkFlowResponse.
     */
    private void getWorkFlowList(WorkFlowListBean workFlowListBean, final OnResponseListener listener) {
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.myservices.getworkflowlistbyuserserviceunitid)
                .setNoTip()
                .setContent(workFlowListBean)
                .setListener(toIHttpListener(WorkFlowResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * Fetches one unit by the id in ServiceUnitDetailBean; it expects a ServiceUnitResponse, while
     * getUserServiceUnit expects a ServicePackDetailResponse.
     */
    private void getServiceUnitDetail(ServiceUnitDetailBean serviceUnitDetailBean, final OnResponseListener listener) {
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.myservices.getvuserserviceunitbyid)
                .setNoTip()
                .setContent(serviceUnitDetailBean)
                .setListener(toIHttpListener(ServiceUnitResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 查询所有未读信息状态
     *
     * @param listener
     */
    public void getUnReadServicePackage(final OnResponseListener listener) {
        // Called directly, not through requestFromRemote. Sends a fresh Content that carries no
        // caller-supplied id.
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.myservices.queryunreadbyuserid)
                .setNoTip()
                .setContent(new Content())
                .setListener(toIHttpListener(ServicePackUnreadResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }
    /**
     * Same unread query narrowed to one package: serviceID is placed in ServicePackReadBean. The
     * endpoint is a literal path rather than a RequestAPIList constant, so changes to that list do
     * not reach this call.
     */
    public void getUnReadServicePackageBySPID(int serviceID,final OnResponseListener listener) {
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                "myservices/queryunreadbyuserspid.json")
                .setNoTip()
                .setContent(new ServicePackReadBean(serviceID))
                .setListener(toIHttpListener(ServicePackUnreadResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 某服务包设置为已阅读
     *
     * @param servicePackageId
     * @param listener
     */
    public void sendServicePackReadState(int servicePackageId, final OnResponseListener listener) {
        // Marks one package read. The id travels in ServicePackReadBean, whose single field is
        // named userServiceUnitId.
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.myservices.readbyuserspid)
                .setNoTip()
                .setContent(new ServicePackReadBean(servicePackageId))
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 某服务项目设置为已阅读
     *
     * @param userServiceUnitId
     * @param listener
     */
    public void sendServiceUnitReadState(int userServiceUnitId, final OnResponseListener listener) {
        // Marks one unit read, sending the id in ServiceUnitReadBean.
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.myservices.readbyusersuid)
                .setNoTip()
                .setContent(new ServiceUnitReadBean(userServiceUnitId))
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 全部设置为已读
     *
     * @param readBean
     * @param listener
     */
    public void sendServicePackAllReadState(int readBean, final OnResponseListener listener) {
        // Sends an empty Content, as getUnReadServicePackage does, to a literal path rather than a
        // RequestAPIList constant.
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                "myservices/readbyuserid.json")
                .setNoTip()
                .setContent(new Content())
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 新服务包设置为已读
     *
     * @param listener
     */
    public void sendReadStateForNewServicePack(int userServicePackageId, final OnResponseListener listener) {
        // Sends the package id in NewServicePackageReadBean, under the field name
        // userServicePackageId, to the setusersp2read endpoint, which differs from the one
        // sendServicePackReadState uses.
        RequestProxy.Builder.create(
                IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.myservices.setusersp2read)
                .setNoTip()
                .setContent(new NewServicePackageReadBean(userServicePackageId))
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * 新包设置为已读使用
     */
    public static class NewServicePackageReadBean implements Serializable {
        /**
         * Package id posted by sendReadStateForNewServicePack; fixed at construction, though the
         * setter can replace it before the request is sent.
         */
        int userServicePackageId;

        public NewServicePackageReadBean(int userServicePackageId) {
            this.userServicePackageId = userServicePackageId;
        }

        public int getUserServicePackageId() {
            return userServicePackageId;
        }

        public void setUserServicePackageId(int userServicePackageId) {
            this.userServicePackageId = userServicePackageId;
        }
    }


    /**
     * 服务项目设置为已读使用
     */
    public static class ServiceUnitReadBean implements Serializable {
        /**
         * Unit id posted by sendServiceUnitReadState.
         */
        int userServiceUnitId;

        public ServiceUnitReadBean(int userServiceUnitId) {
            this.userServiceUnitId = userServiceUnitId;
        }

        public int getUserServiceUnitId() {
            return userServiceUnitId;
        }

        public void setUserServiceUnitId(int userServiceUnitId) {
            this.userServiceUnitId = userServiceUnitId;
        }
    }

    /**
     * 服务包设置为已读使用
     */
    public static class ServicePackReadBean implements Serializable {
        /**
         * Holds the package id passed to sendServicePackReadState and
         * getUnReadServicePackageBySPID.
         */
        int userServiceUnitId;

        public ServicePackReadBean(int userServiceUnitId) {
            this.userServiceUnitId = userServiceUnitId;
        }

        public int getUserServiceUnitId() {
            return userServiceUnitId;
        }

        public void setUserServiceUnitId(int userServiceUnitId) {
            this.userServiceUnitId = userServiceUnitId;
        }
    }

    /**
     * 获取服务项目详情
     */
    public static class ServiceUnitDetailBean implements Serializable {
        /**
         * Unit id sent when requestFromRemote routes this bean to getServiceUnitDetail.
         */
        int userServiceUnitId;

        public ServiceUnitDetailBean(int userServiceUnitId) {
            this.userServiceUnitId = userServiceUnitId;
        }

        public int getUserServiceUnitId() {
            return userServiceUnitId;
        }

        public void setUserServiceUnitId(int userServiceUnitId) {
            this.userServiceUnitId = userServiceUnitId;
        }
    }


    /**
     * 工作流查询
     */
    public static class WorkFlowListBean implements Serializable {
        /**
         * Unit id whose workflow list getWorkFlowList requests.
         */
        int userServiceUnitId;

        public WorkFlowListBean(int userServiceUnitId) {
            this.userServiceUnitId = userServiceUnitId;
        }

        public int getUserServiceUnitId() {
            return userServiceUnitId;
        }

        public void setUserServiceUnitId(int userServiceUnitId) {
            this.userServiceUnitId = userServiceUnitId;
        }
    }

    /**
     * 取消预约使用
     */
    public static class CancelServiceBean implements Serializable {
        /**
         * Workflow id sent by cancelService.
         */
        int workflowId;

        public CancelServiceBean(int workflowId) {
            this.workflowId = workflowId;
        }

        public int getWorkflowId() {
            return workflowId;
        }

        public void setWorkflowId(int workflowId) {
            this.workflowId = workflowId;
        }
    }

    /**
     * 预约服务使用
     */

    public static class BookServiceBean implements Serializable {
        /**
         * No constructor is declared, so a bean made with new BookServiceBean() sends 0, 0 and
         * false until the setters are called.
         */
        int userServiceUnitId;
        int familyId;
        boolean contactIsOwner;

        public int getUserServiceUnitId() {
            return userServiceUnitId;
        }

        public void setUserServiceUnitId(int userServiceUnitId) {
            this.userServiceUnitId = userServiceUnitId;
        }

        public int getFamilyId() {
            return familyId;
        }

        public void setFamilyId(int familyId) {
            this.familyId = familyId;
        }

        public boolean isContactIsOwner() {
            return contactIsOwner;
        }

        public void setContactIsOwner(boolean contactIsOwner) {
            this.contactIsOwner = contactIsOwner;
        }
    }

    /**
     * 用户服务服务包获取Request
     */
    public static class UserServiceRequest implements Serializable {
        /**
         * Only field of the package-list request; requestFromRemote sends this bean through
         * getUserServicePackage, whose reply is cached.
         */
        private boolean hasServiceUnlitList;

        public UserServiceRequest(boolean hasServiceUnlitList) {
            this.hasServiceUnlitList = hasServiceUnlitList;
        }

        public boolean isHasServiceUnlitList() {
            return hasServiceUnlitList;
        }

        public void setHasServiceUnlitList(boolean hasServiceUnlitList) {
            this.hasServiceUnlitList = hasServiceUnlitList;
        }
    }


    /**
     * Request for the units of one package, routed by requestFromRemote to getUserServiceUnit; the
     * id is set only through the constructor or setter.
     */
    public static class UserServiceUnitRequest implements Serializable {
        int userServicePackageId;

        public UserServiceUnitRequest(int userServicePackageId) {
            this.userServicePackageId = userServicePackageId;
        }

        public int getUserServicePackageId() {
            return userServicePackageId;
        }

        public void setUserServicePackageId(int userServicePackageId) {
            this.userServicePackageId = userServicePackageId;
        }
    }

}
