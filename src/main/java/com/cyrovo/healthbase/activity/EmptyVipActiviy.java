/*
 * Empty "become VIP" screen that shows only a title passed in through start. The activity closes
 * itself at once if it was started without an intent or without the TITLE extra. No view model is
 * used, so getModel returns null.
 */
package com.cyrovo.healthbase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;

public class EmptyVipActiviy extends HealthBaseActivity{
    public  static  String   INTENT_TITLE = "TITLE";

    public static void start(Context context,String title) {
        Intent intent = new Intent(context,EmptyVipActiviy.class);
        intent.putExtra(INTENT_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_bevip);
        // The status bar colour is set before the title check, so it is applied even when the
        // screen closes right away.
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        if (intent.getStringExtra(INTENT_TITLE) == null) {
            finish();
            return;
        }
        initActionBar(intent.getStringExtra(INTENT_TITLE));
    }

    @Override
    public HealthBaseViewModel getModel() {
        return null;
    }

}
