/*
 * View model that sends user feedback text through a SettingModel request. On a success flag it
 * shows a message and passes the response to refresh; otherwise it shows a failure message.
 */
package com.cyrovo.healthbase.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.model.SettingModel;
import com.cyrovo.healthbase.response.SuccessResponse;

public class FeedbackViewModel extends HealthBaseViewModel {

    public FeedbackViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public FeedbackViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {

    }
    /**
     * Assigned after the super constructor returns and before init(), so it is ready before
     * getFeedBackInsert can run.
     */
    SettingModel model = (SettingModel) getModel(SettingModel.class);

    /*提交意见反馈*/
    public void getFeedBackInsert(String content){
        SettingModel.SendFeedback feedback = new SettingModel.SendFeedback();
        feedback.setContent(content);
        // The system field is a fixed string, not read from the device.
        feedback.setSystem("Android-5.0.0");
        model.request(new RequestConfig(feedback), new OnResponseListener<SuccessResponse>() {
            @Override
            public void onResponse(SuccessResponse response) {
                if(response.isSuccess()){
                    showMessage("提交成功");
                    refresh(response);
                }else{
                    showMessage("提交失败");
                }
            }

            // A request failure shows no message and leaves the view unchanged.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }
}
