/*
 * Shows the registration-finished page, whose tryItNow button closes the host activity.
 */
package com.cyrovo.healthbase.fragment.login;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.CompleteHealthActivity;
import com.cyrovo.healthbase.base.HealthBaseFragment;

/**
 * 注册成功Fragment.
 */

public class RegSuccessFragment extends HealthBaseFragment {
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_regist_success, container, false);
    }

    @Override
    protected void init() {
        findView(R.id.tryItNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // CompleteHealthActivity is started as soon as init runs, so it opens over this page
        // without waiting for any tap.
        Intent intent = new Intent(getActivity(), CompleteHealthActivity.class);
        startActivity(intent);
    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.register_done);
    }
}
