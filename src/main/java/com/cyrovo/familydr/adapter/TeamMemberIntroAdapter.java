package com.cyrovo.familydr.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.familydr.R;
import com.cyrovo.familydr.databinding.ItemTeamMemberIntroBinding;

/**
 * Shows a fixed set of rows with literal text and no data source.
 */
public class TeamMemberIntroAdapter extends RecyclerView.Adapter<TeamMemberIntroAdapter.ViewHolder> {
    private Activity activity;

    public TeamMemberIntroAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public TeamMemberIntroAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_team_member_intro,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamMemberIntroAdapter.ViewHolder holder, int position) {
        // Every row gets the same literal name, title and intro. position is not used.
        holder.teamBinding .tvDoctorName.setText("张晓明");
        holder.teamBinding.tvDoctorTitle.setText("社区护士");
        holder.teamBinding.tvDoctorTitle.setText("长期从事心血管内科的临床及教学工作。擅长各种\n" +
                "头痛，失眠，神经症，脑血管病，脊椎病变，癫痫\n" +
                "的诊治，主持开展了颅内血肿微创清楚和神经康");
    }

    @Override
    public int getItemCount() {
        // The row count is always 5.
        return 5;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ItemTeamMemberIntroBinding teamBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            teamBinding = ItemTeamMemberIntroBinding.bind(itemView);
        }
    }
}
