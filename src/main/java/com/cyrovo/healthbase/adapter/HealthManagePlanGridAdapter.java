/*
 * Shows health management plans as a grid of icons, where tapping a cell flips that plan's
 * selected flag and swaps its icon on the spot. setItemList loads plans with their selection
 * cleared. onBindViewHolder picks the selected or normal icon for each cell. The click handler in
 * ViewHolder toggles the flag, redraws that one image and then notifies the OnItemClickListener.
 * The Context given to the constructor must be an Activity, because every image load casts it.
 */
package com.cyrovo.healthbase.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.common.collect.Lists;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.semihealth.HealthManagePlansResponse;
import com.cyrovo.healthbase.utils.Image;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

/**
 * 健康管理计划网格适配器，点击切换计划的选中状态及图标
 */

public class HealthManagePlanGridAdapter extends RecyclerView.Adapter<HealthManagePlanGridAdapter.ViewHolder>{

    /**
     * Plans in display order. The list holds the same Data objects that were passed to
     * setItemList, and the click handler changes their selected flag in place.
     */
    private List<HealthManagePlansResponse.Data> itemList = Lists.newArrayList();
    private Context context;
    /**
     * The callback carries no position or state, so the toggled state lives only in the Data
     * objects.
     */
    private OnItemClickListener onItemClickListener;

    public HealthManagePlanGridAdapter(Context context){
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.health_manage_plan_item, parent, false));
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The selected state picks iconSelected and otherwise iconNormal; both branches resolve
        // the name by the same rule.
        if (itemList.get(position).isSelected()) {
            // Names with the "internal-subhealth-" prefix are drawables in package
            // "com.cyrovo.health", found after turning hyphens into underscores, e.g.
            // "internal-subhealth-x" becomes "internal_subhealth_x". getIdentifier returns 0 when
            // no such drawable exists.
            if (!TextUtils.isEmpty( itemList.get(position).getIconSelected()) && itemList.get(position).getIconSelected().startsWith("internal-subhealth-")) {
                int iconId = context.getResources().getIdentifier(itemList.get(position).getIconSelected().replace("-","_"), "drawable", "com.cyrovo.health");
                Image.loadLocalImage((Activity)context, iconId, holder.img);
            } else {
                // Any other name, including an empty one, is used as a key into Config.files, and
                // the value found there goes to Image.loadLocalImage.
                Image.loadLocalImage((Activity) context, Config.files.get(itemList.get(position).getIconSelected()), holder.img);
            }
        } else {
            if (!TextUtils.isEmpty( itemList.get(position).getIconNormal()) && itemList.get(position).getIconNormal().startsWith("internal-subhealth-")) {
                int iconId = context.getResources().getIdentifier(itemList.get(position).getIconNormal().replace("-","_"), "drawable", "com.cyrovo.health");
                Image.loadLocalImage((Activity)context, iconId, holder.img);
            } else {
                Image.loadLocalImage((Activity) context, Config.files.get(itemList.get(position).getIconNormal()), holder.img);
            }
        }
    }

    private Bitmap getImageFromAssetsFile(String fileName)
    {
        Bitmap image = null;

        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            // Bitmap对象可由静态函数BitmapFactory.decodeStream生成。
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public RoundImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView)itemView.findViewById(R.id.gridview_item_img);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The listener is attached once per holder and reads getAdapterPosition at click time,
            // so it points at the right row after the holder is rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the item is being removed or the data set
                    // is changing, and then the tap is ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        HealthManagePlansResponse.Data item = itemList.get(getAdapterPosition());
                        // Flips the flag in place, e.g. false becomes true, which sends the code
                        // below into the iconSelected branch.
                        item.setSelected(!Boolean.valueOf(item.isSelected()));

                        if (itemList.get(getAdapterPosition()).isSelected()) {
                            if (!TextUtils.isEmpty( item.getIconSelected()) && item.getIconSelected().startsWith("internal-subhealth-")) {
                                int iconId = context.getResources().getIdentifier(item.getIconSelected().replace("-","_"), "drawable", "com.cyrovo.health");
                                // The drawable is set directly instead of through
                                // Image.loadLocalImage. No notify call follows, so only this
                                // cell's image changes.
                                img.setImageResource(iconId);
                            } else {
                                Image.loadLocalImage((Activity) context, Config.files.get(item.getIconSelected()), img);
                            }
                        } else {
                            if (!TextUtils.isEmpty( item.getIconNormal()) && item.getIconNormal().startsWith("internal-subhealth-")) {
                                int iconId = context.getResources().getIdentifier(item.getIconNormal().replace("-","_"), "drawable", "com.cyrovo.health");
                                img.setImageResource(iconId);
                            } else {
                                Image.loadLocalImage((Activity) context, Config.files.get(item.getIconNormal()), img);
                            }
                        }

                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick();
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces the list only when the incoming one is non-empty and either the adapter is empty or
     * at least one incoming plan is not already held, compared by equals. For example, holding [A,
     * B] and receiving [A, B] changes nothing and keeps current selections, while receiving [A, C]
     * clears the flags on A and C and shows [A, C]. A null or empty list is ignored.
     */
    public void setItemList(List<HealthManagePlansResponse.Data> itemListP) {
        if (itemListP != null &&itemListP.size() > 0) {
            if (itemList.size() != 0) {
                for (HealthManagePlansResponse.Data l : itemListP) {
                    // Returns at the first unseen plan, so the reset and replacement run at most
                    // once per call.
                    if (!itemList.contains(l)) {
                        //清空item的选中状态
                        for (HealthManagePlansResponse.Data data : itemListP) {
                            data.setSelected(false);
                        }
                        itemList.clear();
                        itemList.addAll(itemListP);
                        notifyDataSetChanged();
                        return;
                    }
                }
            } else {
                //清空item的选中状态
                for (HealthManagePlansResponse.Data data : itemListP) {
                    data.setSelected(false);
                }
                itemList.clear();
                itemList.addAll(itemListP);
                notifyDataSetChanged();
            }
        }

    }

    public interface OnItemClickListener{
        public void onItemClick();
    }

}
