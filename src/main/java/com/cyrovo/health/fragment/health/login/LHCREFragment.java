/*
 * Binds the first cached exam report's title, check time and attachment images into a card, and
 * launches the report screen with that report when the card is touched. The fragment is registered
 * with the ExamReportModel taken from HealthCenterModel between init and onDestroyView. update()
 * and onResume post an empty message, and the handler callback rereads loadExamReportLocal(1) and
 * rebinds the views on the handler's thread. init calls refresh() only after registering, so its
 * result arrives through update().
 */
package com.cyrovo.health.fragment.health.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.activity.ExamReportActivity;
import com.cyrovo.healthbase.adapter.ImageViewPageAdapter;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.bean.HealthReportResponse;
import com.cyrovo.health.model.ExamReportModel;
import com.cyrovo.health.model.HealthCenterModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Utils;

import java.text.ParseException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Card for the newest locally cached exam report; it stays hidden until a report exists and opens
 * ExamReportActivity (healthbase's, the built report screen) on tap.
 */
public class LHCREFragment extends BaseFragment implements Observer {


    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hc_re_login, container, false);
        return view;
    }


    TextView mHospital, mTime;


    ViewPager mViewPager;
    ExamReportModel mModel;
    Handler mHandler;
    ImageViewPageAdapter mImageViewPageAdapter = new ImageViewPageAdapter();

    @Override
    protected void init() {
        // The view with id name shows the report's Title field.
        mHospital = (TextView) findView(R.id.name);
        mTime  = (TextView) findView(R.id.time);
        mViewPager = (ViewPager) findView(R.id.viewpager);


        mModel = ((HealthCenterModel) getModel()).getExamReportModel();
        mModel.register(this);
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Hiding first on every message means the card disappears again if the cache
                // becomes empty; it is shown only after a report is bound, even when the check
                // time fails to parse and mTime keeps its old text.
                getView().setVisibility(View.INVISIBLE);
                List<HealthReportResponse.Data> datas = mModel.loadExamReportLocal(1);
                if (datas != null && !datas.isEmpty()) {
                    HealthReportResponse.Data data = datas.get(0);
                    mHospital.setText(data.Title);
                    try {
                        mTime.setText(DateTime.dateToShortDateTime(DateTime.timeToDate(data.CheckTick)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    mImageViewPageAdapter.setData(data.Attachments);
                    getView().setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        mImageViewPageAdapter.setmIsTouchAble(false);
        mViewPager.setAdapter(mImageViewPageAdapter);
        mViewPager.setPageMargin(Utils.dip2px(getActivity(), 8));
        // This listener and the root one below both return true for every event, which consumes
        // drags so the pager cannot be swiped, and both treat each ACTION_UP as a tap.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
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

        // The root view uses a touch listener rather than a click listener, so a finger lifted
        // anywhere on the card, including after a drag, opens the report.
        getView().setOnTouchListener(new View.OnTouchListener() {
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

        mModel.refresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mModel.unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {


        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the refresh if no handler exists yet.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
        }

    }

    @Override
    public void onPause() {
        super.onPause();



    }

    @Override
    public void update(Observable observable, Object o) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
        }
    }

    private void onViewClicked() {
        // Reading the cache again at tap time opens the current first report, and does nothing
        // when no report is cached.
        List<HealthReportResponse.Data> datas = mModel.loadExamReportLocal(1);
        if (datas != null && !datas.isEmpty()) {
            // The report extra is a copy made by a JSON round trip, so only properties whose names
            // match the target class carry over; the model goes along under MODEL.
            Intent intent = new Intent(getActivity(), ExamReportActivity.class);
            intent.putExtra("MODEL", mModel);
            // the built report screen takes its own report class under "data"
            intent.putExtra("data", JSON.parseObject(JSON.toJSONString(datas.get(0)), com.cyrovo.healthbase.response.HealthReportResponse.Data.class));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
