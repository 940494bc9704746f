/*
 * Lists hospitals, with an image, a name, a formatted distance and a horizontal row of tags for
 * each. Each holder builds and owns its own HospitalTagAdapter and spacing decoration when it is
 * created. onBindViewHolder then only hands that nested adapter the current item's tag array. The
 * row click is attached once per holder and resolves the position at click time, passing the item
 * to the optional OnItemClickListener.
 */
package com.cyrovo.familydr.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.familydr.R;
import com.cyrovo.familydr.databinding.ItemHospitalBinding;
import com.cyrovo.healthbase.response.HospitalListResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.ViewHolder> {

    Context context;
    /**
     * Never null. setList copies into it instead of keeping the caller's list.
     */
    List<HospitalListResponse.data.hospitalPoiDtos> list;
    OnItemClickListener onItemClickListener;

    public HospitalAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    /**
     * Replaces all entries and rebinds every row. A null argument throws inside addAll.
     */
    public void setList(List<HospitalListResponse.data.hospitalPoiDtos> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Read at click time, so it can be set or replaced after rows exist. A null listener makes
     * clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hospital, parent, false));
        // Set once per holder rather than per bind. The position is looked up when the click
        // happens, so it stays correct after items move.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = viewHolder.getAdapterPosition();
                    // A click on a row that is being removed or whose layout is still pending has
                    // no valid position, so it is ignored.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemClickListener.onClick(pos, viewHolder.itemView, list.get(pos));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's adapter position is used as the list index.
        final HospitalListResponse.data.hospitalPoiDtos detail = list.get(holder.getAdapterPosition());
        // A null or empty image URL shows the local default drawable instead of loading.
        if (TextUtils.isEmpty(detail.getImage())) {
            holder.binding.ivHospital.setImageResource(R.drawable.community_hospital_default_bg);
        } else {
            Image.displayImageByApi(context, detail.getImage(), holder.binding.ivHospital);
        }
        holder.binding.tvTitle.setText(detail.getName());
        holder.binding.tvDistance.setText(TextUtil.getDistance(detail.getDistance()));
        ((HospitalTagAdapter) holder.binding.rvTag.getAdapter()).setList(detail.getTags());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onClick(int pos, View v, HospitalListResponse.data.hospitalPoiDtos data);
    }

    /**
     * Static, so it takes the context explicitly to build the nested tag list.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ItemHospitalBinding binding;

        public ViewHolder(final Context context, View itemView) {
            super(itemView);
            binding = ItemHospitalBinding.bind(itemView);
            // Tags are laid out in a single horizontal row, not reversed.
            binding.rvTag.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            HospitalTagAdapter adapter = new HospitalTagAdapter(context);
            binding.rvTag.setAdapter(adapter);
            // Adds a left gap only between tags. For tags A, B and C, A gets offset 0 while B and
            // C each get dp11 on their left.
            binding.rvTag.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = 0;
                    } else {
                        outRect.left = (int) context.getResources().getDimension(R.dimen.dp11);
                    }
                }
            });
        }
    }
}
