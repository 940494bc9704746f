/*
 * Shows life-column banners as images and opens the tapped column's article in
 * HealthNewsWebActivity. setLifeColumnResponse fills the adapter's own list. Each bound row loads
 * its image and gets a click handler that builds the page URL from that column's id and the stored
 * user id. The Activity from the constructor is used for inflating, image loading and starting the
 * page.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.databinding.ItemLifeColumnBinding;
import com.cyrovo.healthbase.response.home.LifeColumnResponse;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.List;

public class HealthLifeColumnAdapter extends RecyclerView.Adapter<HealthLifeColumnAdapter.ViewHolder> {

    private Activity activity;
    private List<LifeColumnResponse.Data> mLifeColumnResponses = new ArrayList<>();

    public HealthLifeColumnAdapter(Activity activity) {
        this.activity = activity;

    }

    /**
     * Null or empty input is ignored so the banners already shown stay; a non-empty list replaces
     * them all.
     */
    public void setLifeColumnResponse(List<LifeColumnResponse.Data> lifeColumnResponses) {
        if (lifeColumnResponses != null && !lifeColumnResponses.isEmpty()) {
            mLifeColumnResponses.clear();
            mLifeColumnResponses.addAll(lifeColumnResponses);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_life_column, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LifeColumnResponse.Data data = mLifeColumnResponses.get(position);
        if (data != null) {
            // Loads through the high-DPI variant of the image helper into the image view of the
            // row's binding.
            Image.displayImageByApiHightDPI(activity, data.getImage(), holder.binding.ivLifeColumn);
            holder.binding.ivLifeColumn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Config.TEST_LIFE_URL serves as a format string: its first placeholder takes
                    // the column id and its second the user id, while the column name becomes the
                    // page title.
                    HealthNewsWebActivity.openUrl(activity, data.getName(), String.format(Config.TEST_LIFE_URL, data.getId(), TempStorage.getUserID()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mLifeColumnResponses == null ? 0 : mLifeColumnResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemLifeColumnBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the generated data-binding class to the inflated row so its views are reached
            // through binding.
            binding = ItemLifeColumnBinding.bind(itemView);
        }
    }
}
