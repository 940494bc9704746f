package com.cyrovo.semihealth.adapter.viewhold;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.semihealth.R;

/**
 * One tile of the home grid (item_record_home, or item_2_record_home while the item has no
 * reading): its icon, name, latest value, result and the Bluetooth mark of items a device can
 * measure. The empty tile has no value or result.
 */
public class ItemRecordHomeViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public View bluetoothView;
    public TextView tvName;
    public TextView tvValue;
    public TextView tvStatus;

    public ItemRecordHomeViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
        bluetoothView = itemView.findViewById(R.id.bluetoothView);
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        tvValue = (TextView) itemView.findViewById(R.id.tvValue);
        tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
    }
}
