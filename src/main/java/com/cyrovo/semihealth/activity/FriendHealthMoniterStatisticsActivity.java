/*
 * Shows a family member's health monitoring statistics on top of HealthMoniterStatisticsActivity.
 * initData creates the view model, takes the logged-in user id from NetworkHelper and the family
 * member id from the intent extra "UID". It fills the adapter with four fixed rows: blood
 * pressure, blood sugar, heart rate and temperature, each with its unit. Tapping a row maps its
 * display name to a group number and asks the view model to delete the warning for that pair of
 * users.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.semihealth.adapter.HealthMoniterStatisticsAdapter;
import com.cyrovo.semihealth.viewmodel.FriendHealthMoniterStatisticsViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendHealthMoniterStatisticsActivity extends HealthMoniterStatisticsActivity implements View.OnClickListener {
    /**
     * Assigned only in initData, so getModel returns null until then.
     */
    private FriendHealthMoniterStatisticsViewModel viewModel;
    private int familyUserId;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onResume() {
      super.onResume();

    }

    @Override
    protected void initData() {
        super.initData();
        viewModel = new FriendHealthMoniterStatisticsViewModel(this);
        // The logged-in user's id, passed as the recipient id when deleting a warning.
        userId = NetworkHelper.instance().getmLoginResponse().Data.getUserId();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // Defaults to -1 when absent, and deleteWarning then sends nothing.
        familyUserId = intent.getIntExtra("UID", -1);
        final int[] warnGroup = intent.getIntArrayExtra("warnGroup");
        adapter.setListener(new HealthMoniterStatisticsAdapter.OnItemClickListener() {
            @Override
            public void onClick(HealthMoniterStatisticsAdapter.FriendHealthResponse friendHealthResponse) {
                // Maps row names to groups: 血压→1, 血糖→2, 心率→3, 体温→4; other names do nothing. The
                // names must match those added in fillAdapter.
                if ("血压".equals(friendHealthResponse.getName())) {
                    deleteWarning(userId, familyUserId, 1);
                } else if ("血糖".equals(friendHealthResponse.getName())) {
                    deleteWarning(userId, familyUserId, 2);
                } else if ("心率".equals(friendHealthResponse.getName())) {
                    deleteWarning(userId, familyUserId, 3);
                } else if ("体温".equals(friendHealthResponse.getName())) {
                    deleteWarning(userId, familyUserId, 4);
                }
            }
        });
        fillAdapter(warnGroup);

    }


    private void fillAdapter(int[] warnGroup) {
        List<HealthMoniterStatisticsAdapter.FriendHealthResponse> friendHealthResponses = new ArrayList<>();
        // Rows are fixed in this order with their units; the click mapping relies on these exact
        // name strings.
        friendHealthResponses.add(new HealthMoniterStatisticsAdapter.FriendHealthResponse("血压", "mmHg"));
        friendHealthResponses.add(new HealthMoniterStatisticsAdapter.FriendHealthResponse("血糖", "mmol/L"));
        friendHealthResponses.add(new HealthMoniterStatisticsAdapter.FriendHealthResponse("心率", "bpm"));
        friendHealthResponses.add(new HealthMoniterStatisticsAdapter.FriendHealthResponse("体温", "℃"));
        adapter.initStatus(friendHealthResponses);
    }

    private void deleteWarning(int toUid, int fromuid, int readGroup) {
        // Skips the request when no family member id was passed.
        if (familyUserId != -1) {
            viewModel.getDeleteWarning(toUid, fromuid, readGroup);
        }
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);

    }


}
