/*
 * Shows the about screen: onCreate inflates the layout, binds three clickable rows and a label
 * holding the installed app version, then sets the action bar title and the status bar color.
 * Every click goes through one onClick switch, which opens a contact dialog, the user agreement
 * screen, or the upgrade manager's upgrade flow.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.dialog.ContactUsDialog;
import com.cyrovo.health.upgrade.UpgradeManager;

public class AboutAPPActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout contactus;
    private LinearLayout useragreement;
    private LinearLayout liVersion;
    private TextView versionName;

    @Override
    public BaseModel getModel() {
        // Returns null, so this screen hands no model to the base activity.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // init must come after setContentView because findView needs the inflated layout to locate
        // the rows and the version label.
        init();
        initActionBar(R.string.about_healthApp);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        contactus = (LinearLayout) findView(R.id.contactus);
        useragreement = (LinearLayout) findView(R.id.useragreement);
        versionName = (TextView) findView(R.id.versionName);
        liVersion = (LinearLayout) findView(R.id.liVersion);
        versionName.setText(getAppVersionName(this));
        contactus.setOnClickListener(this);
        useragreement.setOnClickListener(this);
        liVersion.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.contactus:
                ContactUsDialog contactUsDialog = new ContactUsDialog();
                contactUsDialog.show(AboutAPPActivity.this);
                break;
            case R.id.useragreement:
                Intent useragreement = new Intent(AboutAPPActivity.this, UserAgreementActivity.class);
                startActivity(useragreement);
                break;
            case R.id.liVersion:
                // The version row hands off to the shared UpgradeManager instance, obtained with
                // this activity as context.
                UpgradeManager.getInstance(this).startUpgrade();
                break;
        }
    }

}
