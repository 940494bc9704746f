/*
 * Shows the app's about screen: the version name and tappable rows that open other screens. init
 * looks up the views, fills in the version text and registers this activity as the click listener
 * for four rows. onClick then picks an action from the clicked view's id.
 */
package com.cyrovo.healthbase.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;

public class AboutAPPActivity extends HealthBaseActivity implements View.OnClickListener {

    private TextView versionName;
    private TextView versionTitle;
    private LinearLayout liVersion;
    private LinearLayout evaluate;
    private LinearLayout useragreement;
    private LinearLayout llUpgradable;
    private LinearLayout llAboutTH;

    @Override
    public HealthBaseViewModel getModel() {
        // The about screen has no view model, so it returns null.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        init();
        initActionBar(R.string.about_healthApp);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        evaluate = (LinearLayout) findView(R.id.evaluate);
        useragreement = (LinearLayout) findView(R.id.useragreement);
        versionName = (TextView) findView(R.id.versionName);
        versionTitle = (TextView) findView(R.id.versionTitle);
        liVersion = (LinearLayout) findView(R.id.liVersion);
        llUpgradable = (LinearLayout) findView(R.id.llUpgradable);
        llAboutTH = (LinearLayout) findView(R.id.ll_about_TH);

        // The version name comes from the inherited getAppVersionName using this activity as the
        // context.
        versionName.setText(getAppVersionName(this));

        evaluate.setOnClickListener(this);
        useragreement.setOnClickListener(this);
        liVersion.setOnClickListener(this);
        llAboutTH.setOnClickListener(this);

    }

    public void turnToAbout() {
        Intent intent = new Intent(this, KnowAPPActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart only by view id, and a row whose id matches no branch does nothing
        // when tapped.
        int id = v.getId();
        if (id == R.id.ll_about_TH) {
            turnToAbout();
        } else if (id == R.id.useragreement) {
            Intent intent = new Intent(this, UserAgreementActivity.class);
            this.startActivity(intent);
        } else if (id == R.id.evaluate) {
            // A market: URI built from this app's own package name opens the store listing for
            // this app. NEW_TASK starts the store in its own task.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles the store link; stay on this screen.
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
