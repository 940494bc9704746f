/*
 * Adds nothing to HealthBaseViewModel: both constructors only pass the host up, and init is empty,
 * so no models are obtained.
 */
package com.cyrovo.healthbase.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;

public class WebViewModel extends HealthBaseViewModel {
    public WebViewModel(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public WebViewModel(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    public void init() {

    }
}
