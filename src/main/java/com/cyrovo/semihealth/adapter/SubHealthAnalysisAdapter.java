/*
 * Lists the name and value rows of an analysis table in a RecyclerView. setData replaces the whole
 * list with the response's table. Each row shows the name or a blank, the value or the emptyValue
 * placeholder string, and a divider below every row except the last.
 */
package com.cyrovo.semihealth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.semihealth.NewAnalysisResponse;

import java.util.ArrayList;
import java.util.List;

public class SubHealthAnalysisAdapter extends RecyclerView.Adapter<SubHealthAnalysisAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData is called; setData copies the entry
     * references into this list.
     */
    private List<NewAnalysisResponse.Data.Table> dayDataList = new ArrayList<>();

    public SubHealthAnalysisAdapter(Context context) {
        this.context = context;
    }

    public void setData(NewAnalysisResponse.Data data){
        dayDataList.clear();
        // A null table makes addAll throw after the list has already been cleared.
        dayDataList.addAll(data.getTable());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_analysis_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewAnalysisResponse.Data.Table group = dayDataList.get(position);
        if (!TextUtils.isEmpty(group.getName())) {
            holder.itemName.setText(group.getName());
        } else {
            holder.itemName.setText("");
        }
        if (!TextUtils.isEmpty(group.getValue())) {
            holder.itemValue.setText(group.getValue());
        } else {
            holder.itemValue.setText(R.string.emptyValue);
        }
        // With 3 rows, only position 2 hides its divider; visibility is set in both branches
        // because holders are reused across positions.
        if (position == dayDataList.size() - 1) {
            holder.itemDivider.setVisibility(View.GONE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dayDataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView itemName;
        private TextView itemValue;
        private View itemDivider;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            itemName = (TextView) view.findViewById(R.id.itemName);
            itemValue = (TextView) view.findViewById(R.id.itemValue);
            itemDivider = view.findViewById(R.id.itemDivider);
        }
    }

}
