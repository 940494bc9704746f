/*
 * Shows the name of each CorrespondingCheckResponse.Item in its own row, inflated from
 * examination_item. The list is kept as the caller passed it, so the caller's later changes to it
 * show once a notify call is made.
 */
package com.cyrovo.healthbase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.CorrespondingCheckResponse;

import java.util.List;

/**
 * The examinations a pre-diagnosis asks for, one name a row.
 */
public class ExaminationListAdapter extends RecyclerView.Adapter<ExaminationListAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private List<CorrespondingCheckResponse.Item> data;

    public ExaminationListAdapter(Context context, List<CorrespondingCheckResponse.Item> data) {
        this.data = data;
        // The inflater is taken from the context once and reused for every row.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.examination_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, as its size is read directly.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The name view is looked up once per holder, not on every bind.
            name = (TextView) itemView.findViewById(R.id.examination_item_name);
        }
    }
}
