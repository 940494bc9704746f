/*
 * Shows one vaccination's details for a baby in two tabs, backed by a ViewPager and
 * VaccineDetailAdapter. init reads the ids and name from the intent and links the tabs to the
 * pager. onResume and onNetworkAvailable request the info by BabyId and InoculationID. onUpdate
 * hands the returned ChildVacInfoBean to the adapter.
 */
package com.cyrovo.childcare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.adapter.VaccineDetailAdapter;
import com.cyrovo.childcare.bean.ChildVacInfoBean;
import com.cyrovo.childcare.viewmodel.VaccineDetailViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;

public class VaccineDetailActivity extends HealthBaseActivity {
    private TabLayout vac_tabLayout;
    private ViewPager vac_viewpager;
    private int BabyId;
    private int InoculationID;
    private String InoculationName;
    private ChildVacInfoBean vacInfoBean;
    private VaccineDetailViewModel model = new VaccineDetailViewModel(this);
    private VaccineDetailAdapter detailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_detail);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        init();
    }

    @Override
    public HealthBaseViewModel getModel() {
        return model;
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // Reports the new intent to the GrowingIO agent before normal handling. Its extras are not
        // read, so the ids and title keep the values set in onCreate.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    private void init() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // Missing extras leave both ids at -1; requests are still made with those values.
            InoculationID = intent.getIntExtra("InoculationID", -1);
            BabyId = intent.getIntExtra("BabyId", -1);
            InoculationName = intent.getStringExtra("InoculationName");
            // The intent's vaccine name becomes the title, with a fixed fallback title when the
            // name is absent.
            if (InoculationName != null)
                initActionBar(InoculationName);
            else
                initActionBar("疫苗信息");
            vac_tabLayout = (TabLayout) findView(R.id.vac_tabLayout);
            vac_viewpager = (ViewPager) findView(R.id.vac_viewpager);
            vac_tabLayout.addTab(vac_tabLayout.newTab().setText("剂次信息"));
            vac_tabLayout.addTab(vac_tabLayout.newTab().setText("疫苗说明"));

            detailAdapter = new VaccineDetailAdapter(getSupportFragmentManager());
            vac_viewpager.setAdapter(detailAdapter);
            // Listeners in both directions keep the tabs and pager in step: selecting a tab moves
            // the pager, and swiping the pager selects the matching tab.
            vac_tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vac_viewpager));
            vac_viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(vac_tabLayout));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, so coming back to the screen reloads the data.
        model.getVacInfo(BabyId, InoculationID);
    }

    @Override
    public void onUpdate(Object result) {
        super.onUpdate(result);
        if (result instanceof ChildVacInfoBean) {
            vacInfoBean = (ChildVacInfoBean) result;
            detailAdapter.setInfoBean(vacInfoBean);
        }
    }

    @Override
    protected void onNetworkAvailable() {
        model.getVacInfo(BabyId, InoculationID);
    }

}
