/*
 * Fragment that only inflates the nofriendlist layout without attaching it to the container. Its
 * init step is empty, so the screen has no behaviour.
 */
package com.cyrovo.health.fragment;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseFragment;

public class DefaultMesgFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.nofriendlist,container,false);
    }

    @Override
    protected void init() {

    }
}
