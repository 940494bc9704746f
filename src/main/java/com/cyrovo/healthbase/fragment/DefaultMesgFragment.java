/*
 * Shows the static nofriendlist layout and has nothing else to set up.
 */
package com.cyrovo.healthbase.fragment;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;

public class DefaultMesgFragment extends HealthBaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.nofriendlist, container, false);
    }

    /**
     * Intentionally empty, because the inflated layout needs no data.
     */
    @Override
    protected void init() {

    }

}
