/*
 * Shows an array of tag strings as simple tag views. setList keeps the array by reference and
 * rebinds every row. A null array counts as zero items, and a null element is shown as empty text.
 */
package com.cyrovo.familydr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.familydr.R;
import com.cyrovo.healthbase.databinding.ItemDoctorTagBinding;

public class HospitalTagAdapter extends RecyclerView.Adapter<HospitalTagAdapter.ViewHolder> {

    /**
     * May be null, both before the first setList and after setList(null).
     */
    private String[] list;
    private Context mContext;

    /**
     * Stores the array itself, not a copy, so changes to its contents appear only after another
     * notify.
     */
    public void setList(String[] list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public HospitalTagAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public HospitalTagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HospitalTagAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_doctor_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(HospitalTagAdapter.ViewHolder holder, int position) {
        if (list != null) {
            // Indexes by the holder's adapter position. A null element becomes empty text so the
            // view is not left showing an older tag.
            holder.binding.tip.setText(list[holder.getAdapterPosition()] == null ? "" : list[holder.getAdapterPosition()]);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.length;
    }

    /**
     * Binds the tag layout once per created view.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ItemDoctorTagBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemDoctorTagBinding.bind(itemView);
        }
    }
}
