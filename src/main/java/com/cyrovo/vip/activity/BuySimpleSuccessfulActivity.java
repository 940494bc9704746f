/*
 * Shows the confirmation screen after buying a single service, with its logo, name and purchased
 * count taken from the launching intent. The continue-buying button opens
 * VipServiceGroupComboListActivity with PackageType "tab_3". The other button, the toolbar back
 * area and the hardware back key all call back(), which opens the app's main screen. Every one of
 * these exits also finishes this activity.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.response.OrderSuccessResponse;

public class BuySimpleSuccessfulActivity extends HealthBaseActivity implements View.OnClickListener {

    private RoundImageView buysuccess_roundImg;
    private TextView buysuccess_name;
    private TextView buysuccess_times;
    private Button backToService;
    private Button goOnBuy;
    Handler mHandler = new Handler(Looper.getMainLooper());
    private Intent intent;
    OrderSuccessResponse.Data data;

    @Override
    public HealthBaseViewModel getModel() {
        // Returns no view model, because all content comes from the launching intent and no
        // request is made.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buysimple);
        // init runs after setContentView because findView needs the inflated layout; initActionBar
        // uses the same layout for the toolbar.
        init();
        initActionBar("\u8d2d\u4e70\u6210\u529f");
    }

    protected void init() {
        buysuccess_roundImg = (RoundImageView) findView(R.id.buysuccess_roundImg);
        buysuccess_name = (TextView) findView(R.id.buysuccess_name);
        backToService = (Button) findView(R.id.backToService);
        buysuccess_times = (TextView) findView(R.id.buysuccess_times);
        goOnBuy = (Button) findView(R.id.goOnBuy);
        backToService.setOnClickListener(this);
        goOnBuy.setOnClickListener(this);

        intent = getIntent();
        // finish() does not return from onCreate, so initActionBar still runs when the intent is
        // missing.
        if (intent == null) {
            finish();
        } else {
            // Serialized order data takes priority. Without it, the logo and name come from string
            // extras and the count from the PACKAGE_TIMES int extra.
            if (intent.getSerializableExtra("INTENT_DATA_LIST") != null) {
                data = (OrderSuccessResponse.Data) intent.getSerializableExtra("INTENT_DATA_LIST");
                Image.displayImageByApi(this, data.getServiceData().getLogo(), buysuccess_roundImg);
                buysuccess_name.setText(data.getServiceData().getName());
                // Appending "" turns the count into a String; passing the int alone would select
                // the TextView.setText(int) overload, which expects a resource id.
                buysuccess_times.setText(data.getOrderData().getBuyCount() + "");
            } else {
                Image.displayImageByApi(this, intent.getStringExtra("PACKAGE_LOGO"), buysuccess_roundImg);
                buysuccess_name.setText(intent.getStringExtra("PACKAGE_NAME"));
                // A missing PACKAGE_TIMES extra shows 0.
                buysuccess_times.setText(intent.getIntExtra("PACKAGE_TIMES", 0) + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backToService) {
            back();
        } else if (id == R.id.goOnBuy) {
            Intent intent = new Intent(this, VipServiceGroupComboListActivity.class);
            // Uses "tab_3" here, where the package success screen sends "tab_2" to the same list.
            intent.putExtra("PackageType", "tab_3");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consuming the back key with true replaces the default finish with back(), so the
            // user lands on the main screen; other keys fall through to the base class.
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化actionBar
     */
    @Override
    public void initActionBar(String title) {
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

    private void back() {
        // Launches the app's main entry via Config.INTENT_URI_APP_MAIN with a "to" extra for the
        // destination, then finishes this screen.
        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
        intent.putExtra("to", "com.cyrovo.health.lmy.center");
        startActivity(intent);
        finish();
    }
}
