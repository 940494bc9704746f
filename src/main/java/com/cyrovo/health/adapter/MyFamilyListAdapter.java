/*
 * Lists family members with avatar, name, relation label and a health-warning indicator.
 * setFamilyInfos stores the given list and redraws every row. onBindViewHolder reads the member at
 * the holder's adapter position and picks the label and avatar from its family type, sex and
 * image. Until a list is set, getItemCount reports zero rows, so no bind happens.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.cyrovo.friend.bean.MyFamily;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.utils.Image;

import java.util.List;

public class MyFamilyListAdapter extends RecyclerView.Adapter<MyFamilyListAdapter.ViewHolder> {

    private Activity activity;
    private List<MyFamily> childInfos;

    public void setFamilyInfos(List<MyFamily> childInfos) {
        // Keeps the caller's list itself, not a copy, so changes the caller later makes to it show
        // up at the next redraw.
        this.childInfos = childInfos;
        notifyDataSetChanged();
    }

    public MyFamilyListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public MyFamilyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so no parent applies the layout parameters on the row's root
        // element here.
        View view = View.inflate(activity, R.layout.item_my_family, null);
        MyFamilyListAdapter.ViewHolder holder = new MyFamilyListAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyFamilyListAdapter.ViewHolder holder, int position) {

        if(!childInfos.isEmpty()) {
            MyFamily childInfo = childInfos.get(holder.getAdapterPosition());
            if(childInfo != null) {
                // A warning flag of 1 shows the indicator; any other value hides it, which also
                // resets a recycled row.
                if (childInfo.getHasHealthDataWarn() == 1)
                    holder.iv_bot_item.setVisibility(View.VISIBLE);
                else
                    holder.iv_bot_item.setVisibility(View.GONE);

                holder.familyName.setText(childInfo.getFamilyName());

                // Type 1 shows the member's relation text; every other type gets the fixed baby
                // label.
                if (childInfo.getFamilyType() == 1) { // member of family  type = 1
                    holder.familyTitle.setText(childInfo.getRelation());
                } else { // is baby
                    holder.familyTitle.setText("宝宝");
                }

                // Without a server image a local drawable is used. For a member whose type is not
                // 1, sex 0 gives the girl picture and any other sex the boy picture. Type 1 gets
                // the generic avatar.
                if (Strings.isNullOrEmpty(childInfo.getFamilyImage())) { // use local icon
                    if (childInfo.getFamilyType() != 1) {
                        if(childInfo.getFamilySex() == 0)
                            holder.headIcon.setImageResource(R.drawable.mine_headportrait_girl);
                        else
                            holder.headIcon.setImageResource(R.drawable.mine_headportrait_boy);
                    } else {
                        holder.headIcon.setImageResource(R.drawable.useravatar);
                    }
                    // Clears the tag after a local picture is set, so no tag from an earlier bind
                    // stays on this recycled view.
                    holder.headIcon.setTag(null);
                } else { // use server icon
                    Image.headDisplayImageByApi(activity, childInfo.getFamilyImage(), holder.headIcon);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports no rows while no list has been set.
        return childInfos == null ? 0 : childInfos.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public ImageView headIcon;
        public ImageView iv_bot_item;
        public TextView familyName;
        public TextView familyTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            headIcon = (ImageView) itemView.findViewById(R.id.headIcon);
            iv_bot_item = (ImageView) itemView.findViewById(R.id.iv_bot_item);
            familyName = (TextView) itemView.findViewById(R.id.family_name);
            familyTitle = (TextView) itemView.findViewById(R.id.family_title);
        }
    }
}
