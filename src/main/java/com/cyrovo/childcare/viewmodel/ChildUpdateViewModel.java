/*
 * Deletes or updates a child record through ChildUpdateModel and lets the user pick a new photo
 * through TakePhotoUtil. Successful delete and update results are wrapped in a BackResponse tagged
 * "delete" or "update", so observers can tell which action finished. Failures reach observers as
 * the raw Exception, and the chosen photo path arrives as a String.
 */
package com.cyrovo.childcare.viewmodel;

import com.cyrovo.childcare.api.ChildInfo;
import com.cyrovo.childcare.model.ChildUpdateModel;
import com.cyrovo.childcare.utils.TakePhotoUtil;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.response.BoolResponse;

public class ChildUpdateViewModel extends HealthBaseViewModel implements TakePhotoUtil.PhotoRefresh {

    private TakePhotoUtil takePhotoUtil;

    public ChildUpdateViewModel(BaseActivity activity) {
        super(activity);
        init();
        // The view model registers itself as the PhotoRefresh callback, so a chosen photo comes
        // back through onRefreshPhoto.
        takePhotoUtil = new TakePhotoUtil(activity, this);

    }

    @Override
    public void init() {

    }

    public void deleteChild(int BabyID) {
        getChildUpdateModel().request(new RequestConfig<ChildUpdateModel.ChildrenDeleteInfo>(new ChildUpdateModel.ChildrenDeleteInfo(BabyID)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The response is cast to BoolResponse; a response of any other type would throw a
                // ClassCastException here.
                refresh(new BackResponse("delete", (BoolResponse) response));
            }

            @Override
            public void onFailure(Exception e) {
                refresh(e);
                // For delete, the error text is shown as well as passed on.
                showMessage(e.getMessage());
            }
        });
    }

    public void updateChildInfo(ChildInfo childInfo) {
        getChildUpdateModel().request(new RequestConfig<>(childInfo), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(new BackResponse("update", (BoolResponse) response));
            }

            @Override
            public void onFailure(Exception e) {
                // An update failure is only passed to refresh; no message is shown here, so
                // observers must handle the Exception.
                refresh(e);
            }
        });
    }

    public void obtainPhoto() {
        takePhotoUtil.obtainPhoto(101);
    }

    public String getPath() {
        return takePhotoUtil.getPath();
    }

    protected ChildUpdateModel getChildUpdateModel() {
        return getModel(ChildUpdateModel.class, false);
    }

    @Override
    public void onRefreshPhoto(String path) {
        refresh(path);
    }
}
