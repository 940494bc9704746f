/*
 * Lists the vaccines of one plan entry as RecyclerView rows with name, vaccination state, dose
 * count and icon. Tapping a row opens VaccineDetailActivity with the baby id and the vaccine's id
 * and name. setInoculations replaces the list and baby id together and refreshes all rows. Each
 * bind first sets a default drawable and then asks Image to load the vaccine's icon, so a recycled
 * row starts from the default rather than the previous vaccine's icon.
 */
package com.cyrovo.childcare.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.activity.VaccineDetailActivity;
import com.cyrovo.childcare.bean.InoculationPlan;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Image;

import java.util.List;

public class InoculatePlanAdapter extends RecyclerView.Adapter<InoculatePlanAdapter.ViewHolder> {

    private Activity activity;
    private List<InoculationPlan.Inoculation> inoculations;
    private int BabyId;

    public InoculatePlanAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is logged through toString before notifying, so a null list throws here; pass an
     * empty list to clear the rows.
     */
    public void setInoculations(List<InoculationPlan.Inoculation> inoculations, int BabyId) {
        this.inoculations = inoculations;
        this.BabyId = BabyId;
        Log.e("inoculationList", "详情" + inoculations.toString());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the XML root are not resolved against the
        // RecyclerView.
        View view = View.inflate(activity, R.layout.item_inoculate_plan_detail, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iv_vac_namepl_item.setImageDrawable(activity.getResources()
                .getDrawable(R.drawable.default_doctor_header));
        final InoculationPlan.Inoculation inoculation = inoculations.get(position);
        if (inoculation != null) {
            // A null name is shown as empty text.
            holder.tv_vaccinepl_name_item.setText(inoculation.getName() == null ? "" : inoculation.getName());
            // State 0 shows the not-vaccinated label. Any other value, not only 1, shows the
            // vaccinated label.
            holder.tv_vaccinepl_state_item.setText((inoculation.getState() == 0) ? "未接种" : "已接种");
            int curDose = inoculation.getCurDose();
            int totalDose = inoculation.getTotalDose();
            // For example, curDose 2 and totalDose 4 produce ( 第2剂/共4剂 ).
            holder.tv_vac_dosepl_item.setText("( 第" + curDose + "剂/共" + totalDose + "剂 )");
            Image.displayImageByApiHightDPI(activity, inoculation.getIcon(), holder.iv_vac_namepl_item);
            // The listener captures this row's inoculation but reads BabyId from the adapter when
            // tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Intent intent = new Intent(activity, VaccineDetailActivity.class);
                    intent.putExtra("BabyId", BabyId);
                    intent.putExtra("InoculationID", inoculation.getID());
                    intent.putExtra("InoculationName", inoculation.getName());
                    activity.startActivity(intent);
                }
            });
            // Only the last row hides its divider. The else branch restores the divider on
            // recycled holders.
            if(position == inoculations.size()-1){
                holder.view_line_lr.setVisibility(View.GONE);
            } else {
                holder.view_line_lr.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setInoculations
        // runs.
        return inoculations == null ? 0 : inoculations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field shadows RecyclerView.ViewHolder's own itemView; the constructor sets it to
         * the same root view.
         */
        public View itemView;
        public ImageView iv_vac_namepl_item;
        public TextView tv_vaccinepl_name_item;
        public TextView tv_vaccinepl_state_item;
        public TextView tv_vac_dosepl_item;
        public View view_line_lr;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            iv_vac_namepl_item = (ImageView) view.findViewById(R.id.iv_vac_namepl_item);
            tv_vaccinepl_name_item = (TextView) view.findViewById(R.id.tv_vaccinepl_name_item);
            tv_vaccinepl_state_item = (TextView) view.findViewById(R.id.tv_vaccinepl_state_item);
            tv_vac_dosepl_item = (TextView) view.findViewById(R.id.tv_vac_dosepl_item);
            view_line_lr = view.findViewById(R.id.view_line_lr);
        }
    }

}
