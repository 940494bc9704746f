/*
 * Shows the detail of one pre-diagnosis assessment. init sets up the list and reads the int
 * "PreDiagnosisID" extra as a string, then requests that item. On the main thread, an adapter over
 * the response data is set only when the response exists and reports success; otherwise the list
 * stays empty.
 */
package com.cyrovo.health.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrovo.health.R;
import com.cyrovo.health.adapter.PreDiagnosisItemAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.VIPServiceModel;

import java.io.IOException;

public class PreDiagnosisItemActivity extends BaseActivity {

    private RecyclerView rv;
    Handler mHandler = new Handler(Looper.getMainLooper());
    VIPServiceModel vipServiceModel = new VIPServiceModel(this);

    /**
     * Returns no model; this screen's requests go through its own vipServiceModel field.
     */
    @Override
    public BaseModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediagnosisitem);
        init();
        initActionBar("评估资料");
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        rv = (RecyclerView)findViewById(R.id.recycleView);
        rv.getItemAnimator().setChangeDuration(300);
        rv.getItemAnimator().setMoveDuration(300);
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // The launching intent must have extras. For example, an ID of 42 becomes "42", and a
        // missing extra becomes "0".
        String id = getIntent().getExtras().getInt("PreDiagnosisID",0)+"";
        getPreDiagnosisItem(id);
    }

    public void getPreDiagnosisItem(String id){
        vipServiceModel.getPreDiagnosisItem(id, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checks for null before isSuccess, so a missing parsed response leaves
                        // the list without an adapter instead of throwing.
                        if(vipServiceModel.preDiagnosisItemResponse != null && vipServiceModel.preDiagnosisItemResponse.isSuccess()){
                            PreDiagnosisItemAdapter adapter = new PreDiagnosisItemAdapter(getApplicationContext(),vipServiceModel.preDiagnosisItemResponse.getData());
                            rv.setAdapter(adapter);
                        }
                    }
                });

            }
        }, new IHttpListener() {
            // On failure only a non-null message is shown. The posted runnable has an empty body,
            // so the list keeps no adapter.
            @Override
            public void reponse(String response, IOException e) {
                if(null != response){
                    showMessage(response);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }
}
