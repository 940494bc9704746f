/*
 * Reacts to two app-defined broadcast actions. On the restart action, while the app is active and
 * a user is logged in, it shows the kick-out screen and clears the stored login. On the login
 * action it opens the profile completion screen when NetworkHelper reports the info as incomplete.
 * Intents with any other action, or with no action, do nothing.
 */
package com.cyrovo.healthbase.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrovo.healthbase.activity.CompleteHealthActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.dialog.KickOutDialog;
import com.cyrovo.healthbase.http.NetworkHelper;

public class THBroadCastReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() can return null, so it is checked before equals is called on it.
        if (intent.getAction() != null){
            if (intent.getAction().equals("com.cyrovo.health.INTENT_RESTART_APP")){
                if (HealthBaseActivity.appIsActive) {
                    if (NetworkHelper.instance().isLogin()){
                        Intent kickIntent = new Intent(context, KickOutDialog.class);
                        // A receiver's Context is not an Activity, so NEW_TASK is needed for
                        // startActivity to launch from here.
                        kickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(kickIntent);
                        //清空登录信息
                        NetworkHelper.instance().clearLogin();
                    }
                }
            }
            else if (intent.getAction().equals("com.cyrovo.health.login.in")){
                if (!NetworkHelper.instance().isCompleteInfo()) {
                    Intent workIntent = new Intent(context, CompleteHealthActivity.class);
                    workIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(workIntent);
                }
            }
        }
    }
}
