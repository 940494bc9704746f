/*
 * Checks and submits a doctor evaluation, and holds an evaluation record that the screen can store
 * and read back. commit rejects content that contains emoji or is empty, showing a message in each
 * case. Otherwise it wraps the API object in an EvaluationBean and sends it through
 * EvaluationModel. Success goes to refresh and failure to showMessage. evaluationInfo is only
 * stored and returned here; commit never reads it.
 */
package com.cyrovo.familydr.viewModel;

import android.text.TextUtils;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.familydr.api.EvaluationAPI;
import com.cyrovo.familydr.model.EvaluationModel;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.utils.TextUtil;

public class EvaluateViewModel extends HealthBaseViewModel {
    EvaluationModel model;
    MyEvaluationsResponse.Response evaluationInfo;
    public EvaluateViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public EvaluateViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        model = (EvaluationModel) getModel(EvaluationModel.class);
    }
    public void commit(EvaluationAPI evaluationAPI,boolean isNew){
        // Only content that passes both checks reaches the model, so an invalid submission never
        // starts a request.
        if (TextUtil.containsEmoji(evaluationAPI.getContent())) {
            showMessage(getActivity().getString(R.string.emoji_tip));
        }
        else if(TextUtils.isEmpty(evaluationAPI.getContent())){
            // The message asks the user to fill in their evaluation of the doctor.
            showMessage("需要您填写对医生的评价");
        }
        else {
            EvaluationModel.EvaluationBean evaluBean = new EvaluationModel.EvaluationBean();
            // isEditable is the inverse of isNew: commit(api, true) sends isEditable false, and
            // commit(api, false) sends isEditable true.
            evaluBean.isEditable = !isNew;
            evaluBean.evaluationAPI =evaluationAPI;
            model.request(new RequestConfig(evaluBean), new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    refresh(response);
                }

                @Override
                public void onFailure(Exception e) {
                    showMessage(e.getMessage());
                }
            });
        }
    }

    public MyEvaluationsResponse.Response getEvaluationInfo() {
        return evaluationInfo;
    }

    public void setEvaluationInfo(MyEvaluationsResponse.Response evaluationInfo) {
        this.evaluationInfo = evaluationInfo;
    }
}
