/*
 * Books, cancels and shows the service units of a user's package through UserServiceModel. Each
 * request is wrapped in onBlock and onCancelBlock, and its result goes to the view through
 * refresh. After a successful booking or cancellation it reports the unit's read state to the
 * server. CancelResponse and BookResponse are plain holders that pair a JavaBoolResponse with the
 * ids of the request it answers.
 */
package com.cyrovo.vip.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserServiceModel;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.ServiceUnitResponse;
import com.cyrovo.healthbase.response.WorkFlowResponse;
import com.cyrovo.healthbase.viewmodel.FriendVMHelper;

public class BookServiceViewModel extends HealthBaseViewModel {


    UserServiceModel model;
    /**
     * Field initialisers run before the constructor body, so the helper exists before init and is
     * bound to this view model.
     */
    public FriendVMHelper mFriendVMHelper = new FriendVMHelper(this);

    public BookServiceViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public BookServiceViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        model = (UserServiceModel) getModel(UserServiceModel.class);
    }

    /**
     * The view gets the response before the block is released; on failure the exception's message
     * is shown.
     */
    public void bookService(final int serviceId, final int familyId, final boolean contactIsOwner) {
        onBlock();
        UserServiceModel.BookServiceBean bean = new UserServiceModel.BookServiceBean();
        bean.setUserServiceUnitId(serviceId);
        bean.setFamilyId(familyId);
        bean.setContactIsOwner(contactIsOwner);
        model.request(new RequestConfig(bean), new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                refresh(response);
                onCancelBlock();
                // Only a true result sends the read state for the booked unit id; a false one
                // shows a fixed message.
                if (response.isData()) {
                    sendServiceUnitReadState(serviceId);
                } else {
                    showMessage("预约服务不成功");
                }
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing BookServiceViewModel; it only
     * stores the values passed in.
     */
    public class CancelResponse {
        JavaBoolResponse response;
        int workFlowId;

        public CancelResponse(JavaBoolResponse response, int workFlowId) {
            this.response = response;
            this.workFlowId = workFlowId;
        }

        public JavaBoolResponse getResponse() {
            return response;
        }

        public void setResponse(JavaBoolResponse response) {
            this.response = response;
        }

        public int getWorkFlowId() {
            return workFlowId;
        }

        public void setWorkFlowId(int workFlowId) {
            this.workFlowId = workFlowId;
        }
    }

    /**
     * workFlowId picks what to cancel on the server; userServiceUnitId is used only for the
     * read-state update after success.
     */
    public void cancelService(final int workFlowId, final int userServiceUnitId) {
        onBlock();
        UserServiceModel.CancelServiceBean bean = new UserServiceModel.CancelServiceBean(workFlowId);
        model.request(new RequestConfig(bean), new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                refresh(response);
                if (response.isData()) {
                    sendServiceUnitReadState(userServiceUnitId);
                } else {
                    showMessage("取消服务不成功");
                }
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception e) {
                // Failure only releases the block and shows no message, unlike bookService.
                onCancelBlock();
            }
        });
    }

    public void getWorkFlow(int serviceUnitId) {
        onBlock();
        UserServiceModel.WorkFlowListBean bean = new UserServiceModel.WorkFlowListBean(serviceUnitId);
        // The work flow list for a unit reaches the view through refresh; failures are dropped
        // after the block is released.
        model.request(new RequestConfig(bean), new OnResponseListener<WorkFlowResponse>() {
            @Override
            public void onResponse(WorkFlowResponse response) {
                refresh(response);
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
            }
        });
    }

    public void getServiceUnitDetail(int serviceId) {
        onBlock();
        UserServiceModel.ServiceUnitDetailBean bean = new UserServiceModel.ServiceUnitDetailBean(serviceId);
        model.request(new RequestConfig(bean), new OnResponseListener<ServiceUnitResponse>() {
            @Override
            public void onResponse(ServiceUnitResponse response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
            }
        });
    }

    // 根据 id 获取实际的 ServiceUnitID
    public int getRealServiceUnitId(int id) {
        // Delegates the id mapping to the model, with no request and no blocking.
        return model.getServiceUnitID(id);
    }

    public void getServicePackageDetail() {
        onBlock();
        // Package details come from UserProfile.getMyService, not from the model field.
        UserProfile.INSTANCE.getMyService(new OnResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
            }
        });
    }

    public void sendServiceUnitReadState(int suId) {
        // No listener is given, so nothing about this request is passed back to the view.
        model.sendServiceUnitReadState(suId, null);
    }

    /**
     * Inner holder pairing a booking result with the unit id, family id and contactIsOwner flag of
     * that booking.
     */
    public class BookResponse {
        JavaBoolResponse response;
        int serviceId;
        int familyId;
        boolean contactIsOwner;

        public BookResponse(JavaBoolResponse response, int serviceId, int familyId, boolean contactIsOwner) {
            this.response = response;
            this.serviceId = serviceId;
            this.familyId = familyId;
            this.contactIsOwner = contactIsOwner;
        }

        public JavaBoolResponse getResponse() {
            return response;
        }

        public void setResponse(JavaBoolResponse response) {
            this.response = response;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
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
}
