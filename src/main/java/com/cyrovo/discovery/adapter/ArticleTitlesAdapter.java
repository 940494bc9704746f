/*
 * Keeps its own copy of the column list given to setData and shows one title row per entry. Each
 * bound row captures its column, so a tap starts HLiveNewsActivity with that column's id as an int
 * extra.
 */
package com.cyrovo.discovery.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.discovery.R;
import com.cyrovo.discovery.activity.HLiveNewsActivity;
import com.cyrovo.healthbase.response.home.LifeColumnResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of news column titles on the discovery home; a tap opens the column list on that column
 * (HLiveNewsActivity, "id").
 */
public class ArticleTitlesAdapter extends RecyclerView.Adapter<ArticleTitlesAdapter.ViewHolder> {
    private final List<LifeColumnResponse.Data> data = new ArrayList<>();

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * show only after another setData. A null list leaves the row empty.
     */
    public void setData(List<LifeColumnResponse.Data> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_article, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LifeColumnResponse.Data column = data.get(position);
        holder.tvTitle.setText(column.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), HLiveNewsActivity.class);
                // The extra is put as an int, so it must be read back with getIntExtra("id", ...).
                intent.putExtra("id", (int) column.getId());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        /**
         * Reads the title as the root's first child, so the row layout must keep that TextView at
         * position 0 or this cast fails.
         */
        ViewHolder(View itemView) {
            super(itemView);
            // item_list_article holds the title as its only child
            tvTitle = (TextView) ((ViewGroup) itemView).getChildAt(0);
        }
    }
}
