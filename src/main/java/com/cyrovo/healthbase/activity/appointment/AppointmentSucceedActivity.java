/*
 * Shown after an appointment is booked, this screen offers two buttons. One sends a broadcast with
 * a custom action asking to chat with the doctor and then closes the screen. The other only closes
 * it.
 */
package com.cyrovo.healthbase.activity.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;

public class AppointmentSucceedActivity extends HealthBaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_succeed);
        initData();
        initView();
    }
    private void initData() {

    }

    @Override
    public BaseViewModel getModel() {
        return null;
    }

    private void initView() {
        Button buttonCon = (Button) findViewById(R.id.btn_connect_doc);
        Button buttonBack = (Button) findViewById(R.id.btn_back_home);
        buttonCon.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The broadcast is sent before finish(), so the request goes out even though the screen
        // closes right after.
        if (id == R.id.btn_connect_doc) {
            chatWithDoctor();
            finish();
        } else if (id == R.id.btn_back_home) {
            finish();
        }
    }

    private void chatWithDoctor() {
        // This is an implicit broadcast that carries only the action string and no extras, so any
        // receiver registered for that action gets it.
        Intent intent = new Intent("com.cyrovo.health.chat_with_doctor");
        sendBroadcast(intent);
    }
}
