/*
 * Shows the current VIP member card and records the VIP state in NetworkRequest for use elsewhere.
 * init binds the views and then starts two separate requests. getVipServiceList fills the card
 * image, the expiry date and the ThID on the main thread. requestServiceListById stores the outer
 * name and then fetches the server time to decide whether the membership is still valid. The
 * lifestyle button opens LifeStyleActivity; the back button and the hardware back key both go
 * through back(), which starts MainActivity and finishes this screen.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.api.ServiceGroupCombo;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.AccptInfoResponse;
import com.cyrovo.health.bean.CodeDetailResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.common.widget.RoundImageView;

import java.io.IOException;

public class BecomeVIPActivity extends BaseActivity implements View.OnClickListener {

    private RoundImageView becomevip_roundImg;
    private TextView becomevip_id;
    private TextView becomevip_expiresTime;
    private Button becomevip_lifemode, becomevip_back;
    VIPServiceModel vipServiceModel = new VIPServiceModel(this);
    Handler mHandler = new Handler(Looper.getMainLooper());
    AccptInfoResponse.Data data;
    private CodeDetailResponse.Data codeData;

    @Override
    public BaseModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_becomevip);
        init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        becomevip_roundImg = (RoundImageView) findView(R.id.becomevip_roundImg);
        becomevip_id = (TextView) findView(R.id.becomevip_id);
        becomevip_expiresTime = (TextView) findView(R.id.becomevip_expiresTime);
        becomevip_lifemode = (Button) findView(R.id.becomevip_lifemode);
        becomevip_back = (Button) findView(R.id.becomevip_back);
        becomevip_lifemode.setOnClickListener(this);
        becomevip_back.setOnClickListener(this);
        getVipServiceList();
        ServiceGroupCombo.requestServiceListById(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                final AccptInfoResponse accptInfoResponse = JSON.parseObject(response, AccptInfoResponse.class);
                // A failed parse or missing data stops here, leaving the outer name and the VIP
                // flag in NetworkRequest as they were.
                if (accptInfoResponse == null || accptInfoResponse.getData() == null) {
                    return;
                }

                String outName = accptInfoResponse.getData().getOuterName();
                NetworkRequest.getInstance().setOutName(outName);
                vipServiceModel.getServerTime(new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        // When the response is a valid time string, the server time is compared
                        // with the expiry. Otherwise, and in the failure callback, the expiry is
                        // passed alone to the one-argument compare_date.
                        if (!TextUtils.isEmpty(response)&&DateTime.isValidTime(response)){
                            boolean isVIP = DateTime.compare_date(response, accptInfoResponse.getData().getExpiresTime());
                            NetworkRequest.getInstance().setVip(isVIP);
                        }else {
                            boolean isVIP = DateTime.compare_date(accptInfoResponse.getData().getExpiresTime());
                            NetworkRequest.getInstance().setVip(isVIP);
                        }
                    }
                }, new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        boolean isVIP = DateTime.compare_date(accptInfoResponse.getData().getExpiresTime());
                        NetworkRequest.getInstance().setVip(isVIP);
                    }
                });
            }
        }, null);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.becomevip_lifemode:
                Intent lifestyle = new Intent(BecomeVIPActivity.this, LifeStyleActivity.class);
                startActivity(lifestyle);
                break;
            case R.id.becomevip_back:
                back();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    public void getVipServiceList() {
        vipServiceModel.getServiceListById(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // Takes the data from the model's parsed response; the null check inside the
                // posted runnable handles a missing data object.
                data = vipServiceModel.accptInfoResponse.getData();
                //数据显示UI处理
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            Image.cardDisplayImageByApi(BecomeVIPActivity.this, data.getMemberCard(), becomevip_roundImg);
                            // Only expiry strings longer than ten characters are shown, as their
                            // first ten characters plus a fixed suffix; otherwise the label is
                            // left unchanged.
                            if (data.getExpiresTime() != null && data.getExpiresTime().length() > 10) {
                                becomevip_expiresTime.setText(data.getExpiresTime().substring(0, 10) + "到期");
                            }
                            // The ThID is shown only when NetworkRequest holds a login response.
                            if (NetworkRequest.getInstance().getmLoginResponse() != null) {
                                becomevip_id.setText(NetworkRequest.getInstance().getmLoginResponse().Data.ThID);
                            }
                        }
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (response != null)
                    showMessage(response);
            }

        });
    }


    private void back() {
        Intent main = new Intent(this, MainActivity.class);
        // MainActivity is started and this screen is finished, so the screen is removed from the
        // back stack.
        main.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(main);
        finish();
    }
}
