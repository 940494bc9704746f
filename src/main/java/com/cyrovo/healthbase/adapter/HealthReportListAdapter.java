/*
 * Flattens year-grouped health reports into one list and shows each report as a row with its
 * organization, check date, picture count, first picture and an unread marker. setData replaces
 * the list and addData appends to it, and both stamp each report with its group's year.
 * onBindViewHolder prints the year only on the first row of each run of equal years, and a tap
 * opens HealthReportActivity for that report.
 */
package com.cyrovo.healthbase.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.HealthReportActivity;
import com.cyrovo.healthbase.databinding.ItemHealthReportBinding;
import com.cyrovo.healthbase.response.H5HealthReportListResponse;
import com.cyrovo.healthbase.response.H5HealthReportResponse;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.List;

public class HealthReportListAdapter extends RecyclerView.Adapter<HealthReportListAdapter.ViewHolder> {

    private List<H5HealthReportResponse> data = new ArrayList<>();

    public void setData(List<H5HealthReportListResponse.Data> data) {
        this.data.clear();
        for (H5HealthReportListResponse.Data it:data) {
            for (H5HealthReportResponse r:it.getReportList()){
                r.setYear(it.getYear());
                this.data.add(r);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(List<H5HealthReportListResponse.Data> data) {
        for (H5HealthReportListResponse.Data it:data) {
            for (H5HealthReportResponse r:it.getReportList()){
                r.setYear(it.getYear());
                // Reports already held, compared by equals, are skipped, so a page loaded twice
                // adds no duplicates. The year is still written onto the incoming object first.
                if( !this.data.contains(r)) {
                    this.data.add(r);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        final H5HealthReportResponse report = data.get(pos);
        holder.binding.content.setText(report.getOrganization());
        // Takes the first ten characters of checkTick, so the string must be at least that long,
        // such as one that starts with a yyyy-MM-dd date.
        holder.binding.tvDate.setText(report.getCheckTick().substring(0,10));
        holder.binding.tvNumber.setText(report.getAttachments().size() + "张图片");
        holder.binding.year.setText(report.getYear());
        holder.binding.ivNewState.setVisibility(report.isHelperRead() ? View.GONE : View.VISIBLE);
        // Hides the year when the row above has the same year, e.g. years Y1, Y1, Y2 show as Y1,
        // blank, Y2. This depends on rows of one year being next to each other, which setData
        // gives by adding whole groups in order.
        if(pos != 0 && report.getYear().equals(data.get(pos-1).getYear())){
            holder.binding.year.setText("");
        }

        // Uses the first attachment as the thumbnail, so each report must have at least one
        // attachment.
        Image.displayImageByApiAdaptive(holder.binding.getRoot().getContext(), report.getAttachments().get(0), holder.binding.imageView);

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), HealthReportActivity.class);
                // The report reaches HealthReportActivity by its id under KEY_HEALTH_REPORT_ID,
                // and the row's context must be an Activity for the cast below.
                intent.putExtra("KEY_HEALTH_REPORT_ID", report.getId());
                ((Activity)v.getContext()).startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ItemHealthReportBinding binding;
        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemHealthReportBinding.bind(itemView);
        }
    }
}
