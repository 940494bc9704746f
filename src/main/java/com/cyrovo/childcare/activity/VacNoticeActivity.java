/*
 * Lists the precautions for one vaccine, identified by the vacNotice intent extra. onResume and
 * onNetworkAvailable request the notices from noticeViewModel. onUpdate swaps the returned items
 * into notices and hands that list to the adapter.
 */
package com.cyrovo.childcare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.cyrovo.childcare.R;
import com.cyrovo.childcare.adapter.VacNoticeAdapter;
import com.cyrovo.childcare.bean.VacNotice;
import com.cyrovo.childcare.viewmodel.VacNoticeViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VacNoticeActivity extends HealthBaseActivity {
    /**
     * The same list instance is refilled on each update and passed to the adapter every time.
     * CopyOnWriteArrayList lets an iteration already in progress keep its snapshot while the list
     * is cleared and refilled.
     */
    private List<VacNotice.Data> notices = new CopyOnWriteArrayList<>();
    private VacNoticeViewModel noticeViewModel = new VacNoticeViewModel(this);
    private ListView lv_vac_notice;
    private VacNoticeAdapter vacNoticeAdapter;
    private String vac;

    @Override
    public HealthBaseViewModel getModel() {
        return noticeViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vac_notice);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        lv_vac_notice = (ListView) findView(R.id.lv_vac_notice);
        vacNoticeAdapter = new VacNoticeAdapter(this);
        lv_vac_notice.setAdapter(vacNoticeAdapter);
        initActionBar("注意事项");

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            vac = intent.getStringExtra("vacNotice");
        }
    }

    @Override
    protected void onNetworkAvailable() {
        getData(vac);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData(vac);
    }

    @Override
    public void onUpdate(Object result) {
        super.onUpdate(result);
        if (result instanceof VacNotice) {
            // Clearing first makes each result replace the earlier items instead of being appended
            // to them.
            if (!notices.isEmpty())
                notices.clear();
            notices.addAll(((VacNotice) result).getData());
            vacNoticeAdapter.setNotices(notices);
        }
    }

    private void getData(String vac) {
        // With no vacNotice extra, vac is null, no request is made and the list stays empty.
        if (vac != null) {
            noticeViewModel.getVacInfo(vac);
        }
    }
}
