/*
 * Lists the doses of one vaccine in a RecyclerView. Each row shows the dose number, the age, a
 * state icon and a dose label. setDoseList always stores the list but redraws only when the list
 * has entries. State 0 selects the child_uneditable icon, and any other state selects
 * child_editable.
 */
package com.cyrovo.childcare.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.childcare.bean.ChildVacInfoBean;
import com.cyrovo.healthbase.R;

import java.util.List;

public class VacDoseAdapter extends RecyclerView.Adapter<VacDoseAdapter.ViewHolder>{

    private Activity activity;
    private List<ChildVacInfoBean.Dose> doseList;

    public void setDoseList(List<ChildVacInfoBean.Dose> doseList){
        this.doseList = doseList;
        if (doseList == null || doseList.isEmpty()){
            return;
        }
        notifyDataSetChanged();
    }

    public VacDoseAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the XML root are not resolved against the
        // RecyclerView.
        View view = View.inflate(activity, R.layout.item_vac_dose, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards a bind that happens while no list is set.
        if (doseList == null){
            return;
        }
        ChildVacInfoBean.Dose dose = doseList.get(position);
        if (dose != null){
            // A dose number of 0 leaves both number texts empty. Otherwise dose 2 shows 2 here and
            // 第2剂次 in the state label below.
            holder.tv_vac_dose_time_item.setText(dose.getDose() == 0 ? "" : dose.getDose() + "");
            holder.tv_vac_dose_date_item.setText(dose.getState() == 0 ? dose.getAge() : dose.getAge());
            holder.iv_vac_dose_state_item.setImageResource(dose.getState() == 0 ? R.drawable.child_uneditable : R.drawable.child_editable);
            holder.tv_vac_dose_state_item.setText(dose.getDose() == 0 ? "" : "第" + dose.getDose() + "剂次");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setDoseList runs.
        return doseList == null ? 0 : doseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private View item;
        private TextView tv_vac_dose_time_item;
        private TextView tv_vac_dose_date_item;
        private TextView tv_vac_dose_state_item;
        private ImageView iv_vac_dose_state_item;

        public ViewHolder(View v){
            super(v);
            item = v;
            tv_vac_dose_time_item = (TextView) v.findViewById(R.id.tv_vac_dose_time_item);
            tv_vac_dose_date_item = (TextView) v.findViewById(R.id.tv_vac_dose_date_item);
            tv_vac_dose_state_item = (TextView) v.findViewById(R.id.tv_vac_dose_state_item);
            iv_vac_dose_state_item = (ImageView) v.findViewById(R.id.iv_vac_dose_state_item);
        }
    }

}
