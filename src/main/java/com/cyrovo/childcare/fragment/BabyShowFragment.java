/*
 * Displays the countdown to a baby's next vaccination or child-care date: a day count, a date with
 * its weekday, and a PercentView fed the day and total-day values. Data arrives through setBean,
 * either before or after init. init's initDay draws whatever bean was stored earlier, and
 * setChildCareDate overwrites the same views with child-care data.
 */
package com.cyrovo.childcare.fragment;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.api.NextChildCareDateResponse;
import com.cyrovo.childcare.bean.NextInoculationBean;
import com.cyrovo.childcare.view.PercentView;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.base.HealthBaseFragment;

public class BabyShowFragment extends HealthBaseFragment {

    private PercentView pv_child_show;
    private TextView tv_child_vacdaylast_show;
    private TextView tv_vac_date_show;
    private TextView tv_vaccine_hint_show;

    private RelativeLayout rlv_child_nextday;

    private NextInoculationBean.Data bean;
    /**
     * -1 marks that no baby id has been set; initDay draws nothing while it holds.
     */
    private int BabyID = -1;
    private String age;


    public void setBean(NextInoculationBean.Data bean, int babyID,String age){
        // A bean equal to the stored one is ignored, together with its id and age, so repeated
        // calls with the same data redraw nothing.
        if(this.bean == null || !this.bean.equals(bean)) {

            this.bean = bean;
            this.BabyID = babyID;
            this.age = age;
            // A non-null text view shows init has run; before that the bean is only stored and is
            // drawn later by initDay.
            if(bean != null && this.BabyID != -1 && tv_child_vacdaylast_show != null) {
                initDay();
            }
        }
    }

    /**
     * Overwrites the countdown views with child-care values and swaps the hint to the child-care
     * string; a null argument leaves the views unchanged. Needs init to have run.
     */
    public void setChildCareDate(NextChildCareDateResponse.Data data){
        if(data != null) {
            tv_child_vacdaylast_show.setText(String.valueOf(data.getDay()));
            tv_vac_date_show.setText((data.getDate() == null) ? "" :data.getDate() + " " + data.getWeek());
            pv_child_show.setAngel(data.getDay(), data.getTotalDay());
            tv_vaccine_hint_show.setText(R.string.childCareCountdown);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_baby_show, container, false);
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView(){
        pv_child_show = (PercentView) findView(R.id.pv_child_show);
        tv_child_vacdaylast_show = (TextView) findView(R.id.tv_child_vacdaylast_show);
        tv_vac_date_show = (TextView) findView(R.id.tv_vac_date_show);
        tv_vaccine_hint_show = (TextView) findView(R.id.tv_vaccine_hint_show);
        rlv_child_nextday = (RelativeLayout) findView(R.id.rlv_child_nextday);
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getContext());
        rlv_child_nextday.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });
        initDay();
    }

    /**
     * pv_child_show is assigned in initView, so this must be called after init.
     */
    public void setOnPercentViewClickListener(View.OnClickListener listener) {
        pv_child_show.setOnClickListener(listener);
    }

    private void initData(){

    }

    private void initDay(){
        if(bean != null && BabyID != -1) {
                tv_child_vacdaylast_show.setText(String.valueOf(bean.getDay()));
            tv_vac_date_show.setText((bean.getDate() == null) ? "" :bean.getDate() + " " + bean.getWeek());
            // Passes day and total day unchanged to the PercentView, for example 10 of 30.
            pv_child_show.setAngel(bean.getDay(), bean.getTotalDay());
        }
    }


}
