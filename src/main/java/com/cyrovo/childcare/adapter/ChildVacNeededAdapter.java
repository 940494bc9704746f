/*
 * Shows upcoming vaccinations as RecyclerView rows with a dose count, a name and an icon, and
 * opens VaccineDetailActivity when a row is tapped. setO stores the list and baby id that every
 * later bind and click reads. It does not call notifyDataSetChanged, so the caller must refresh
 * afterwards. The click handler reads BabyId from the adapter at tap time, so a later setO also
 * changes the id sent by rows that are already bound.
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
import com.cyrovo.childcare.bean.NextInoculationBean;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Image;

import java.util.List;

public class ChildVacNeededAdapter extends RecyclerView.Adapter<ChildVacNeededAdapter.ViewHolder>{

    private Activity activity;
    private List<NextInoculationBean.InoculationInfo> inoculationInfos;

    /**
     * Keeps the given list reference as is. A babyId of -1 leaves the previous id, so setO(list,
     * -1) after setO(list, 7) still sends 7.
     */
    public void setO(List<NextInoculationBean.InoculationInfo> infos, int babyId){
        this.inoculationInfos = infos;
        if (babyId != -1){
            BabyId = babyId;
        }
    }

    /**
     * Stays 0 until setO receives an id other than -1.
     */
    private int BabyId;
    public ChildVacNeededAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Inflated with no parent, so layout params on the XML root are not resolved against the
       // RecyclerView.
       View view = View.inflate(activity, R.layout.item_child_vac_needed, null);
       ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NextInoculationBean.InoculationInfo info = inoculationInfos.get(position);
       // A null entry skips all binding for this row.
       if (info != null){
           // For example, curDose 1 and totalDose 3 produce 第1剂/共3剂.
           holder.tv_vac_dosefr_item.setText("第" + info.getCurDose() + "剂/共" + info.getTotalDose() + "剂");
           holder.tv_vaccinefr_name_item.setText(info.getName());
           Image.displayImageByApiHightDPI(activity, info.getIcon(), holder.iv_vac_namefr_item);
           holder.view.setOnClickListener(new View.OnClickListener() {
               @Override
               @Instrumented
               public void onClick(View view) {
                   // Reports the click to the GrowingIO agent before the row's own handling.
                   VdsAgent.onClick(this, view);
                   Log.e("vacInfo", BabyId + " " + info.getID());
                   Intent intent = new Intent(activity, VaccineDetailActivity.class);
                   // InoculatePlanAdapter sends the same three extra keys, so both lists start the
                   // detail screen with the same extras.
                   intent.putExtra("BabyId", BabyId);
                   intent.putExtra("InoculationID", info.getID());
                   intent.putExtra("InoculationName", info.getName());
                   activity.startActivity(intent);
               }
           });
       }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setO runs.
        return inoculationInfos == null ? 0 : inoculationInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private View view;
        private ImageView iv_vac_namefr_item;
        private TextView tv_vaccinefr_name_item;
        private TextView tv_vac_dosefr_item;
        public ViewHolder(View v){
            super(v);
            view = v;
            iv_vac_namefr_item = (ImageView) v.findViewById(R.id.iv_vac_namefr_item);
            tv_vaccinefr_name_item = (TextView) v.findViewById(R.id.tv_vaccinefr_name_item);
            tv_vac_dosefr_item = (TextView) v.findViewById(R.id.tv_vac_dosefr_item);
        }
    }

}
