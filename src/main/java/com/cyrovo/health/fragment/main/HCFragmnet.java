/*
 * Shows the health-center page and keeps it in step with two sub-models of its own
 * HealthCenterModel, registering as their Observer in init and unregistering in onDestroyView.
 * Every refresh, whether from onResume or from an observer notification, goes through mHandler,
 * whose callback re-runs mModel.init(). onResume also asks the plan and exam-report sub-models to
 * reload their lists.
 */
package com.cyrovo.health.fragment.main;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.model.HealthCenterModel;

import java.util.Observable;
import java.util.Observer;

/**
 * Health center fragment.
 */
public class HCFragmnet extends BaseFragment implements Observer {

    /**
     * model. {@link BaseFragment#getModel()}
     */
    HealthCenterModel mModel  = new HealthCenterModel(this);

    /**
     * view page.
     */
    ViewPager mViewPager;

    /**
     * scroll view.
     */
    ScrollView scrollView;
    /**
     * Created in init; the null checks in onResume and update skip the refresh when init has not
     * run yet.
     */
    Handler mHandler;
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_healthcenter, container, false);
    }

    @Override
    protected void init() {
        mViewPager = (ViewPager) findView(R.id.hc_viewpager);
        scrollView = (ScrollView) findView(R.id.hc_scollView);
        scrollView.smoothScrollTo(0, 20);
        mModel.getExamReportModel().register(this);
        mModel.getHealthPlanModel().register(this);
        mModel.init();
        // With no Looper argument the handler binds to the thread running init, so refreshes
        // requested from update run there rather than on the notifying thread.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                mModel.init();
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mHandler!=null){
            mHandler.sendEmptyMessage(0);
        }
        mModel.getHealthPlanModel().loadPlanList();
        mModel.getExamReportModel().loadExamReportList();
    }

    @Override
    public void update(Observable observable, Object o) {
        if(mHandler!=null){
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops notifications from reaching a fragment whose view is gone.
        mModel.getHealthPlanModel().unregister(this);
        mModel.getExamReportModel().unregister(this);
    }

    /**
     * Returns this fragment's own model; the cast is unchecked, so callers must ask for
     * HealthCenterModel or a supertype.
     */
    @Override
    public <T extends BaseModel> T getModel() {
        return (T) mModel;
    }
}
