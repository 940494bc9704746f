/*
 * Sets up the screen logic for adding a child record: it submits the entered child info through
 * AddChildModel and lets the user pick a photo through TakePhotoUtil. Results from both come back
 * through refresh: a request response, an Exception on failure, or a String path once a photo is
 * ready. Observers tell these apart by type.
 */
package com.cyrovo.childcare.viewmodel;

import com.cyrovo.childcare.model.AddChildModel;
import com.cyrovo.childcare.utils.TakePhotoUtil;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;

public class AddChildViewModel extends HealthBaseViewModel implements TakePhotoUtil.PhotoRefresh {

    private TakePhotoUtil takePhotoUtil;

    public AddChildViewModel(BaseActivity activity) {
        super(activity);
        init();
        // The view model passes itself as the PhotoRefresh callback, so TakePhotoUtil can report a
        // chosen photo back through onRefreshPhoto.
        takePhotoUtil = new TakePhotoUtil(activity, this);

    }

    @Override
    public void init() {

    }

    public void addChildInfo(AddChildModel.ChildInfoAdd childInfoAdd) {
        getAddChildModel().request(new RequestConfig<AddChildModel.ChildInfoAdd>(childInfoAdd), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                // The Exception object itself goes to refresh, so observers see failures as well
                // as responses, and the message is also shown to the user.
                refresh(e);
                showMessage(e.getMessage());
            }
        });
    }

    public void obtainPhoto() {
        takePhotoUtil.obtainPhoto(101);
    }

    public String getPath() {
        return takePhotoUtil.getPath();
    }

    protected AddChildModel getAddChildModel() {
        return getModel(AddChildModel.class, false);
    }

    @Override
    public void onRefreshPhoto(String path) {
        // The photo path reaches observers as a plain String, separate from request results.
        refresh(path);
    }
}
