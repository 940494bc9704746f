/*
 * Extends the family-doctor IM entry activity to open a one-to-one chat, logging into the IM
 * service first when needed. handIntoIM opens the session directly if NIMClient reports LOGINED.
 * Otherwise it stores the account and this activity in static fields and broadcasts a retry-login
 * action carrying a static listener. That listener's onLoginEnd opens the session from those
 * static fields, and onDestroy clears the static activity only if it still refers to this
 * instance.
 */
package com.cyrovo.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.thchange.ImNoLoginAction;
import com.netease.nim.uikit.thchange.OnIMLoginStatusChangeListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.familydr.response.DoctorInfoResponse;

public class HealthBaseEnterIMActivity extends com.cyrovo.familydr.activity.HealthBaseEnterIMActivity {
    @Override
    public BaseViewModel getModel() {
        return null;
    }
    /**
     * Screen size in pixels, read from the display metrics in onCreate.
     */
    public int width;
    public int height;

    /**
     * These fields are static because the static listener reads them after login finishes, when no
     * instance reference is at hand.
     */
    private static String chatAccount;
    private static String name;
    private static ImNoLoginAction loginAction;
    private static long doctorId;
    private static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's reference intact when an older instance is
        // destroyed later.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    private static OnIMLoginStatusChangeListener onIMLoginStatusChangeListener = new OnIMLoginStatusChangeListener() {
        @Override
        public void onLoginStart() {

        }

        @Override
        public void onLoginEnd() {
            // Reads the static fields at the moment login ends, so it uses whatever handIntoIM
            // stored last.
            SessionHelper.startP2PSession(activity, chatAccount, name, loginAction, doctorId);

        }

        @Override
        public void onLoginFail() {

        }
    };


    void whenImLoginSuccess(String chatAccount, String name, ImNoLoginAction loginAction, long doctorId) {
    }

    @Override
    public  DoctorInfoResponse getDoctorInfo(long doctorId, String sessionID,String docName,String serviceTime) {
        // Builds the response only from the arguments, without any request.
        DoctorInfoResponse doc = new DoctorInfoResponse();
        doc.getData().setDoctorId(doctorId);
        doc.getData().setAccountId(sessionID);
        doc.getData().setName( docName);
        doc.getData().setServiceTime(serviceTime);
        return doc;
    }

    public void handIntoIM(String chatAccount) {
        HealthBaseEnterIMActivity.chatAccount = chatAccount;
        if(NIMClient.getStatus()!= StatusCode.LOGINED){
            // ask the IM login to retry and open the session once it completes
            HealthBaseEnterIMActivity.activity = this;
            Intent intent = new Intent();
            intent.putExtra("listener_key", onIMLoginStatusChangeListener);
            intent.setAction("com.cyrovo.health.RETRY_LOGIN_IM");
            sendBroadcast(intent);
        }else {
            // When already logged in, only the account is passed, without the name, action or
            // doctor id that the listener path uses.
            SessionHelper.startP2PSession(this, chatAccount);
        }
    }
}
