// Stand-in for LRecyclerView's LRecyclerViewAdapter (published only on JitPack, not served here). It wraps the
// app's adapter and puts the pull-to-refresh header before its items; the header has no height unless
// the LRecyclerView is being pulled or is refreshing.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = -3001;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    final LinearLayout refreshHeader;
    final ImageView arrow;
    final TextView refreshText;

    @SuppressWarnings("unchecked")
    public LRecyclerViewAdapter(Context context, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        inner = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        arrow = new ImageView(context);
        refreshText = new TextView(context);
        refreshHeader.addView(arrow);
        refreshHeader.addView(refreshText);
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + 1, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_REFRESH_HEADER : inner.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            if (refreshHeader.getParent() instanceof ViewGroup) {
                ((ViewGroup) refreshHeader.getParent()).removeView(refreshHeader);
            }
            return new RecyclerView.ViewHolder(refreshHeader) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position > 0) {
            inner.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (position > 0) {
            inner.onBindViewHolder(holder, position - 1, payloads);
        }
    }
}
