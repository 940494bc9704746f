/*
 * Checks an activation code and password with the server through ActiveServiceModel and reports
 * the outcome through refresh: the response when the code is usable, an exception otherwise.
 * Unlike the other activation view models, it sets no blocking indicator.
 */
package com.cyrovo.vip.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.Constances;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.vip.model.ActiveServiceModel;

public class InputActiveNumberViewModel extends HealthBaseViewModel {

    ActiveServiceModel activeServiceModel;

    public InputActiveNumberViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public InputActiveNumberViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }


    @Override
    public void init() {
        activeServiceModel = (ActiveServiceModel) getModel(ActiveServiceModel.class);
    }

    // 检查激活码是否可用
    public void checkActiveNumber(String activeNumber, String password) {
        ActiveServiceModel.ActiveNumberBean bean = new ActiveServiceModel.ActiveNumberBean(activeNumber, password);
        activeServiceModel.checkActiveNumberIsValid(bean, new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                // A false result becomes an exception, so the view handles an unusable code the
                // same way as a failed request.
                if (response.isData()) {
                    refresh(response);
                } else {
                    refresh(new Exception("激活码不可用"));
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // Errors whose message equals Constances.ERROR_STRING are shown directly instead
                // of being passed to the view.
                if (Constances.ERROR_STRING.equals(exception.getMessage())) {
                    showMessage(exception.getMessage());
                } else {
                    refresh(exception);
                }
            }
        });
    }
}
