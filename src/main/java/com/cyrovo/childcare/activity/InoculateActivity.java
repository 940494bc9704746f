/*
 * Shows a baby's vaccination plan inside the layout's InoculatePlanFragment. The baby's id and age
 * details come from intent extras. onResume and onNetworkAvailable both ask planModel for the plan
 * by BabyID. The result arrives in onUpdate, which stores it as JSON through planModel.setPlan and
 * passes it to the fragment. On creation, initPlan can fill the fragment from that stored JSON.
 */
package com.cyrovo.childcare.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.bean.InoculationPlan;
import com.cyrovo.childcare.inoculate.InoculatePlanFragment;
import com.cyrovo.childcare.viewmodel.InoculatePlanViewModel;
import com.cyrovo.core.Network;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;

public class InoculateActivity extends HealthBaseActivity {
    /**
     * Created with this activity and returned from getModel. It is used both to request plans and
     * to save and read back the plan JSON.
     */
    private InoculatePlanViewModel planModel = new InoculatePlanViewModel(this);
    private InoculatePlanFragment inoculatePlanFragment;

    private String responsePlan;
    private InoculationPlan plan;
    private int BabyID;
    private String age;
    private String BabyDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inoculate);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initActionBar("接种计划");

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // A missing extra leaves BabyID at -1, which makes getData skip the request.
            BabyID = intent.getIntExtra("BabyID", -1);
            age = intent.getStringExtra("BabyAge");
            BabyDay = intent.getStringExtra("BabyDay");
            // The fragment comes from the layout, so it is looked up after setContentView and
            // before initPlan or onUpdate use it.
            inoculatePlanFragment = (InoculatePlanFragment) getSupportFragmentManager().findFragmentById(R.id.frg_inoculate_plan);
            initPlan();
        }
    }

    @Override
    protected String getCustomTitle() {
        return "vaccine_brs";
    }

    public void initPlan() {
        //获取接种计划
        if (NetworkHelper.instance().isLogin() && Network.getInstance().getNetworkType(this) == Network.TYPE.NONE) {
            responsePlan = planModel.getPlan();
            if (responsePlan != null) {
                plan = JSON.parseObject(responsePlan, InoculationPlan.class);
                // A plan whose data is null or empty leaves the fragment unchanged.
                if (plan != null && plan.getData() != null && !plan.getData().isEmpty()) {
                    inoculatePlanFragment.setPlan(plan, BabyID, age, BabyDay);
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onNetworkAvailable() {
        getData();
    }

    public void getData() {
        if (BabyID != -1) {
            planModel.getVacPlan(BabyID);
        }
    }

    @Override
    public void onUpdate(Object result) {
        super.onUpdate(result);
        if (result instanceof InoculationPlan) {
            plan = (InoculationPlan) result;
            // kept for initPlan, which shows the stored plan when offline
            planModel.setPlan(JSON.toJSONString(plan));
            inoculatePlanFragment.setPlan(plan, BabyID, age, BabyDay);
        }
    }

    @Override
    public HealthBaseViewModel getModel() {
        return planModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
