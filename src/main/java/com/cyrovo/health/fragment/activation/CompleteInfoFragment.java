/*
 * Inflates the layout for completing the user's profile. init does nothing, so the button, input
 * fields, spinner and activationModel stay null and no listeners are attached.
 */
package com.cyrovo.health.fragment.activation;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.model.ActivationModel;
import com.cyrovo.common.widget.EditText;

/**
 * 完善信息
 */

public class CompleteInfoFragment extends BaseFragment {
    private Button confirmsave;
    private EditText username;
    private EditText userbirthday;
    private Spinner usersex;
    /**
     * Declared but never assigned here, because init is empty.
     */
    ActivationModel activationModel;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_completeinfo, container, false);
    }

    @Override
    protected void init() {

    }
}
