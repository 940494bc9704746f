/*
 * Keeps one growing list: each setData call appends a page of results and refreshes all rows. Rows
 * are bound through ItemPurchaseHistoryBinding. The holder sets the fixed labels once, and
 * onBindViewHolder fills in each row's values and hides empty date rows.
 */
package com.cyrovo.healthbase.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.databinding.ItemPurchaseHistoryBinding;
import com.cyrovo.healthbase.response.PurchaseHistoryListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor services the user bought. Each page the activity loads is added after the ones
 * before it.
 */
public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.ViewHolder> {
    private List<PurchaseHistoryListResponse.Data> mDatas = new ArrayList<>();

    /**
     * Returns the live list, not a copy; changes made through it show after the next notify call.
     */
    public List<PurchaseHistoryListResponse.Data> getmDatas() {
        return mDatas;
    }

    /**
     * Appends and never replaces. A null page leaves the list as it is but still refreshes, and
     * starting over means clearing the list first, for example through getmDatas.
     */
    public void setData(List<PurchaseHistoryListResponse.Data> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPurchaseHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PurchaseHistoryListResponse.Data data = mDatas.get(position);
        ItemPurchaseHistoryBinding binding = holder.binding;
        binding.tvTitle.setText(data.getServiceName());
        binding.tvTime.setText(data.getPayTime());
        binding.tvObject.setText(data.getDoctorName());
        // The price is formatted by Utils.getPrice and prefixed with the yuan sign.
        binding.tvCost.setText("¥" + Utils.getPrice(data.getPrice()));
        binding.tvStartTime.setText(data.getStartTime());
        binding.tvEndTime.setText(data.getEndTime());
        // a service without a period (e.g. one not started yet) hides its dates
        binding.layoutStartTime.setVisibility(TextUtils.isEmpty(data.getStartTime()) ? View.GONE : View.VISIBLE);
        // Each date row is checked on its own, so a service with only a start date shows just that
        // row.
        binding.layoutEndTime.setVisibility(TextUtils.isEmpty(data.getEndTime()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPurchaseHistoryBinding binding;

        public ViewHolder(ItemPurchaseHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // These labels are the same for every row, so they are set once when the holder is
            // created instead of on each bind.
            binding.tvTimeItem.setText(R.string.purchase_time);
            binding.tvObjectItem.setText(R.string.purchase_doctor);
            binding.tvCostItem.setText(R.string.purchase_cost);
            binding.tvStartTimeItem.setText(R.string.purchase_start_time);
            binding.tvEndTimeItem.setText(R.string.purchase_end_time);
        }
    }
}
