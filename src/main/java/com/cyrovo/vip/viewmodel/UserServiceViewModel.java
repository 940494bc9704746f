/*
 * Delivers the user's service packages to a screen through refresh, reading cached data from
 * UserProfile.INSTANCE and asking it or UserServiceModel for fresh data. The constructor calls
 * init itself, so userServiceModel is ready once the object exists. Each read-state call marks a
 * package read and, when the server answers true, reloads either the unread data or the package
 * list.
 */
package com.cyrovo.vip.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.ServicePackUnreadResponse;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserServiceModel;
import com.cyrovo.healthbase.response.JavaBoolResponse;

public class UserServiceViewModel extends HealthBaseViewModel {


    private UserServiceModel userServiceModel;

    public UserServiceViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    @Override
    public void init() {
        userServiceModel = getModel(UserServiceModel.class);
    }

    /**
     * The fetch that follows does not call refresh in this method, so the view gets only the
     * cached value from here.
     */
    public void getMyServicePack() {
        refresh(UserProfile.INSTANCE.getUserServicePackageResponse()); // 直接返回最新服务包
        UserProfile.INSTANCE.getMyService();     // 去获取新的数据
    }

    public void getMyServicePackBlock() {
        // onCancelBlock runs in both callbacks, so a failed request does not leave the screen
        // blocked; only success refreshes.
        onBlock();
        UserProfile.INSTANCE.getMyService(new OnResponseListener() {  // 阻塞获取服务包
            @Override
            public void onResponse(Object response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
            }
        });
    }

    public void getUnReadServicePack() {
        userServiceModel.getUnReadServicePackage(new OnResponseListener<ServicePackUnreadResponse>() {
            @Override
            public void onResponse(ServicePackUnreadResponse response) {
                refresh(response);
            }

            // Failures are dropped, so the view keeps the unread data it last received.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public void sendServicePackReadState(int id) {
        userServiceModel.sendServicePackReadState(id, new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                if(response.isData())
                    getUnReadServicePack();     // 发送到服务器要到刷数据
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public void sendNewServicePackReadState(int id) {
        // Unlike sendServicePackReadState, a confirmed read here reloads the package list instead
        // of the unread data.
        userServiceModel.sendReadStateForNewServicePack(id, new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                if (response.isData())
                    UserProfile.INSTANCE.getMyService();     // 发送到服务器要到刷数据

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Looks the model up on each call through the two-argument getModel, while init uses the
     * one-argument form and stores the result.
     */
    protected UserServiceModel getUserServiceModel() {
        return getModel(UserServiceModel.class, false);
    }
}
