/*
 * Loads the detail of one service unit and the list of unread service packages through
 * UserServiceModel, and passes each response to observers with refresh. Marking a unit as read
 * leads to a fresh unread query when the server answers true.
 */
package com.cyrovo.vip.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.ServicePackUnreadResponse;
import com.cyrovo.healthbase.model.UserServiceModel;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.ServicePackDetailResponse;

public class ServicePackDetailViewModel extends BaseViewModel{

    UserServiceModel userServiceModel;
    public ServicePackDetailViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public ServicePackDetailViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Called from both constructors, so userServiceModel is set before any request method can run.
     */
    @Override
    public void init() {
        userServiceModel = (UserServiceModel) getModel(UserServiceModel.class);
    }

    /**
     * The view is blocked before the request and unblocked on both outcomes; on success, observers
     * are refreshed before the block is lifted. A failure only unblocks and sends no refresh.
     */
    public void getServicePackDetail(int suId){
        onBlock();
        UserServiceModel.UserServiceUnitRequest request = new UserServiceModel.UserServiceUnitRequest(suId);
        userServiceModel.request(new RequestConfig(request), new OnResponseListener<ServicePackDetailResponse>() {
            @Override
            public void onResponse(ServicePackDetailResponse response) {
                refresh(response);
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
            }
        });
    }

    public void getUnReadServicePack(){
        userServiceModel.getUnReadServicePackage(new OnResponseListener<ServicePackUnreadResponse>() {
            @Override
            public void onResponse(ServicePackUnreadResponse response) {
                refresh(response);
            }

            // Failures are ignored, and observers keep the previous unread state.
            @Override
            public void onFailure(Exception exception) {

            }
        });
    }

    public void sendServiceUnitReadState(int suId){
        userServiceModel.sendServiceUnitReadState(suId, new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                // Only a true result re-queries the unread packages, so observers receive the
                // updated list. A false result or a failure leaves everything unchanged.
                if (response.isData()) {
                    getUnReadServicePack();
                }
            }

            @Override
            public void onFailure(Exception exception) {

            }
        });
    }

}
