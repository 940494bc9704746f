/*
 * Wraps a remark row view for RecyclerView and caches none of its child views.
 */
package com.cyrovo.healthbase.adapter.appointment.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RemarkViewHolder extends RecyclerView.ViewHolder {
    public RemarkViewHolder(View itemView) {
        super(itemView);
    }
}
