package com.cyrovo.healthbase.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.PurchaseHistoryListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor services the user bought. Each page the activity loads is added after the ones
 * before it.
 */
public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.ViewHolder> {
    private List<PurchaseHistoryListResponse.Data> mDatas = new ArrayList<>();

    public List<PurchaseHistoryListResponse.Data> getmDatas() {
        return mDatas;
    }

    public void setData(List<PurchaseHistoryListResponse.Data> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PurchaseHistoryListResponse.Data data = mDatas.get(position);
        holder.name.setText(data.getDoctorName() + " " + data.getServiceName());
        holder.price.setText("¥" + Utils.getPrice(data.getPrice()));
        holder.time.setText(data.getPayTime());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, price, time;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_purchase_name);
            price = (TextView) itemView.findViewById(R.id.tv_purchase_price);
            time = (TextView) itemView.findViewById(R.id.tv_purchase_time);
        }
    }
}
