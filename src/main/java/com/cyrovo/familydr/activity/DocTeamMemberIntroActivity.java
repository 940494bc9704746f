/*
 * Shows the members of a doctor team, where the team id comes from the "teamId" Intent extra.
 * initData sets up the RecyclerView with an empty adapter and asks CommunityDocViewModel for the
 * team introduction. The response arrives in onUpdate, which hands the members to the adapter. If
 * the extra is missing, team id 0 is requested.
 */
package com.cyrovo.familydr.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.adapter.TeamMemberIntroAdapter;
import com.cyrovo.familydr.databinding.ActivityDocTeamMemberIntroBinding;
import com.cyrovo.familydr.response.DoctorTeamIntroResponse;
import com.cyrovo.familydr.viewModel.CommunityDocViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;

/**
 * 团队成员显示页面
 */

public class DocTeamMemberIntroActivity extends HealthBaseActivity
{
    /**
     * 实例声明
     */
    private ActivityDocTeamMemberIntroBinding binding;
    private TeamMemberIntroAdapter teamAdapter;
    private CommunityDocViewModel viewModel = new CommunityDocViewModel(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doc_team_member_intro);

        initData();
        initActionBar("团队成员介绍");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //Recyclerview控件初始化
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is turned off and the list is set to a fixed size, so the layout
        // wrapping it handles scrolling.
        binding.rlvDocsTeamMember.setNestedScrollingEnabled(false);
        binding.rlvDocsTeamMember.setHasFixedSize(true);
        binding.rlvDocsTeamMember.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled with the members of the "teamId" team.
        teamAdapter = new TeamMemberIntroAdapter(this);
        binding.rlvDocsTeamMember.setAdapter(teamAdapter);
        viewModel.getDoctorTeamIntro(getIntent().getLongExtra("teamId", 0));
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof DoctorTeamIntroResponse) {
            // Any response other than DoctorTeamIntroResponse is left to the base class.
            teamAdapter.setMembers(((DoctorTeamIntroResponse) o).getData().getMembers());
        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }
}
