/*
 * The constructor fills the reason list once from the cached tag object. Each row inflates
 * item_report as a TextView showing one reason, and a tap reports the reason with its current
 * position to the listener set by setItemClickListener.
 */
package com.cyrovo.familydr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.core.SharedStorage;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.listener.DocItemClickListener;
import com.cyrovo.familydr.response.EvaluationTipoffTtag;

import java.util.ArrayList;
import java.util.List;

/**
 * The reasons for reporting an evaluation, as cached under "TIPOFFTAG"; a tap hands the reason and
 * its row to the listener.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    private Context context;
    private List<String> reasons = new ArrayList<>();
    private DocItemClickListener itemClickListener;

    public ListAdapter(Context context) {
        this.context = context;
        // The cache is read only here, so later changes to it do not reach an existing adapter. A
        // missing cache or null data leaves zero rows.
        EvaluationTipoffTtag tags = SharedStorage.getInstance().readObject("TIPOFFTAG");
        if (tags != null && tags.getData() != null) {
            for (EvaluationTipoffTtag.Data tag : tags.getData()) {
                reasons.add(tag.getTagName());
            }
        }
    }

    public void setItemClickListener(DocItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the constructor's context; the cast in onBindViewHolder requires the
        // layout root to be a TextView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(reasons.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at tap time rather than captured at bind, so a row
                // that moved reports its current index. NO_POSITION, for a row being removed, is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onDocItemClick(reasons.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
