/*
 * Shows health-management plan entries as image-over-text tiles. Each tile uses a selected or an
 * unselected icon according to the entry's checked flag. setList copies the entries into the
 * adapter's own list, so later changes to the caller's list do not appear until setList is called
 * again.
 */
package com.cyrovo.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyrovo.healthbase.bean.HealthManagementPlanResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.mine.ImageUpTextDownView;
import com.cyrovo.mine.R;

import java.util.ArrayList;
import java.util.List;

public class MyHealthPlanAdapter extends RecyclerView.Adapter<MyHealthPlanAdapter.ViewHolder> {

    List<HealthManagementPlanResponse.Data.Info> list = new ArrayList<>();

    public void setList(List<HealthManagementPlanResponse.Data.Info> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageUpTextDownView view = new ImageUpTextDownView(parent.getContext());

        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        // Checked entries show their selected icon and all others the unselected one; both are
        // loaded through Image.headDisplayImageByApi.
        final HealthManagementPlanResponse.Data.Info info = list.get(holder.getAdapterPosition());
        holder.root.textView.setText(info.getNameDescription());
        if (info.isChecked()) {
            Image.headDisplayImageByApi(holder.root.getContext(), info.getIconSelected(), holder.root.imageView);
        } else {
            Image.headDisplayImageByApi(holder.root.getContext(), info.getIconUnSelected(), holder.root.imageView);
        }
    }

    @Override public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageUpTextDownView root;

        public ViewHolder(final ImageUpTextDownView itemView) {
            super(itemView);
            root = itemView;
            // Colour and sizes are set once per holder, not on each bind. The dimensions are read
            // in pixels and truncated to int.
            root.textView.setTextColor(root.getResources().getColor(R.color.colorPrimary));
            root.setImageSize((int) root.getResources().getDimension(R.dimen.dp67));
            root.setTextSize((int) root.getResources().getDimension(R.dimen.dp15));
        }
    }
}
