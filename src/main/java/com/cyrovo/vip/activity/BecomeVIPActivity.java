/*
 * Shows the member card, user id and expiry date after a membership is activated or bought, and
 * updates the VIP state in the cached user profile. Service info is requested on resume and when
 * the network becomes available. onUpdate receives it and, while the member card is still empty,
 * polls again once a second; after that it fills the views and requests the server time. The
 * server-time reply, a String, is checked against the stored expiry to set the VIP and expiring
 * flags on UserProfile. Both the button and back navigation leave through an intent to the main
 * app.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.core.Config;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.CodeDetailResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.viewmodel.BecomeVipViewModel;

public class BecomeVIPActivity extends HealthBaseActivity implements View.OnClickListener {

    /**
     * Bound to the main looper, so the delayed retry runs on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    private RoundImageView becomevip_roundImg;
    private TextView becomevip_id;
    private TextView becomevip_expiresTime;
    private TextView tv_activation_sucess;

    private Button becomevip_back;
    private Button becomevip_lifemode;

    private CodeDetailResponse.Data codeData;

    AccptInfoResponse.Data data;

    private Intent intent;

    private BecomeVipViewModel vipViewModel = new BecomeVipViewModel(this);

    @Override
    public HealthBaseViewModel getModel() {
        return vipViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R here is the healthbase module's R, so the layout and view ids come from that module.
        setContentView(R.layout.activity_becomevip);
        init();
        intent = getIntent();
        // The boolean extra "title" chooses the bar text: true gives the "purchase succeeded"
        // title, while false or a missing extra gives the "member activation" title.
        if (intent.getBooleanExtra("title", false)) {
            initActionBar("购买成功");
        } else {
            initActionBar("会员激活");
        }
    }

    protected void init() {
        becomevip_roundImg = (RoundImageView) findView(R.id.becomevip_roundImg);
        becomevip_id = (TextView) findView(R.id.becomevip_id);
        becomevip_expiresTime = (TextView) findView(R.id.becomevip_expiresTime);
        tv_activation_sucess = (TextView) findView(R.id.tv_activation_sucess);
        becomevip_back = (Button) findView(R.id.becomevip_back);
        // If Config.MY_DOCTOR_ID is 0, the button invites the user to sign a family doctor;
        // otherwise it is a plain back button. onClick tells the two cases apart by this label
        // text.
        if (Config.MY_DOCTOR_ID == 0) {
            becomevip_back.setText("立即签约家庭医生");
            tv_activation_sucess.setText("会员激活成功！\n90%的乐康会员已拥有自己的家庭医生，\n快去签约一个吧");
        } else {
            becomevip_back.setText("返回");
            tv_activation_sucess.setText("会员激活成功！");
        }

        becomevip_back.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAvailable() {
        getVipServiceList();
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.becomevip_back) {
            // Compares against the exact label set in init, so changing either string means
            // changing the other too.
            if ("返回".equals(becomevip_back.getText().toString())) {
                back();
            } else {
                go2FamilyDoc();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed and routed to back(), so this screen always exits by
                // opening the main app rather than returning to the previous screen.
                back();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, in addition to onNetworkAvailable, so the same request can be sent
        // more than once.
        getVipServiceList();
    }

    @Override
    public void onUpdate(Object message) {
        super.onUpdate(message);
        if (message instanceof AccptInfoResponse) {
            data = ((AccptInfoResponse) message).getData();
            // Post-decrement: starting from 20, the checks 20>0 down to 1>0 pass, which gives 20
            // delayed retries; at 0 the check fails and the empty card is shown as is.
            if (Strings.isNullOrEmpty(data.getMemberCard()) && retryTimes-- > 0) {
                getVipServiceListDelay();
                return;
            }
            // Pairs with onBlock in getVipServiceListDelay and is called once polling stops.
            onCancelBlock();
            setVipServiceList();
        }
        if (message instanceof String) {
            // The String comes from the getServerTime request made in setVipServiceList, after
            // data has been set.
            setServiceTime((String) message);
        }
    }

    @Override
    public void initActionBar(String title) {
        // Replaces the base action bar setup so that the toolbar back area also goes through
        // back().
        TextView toolBarTextView = (TextView) findView(R.id.toolBarTextView);
        LinearLayout toolBarImageView = (LinearLayout) findView(R.id.toolBarImageView);
        toolBarTextView.setText(title);
        toolBarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

    }

    public void getVipServiceList() {
        vipViewModel.requestServiceListById(false);
    }

    private void setServiceTime(String response) {
        boolean isVIP;
        boolean isExpiring;
        // A non-empty, valid server time is compared with the expiry; otherwise the one-argument
        // DateTime overloads take only the expiry.
        if (!TextUtils.isEmpty(response) && DateTime.isValidTime(response)) {
            isVIP = DateTime.compare_date(response, data.getExpiresTime());
            isExpiring = DateTime.getTimeDifference(response, data.getExpiresTime());
        } else {
            isVIP = DateTime.compare_date(data.getExpiresTime());
            isExpiring = DateTime.getTimeDifference(data.getExpiresTime());
        }
        // Writes the expiry and both derived flags into the profile singleton, for other screens
        // to read.
        UserProfile.INSTANCE.setExpiresTime(data.getExpiresTime());
        UserProfile.INSTANCE.setExpiring(isExpiring);
        UserProfile.INSTANCE.setVip(isVIP);
    }

    /**
     * 会员卡尚未返回时，重新获取服务信息的剩余次数
     */
    int retryTimes = 20;

    public void getVipServiceListDelay() {
        onBlock();
        // Each retry waits 1000 ms and then sends the same request; the reply returns to onUpdate.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getVipServiceList();
            }
        }, 1000);
    }

    /**
     * 设置用户服务详情界面
     */
    private void setVipServiceList() {
        if (data != null) {
            Image.cardDisplayImageByApi(this, data.getMemberCard(), becomevip_roundImg);
            // Keeps only the first 10 characters: a 19-character expiry shows as its first 10 plus
            // the "expires" suffix. A value of 10 characters or fewer leaves the text unchanged.
            if (data.getExpiresTime() != null && data.getExpiresTime().length() > 10) {
                becomevip_expiresTime.setText(data.getExpiresTime().substring(0, 10) + "到期 ");
            }
            if (NetworkHelper.instance().getmLoginResponse() != null) {
                becomevip_id.setText(String.valueOf(NetworkHelper.instance().getmLoginResponse().Data.getUserId()));
            }
        }
        String outName = data.getOuterName();
        UserProfile.INSTANCE.setOutName(outName);
        // Its String reply reaches onUpdate and then setServiceTime.
        vipViewModel.getServerTime(false);
    }

    private void back() {
        // Opens the main app's URI with a "to" extra naming the destination, then finishes this
        // screen; go2FamilyDoc differs only in that extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
        intent.putExtra("to", "com.cyrovo.health.lmy.center");
        startActivity(intent);
        finish();
    }

    private void go2FamilyDoc() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
        intent.putExtra("to", "com.cyrovo.health.jumb.my.vip");
        startActivity(intent);
        finish();
    }

}
