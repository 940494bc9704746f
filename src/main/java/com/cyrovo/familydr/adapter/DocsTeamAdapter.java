/*
 * Shows a list of doctor teams, one row per entry, with the team image, name and praise rate.
 * setTeamSimple copies the given entries into the adapter's own list and rebinds every row.
 * onBindViewHolder reads the entry at the holder's adapter position and wires two taps: the team
 * icon opens a zoomable image dialog, and the whole row opens the team's web page. Structural
 * changes to the caller's list do not show until setTeamSimple is called again, because the
 * adapter keeps a separate list.
 */
package com.cyrovo.familydr.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.familydr.R;
import com.cyrovo.familydr.activity.DocTeamWebActivity;
import com.cyrovo.familydr.databinding.ItemFamilyDocsTeamBinding;
import com.cyrovo.familydr.response.DocTeamsSimpleResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.widget.TouchImageDialog;

import java.util.ArrayList;
import java.util.List;

public class DocsTeamAdapter extends RecyclerView.Adapter<DocsTeamAdapter.ViewHolder>{

    /**
     * Never null. It starts empty and is only refilled by setTeamSimple, which copies elements in
     * rather than keeping the caller's list.
     */
    private List<DocTeamsSimpleResponse.Data> teamSimple=new ArrayList<>();

    /**
     * The same activity inflates rows, loads images, builds the image dialog and launches the team
     * page.
     */
    private Activity activity;

    public DocsTeamAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears and then copies, so the entries are replaced, not appended. A null argument makes
     * ArrayList.addAll throw.
     */
    public void setTeamSimple(List<DocTeamsSimpleResponse.Data> teamSimple) {
        this.teamSimple.clear();
        this.teamSimple.addAll(teamSimple);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.item_family_docs_team,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With an empty list getItemCount returns 0, so this guard only matters if a bind arrives
        // before a refresh.
        if (!teamSimple.isEmpty()){
            // Captured as final so both click lambdas can use it. It is also passed to the dialog
            // as the selected index.
            final int pos=holder.getAdapterPosition();
            final DocTeamsSimpleResponse.Data data=teamSimple.get(pos);
            DocTeamsSimpleResponse.TeamInfoForm teamInfoForm=data.getTeaminfoForm();
            if (teamInfoForm!=null){
                // No image load starts when the URL is null.
                if (teamInfoForm.getTeamImage()!=null){
                    Image.displayImageByApi(activity,teamInfoForm.getTeamImage(),holder.teamBinding.teamIcon);
                }
                // The dialog shows the bg_empty_team drawable when the image URL is null or empty,
                // and the URL otherwise.
                holder.teamBinding.teamIcon.setOnClickListener(v->{
                        TouchImageDialog.Builder mDialogBuilder = new TouchImageDialog.Builder(activity);
                        if(TextUtils.isEmpty(teamInfoForm.getTeamImage())){
                            mDialogBuilder.addResourceImage(R.drawable.bg_empty_team);
                        }else{
                            mDialogBuilder.addImagePath(teamInfoForm.getTeamImage());
                        }
                        mDialogBuilder.setSelectedIndex(pos).show();
                });
                if (teamInfoForm.getTeamName()!=null){
                    holder.teamBinding.teamName.setText(teamInfoForm.getTeamName());
                }
                if (data.getTeamPraiseRate()!=null){
                    // Exactly "0" shows a fixed label instead of a rate. Any other value, such as
                    // "98%", is shown after the rate prefix. A null rate sets no text at all.
                    if ("0".equals(data.getTeamPraiseRate())){
                        holder.teamBinding.teamPositiveRatio.setText("暂无评价");
                    }else {
                        holder.teamBinding.teamPositiveRatio.setText("好评率:" + data.getTeamPraiseRate());
                    }
                }
                // The row opens the team page with the team's name and id, passing 0 as the last
                // argument.
                holder.teamBinding.getRoot().setOnClickListener(v-> DocTeamWebActivity.openUrl(activity,teamInfoForm.getTeamName(),teamInfoForm.getTeamId(),0));
            }
        }
    }

    @Override
    public int getItemCount() {
        return teamSimple.size();
    }

    /**
     * Binds the row layout once per created view, so binding lookups are not repeated on each
     * bind.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder{
        private ItemFamilyDocsTeamBinding teamBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            teamBinding=ItemFamilyDocsTeamBinding.bind(itemView);
        }
    }
}
