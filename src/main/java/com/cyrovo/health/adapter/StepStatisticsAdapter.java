/*
 * Shows one RecyclerView row per StepsList.Data item. setList replaces the adapter's own list and
 * redraws every row. onCreateViewHolder inflates one ItemStepStatisticsBinding per holder, and
 * onBindViewHolder copies the item at the row's position into that binding's text views.
 * getItemCount and onBindViewHolder read the same list.
 */
package com.cyrovo.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyrovo.health.R;
import com.cyrovo.health.databinding.ItemStepStatisticsBinding;
import com.cyrovo.healthbase.response.StepsList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The step screen's day rows: weekday, date, steps, the day's target and whether it was reached.
 */
public class StepStatisticsAdapter extends RecyclerView.Adapter<StepStatisticsAdapter.ViewHolder> {
    private final Context context;
    private final List<StepsList.Data> list = new ArrayList<>();

    public StepStatisticsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies items into the private list instead of keeping the caller's reference, so later
     * changes to the caller's list do not show here. items must not be null, because addAll would
     * throw.
     */
    public void setList(List<StepsList.Data> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(ItemStepStatisticsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StepsList.Data data = list.get(position);
        holder.binding.tvStatisticsDayOfWeek.setText(data.getWeek());
        holder.binding.tvStatisticsDate.setText(data.getDate());
        // Formats with the default locale, so a count of 8000 gives "8000步".
        holder.binding.tvStatisticsSteps.setText(String.format(Locale.getDefault(), "%d步", data.getSteps()));
        holder.binding.tvStatisticsStepsTarget.setText(String.format(Locale.getDefault(), "目标%d步", data.getTargetSteps()));
        // Passes a string resource id that the done flag chooses.
        holder.binding.tvStatisticsStepsCompleteState.setText(data.isDoneFlag() ? R.string.legacy_step_done : R.string.legacy_step_not_done);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemStepStatisticsBinding binding;

        ViewHolder(ItemStepStatisticsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
