/*
 * Lists the user's family members as RecyclerView items with an avatar and a name, and each item
 * opens that member's own screen when tapped. setFamilyInfos replaces the list and refreshes the
 * view. Until it is called the list is null and getItemCount reports zero. Binding picks an avatar
 * from the member's image, type and sex. The click handler reads the member again at tap time, so
 * it uses the holder's current position rather than the one at bind time.
 */
package com.cyrovo.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.cyrovo.core.Config;
import com.cyrovo.friend.activity.FriendCenterActivity;
import com.cyrovo.friend.bean.MyFamily;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.mine.R;

import java.util.List;

public class MyFamilyListAdapter extends RecyclerView.Adapter<MyFamilyListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, and null until setFamilyInfos runs.
     */
    private List<MyFamily> childInfos;
    private Activity activity;

    public void setFamilyInfos(List<MyFamily> childInfos) {
        this.childInfos = childInfos;
        notifyDataSetChanged();
    }

    public MyFamilyListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters on the root of the item layout are not
        // applied.
        View itemView = View.inflate(activity, R.layout.item_my_family, null);
        return new ViewHolder(itemView);
    }

    @Override public void onBindViewHolder(final ViewHolder holder, int position) {
        if(!childInfos.isEmpty()){
            // Uses the holder's adapter position instead of the position argument.
            final MyFamily childInfo = childInfos.get(holder.getAdapterPosition());
            if (childInfo != null) {
                // Only a flag of 1 shows the warning marker. The else branch hides it again
                // because holders are reused for other members.
                if (childInfo.getHasHealthDataWarn() == 1) {
                    holder.iv_bot_item.setVisibility(View.VISIBLE);
                }else {
                    holder.iv_bot_item.setVisibility(View.GONE);
                }
                holder.familyName.setText(childInfo.getFamilyName());
                holder.familyTitle.setText(childInfo.getFamilyName());
                // With no image URL, type 1 members get the generic avatar. Other types get a
                // drawable chosen by sex, where 0 selects the girl image and any other value the
                // boy image.
                if (Strings.isNullOrEmpty(childInfo.getFamilyImage())){
                    if(childInfo.getFamilyType() != 1){
                        if (childInfo.getFamilySex() == 0){
                            holder.headIcon.setImageResource(R.drawable.mine_headportrait_girl);
                        }else {
                            holder.headIcon.setImageResource(R.drawable.mine_headportrait_boy);
                        }
                    }else {
                        holder.headIcon.setImageResource(R.drawable.useravatar);
                    }
                    holder.headIcon.setTag(null);
                }else {
                    Image.headDisplayImageByApi(activity, childInfo.getFamilyImage(), holder.headIcon);
                }
            }

            // The listener is replaced on every bind, so it always belongs to the member currently
            // bound to this holder.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is re-read at tap time. A value of -1
                    // (RecyclerView.NO_POSITION, for example after the item was removed) is
                    // skipped.
                    int position = holder.getAdapterPosition();
                    if(position >= 0){
                        Intent intent = null;
                        // Type 1 members open FriendCenterActivity with the owner and family ids,
                        // the image and the warn group. All other members open the child-info URI
                        // with the family id passed as BabyID.
                        if (childInfos.get(position).getFamilyType() == 1) {
                            intent = new Intent(activity, FriendCenterActivity.class);
                            intent.putExtra("ownerUserId",UserProfile.INSTANCE.getId());
                            intent.putExtra("familyUserId",childInfos.get(position).getFamilyId());
                            intent.putExtra("familyImage",childInfos.get(position).getFamilyImage());
                            intent.putExtra("warnGroup",childInfos.get(position).getHasHealthDataWarnGroup());
                            activity.startActivity(intent);
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_CHILD_INFO);
                            intent.putExtra("BabyID", childInfos.get(position).getFamilyId());
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so the adapter can be attached before any data arrives.
        return childInfos == null ? 0 : childInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView familyName;
        public TextView familyTitle;
        public ImageView iv_bot_item;
        public ImageView headIcon;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            familyName = (TextView) itemView.findViewById(R.id.family_name);
            familyTitle = (TextView) itemView.findViewById(R.id.family_title);
            headIcon = (ImageView) itemView.findViewById(R.id.headIcon);
            iv_bot_item = (ImageView) itemView.findViewById(R.id.iv_bot_item);
        }

    }
}
