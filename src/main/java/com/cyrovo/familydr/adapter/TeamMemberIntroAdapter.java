/*
 * Binds a list of team members to rows showing each member's name and level, inflated from
 * item_team_member_intro through data binding. setMembers swaps in the given list and rebinds
 * every row; the count and each bind read that list directly.
 */
package com.cyrovo.familydr.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.familydr.R;
import com.cyrovo.familydr.databinding.ItemTeamMemberIntroBinding;
import com.cyrovo.familydr.response.DoctorTeamIntroResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per team member: name and title.
 */
public class TeamMemberIntroAdapter extends RecyclerView.Adapter<TeamMemberIntroAdapter.ViewHolder> {
    private Activity activity;
    private List<DoctorTeamIntroResponse.Member> members = new ArrayList<>();

    public TeamMemberIntroAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setMembers(List<DoctorTeamIntroResponse.Member> members) {
        // The caller's list itself is kept, so later changes to it appear only after a notify, and
        // a null list makes getItemCount throw.
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public TeamMemberIntroAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_team_member_intro,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamMemberIntroAdapter.ViewHolder holder, int position) {
        // The member's level fills the title view.
        holder.teamBinding.tvDoctorName.setText(members.get(position).getName());
        holder.teamBinding.tvDoctorTitle.setText(members.get(position).getLevel());
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ItemTeamMemberIntroBinding teamBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binding is made once per holder, so each bind only sets text.
            teamBinding = ItemTeamMemberIntroBinding.bind(itemView);
        }
    }
}
