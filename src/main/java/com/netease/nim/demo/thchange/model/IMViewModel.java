/*
 * View model whose init asks NIMUtils for IM login info only when the app user is logged in and
 * the IM client is not yet logged in, so an IM login already in place is not repeated.
 */
package com.netease.nim.demo.thchange.model;

import com.netease.nim.demo.thchange.im.NIMUtils;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;

public class IMViewModel extends HealthBaseViewModel {
    public IMViewModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        if (NetworkHelper.instance().isLogin() && !NIMUtils.getInstance().isIMLogined()) {
            NIMUtils.getInstance().requestLoginInfo();
        }
    }
}
