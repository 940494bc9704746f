/*
 * Caches the doctor-info row's type icon and three text views as public fields: doctor name,
 * service direction and time. An adapter can then set them directly on each bind without repeating
 * findViewById lookups.
 */
package com.cyrovo.healthbase.adapter.appointment.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.healthbase.R;

public class DocInfoViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView tvDocortName, tvServiceDirection, tvTime;

    public DocInfoViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.im_type);
        tvDocortName = (TextView) itemView.findViewById(R.id.tv_doctor_name);
        tvServiceDirection = (TextView) itemView.findViewById(R.id.tv_service_direction);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }
}
