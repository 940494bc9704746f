/*
 * Only inflates the fragment_child_complete layout; init sets nothing up, so the screen has no
 * behaviour driven by code.
 */
package com.cyrovo.childcare.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.childcare.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;

public class ChildCompleteFragment extends HealthBaseFragment {
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_child_complete, container, false);
    }

    @Override
    protected void init() {

    }
}
