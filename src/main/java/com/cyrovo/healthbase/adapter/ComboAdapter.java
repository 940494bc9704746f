/*
 * Lists a doctor's service packages as a single-choice list of check boxes and reports whether the
 * focused package is free. setData stores a copy and resets focus to the first row. Each bind
 * checks the row whose position equals nowFocusIndex. Checking a box moves nowFocusIndex,
 * lastFocusIndex and checkedService to that row and asks the previous row to rebind so it
 * unchecks. Every bind also passes the focused row's free state to the listener, so the listener
 * must be set before any item is bound.
 */
package com.cyrovo.healthbase.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.discovery.DoctorServiceResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ComboAdapter extends RecyclerView.Adapter<ComboAdapter.ViewHolder> {
    private List<DoctorServiceResponse.Service> data = new ArrayList<>();
    /**
     * Service of the row most recently checked. It is null until some row's check box turns on,
     * which happens on the first bind of the focused row.
     */
    private DoctorServiceResponse.Service checkedService;
    private OnClickListener onClickListener;

    int lastFocusIndex = -1;    //上次选中的index -1表示都没选中过
    int nowFocusIndex = 0;       //当前选中的index

    public void setOnItemClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setData(List<DoctorServiceResponse.Service> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            // Resetting here makes the first row of the new list the focused one on the next bind.
            // A null list leaves both the items and the focus untouched.
            lastFocusIndex = -1;
            nowFocusIndex = 0;
            notifyDataSetChanged();
        }
    }

    public DoctorServiceResponse.Service getCheckedService() {
        return checkedService;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_combo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The service is looked up by the holder's adapter position, while focus is compared
        // against the bound position.
        holder.setService(data.get(holder.getAdapterPosition()), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView tvContent;
        TextView tvContentType;
        ImageView ivFirstFree;

        DoctorServiceResponse.Service service;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvContentType = (TextView) itemView.findViewById(R.id.tv_content_type);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        tvContent.setTextColor(buttonView.getContext().getResources().getColor(R.color.colorPrimary));
                        tvContentType.setTextColor(buttonView.getContext().getResources().getColor(R.color.colorPrimary));
                        checkBox.setBackgroundResource(R.drawable.shape_rect_4_color_primary_hollow);

                        // nowFocusIndex is set before notifying, so the old row's rebind sees a
                        // different index and sets its box unchecked.
                        nowFocusIndex = getAdapterPosition();

                        // The old row is refreshed only when a different row was focused before.
                        // On the very first check lastFocusIndex is still -1, so nothing is
                        // notified.
                        if (lastFocusIndex > -1 && lastFocusIndex != getAdapterPosition()) {
                            notifyItemChanged(lastFocusIndex);
                            notifyItemChanged(nowFocusIndex);
                        }

                        lastFocusIndex = getAdapterPosition();
                        checkedService = service;
                    } else {
                        // When the row being unchecked is still the last focused one, its
                        // highlighted styling is left in place. Any other row goes back to grey
                        // text and a grey outline.
                        if (lastFocusIndex == getAdapterPosition()) {
                        } else {
                            tvContent.setTextColor(buttonView.getContext().getResources().getColor(R.color.darkGrey));
                            tvContentType.setTextColor(buttonView.getContext().getResources().getColor(R.color.darkGrey));
                            checkBox.setBackgroundResource(R.drawable.shape_rect_4_mid_grey_hollow);
                        }
                    }
                }
            });
            ivFirstFree = (ImageView) itemView.findViewById(R.id.iv_first_free);
        }

        public void setService(DoctorServiceResponse.Service service, int position) {
            this.service = service;
            // Type 5 rows show a fixed label instead of a price and never show the first-free
            // icon.
            if(service.getType() == 5) {
                tvContent.setText("免费体验");
            } else {
                tvContent.setText("¥ " + service.getPrice());
                // The price is formatted with two decimals in the default locale, so a price of
                // 12.5 shows as ¥12.50.
                tvContent.setText(String.format(Locale.getDefault(), "¥%.02f", service.getPrice()));
            }
            // %2s pads the type description to at least two characters, so a one-letter
            // description A appears as "( A)".
            tvContentType.setText(String.format(Locale.getDefault(), "%s  (%2s)", service.getServiceTypeDesc(), service.getTypeDesc()));

            if (position == nowFocusIndex) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            if(service.getType() != 5) {
                ivFirstFree.setVisibility(service.isTimesFree() ? View.VISIBLE : View.GONE);
            } else {
                ivFirstFree.setVisibility(View.GONE);
            }

            // The free flag comes from the focused row, not the row being bound: a type 5 or
            // times-free service counts as free. nowFocusIndex must be a valid index into data
            // here.
            if (data.get(nowFocusIndex).getType() == 5 || data.get(nowFocusIndex).isTimesFree()) {
                onClickListener.clickFreeItem(true);
            } else {
                onClickListener.clickFreeItem(false);
            }

        }
    }


    public interface OnClickListener {
        void clickFreeItem(boolean isFreeItem);
    }
}
