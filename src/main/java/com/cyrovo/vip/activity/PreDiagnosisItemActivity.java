/*
 * Shows the assessment materials of a single pre-diagnosis entry, whose id arrives as the int
 * extra PreDiagnosisID from the list screen. init sets up the RecyclerView and requests the data
 * through VIPServiceViewModel, and onNetworkAvailable repeats that request. Once the model's
 * preDiagnosisItemResponse is filled, the adapter is set on the main looper through mHandler.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.adapter.PreDiagnosisItemAdapter;
import com.cyrovo.vip.viewmodel.VIPServiceViewModel;

import java.io.IOException;

public class PreDiagnosisItemActivity extends HealthBaseActivity {
    private RecyclerView rv;
    private Intent intent;
    Handler mHandler = new Handler(Looper.getMainLooper());
    VIPServiceViewModel vipServiceModel = new VIPServiceViewModel(this);

    @Override
    public HealthBaseViewModel getModel() {
        // No view model is given to the base activity; this screen calls vipServiceModel directly.
        return null;
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediagnosisitem);
        init();
        initActionBar("评估资料");
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        rv = (RecyclerView) findViewById(R.id.recycleView);
        // Change and move animations are set to 300 ms, which relies on the RecyclerView's default
        // item animator being present.
        rv.getItemAnimator().setChangeDuration(300);
        rv.getItemAnimator().setMoveDuration(300);
        intent = getIntent();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        // The int id defaults to 0 when the extra is absent and is sent as a string, so 57 becomes
        // "57".
        getPreDiagnosisItem(intent.getExtras().getInt("PreDiagnosisID", 0) + "");
    }

    @Override
    protected void onNetworkAvailable() {
        getPreDiagnosisItem(intent.getExtras().getInt("PreDiagnosisID", 0) + "");
    }

    //获取诊前评估资料
    public void getPreDiagnosisItem(String id) {
        vipServiceModel.getPreDiagnosisItem(id, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if (e != null) {
                    // The retry view appears only for the shared common exception instance; this
                    // screen has no progress bar to reset.
                    if(e == ExceptionUtil.EXCEPTION_COMMON){
                        showNetworkRetryView();
                    }
                } else {
                    hideNetworkRetryView();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null response leaves the list as it was, while each successful
                            // response replaces the adapter with a new one.
                            if (vipServiceModel.preDiagnosisItemResponse != null) {
                                PreDiagnosisItemAdapter preDiagnosisItemAdapter = new PreDiagnosisItemAdapter(getApplicationContext(), vipServiceModel.preDiagnosisItemResponse.getData());
                                rv.setAdapter(preDiagnosisItemAdapter);
                            }
                        }
                    });
                }
            }
        });
    }
}
