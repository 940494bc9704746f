/*
 * Shows a doctor's service items, each with an icon, a name and a state line, colored by whether
 * the item is enabled. Three disabled default entries with built-in icon keys are shown until
 * setWorkItemListList replaces them. For each item, onBindViewHolder picks the icon source in one
 * of two ways. Keys that start with "Doctor-WorkItem-" resolve to local drawables, with a "no"
 * variant for disabled items. Any other value is loaded as a remote image, and a disabled item
 * then gets a shadow overlay.
 */
package com.cyrovo.familydr.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.List;

public class FamilyDocItemAdapter extends RecyclerView.Adapter<FamilyDocItemAdapter.ViewHolder> {

    /**
     * Never null, and never empty before the first setWorkItemListList, because the constructor
     * seeds it with three entries.
     */
    private List<DoctorInfoResponse.WorkItemList> workItemListList = new ArrayList<>();

    /**
     * Must be an Activity whenever an item's image is not a built-in key, because the remote-image
     * branch casts it.
     */
    private Context context;
    public FamilyDocItemAdapter(Context context){
        this.context = context;
        // Each default is built with enable false and a built-in icon key (Icon1 to Icon3), so the
        // rows show local disabled icons in grey before real data arrives.
        List<DoctorInfoResponse.WorkItemList> workItemListListDef = new ArrayList<>();
        workItemListListDef.add(new DoctorInfoResponse.WorkItemList("未开通", false,"Doctor-WorkItem-Icon1","图文咨询"));
        workItemListListDef.add(new DoctorInfoResponse.WorkItemList("未开通", false,"Doctor-WorkItem-Icon2","电话咨询"));
        workItemListListDef.add(new DoctorInfoResponse.WorkItemList("未开通", false,"Doctor-WorkItem-Icon3","家庭医生"));
        workItemListList.addAll(workItemListListDef);
    }


    /**
     * Replaces, not appends, so the defaults are dropped once real items are set. A null argument
     * throws inside addAll.
     */
    public void setWorkItemListList(List<DoctorInfoResponse.WorkItemList> workItemListList) {
        this.workItemListList.clear();
        this.workItemListList.addAll(workItemListList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_work,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DoctorInfoResponse.WorkItemList itemV = workItemListList.get(position);
        // The name is set and colored only when it is non-empty. Disabled items use lightGrey and
        // enabled ones use colorPrimary.
        if (!TextUtils.isEmpty(itemV.getName())){
            holder.name.setText(itemV.getName());
            if (!itemV.getEnable()) {
                holder.name.setTextColor(context.getResources().getColor(R.color.lightGrey));
            }else {
                holder.name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        // The state line follows the same rule as the name: it is skipped when empty and colored
        // by enable state.
        if (!TextUtils.isEmpty(itemV.getSubHead())) {
            holder.state.setText(itemV.getSubHead());
            if (!itemV.getEnable()) {
                holder.state.setTextColor(context.getResources().getColor(R.color.lightGrey));
            }else {
                holder.state.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        // Reset on every bind because holders are recycled. Only the remote-image branch for a
        // disabled item makes it visible again.
        holder.shadowView.setVisibility(View.GONE);
        // Only values with this prefix take the local drawable path. Null and empty values fall
        // through to the remote loader.
        if (!TextUtils.isEmpty(itemV.getImage()) && (itemV.getImage().startsWith("Doctor-WorkItem-"))) {
            int iconResId;
            if (itemV.getEnable()) {
                // "Doctor-WorkItem-Icon1" maps to drawable "doctor_workitem_icon1" when enabled.
                // getIdentifier returns 0 if no such resource exists in package com.cyrovo.health.
                iconResId= context.getResources().getIdentifier(itemV.getImage().replace("-", "_").toLowerCase(), "drawable", "com.cyrovo.health");
            }else {
                // A disabled item appends "no" before normalising, so "Doctor-WorkItem-Icon2"
                // becomes "doctor_workitem_icon2no".
                iconResId= context.getResources().getIdentifier((itemV.getImage()+"no").replace("-", "_").toLowerCase(), "drawable", "com.cyrovo.health");
            }
            holder.icon.setImageResource(iconResId);
        } else{
            // The remote path also runs for a null or empty image. The cast needs the context to
            // be an Activity.
            Image.displayImageByApi((Activity) context, itemV.getImage(),holder.icon);
            // Remote icons have no disabled variant, so a disabled item is dimmed with the overlay
            // instead.
            if (!itemV.getEnable()) {
                holder.shadowView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return workItemListList.size();
    }

    /**
     * Looks up the four child views once per created row. rootView is never assigned here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public View rootView;
        public ImageView icon;
        public TextView name;
        public TextView state;
        public ImageView shadowView;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            state = (TextView) itemView.findViewById(R.id.state);
            shadowView = (ImageView) itemView.findViewById(R.id.shadowView);
        }
    }
}
