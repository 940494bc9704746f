/*
 * Shows the friends page, whose login button starts LoginActivity.
 */
package com.cyrovo.health.fragment.main;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.activity.LoginActivity;
import com.cyrovo.health.base.BaseFragment;

/**
 * Friend.
 */

public class FriendManagerFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_friend, container, false);
    }

    @Override
    protected void init() {
        this.findView(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Started through the host activity with request code 0, so the result goes to the
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
            }
        });
    }
}
