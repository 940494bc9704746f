/*
 * Shows the user's step-count group ranking in a list fed by StepRankViewModel. On every resume
 * the model is asked for the group list, and the result comes back through onUpdate, which hands
 * its data to the adapter. When the activity is started with a "data" JSON extra from a push
 * message, onResume also opens StepRankWebActivity on that group's step list page. The isPush flag
 * allows this only once per activity instance.
 */
package com.cyrovo.health.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.THBuildConfig;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.GroupRankingListAdapter;
import com.cyrovo.health.databinding.ActivityGroupRankingBinding;
import com.cyrovo.health.viewmodel.StepRankViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.receiver.PushMessageReceiver;
import com.cyrovo.healthbase.response.StepsGroupList;

import java.util.Locale;

public class GroupRankingActivity extends HealthBaseActivity {
    GroupRankingListAdapter adapter;

    private StepsGroupList stepsGroupList;

    private StepRankViewModel model;
    ActivityGroupRankingBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_ranking);
        initActionBar("计步排名");
        model = new StepRankViewModel(this);
        initView();
    }

    @Override
    public BaseViewModel getModel() {
        return model;
    }

    public void initView() {
        adapter = new GroupRankingListAdapter(this);
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Adds a dp1 gap above every row except the first, which leaves thin separators between
        // rows.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.top = (int) getResources().getDimension(R.dimen.dp1);
            }
        });
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        // Other update objects are ignored, and a null data list leaves the adapter's current list
        // in place.
        if (o instanceof StepsGroupList) {
            stepsGroupList = (StepsGroupList) o;
            if (stepsGroupList.getData() != null) {
                adapter.setList(stepsGroupList.getData());
            }
        }
    }

    /**
     * Set on the first resume that handles the push extra, so coming back from the web page does
     * not open it again.
     */
    private boolean isPush;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume, so the ranking is current after returning from the web page.
        model.getStepsGroupList();
        if (getIntent() != null && getIntent().getStringExtra("data") != null && !isPush) {
            isPush = true;
            PushMessageReceiver.StepData friendData = JSON.parseObject(getIntent().getStringExtra("data"), PushMessageReceiver.StepData.class);
            // The title is group name plus head count, e.g. name "Walkers" with 12 people gives
            // "Walkers(12)". The URL joins the column base, "stepscounter/stepslist", the user id,
            // the group id and dayType=3.
            StepRankWebActivity.openUrl(this, String.format(Locale.getDefault(), "%s(%d)", friendData.getGroupName(), friendData.getPeople()),
                    String.format(Locale.getDefault(), "%s%s?uid=%s&groupId=%s&dayType=3", THBuildConfig.THLIVE_COLUMN
                            , "stepscounter/stepslist", UserProfile.INSTANCE.getId(), friendData.getGroupId()));
        }
    }
}
