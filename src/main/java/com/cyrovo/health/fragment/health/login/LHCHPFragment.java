/*
 * Shows the first plan in the local health-plan cache as a card with hospital, check time, content
 * and attachment images, and opens HealthPlanActivity with that plan when tapped. The plan model
 * comes from the HealthCenterModel that getModel() returns. The fragment registers with it in init
 * and unregisters in onDestroyView. Model notifications and onResume only post an empty message to
 * mHandler; the handler callback then rereads loadPlanLocal(1) and rebinds the views. init
 * registers before calling refresh(), so the refresh's notification reaches update().
 */
package com.cyrovo.health.fragment.health.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.HealthPlanActivity;
import com.cyrovo.healthbase.adapter.ImageViewPageAdapter;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.bean.HealthPlanListResponse;
import com.cyrovo.health.model.HealthCenterModel;
import com.cyrovo.health.model.HealthPlanModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Utils;

import java.text.ParseException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LHCHPFragment extends BaseFragment implements Observer {


    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hc_hp_login, container, false);
        return view;
    }


    TextView mHospital, mTime, mContent;
    ViewPager mViewPager;
    HealthPlanModel mModel;
    Handler mHandler;
    ImageViewPageAdapter mImageViewPageAdapter = new ImageViewPageAdapter();


    @Override
    protected void init() {

        mHospital = (TextView) findView(R.id.hospital);
        mTime = (TextView) findView(R.id.time);
        mContent = (TextView) findView(R.id.content);
        mViewPager = (ViewPager) findView(R.id.viewpager);

        mModel = ((HealthCenterModel) getModel()).getHealthPlanModel();
        mModel.register(this);

        // Built without an explicit Looper, the handler binds to the thread that runs init, so
        // update() calls from any thread are funneled back there before views are touched; every
        // message triggers the same rebind, whatever its what value.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Only the first entry is shown; a null or empty list leaves the views showing
                // whatever they showed before.
                List<HealthPlanListResponse.Data> datas = mModel.loadPlanLocal(1);
                if (datas != null && !datas.isEmpty()) {
                    HealthPlanListResponse.Data healplan = datas.get(0);
                    mHospital.setText(healplan.getHospitalName());
                    // If the check time fails to parse, mTime keeps its old text while the content
                    // and images still update.
                    try {
                        mTime.setText(DateTime.dateToShortDateTime(DateTime.timeToDate(healplan.getCheckDateTime())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    mContent.setText(healplan.getContent());
                    mImageViewPageAdapter.setData(healplan.getAttachments());
                }
                return true;
            }
        });

        mImageViewPageAdapter.setmIsTouchAble(false);

        mViewPager.setPageMargin(Utils.dip2px(getActivity(), 8));
        mViewPager.setAdapter(mImageViewPageAdapter);
        // Returning true for every event consumes the gestures, so the pager is never swiped by
        // hand; any ACTION_UP, even one after a drag, counts as a tap and opens the plan.
        mViewPager.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        onViewClicked();
                        break;

                    default:

                        break;
                }
                return true;
            }
        });
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onViewClicked();
            }
        });
        mModel.refresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mModel.unregister(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        // The null check covers a notification or resume that arrives before init has created the
        // handler.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * The cache is read again at tap time, so the plan opened is the current first entry rather
     * than the one last bound; with no cached plan the tap does nothing.
     */
    private void onViewClicked() {
        List<HealthPlanListResponse.Data> datas = mModel.loadPlanLocal(1);
        if (datas != null && !datas.isEmpty()) {
            Intent intent = new Intent(getActivity(), HealthPlanActivity.class);
            intent.putExtra("MODEL", mModel);
            intent.putExtra("PLAN", datas.get(0));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }
}
