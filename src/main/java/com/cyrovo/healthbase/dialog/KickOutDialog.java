/*
 * A blocking activity that, on confirm or back, broadcasts the "CLOSE" action, opens the intent
 * from Utils.loginNavigationIntent and finishes. The confirm path also clears push notifications.
 * Each instance registers a receiver for "CLOSE" in onCreate, so the broadcast also finishes other
 * live instances. The receiver unregisters itself the first time it fires. onDestroy then tries to
 * unregister again and ignores the IllegalArgumentException raised when the receiver is already
 * gone.
 */
package com.cyrovo.healthbase.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.utils.Utils;

public class KickOutDialog extends HealthBaseActivity {

    TextView view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kickout);
        view = (TextView) findView(R.id.confirm);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Every receiver registered for "CLOSE" gets this, including this activity's own.
                intent.setAction("CLOSE");
                sendBroadcast(intent);

                Intent loginIntent = Utils.loginNavigationIntent();
                startActivity(loginIntent);

                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                pushService.clearNotifications();

                finish();
            }
        });
        // 使用代码注册ACTION为CLOSE的receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("CLOSE");
        // Stays registered until the first "CLOSE" arrives or the activity is destroyed.
        registerReceiver(broadcastReceiver, filter);

    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means a second "CLOSE" is not handled twice. The context is cast
            // to Activity because it is the activity that registered the receiver.
            unregisterReceiver(this);
            Activity activity = (Activity) context;
            activity.finish();
        }
    };

    @Override
    public HealthBaseViewModel getModel() {
        // No view model backs this screen.
        return null;
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered by onReceive.
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same as the confirm path except that push notifications are not cleared.
        Intent intent = new Intent();
        intent.setAction("CLOSE");
        sendBroadcast(intent);

        Intent loginIntent = Utils.loginNavigationIntent();
        startActivity(loginIntent);
        finish();
    }
}
