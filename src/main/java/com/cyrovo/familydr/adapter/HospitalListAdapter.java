/*
 * Lists map POI search results as hospital rows, each showing a name and a full address. A tap
 * notifies the optional listener and logs a search-query event when coveredAmount is non-zero. It
 * then logs a click event and returns the place's coordinates to the calling activity before
 * finishing it. keyWord and coveredAmount are read when the tap happens, so they must be set
 * before the user taps.
 */
package com.cyrovo.familydr.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.databinding.ItemHospitalPoiBinding;

import java.util.ArrayList;
import java.util.List;

public class HospitalListAdapter extends RecyclerView.Adapter<HospitalListAdapter.ViewHolder> {

    /**
     * Never null. setItems copies into it.
     */
    private List<PoiItem> items = new ArrayList<>();

    private ItemClickListener itemClickListener;

    private Activity mActivity;

    /**
     * Only sent with the query event, so it is unused while coveredAmount is 0.
     */
    private String keyWord;

    /**
     * Zero means the query event is skipped on tap.
     */
    private long coveredAmount;

    /**
     * Carries no data. It only signals that some row was tapped.
     */
    public interface ItemClickListener {
        void onItemClick();
    }

    public void setItemClickListener(HospitalListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setCoveredAmount(long coveredAmount) {
        this.coveredAmount = coveredAmount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ItemHospitalPoiBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            binding = ItemHospitalPoiBinding.bind(itemView);
        }
    }

    public HospitalListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Replaces all items and rebinds. A null argument throws inside addAll.
     */
    public void setItems(List<PoiItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public HospitalListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_hospital_poi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HospitalListAdapter.ViewHolder holder, int position) {
        PoiItem item = items.get(position);
        // A null entry gets no text and no click listener.
        if (item != null) {
            holder.binding.tvHospitalName.setText(item.getTitle());
            // Joined with no separators, in the order province, city, district, snippet.
            holder.binding.tvHospitalAdr.setText(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
            // Set on every bind, so each listener captures the item currently shown by this
            // holder.
            holder.view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
                // When enabled, the query event is logged before the click event.
                if (coveredAmount != 0) {
                    EHelper.search(mActivity, "query", keyWord, 0, 0, 1, coveredAmount);
                }
                EHelper.search(mActivity, "click_search_result", item.getTitle(), 0, 0, 0, 0L);
                Intent intent = new Intent();
                // The coordinates travel as the "longitude" and "latitude" extras, read from the
                // item's LatLonPoint.
                intent.putExtra("longitude", item.getLatLonPoint().getLongitude());
                intent.putExtra("latitude", item.getLatLonPoint().getLatitude());
                // Result code 3 with the coordinate intent is delivered to the starting activity,
                // and finish closes this screen.
                mActivity.setResult(3, intent);
                mActivity.finish();
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
